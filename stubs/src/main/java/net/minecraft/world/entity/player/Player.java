// Stand-in for Minecraft 1.20.1: a player, with a name and food.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final FoodData foodData = new FoodData();

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        // A player counts as on the ground from construction, with no movement to update it.
        onGround = true;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public abstract void m_5661_(Component message, boolean actionBar);
}
