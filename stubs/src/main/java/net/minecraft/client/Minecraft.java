// Stand-in for Minecraft 1.20.1: the client, joined to an integrated server in the same process; it runs client ticks and frames, takes key presses, and keeps the report of what the game showed or played.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static Minecraft instance;
    public final List<String> reports = new ArrayList<>();
    public final IntegratedServer server;
    public final Connection connection;
    public final Options f_91066_ = new Options();
    public final ClientLevel f_91073_ = new ClientLevel();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final ParticleEngine f_91061_ = new ParticleEngine(f_91073_);
    public final Map<InteractionHand, PoseStack> handPoses = new EnumMap<>(InteractionHand.class);
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    public Minecraft(IntegratedServer server, ServerPlayer player, boolean memoryConnection) {
        if (instance != null)
            instance.disconnect();
        instance = this;
        this.server = server;
        connection = new Connection(memoryConnection);
        f_91074_ = new LocalPlayer(f_91073_, player.m_7755_().getString());
        f_91074_.m_20234_(player.m_19879_());
        f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        f_91074_.m_146922_(player.m_146908_());
        f_91073_.m_7967_(f_91074_);
        connection.client = this;
        connection.player = player;
        player.f_8906_.f_9742_ = connection;
        server.m_129919_().m_184193_().add(connection);
    }

    private void disconnect() {
        server.m_129919_().m_184193_().remove(connection);
        connection.player.f_8906_.f_9742_ = null;
        connection.client = null;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public static Minecraft start(boolean singleplayer) {
        ModLoader.loadMods();
        IntegratedServer server = new IntegratedServer();
        return new Minecraft(server, server.placeNewPlayer("Dev", 4, 0, 64, 0), singleplayer);
    }

    public static void report(String line) {
        if (instance != null)
            instance.reports.add(line);
    }

    public static void checkTexture(ResourceLocation texture) {
        if (Minecraft.class.getClassLoader().getResource("assets/" + texture.m_135827_() + "/" + texture.m_135815_()) == null)
            report("missing texture " + texture);
    }

    public void press(String key, boolean down) {
        for (KeyMapping mapping : f_91066_.keyMappings()) {
            if (mapping.boundKey().equals(key)) {
                if (down)
                    mapping.click();
                mapping.m_7249_(down);
            }
        }
    }

    public void tick() {
        // Both phases are posted before the tick's own work, so END handlers run before attack
        // clicks, particles and animations are handled; Forge posts START before Minecraft's tick
        // and END after it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Each queued attack click is only reported in this stub, where Minecraft starts an attack
        // for it.
        while (f_91066_.f_92096_.m_90859_())
            report("attack");
        f_91061_.m_107388_();
        for (Player player : f_91073_.m_6907_())
            PlayerAnimationAccess.tick((AbstractClientPlayer) player);
    }

    public GuiGraphics frame() {
        for (InteractionHand hand : InteractionHand.values()) {
            PoseStack pose = new PoseStack();
            MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, pose));
            handPoses.put(hand, pose);
            if (!pose.m_85850_().m_252922_().equals(new org.joml.Matrix4f()))
                report("hand " + hand.name().toLowerCase() + " moved: " + pose.m_85850_().m_252922_().toString(new java.text.DecimalFormat("0.00")).replace("\n", " "));
        }
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(new Window(854, 480, 2), graphics, 0));
        return graphics;
    }
}
