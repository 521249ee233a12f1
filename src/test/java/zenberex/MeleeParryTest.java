/*
 * Server-side tests of a hit landing on a player who has pressed parry, each starting a fresh game
 * and setting config values in place. They cover a zombie hit being absorbed with knockback, parry
 * damage, healing and a cooldown cut, and the same hit underwater leaving air untouched. They also
 * cover a LAN guest's fall parry, healing from current health, half absorption, a player attacker
 * being incapacitated and ignored damage types. Last, each special damage-type parry is checked
 * with its own effect, and taken in full when its switch is off.
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;
import zenberex.configuration.JustparryserverConfiguration;
import zenberex.network.ParrykeyMessage;

class MeleeParryTest {
    /**
     * The knockback checks below expect this zombie on the +z side of the player.
     */
    private static LivingEntity zombie(Minecraft minecraft) {
        return TestGame.spawn(minecraft, EntityType.f_20501_, 64, 2);
    }

    @Test
    void aZombieHitInTheWindowIsAbsorbedAndTurnedBack() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        JustparryserverConfiguration.ENABLEPARRYDAMAGE.set(true);
        JustparryserverConfiguration.PARRYDAMAGE.set(3.0);
        JustparryserverConfiguration.HEALTHBACK.set(25.0);
        JustparryserverConfiguration.RESCUEPARRYTICKS.set(10.0);
        player.m_21153_(10);
        LivingEntity zombie = zombie(minecraft);
        TestGame.pressParry(minecraft);

        // A false return from m_6469_ means the hit was absorbed entirely.
        assertFalse(player.m_6469_(zombie.m_269291_().m_269333_(zombie), 6));
        // 15 is the starting 10 plus 25 percent of a maximum health of 20.
        assertEquals(15, player.m_21223_());
        assertTrue(zombie.m_20184_().f_82481_ > 0.5);
        // 17 is the zombie's 20 health less the configured parry damage of 3.
        assertEquals(17, zombie.m_21223_());
        // 50 is a cooldown of 60 less the 10 rescue ticks.
        assertEquals(50, TestGame.attribute(player, "current_parry_cooldoown"));
        assertFalse(TestGame.vars(player).isparryKeyPressed);
        assertTrue(TestGame.vars(minecraft.f_91074_).PARRYFLASH);
        assertTrue(minecraft.reports.stream().anyMatch(r -> r.startsWith("sound just_parry:parrysound")));
        assertTrue(minecraft.reports.contains("particles minecraft:crit x100 at 0.0 64.0 0.0"));
        TestGame.tick(minecraft, 6);
        assertFalse(TestGame.vars(minecraft.f_91074_).PARRYFLASH);

        // The parry flag was cleared by the first parry, so this hit lands in full: 15 − 6 = 9.
        player.m_6469_(zombie.m_269291_().m_269333_(zombie), 6);
        assertEquals(9, player.m_21223_());
    }

    @Test
    void aZombieHitUnderWaterIsParriedAsAHitNotAsDrowning() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        player.m_20301_(100);
        LivingEntity zombie = zombie(minecraft);
        TestGame.pressParry(minecraft);
        assertFalse(player.m_6469_(zombie.m_269291_().m_269333_(zombie), 6));
        // Air stays at 100, so the parried hit did not go through anything that changes air.
        assertEquals(100, player.m_20146_());
        assertTrue(zombie.m_20184_().f_82481_ > 0.5);
    }

    @Test
    void aLanGuestsFallParryDashesAlongHisLookWhateverTheHostHolds() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer guest = minecraft.server.placeNewPlayer("Alex", 0, 0, 64, 2);
        // The host holds S, yet the guest's dash below is +1 along z, so the host's keys do not
        // steer it.
        minecraft.press("key.keyboard.s", true);
        ParrykeyMessage.pressAction(guest, 0, 0);
        // The f_268671_ hit with no attacker is absorbed by the guest's gravity parry.
        assertFalse(guest.m_6469_(guest.m_269291_().source(DamageTypes.f_268671_, null), 4));
        assertEquals(1, guest.m_20184_().f_82481_, 1e-9);
        minecraft.press("key.keyboard.s", false);
    }

    @Test
    void healthGivenBackIsAShareOfCurrentHealthWhenSoSet() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        JustparryserverConfiguration.HEALTHBACK.set(50.0);
        JustparryserverConfiguration.HEALTHTYPE.set(true);
        player.m_21153_(8);
        LivingEntity zombie = zombie(minecraft);
        TestGame.pressParry(minecraft);
        player.m_6469_(zombie.m_269291_().m_269333_(zombie), 6);
        // 8 plus 50 percent of current health 8 gives 12.
        assertEquals(12, player.m_21223_());
    }

    @Test
    void aParryAbsorbingHalfTakesHalfTheHitAndStillTurnsItBack() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        JustparryserverConfiguration.SUCCESFULLPARRYABSORPTION.set(50.0);
        LivingEntity zombie = zombie(minecraft);
        TestGame.pressParry(minecraft);
        // With 50 percent absorption, m_6469_ reports the hit as taken, and 4 damage costs 2: 20 →
        // 18.
        assertTrue(player.m_6469_(zombie.m_269291_().m_269333_(zombie), 4));
        assertEquals(18, player.m_21223_());
        assertTrue(zombie.m_20184_().f_82481_ > 0.5);
    }

    @Test
    void aParriedPlayerIsLeftIncapacitated() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer attacker = minecraft.server.placeNewPlayer("Alex", 0, 0, 64, 2);
        TestGame.pressParry(minecraft);
        TestGame.player(minecraft).m_6469_(attacker.m_269291_().m_269075_(attacker), 4);
        var incapacitated = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("just_parry:incapacitated"));
        // The attacking player receives the incapacitated effect for 20 ticks at amplifier 1, and
        // the defender gets none.
        assertEquals(20, attacker.m_21124_(incapacitated).m_19557_());
        assertEquals(1, attacker.m_21124_(incapacitated).m_19564_());
        assertFalse(TestGame.player(minecraft).m_21023_(incapacitated));
    }

    @Test
    void anUnparriableHitIsTakenAndTheNextParryStillAbsorbs() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        JustparryserverConfiguration.JUSTPARRYDAMAGEIGNORE.set(List.of("mob"));
        LivingEntity zombie = zombie(minecraft);
        TestGame.pressParry(minecraft);
        // With "mob" on the ignore list, the zombie's hit is taken in full despite the parry: 20 −
        // 5 = 15.
        assertTrue(player.m_6469_(zombie.m_269291_().m_269333_(zombie), 5));
        assertEquals(15, player.m_21223_());

        JustparryserverConfiguration.JUSTPARRYDAMAGEIGNORE.set(List.of("", ""));
        // 80 ticks outlast the parry and its cooldown, so the next press starts a new parry.
        TestGame.tick(minecraft, 80);
        TestGame.pressParry(minecraft);
        assertFalse(player.m_6469_(zombie.m_269291_().m_269333_(zombie), 5));
        // With only blank entries left on the list, the same hit is absorbed and health stays 15.
        assertEquals(15, player.m_21223_());
    }

    /**
     * One special case: the damage type, the config switch that allows it (null when there is
     * none), setup run before the press, and the effect checked after the hit.
     */
    private record Special(ResourceKey<DamageType> type, ForgeConfigSpec.ConfigValue<Boolean> allow, Consumer<Minecraft> before, Consumer<Minecraft> effect) {
    }

    @Test
    void eachSpecialParryAbsorbsItsHitWithItsEffectAndIsTakenWhenSwitchedOff() throws Exception {
        Consumer<Minecraft> none = minecraft -> {
        };
        List<Special> specials = List.of(
                new Special(DamageTypes.f_268671_, null, minecraft -> minecraft.press("key.keyboard.s", true), minecraft -> assertEquals(-1, TestGame.player(minecraft).m_20184_().f_82481_, 1e-9)),
                new Special(DamageTypes.f_268565_, JustparryserverConfiguration.ALLOWEXPLOSIONPARRY, none, reported("particles just_parry:explosionparryparticle")),
                new Special(DamageTypes.f_268448_, JustparryserverConfiguration.ALLOWEXPLOSIONPARRY, none, reported("particles just_parry:explosionparryparticle")),
                new Special(DamageTypes.f_268450_, JustparryserverConfiguration.ALLOWLIGHTINGPARRY, none, reported("particles just_parry:lightingparryparticle")),
                new Special(DamageTypes.f_268585_, JustparryserverConfiguration.ALLOWCACTUSPARRY, none, reported("particles just_parry:cactusparry")),
                new Special(DamageTypes.f_268441_, JustparryserverConfiguration.ALLOWSTARVATIONPARRY, minecraft -> TestGame.player(minecraft).m_36324_().m_38705_(10),
                        minecraft -> assertEquals(14, TestGame.player(minecraft).m_36324_().m_38702_())),
                new Special(DamageTypes.f_268631_, JustparryserverConfiguration.ALLOWFIREPARRY, minecraft -> {
                    // The fire case places blocks at these two positions and sets the player
                    // burning; the effect check expects both positions to hold f_50016_ and the
                    // player no longer burning.
                    minecraft.server.m_129783_().m_7731_(new BlockPos(1, 65, -1), Blocks.f_50083_.m_49966_(), 3);
                    minecraft.server.m_129783_().m_7731_(new BlockPos(0, 64, 2), Blocks.f_50084_.m_49966_(), 3);
                    TestGame.player(minecraft).m_20254_(5);
                }, minecraft -> {
                    ServerLevel level = minecraft.server.m_129783_();
                    assertEquals(Blocks.f_50016_, level.m_8055_(new BlockPos(1, 65, -1)).m_60734_());
                    assertEquals(Blocks.f_50016_, level.m_8055_(new BlockPos(0, 64, 2)).m_60734_());
                    assertFalse(TestGame.player(minecraft).m_6060_());
                }),
                new Special(DamageTypes.f_268722_, JustparryserverConfiguration.ALLOWPARRYNGSOFFUCATION, minecraft -> TestGame.player(minecraft).m_20301_(100),
                        minecraft -> assertEquals(170, TestGame.player(minecraft).m_20146_())));
        for (Special special : specials) {
            Minecraft minecraft = TestGame.start(true);
            ServerPlayer player = TestGame.player(minecraft);
            special.before.accept(minecraft);
            TestGame.pressParry(minecraft);
            // With the switch on, every type is absorbed and health stays at 20.
            assertFalse(player.m_6469_(player.m_269291_().source(special.type, null), 4), special.type.toString());
            assertEquals(20, player.m_21223_(), special.type.toString());
            special.effect.accept(minecraft);
            assertTrue(minecraft.reports.stream().anyMatch(r -> r.startsWith("sound just_parry:parrysound")), special.type.toString());
            minecraft.press("key.keyboard.s", false);
            // The gravity entry has no switch, so its taken-in-full half is skipped.
            if (special.allow == null)
                continue;

            minecraft = TestGame.start(true);
            special.allow.set(false);
            special.before.accept(minecraft);
            TestGame.pressParry(minecraft);
            assertTrue(TestGame.player(minecraft).m_6469_(player.m_269291_().source(special.type, null), 4), special.type.toString());
            // With the switch off, the 4 damage lands: 20 − 4 = 16.
            assertEquals(16, TestGame.player(minecraft).m_21223_(), special.type.toString());
        }
    }

    private static Consumer<Minecraft> reported(String report) {
        // Builds a check that some report starts with the given prefix, with the prefix as the
        // failure message.
        return minecraft -> assertTrue(minecraft.reports.stream().anyMatch(r -> r.startsWith(report)), report);
    }
}
