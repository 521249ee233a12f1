/*
 * Drives the parry key through games made by TestGame.start, which each test calls first so no
 * setting carries over from an earlier test. It checks that queued server work waits a set number
 * of ticks, and that pressing G sets isparryKeyPressed on the server player and on f_91074_ and
 * starts the cooldown at 60. It also checks that the flag clears when the window ends, that
 * presses fail until the cooldown is spent, and that settings replace attributes only under
 * CONFIGOVERRIDESATTRIBUTES.
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import zenberex.configuration.JustparryserverConfiguration;

class ParryKeyTest {
    @Test
    void queuedWorkRunsAfterExactlyTheGivenServerTicks() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        int[] runs = {0};
        // With a delay of 3 the task runs once, on the third tick: zero runs after two ticks, and
        // one after three and after four.
        ZenbeRexMod.queueServerWork(3, () -> runs[0]++);
        minecraft.server.tick();
        minecraft.server.tick();
        assertEquals(0, runs[0]);
        minecraft.server.tick();
        assertEquals(1, runs[0]);
        minecraft.server.tick();
        assertEquals(1, runs[0]);
    }

    @Test
    void gOnTheClientStartsTheParryOnTheServerUntilTheWindowEnds() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);

        TestGame.pressParry(minecraft);
        assertTrue(TestGame.vars(player).isparryKeyPressed);
        assertTrue(TestGame.vars(minecraft.f_91074_).isparryKeyPressed);
        assertEquals(60, TestGame.attribute(player, "current_parry_cooldoown"));
        assertTrue(minecraft.reports.stream().anyMatch(r -> r.startsWith("sound just_parry:parryidlesound")));

        // By default the flag stays set through 12 ticks and is cleared on both sides after the
        // 13th.
        TestGame.tick(minecraft, 12);
        assertTrue(TestGame.vars(minecraft.f_91074_).isparryKeyPressed);
        TestGame.tick(minecraft, 1);
        assertFalse(TestGame.vars(player).isparryKeyPressed);
        assertFalse(TestGame.vars(minecraft.f_91074_).isparryKeyPressed);
    }

    @Test
    void theKeyWorksAgainOnceTheCooldownHasRunOutAndNotBefore() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        TestGame.pressParry(minecraft);
        TestGame.tick(minecraft, 13);
        // More than 1 tick must remain, so that left - 2 is a real tick count and the press after
        // it still meets a running cooldown.
        int left = (int) TestGame.attribute(player, "current_parry_cooldoown");
        assertTrue(left > 1);

        TestGame.tick(minecraft, left - 2);
        TestGame.pressParry(minecraft);
        assertFalse(TestGame.vars(player).isparryKeyPressed);
        TestGame.tick(minecraft, 1);
        TestGame.pressParry(minecraft);
        assertTrue(TestGame.vars(player).isparryKeyPressed);
    }

    @Test
    void settingsOverrideTheAttributesOnlyWhenTheOverrideIsOn() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        JustparryserverConfiguration.PARRYCOOLDOWN.set(20.0);
        JustparryserverConfiguration.ENABLEPARRYCONF.set(false);
        JustparryserverConfiguration.CONFIGOVERRIDESATTRIBUTES.set(false);
        TestGame.tick(minecraft, 1);
        // With the override off, the PARRYCOOLDOWN and ENABLEPARRYCONF values are ignored: the
        // parry still starts and the maximum stays at 60.
        TestGame.pressParry(minecraft);
        assertTrue(TestGame.vars(player).isparryKeyPressed);
        assertEquals(60, TestGame.attribute(player, "maxparrycooldoown"));

        // This new game has its defaults back, so expecting 20 without setting
        // CONFIGOVERRIDESATTRIBUTES means the override is on by default.
        minecraft = TestGame.start(true);
        player = TestGame.player(minecraft);
        JustparryserverConfiguration.PARRYCOOLDOWN.set(20.0);
        TestGame.tick(minecraft, 1);
        assertEquals(20, TestGame.attribute(player, "maxparrycooldoown"));
        JustparryserverConfiguration.ENABLEPARRYCONF.set(false);
        TestGame.tick(minecraft, 1);
        TestGame.pressParry(minecraft);
        assertFalse(TestGame.vars(player).isparryKeyPressed);
    }
}
