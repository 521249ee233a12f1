// Stand-in for Minecraft 1.20.1: the entity types the mod and its runs use, with their sizes, tags and (for living ones) added attributes.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<ServerPlayer> f_20532_ = register("player", 0.6f, 1.8f, 1.62f, null);
    public static final EntityType<LivingEntity> f_20501_ = register("zombie", 0.6f, 1.95f, 1.74f, LivingEntity::new);
    public static final EntityType<LivingEntity> f_20524_ = register("skeleton", 0.6f, 1.99f, 1.74f, LivingEntity::new);
    public static final EntityType<LivingEntity> f_20555_ = register("chicken", 0.4f, 0.7f, 0.64f, LivingEntity::new);
    public static final EntityType<AbstractArrow> f_20548_ = register("arrow", 0.5f, 0.5f, 0.13f, AbstractArrow::new, "arrows");
    public static final EntityType<ShulkerBullet> f_20522_ = register("shulker_bullet", 0.3125f, 0.3125f, 0.27f, ShulkerBullet::new);
    public static final EntityType<Entity> f_20450_ = register("falling_block", 0.98f, 0.98f, 0.83f, Entity::new);

    public final ResourceLocation id;
    public final float width;
    public final float height;
    public final float eyeHeight;
    public final List<Attribute> attributes = new ArrayList<>();
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final Set<ResourceLocation> tags;

    private EntityType(ResourceLocation id, float width, float height, float eyeHeight, BiFunction<EntityType<T>, Level, T> factory, Set<ResourceLocation> tags) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.factory = factory;
        this.tags = tags;
    }

    private static <T extends Entity> EntityType<T> register(String name, float width, float height, float eyeHeight, BiFunction<EntityType<T>, Level, T> factory, String... tags) {
        EntityType<T> type = new EntityType<>(new ResourceLocation(name), width, height, eyeHeight, factory, Set.of(tags).stream().map(ResourceLocation::new).collect(java.util.stream.Collectors.toSet()));
        ForgeRegistries.ENTITY_TYPES.register(type.id, type);
        return type;
    }

    /**
     * The player type's factory is null, so this throws here, whereas Minecraft's create gives
     * null for players.
     */
    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tags.contains(tag.location());
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
