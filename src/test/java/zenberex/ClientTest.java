/*
 * Client-side tests, each on a fresh TestGame.start(true). They cover the shield HUD icon's height
 * as the cooldown runs, the flash, frame hold and post shader after a successful parry, and
 * dropped attack clicks while parrying or incapacitated. They also check the hand poses while
 * parrying and a server-sent particle that the client builds through its provider and later
 * removes. Several tests change client config values in place before checking a frame.
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import zenberex.client.particle.CactusparryParticle;
import zenberex.configuration.JustparryclientConfiguration;
import zenberex.init.ZenbeRexModParticleTypes;

class ClientTest {
    /**
     * Keeps the blits whose texture id equals the given string, in the order they were drawn.
     */
    private static List<GuiGraphics.Blit> drawn(GuiGraphics graphics, String texture) {
        return graphics.blits.stream().filter(blit -> blit.texture().toString().equals(texture)).toList();
    }

    @Test
    void theShieldHudFollowsTheCooldownAndShowsTheParry() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        TestGame.pressParry(minecraft);
        TestGame.tick(minecraft, 1);
        GuiGraphics parrying = minecraft.frame();
        // While parrying, the icon is drawn at its full 16 pixels, alongside exactly one
        // absorption icon and no missing-texture report.
        assertEquals(16, drawn(parrying, "just_parry:textures/screens/shiald.png").get(0).height());
        assertEquals(1, drawn(parrying, "just_parry:textures/screens/absorption.png").size());
        assertFalse(minecraft.reports.stream().anyMatch(r -> r.startsWith("missing texture")));

        TestGame.tick(minecraft, 12 + 15);
        // With cooldown 45 and the default maximum of 60 checked in LoadingTest, the icon height
        // 12 below is 16 × 45/60.
        assertEquals(45, TestGame.attribute(minecraft.f_91074_, "current_parry_cooldoown"));
        GuiGraphics cooling = minecraft.frame();
        assertEquals(12, drawn(cooling, "just_parry:textures/screens/shiald.png").get(0).height());
        assertEquals(List.of(), drawn(cooling, "just_parry:textures/screens/absorption.png"));
        JustparryclientConfiguration.COOLDOWNTYPE.set(2.0);
        // Cooldown type 2 shows the complementary share instead, 16 − 12 = 4.
        assertEquals(4, drawn(minecraft.frame(), "just_parry:textures/screens/shiald.png").get(0).height());
        JustparryclientConfiguration.ENABLEPARRYGUI.set(false);
        // Turning the parry GUI off removes the icon entirely, not just shrinks it.
        assertEquals(List.of(), drawn(minecraft.frame(), "just_parry:textures/screens/shiald.png"));
    }

    @Test
    void aSuccessfulParryFlashesHoldsAStopFrameAndAppliesTheShader() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        JustparryclientConfiguration.APPLYPARRYSHADER.set(true);
        JustparryclientConfiguration.PARRYTIMESTOPMILLIS.set(300.0);
        LivingEntity zombie = EntityType.f_20501_.m_20615_(minecraft.server.m_129783_());
        TestGame.pressParry(minecraft);
        minecraft.frame();
        minecraft.tick();
        TestGame.player(minecraft).m_6469_(zombie.m_269291_().m_269333_(zombie), 3);

        long start = System.nanoTime();
        GuiGraphics flash = minecraft.frame();
        // The flash is one full-opacity blit of whiteflash1 at the origin, 427 by 240.
        assertEquals(List.of(new GuiGraphics.Blit(new ResourceLocation("just_parry:textures/whiteflash1.png"), 0, 0, 427, 240, 1f)), drawn(flash, "just_parry:textures/whiteflash1.png"));
        assertEquals(new ResourceLocation("minecraft:shaders/post/Pencil.json"), minecraft.f_91063_.postEffect());
        minecraft.tick();
        long held = System.nanoTime() - start;
        // The first tick after the hit must block for about the configured 300 ms; the 299 ms
        // bound leaves a millisecond of slack.
        assertTrue(held >= 299_000_000L, "held " + held);
        start = System.nanoTime();
        minecraft.tick();
        // The following tick must take under half that time, showing the stop frame is held once,
        // not on every tick.
        assertTrue(System.nanoTime() - start < held / 2);

        // Six ticks match the delay after which the flash flag is cleared, and with it the flash
        // drawing and the shader both go away.
        TestGame.tick(minecraft, 6);
        assertEquals(List.of(), drawn(minecraft.frame(), "just_parry:textures/whiteflash1.png"));
        assertEquals(null, minecraft.f_91063_.postEffect());
    }

    @Test
    void anAttackClickIsDroppedWhileParryingOrIncapacitated() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        minecraft.press("key.mouse.left", true);
        minecraft.tick();
        minecraft.press("key.mouse.left", false);
        // Baseline: without a parry, the same click is reported as an attack, so the two checks
        // below test only the blocking.
        assertEquals(List.of("attack"), minecraft.reports);

        TestGame.pressParry(minecraft);
        minecraft.reports.clear();
        minecraft.press("key.mouse.left", true);
        minecraft.tick();
        minecraft.press("key.mouse.left", false);
        assertFalse(minecraft.reports.contains("attack"));

        // After 13 ticks the parry is over, so a blocked click from here on must come from the
        // incapacitated effect (20 ticks, amplifier 1), which the server tick applies.
        TestGame.tick(minecraft, 13);
        player.m_7292_(new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("just_parry:incapacitated")), 20, 1, false, false));
        minecraft.server.tick();
        minecraft.reports.clear();
        minecraft.press("key.mouse.left", true);
        minecraft.tick();
        assertFalse(minecraft.reports.contains("attack"));
    }

    @Test
    void whileParryingTheHandsAreTurnedAndMovedByTheConfiguredAmounts() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        minecraft.frame();
        // Before any parry, the main hand's pose is the identity matrix.
        assertEquals(new Matrix4f(), minecraft.handPoses.get(InteractionHand.MAIN_HAND).m_85850_().m_252922_());
        TestGame.pressParry(minecraft);
        minecraft.frame();
        Thread.sleep(80);
        minecraft.frame();
        // Expected poses: the main hand turned 40° about Z and moved by (0, 0.1, −0.7), the off
        // hand turned −80° and moved by (0, 0.75, 0.9), compared within 1e-5.
        Matrix4f main = new Matrix4f().rotateZ((float) Math.toRadians(40)).translate(0, 0.1f, -0.7f);
        Matrix4f off = new Matrix4f().rotateZ((float) Math.toRadians(-80)).translate(0, 0.75f, 0.9f);
        assertTrue(main.equals(minecraft.handPoses.get(InteractionHand.MAIN_HAND).m_85850_().m_252922_(), 1e-5f));
        assertTrue(off.equals(minecraft.handPoses.get(InteractionHand.OFF_HAND).m_85850_().m_252922_(), 1e-5f));
    }

    @Test
    void aParticleSentByTheServerIsMadeOnTheClientByItsProvider() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        // The server sends one particle at (0, 65, 0), which must show up first in the client's
        // particle list.
        minecraft.server.m_129783_().m_8767_(ZenbeRexModParticleTypes.CACTUSPARRY.get(), 0, 65, 0, 1, 1, 0.1, 1, 0.1);
        TextureSheetParticle particle = (TextureSheetParticle) minecraft.f_91061_.getParticles().get(0);
        assertTrue(particle instanceof CactusparryParticle);
        assertEquals(new ResourceLocation("just_parry:textures/particle/cactusparry.png"), particle.sprite().name());
        // After 71 ticks the list must be empty, which bounds the particle's lifetime at 71 ticks.
        TestGame.tick(minecraft, 71);
        assertEquals(List.of(), minecraft.f_91061_.getParticles());
    }
}
