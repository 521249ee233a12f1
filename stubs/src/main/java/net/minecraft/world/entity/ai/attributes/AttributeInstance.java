// Stand-in for Minecraft 1.20.1: an entity's value of one attribute; the stand-in has no modifiers on entities, so the value is the base value.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    public double m_22115_() {
        return baseValue;
    }

    public void m_22100_(double value) {
        // Clamps on set, so the base value reads back clamped; the game keeps it as given.
        baseValue = attribute.m_6740_(value);
    }

    public double m_22135_() {
        return attribute.m_6740_(baseValue);
    }
}
