/*
 * Tests /justparryitemregistry and the item-properties text file under the config folder. An
 * operator's command writes one line of key=value pairs in a fixed order, and a second call for
 * the same item replaces that line. A player below level four is refused and no file is created. A
 * hand-written line for the fallback entry is read, and the held item's line decides the parry's
 * cooldown and window. Each scenario starts a fresh game.
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLPaths;
import zenberex.configuration.JustparryitemproprietiesConfiguration;

class ItemPropertiesTest {
    /**
     * The file the command writes and the item-properties lookup reads.
     */
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("zenberex/itempropreties.txt");
    /**
     * Arguments map in order to canparry true, knockback 1.5, parry damage 4, projectile boost
     * false, projectile parry true, speed multiplier 3, inaccuracy 10, absorption 50, window 20,
     * cooldown 40 and damage formula 0.
     */
    private static final String SWORD = "/justparryitemregistry minecraft:iron_sword true 1.5 4 false true 3 10 50 20 40 0";

    private static List<String> swordLines() throws Exception {
        // The trailing space in the prefix keeps out lines for ids that only start with
        // iron_sword.
        return Files.readAllLines(FILE).stream().filter(line -> line.startsWith("item=minecraft:iron_sword ")).toList();
    }

    @Test
    void anOperatorsCommandAddsThenReplacesTheItemsLine() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        minecraft.server.m_129892_().m_230957_(player.m_20203_(), SWORD);
        // Numbers are written back as doubles (4 becomes 4.0), and the line keeps the key order
        // shown.
        assertEquals(List.of("item=minecraft:iron_sword canparry=true itemknockback=1.5 itemparrydamage=4.0 canprojectileboost=false canprojectileparry=true itemspeedmultiplier=3.0"
                + " iteminaccurancypercentage=10.0 parrydamageabsorptionpercentage=50.0 parrywindow=20.0 parrycooldown=40.0 damageformula=0.0"), swordLines());

        minecraft.server.m_129892_().m_230957_(player.m_20203_(), "/justparryitemregistry minecraft:iron_sword false 1 2 true false 1 0 100 5 10 0.5");
        // Still exactly one line for the item, so the second command replaced the first line
        // rather than adding another.
        assertEquals(1, swordLines().size());
        assertTrue(swordLines().get(0).contains(" canparry=false ") && swordLines().get(0).endsWith(" parrywindow=5.0 parrycooldown=10.0 damageformula=0.5"));
    }

    @Test
    void theAccuracyOfALineInTheDefaultEntrysFormatIsRead() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        // This line uses the key itemaccurancypercentage, while the command writes
        // iteminaccurancypercentage; the test checks that this format is also read.
        Files.writeString(FILE, "item=just_parry:justparryiteminhand canparry=true itemknockback=0.8 itemparrydamage=2.0 canprojectileboost=false canprojectileparry=true"
                + " itemspeedmultiplier=2.0 itemaccurancypercentage=50.0 parrydamageabsorptionpercentage=100.0 parrywindow=13.0 parrycooldown=65.0 damageformula=0.0\n");
        JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.set(true);
        AbstractArrow arrow = TestGame.spawn(minecraft, EntityType.f_20548_, 65, 2.5);
        arrow.m_20256_(new Vec3(0, 0, -1.5));
        TestGame.pressParry(minecraft);
        // The arrow flew straight along −z, so any x motion after the parry comes from the
        // accuracy setting read from the line.
        assertNotEquals(0, arrow.m_20184_().f_82479_, 1e-6);
    }

    @Test
    void aPlayerBelowLevelFourIsRefused() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        // Per the test name, the player placed here has a level below four.
        ServerPlayer player = minecraft.server.placeNewPlayer("Alex", 2, 0, 64, 3);
        assertEquals(0, minecraft.server.m_129892_().m_230957_(player.m_20203_(), SWORD));
        assertTrue(minecraft.reports.stream().anyMatch(r -> r.startsWith("chat to Alex: Unknown or incomplete command")));
        // The refusal happens before anything is written, so the file is never created.
        assertFalse(Files.exists(FILE));
    }

    @Test
    void withItemPropertiesOnTheHeldItemsLineSetsTheParry() throws Exception {
        Minecraft minecraft = TestGame.start(true);
        ServerPlayer player = TestGame.player(minecraft);
        minecraft.server.m_129892_().m_230957_(player.m_20203_(), SWORD);
        JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.set(true);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        TestGame.pressParry(minecraft);
        // The cooldown 40 from the sword's line is set at the press, and the client's copy of the
        // variable matches.
        assertEquals(40, TestGame.attribute(player, "current_parry_cooldoown"));
        assertEquals(40, TestGame.vars(minecraft.f_91074_).variableparrycooldoown);
        // The window of 20 keeps the parry flag up through tick 19 and drops it at tick 20.
        TestGame.tick(minecraft, 19);
        assertTrue(TestGame.vars(player).isparryKeyPressed);
        TestGame.tick(minecraft, 1);
        assertFalse(TestGame.vars(player).isparryKeyPressed);

        minecraft = TestGame.start(true);
        player = TestGame.player(minecraft);
        JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.set(true);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42740_));
        TestGame.pressParry(minecraft);
        // For an f_42740_ held in the main hand, the press leaves the parry flag down.
        assertFalse(TestGame.vars(player).isparryKeyPressed);
    }
}
