// Stand-in for Minecraft 1.20.1: a living entity with attributes, health, effects, hands and knockback; hurt fires Forge's attack and hurt events.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new LinkedHashMap<>();
    private float health;
    private boolean discardFriction;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_));
        attributes.put(Attributes.f_22281_, new AttributeInstance(Attributes.f_22281_));
        for (Attribute attribute : type.attributes)
            attributes.put(attribute, new AttributeInstance(attribute));
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public Map<Attribute, AttributeInstance> getAttributes() {
        return attributes;
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float value) {
        health = Math.max(0, Math.min(value, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    /**
     * Fires no Forge LivingHealEvent, so a heal can't be changed or cancelled as in Forge.
     */
    public void m_5634_(float amount) {
        if (health > 0)
            m_21153_(health + amount);
    }

    /**
     * Armor, effects and the invulnerability window after a hit are all skipped, so the event's
     * amount comes straight off health and rapid repeat hits all land.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || health <= 0 || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
            return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0)
            return false;
        m_21153_(health - hurt.getAmount());
        Minecraft.report(m_7755_().getString() + " hurt by " + source.m_19385_() + " for " + hurt.getAmount() + ", health " + health);
        return true;
    }

    /**
     * Posts no Forge knockback event and ignores knockback resistance, both of which Minecraft
     * applies.
     */
    public void m_147240_(double strength, double x, double z) {
        if (strength <= 0)
            return;
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        Vec3 motion = m_20184_();
        m_20256_(new Vec3(motion.f_82479_ / 2 - push.f_82479_, onGround ? Math.min(0.4, motion.f_82480_ / 2 + strength) : motion.f_82480_, motion.f_82481_ / 2 - push.f_82481_));
        Minecraft.report(m_7755_().getString() + " knocked back " + m_20184_());
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() {
        return effects;
    }

    /**
     * Replaces any effect of the same type outright and always succeeds, where Minecraft checks
     * whether the effect applies and keeps the stronger or longer one.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.m_19544_(), instance);
        Minecraft.report(m_7755_().getString() + " gets effect " + instance);
        return true;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void m_5810_() {
        // the stand-in's entities never start using an item, so there is no use to stop
    }

    public void m_147244_(boolean value) {
        discardFriction = value;
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        Minecraft.report(m_7755_().getString() + " swings " + hand.name().toLowerCase());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(MobEffectInstance::countDown);
    }
}
