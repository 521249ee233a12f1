// Stand-in for Minecraft 1.20.1: an entity in a level, with the position, motion, rotation, air, fire, riding and Forge data and capabilities the mod uses.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    private static int nextId = 1;
    private int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    protected boolean onGround;
    private boolean noGravity;
    private int airSupply = 300;
    private int remainingFireTicks;
    private boolean removed;
    private Entity vehicle;
    private final CompoundTag persistentData = new CompoundTag();
    private final List<ICapabilityProvider> capabilities = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.addAll(event.getCapabilities().values());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent())
                return found;
        }
        return LazyOptional.empty();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    /**
     * Gives the bare path of the type id as literal text, whereas Minecraft gives the custom name
     * or the translated type name.
     */
    public Component m_7755_() {
        return Component.m_237113_(type.id.m_135815_());
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public float m_20192_() {
        return type.eyeHeight;
    }

    public float m_20206_() {
        return type.height;
    }

    public AABB m_20191_() {
        double half = type.width / 2;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.height, m_20189_() + half);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yaw) {
        yRot = yaw;
    }

    public void m_146926_(float pitch) {
        xRot = pitch;
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20238_(other.position));
    }

    public double m_20238_(Vec3 point) {
        return position.m_82557_(point);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_20242_(boolean value) {
        noGravity = value;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public int m_20146_() {
        return airSupply;
    }

    public void m_20301_(int air) {
        airSupply = air;
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    /**
     * Unlike Minecraft, living entities get no fire-protection reduction here.
     */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    /**
     * Always rides: no checks, no passenger list on the vehicle and no Forge mount event, all of
     * which Minecraft has.
     */
    public boolean m_20329_(Entity ridden) {
        vehicle = ridden;
        Minecraft.report(m_7755_().getString() + " rides " + ridden.m_7755_().getString());
        return true;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    protected int m_8088_() {
        return 0;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, position, level instanceof ServerLevel server ? server : null, m_8088_(), m_7755_().getString(), false);
    }

    public boolean m_20223_(CompoundTag tag) {
        m_7380_(tag);
        return true;
    }

    protected void m_7380_(CompoundTag tag) {
        tag.m_128359_("id", type.toString());
    }

    /**
     * Fire only counts down and never hurts, where Minecraft deals fire damage each second; the
     * -128 floor is fixed instead of read from the level's build limit.
     */
    public void m_8119_() {
        if (remainingFireTicks > 0)
            remainingFireTicks--;
        if (m_20186_() < -128)
            m_146870_();
    }
}
