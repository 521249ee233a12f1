// Stand-in for Minecraft 1.20.1: a player's food level and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5;

    public int m_38702_() {
        return foodLevel;
    }

    public void m_38705_(int value) {
        foodLevel = value;
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public void m_38717_(float value) {
        saturationLevel = value;
    }
}
