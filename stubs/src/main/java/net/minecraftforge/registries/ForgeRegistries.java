// Stand-in for Forge 47: the game's registries, each a two-way map of id and object; vanilla content is added on first use.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Collection;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Registry<>("block");
    public static final IForgeRegistry<Item> ITEMS = new Registry<>("item");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new Registry<>("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Registry<>("sound_event");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new Registry<>("particle_type");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>("entity_type");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new Registry<>("attribute");

    static {
        Bootstrap.m_135870_();
    }

    static class Registry<V> implements IForgeRegistry<V> {
        final String name;
        private final BiMap<ResourceLocation, V> entries = HashBiMap.create();

        Registry(String name) {
            this.name = name;
        }

        /**
         * A missing key gives null here; Forge's defaulted registries, such as blocks and items,
         * give their default entry instead.
         */
        public V getValue(ResourceLocation key) {
            return entries.get(key);
        }

        public ResourceLocation getKey(V value) {
            return entries.inverse().get(value);
        }

        public boolean containsKey(ResourceLocation key) {
            return entries.containsKey(key);
        }

        public void register(ResourceLocation key, V value) {
            if (entries.containsKey(key))
                throw new IllegalStateException("Duplicate registration " + key + " in " + name);
            entries.put(key, value);
        }

        public Collection<V> getValues() {
            return entries.values();
        }
    }
}
