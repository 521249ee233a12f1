// Stand-in for Minecraft 1.20.1: one instance of damage: its type and the entity that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    public String m_19385_() {
        return DamageTypes.TYPES.get(type).msgId();
    }

    public Entity m_7639_() {
        return causingEntity;
    }
}
