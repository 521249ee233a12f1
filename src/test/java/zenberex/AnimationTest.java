/*
 * Checks which keyframe animation the local player's just_parry:player_animation layer is playing
 * after a parry. It covers the plain start, the variant for an off-hand item, the cancel animation
 * 13 ticks on, and the landing animation after a mid-air gravity parry. Each scenario begins with
 * a fresh TestGame.start(false).
 */
package zenberex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class AnimationTest {
    @SuppressWarnings("unchecked")
    private static String playing(Minecraft minecraft) {
        // The helper assumes the layer exists and holds a KeyframeAnimationPlayer; otherwise the
        // test fails with a null or cast error instead of a clean assertion.
        ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(minecraft.f_91074_).get(new ResourceLocation("just_parry", "player_animation"));
        return ((KeyframeAnimationPlayer) layer.getAnimation()).getData().name;
    }

    @Test
    void theParryAnimationsReachARemoteClient() throws Exception {
        Minecraft minecraft = TestGame.start(false);
        TestGame.pressParry(minecraft);
        assertEquals("just_parry:patsis", playing(minecraft));
        // Thirteen ticks after the press, the parry animation is expected to have been swapped for
        // the cancel animation.
        TestGame.tick(minecraft, 13);
        assertEquals("just_parry:animationcancel", playing(minecraft));

        minecraft = TestGame.start(false);
        // With f_42740_ in the off hand, the same press must start the patsishasshield animation
        // instead.
        TestGame.player(minecraft).m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
        TestGame.pressParry(minecraft);
        assertEquals("just_parry:patsishasshield", playing(minecraft));
    }

    @Test
    void aForwardGravityParryOnAServerSendsItsAnimation() throws Exception {
        Minecraft minecraft = TestGame.start(false);
        ServerPlayer player = TestGame.player(minecraft);
        TestGame.pressParry(minecraft);
        // A hit of type f_268671_ with no attacker triggers the gravity parry; a z motion of
        // exactly 1 confirms the forward dash before the animation name is checked.
        player.m_6469_(player.m_269291_().source(DamageTypes.f_268671_, null), 5);
        assertEquals(1, player.m_20184_().f_82481_, 1e-9);
        assertEquals("just_parry:parrywhileintheairland", playing(minecraft));
    }
}
