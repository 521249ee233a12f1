/*
 * Spawns entities with the local helper, presses parry once and checks the entities straight
 * after, with no tick in between. The cases cover a mob's arrow turned back and given to the
 * player, the entity list and the projectile parry switch limiting what is touched, a chicken
 * being pushed, the particle reports of a parried arrow, and the player riding his own returned
 * arrow.
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import zenberex.configuration.JustparryserverConfiguration;

class ProjectileParryTest {
    private static <T extends Entity> T spawn(Minecraft minecraft, EntityType<T> type, double z, Entity owner) {
        T entity = TestGame.spawn(minecraft, type, 65, z);
        // Each entity moves toward negative z at 1.5 per tick; only arrows are given the owner,
        // and null is allowed.
        entity.m_20256_(new Vec3(0, 0, -1.5));
        if (entity instanceof AbstractArrow arrow)
            arrow.m_5602_(owner);
        return entity;
    }

    @Test
    void anArrowShotByAMobIsSentBackAlongTheLookFasterAndOwned() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        JustparryserverConfiguration.PROJECTILEPARRYARROWKNOCKBACKADD.set(2.0);
        Entity skeleton = spawn(minecraft, EntityType.f_20524_, 5, null);
        AbstractArrow arrow = spawn(minecraft, EntityType.f_20548_, 2.5, skeleton);
        TestGame.pressParry(minecraft);

        assertSame(player, arrow.m_19749_());
        assertEquals(0, arrow.m_20184_().f_82479_, 1e-6);
        // A speed of 1.5 toward negative z becomes 3.0 toward positive z, so the direction flips
        // and the size doubles.
        assertEquals(3.0, arrow.m_20184_().f_82481_, 1e-6);
        assertEquals(1.3, arrow.m_20189_(), 1e-6);
        assertEquals(65.62, arrow.m_20186_(), 1e-4);
        // The 2 expected here equals the 2.0 set in PROJECTILEPARRYARROWKNOCKBACKADD above.
        assertEquals(2, arrow.m_150123_());
        assertEquals(1, arrow.m_36796_());
        assertTrue(arrow.m_20068_());
        TestGame.tick(minecraft, 20);
        assertFalse(arrow.m_20068_());
    }

    @Test
    void aBlacklistedArrowIsLeftAlone() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        JustparryserverConfiguration.PROJECTILEPARRYENTITYLIST.set(List.of("minecraft:arrow"));
        Entity skeleton = spawn(minecraft, EntityType.f_20524_, 5, null);
        AbstractArrow arrow = spawn(minecraft, EntityType.f_20548_, 2.5, skeleton);
        TestGame.pressParry(minecraft);
        assertSame(skeleton, arrow.m_19749_());
        assertEquals(-1.5, arrow.m_20184_().f_82481_, 1e-6);
    }

    @Test
    void withProjectileParryOffOnlyThePlayersOwnArrowIsBoosted() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        JustparryserverConfiguration.ENABLEPROJECTILEPARRYBYDEF.set(false);
        TestGame.tick(minecraft, 1);
        AbstractArrow own = spawn(minecraft, EntityType.f_20548_, 2.5, player);
        AbstractArrow other = spawn(minecraft, EntityType.f_20548_, -2.5, null);
        TestGame.pressParry(minecraft);
        // With projectile parry off, the player's own arrow still goes from -1.5 to 3.0, while the
        // ownerless one is left untouched.
        assertEquals(3.0, own.m_20184_().f_82481_, 1e-6);
        assertEquals(-1.5, other.m_20184_().f_82481_, 1e-6);
        assertEquals(null, other.m_19749_());
    }

    @Test
    void aWhitelistedChickenIsPushedAlongTheLook() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        Entity chicken = spawn(minecraft, EntityType.f_20555_, 2, null);
        TestGame.pressParry(minecraft);
        // The chicken keeps its -1.5 and gains 1.1, so it is pushed on top of its motion rather
        // than turned around like an arrow.
        assertEquals(-1.5 + 1.1, chicken.m_20184_().f_82481_, 1e-6);
    }

    @Test
    void aParriedArrowTrailsWhileItFliesAndBurstsOnImpact() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        minecraft.server.m_129783_().m_7731_(new BlockPos(0, 65, 8), Blocks.f_50069_.m_49966_(), 3);
        AbstractArrow arrow = spawn(minecraft, EntityType.f_20548_, 2.5, null);
        TestGame.pressParry(minecraft);
        // Reports from the press are dropped so that only flight and impact entries are compared.
        minecraft.reports.clear();
        TestGame.tick(minecraft, 1);
        // One tick gives one trail of 6 at z 4.3, which is 1.3 plus one tick at 3.0, as in the
        // first test.
        assertEquals(List.of("particles minecraft:enchant x6 at 0.0 65.6 4.3"), minecraft.reports);
        TestGame.tick(minecraft, 2);
        assertTrue(minecraft.reports.stream().anyMatch(r -> r.startsWith("particles minecraft:enchant x25 at 0.0 65.6 8.")), minecraft.reports.toString());
        minecraft.reports.clear();
        TestGame.tick(minecraft, 1);
        // After the burst at the block, a further tick reports nothing, so the trail ends on
        // impact.
        assertEquals(List.of(), minecraft.reports);
    }

    @Test
    void anOwnerHitByHisParriedArrowRidesItUnharmed() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        AbstractArrow arrow = spawn(minecraft, EntityType.f_20548_, 2.5, null);
        TestGame.pressParry(minecraft);
        arrow.m_20256_(new Vec3(0, 0, -3));
        TestGame.tick(minecraft, 1);
        // One tick after the arrow is sent back toward negative z, the player's m_20202_ is the
        // arrow and m_21223_ is still 20.
        assertSame(arrow, player.m_20202_());
        assertEquals(20, player.m_21223_());
    }
}
