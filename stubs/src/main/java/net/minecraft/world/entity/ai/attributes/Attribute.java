// Stand-in for Minecraft 1.20.1: an attribute with a default value, optionally synced to the client.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double m_22082_() {
        return defaultValue;
    }

    public Attribute m_22084_(boolean value) {
        syncable = value;
        return this;
    }

    public boolean m_22086_() {
        return syncable;
    }

    public double m_6740_(double value) {
        return value;
    }
}
