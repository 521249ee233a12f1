/*
 * Starts the game once and checks that loading registered everything the other tests rely on. That
 * covers the item's traits, the incapacitated effect, two sounds, nine particle types with client
 * providers, and the parry key bound to G by default. It also checks the command under the
 * dispatcher root, six attributes on the player with a default maximum cooldown of 60, the
 * player-variables capability, four configs and the zenberex config folder.
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    @Test
    void loadingTheModRegistersItsContentKeyCommandAttributesAndConfigs() throws Exception {
        Minecraft minecraft = TestGame.start(true);

        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("just_parry:justparryiteminhand"));
        ItemStack stack = new ItemStack(item);
        // The item's rarity, the m_5812_ flag and the drink use animation are checked on a fresh
        // stack.
        assertEquals(Rarity.RARE, item.m_41460_(stack));
        assertTrue(item.m_5812_(stack));
        assertEquals(UseAnim.DRINK, item.m_6164_(stack));
        assertNotNull(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("just_parry:incapacitated")));
        for (String sound : List.of("parrysound", "parryidlesound"))
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry", sound)));
        for (String particle : List.of("sonicimpactprojectileparry", "parryparticle", "projectile_parryparticle", "projectileboost", "explosionparryparticle", "gravityparryparticle", "fireparryparticle",
                "lightingparryparticle", "cactusparry"))
            assertNotNull(ParticleEngine.provider(ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("just_parry", particle))), particle);

        KeyMapping parryKey = Options.MOD_KEY_MAPPINGS.stream().filter(k -> k.m_90860_().equals("key.just_parry.parrykey")).findFirst().orElseThrow();
        assertEquals("key.keyboard.g", parryKey.boundKey());
        // The command must be a direct child of the dispatcher root, not nested under another
        // command.
        assertTrue(minecraft.server.m_129892_().m_82094_().getRoot().getChildren().stream().anyMatch(node -> node.getName().equals("justparryitemregistry")));

        for (String attribute : List.of("current_parry_cooldoown", "maxparrycooldoown", "enableparry", "enable_projectile_boost", "enable_projectile_parry", "enable_gravity_parry"))
            assertNotNull(TestGame.player(minecraft).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry", attribute))), attribute);
        // A default maximum of 60 is what the HUD and melee tests' numbers are based on.
        assertEquals(60, TestGame.attribute(TestGame.player(minecraft), "maxparrycooldoown"));

        assertTrue(zenberex.network.ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY.isRegistered());
        // Exactly four config specs must be registered with the loading context.
        assertEquals(4, ModLoadingContext.get().configs.size());
        assertTrue(Files.isDirectory(FMLPaths.CONFIGDIR.get().resolve("zenberex")));
    }
}
