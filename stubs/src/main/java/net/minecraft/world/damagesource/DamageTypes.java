// Stand-in for Minecraft 1.20.1: the damage types the mod tests and the game deals, with their message ids.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these thirteen of Minecraft's damage types exist here, and their message ids are fixed in
 * code rather than loaded from data.
 */
public class DamageTypes {
    public static final Map<ResourceKey<DamageType>, DamageType> TYPES = new LinkedHashMap<>();
    public static final ResourceKey<DamageType> f_268671_ = register("fall", "fall");
    public static final ResourceKey<DamageType> f_268565_ = register("explosion", "explosion");
    public static final ResourceKey<DamageType> f_268448_ = register("player_explosion", "explosion.player");
    public static final ResourceKey<DamageType> f_268450_ = register("lightning_bolt", "lightningBolt");
    public static final ResourceKey<DamageType> f_268585_ = register("cactus", "cactus");
    public static final ResourceKey<DamageType> f_268441_ = register("starve", "starve");
    public static final ResourceKey<DamageType> f_268722_ = register("drown", "drown");
    public static final ResourceKey<DamageType> f_268631_ = register("in_fire", "inFire");
    public static final ResourceKey<DamageType> f_268468_ = register("on_fire", "onFire");
    public static final ResourceKey<DamageType> f_268566_ = register("mob_attack", "mob");
    public static final ResourceKey<DamageType> f_268464_ = register("player_attack", "player");
    public static final ResourceKey<DamageType> f_268739_ = register("arrow", "arrow");
    public static final ResourceKey<DamageType> f_268433_ = register("generic", "generic");

    private static ResourceKey<DamageType> register(String name, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
        TYPES.put(key, new DamageType(msgId));
        return key;
    }
}
