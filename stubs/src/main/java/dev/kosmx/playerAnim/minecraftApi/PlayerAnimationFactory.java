// Stand-in for playerAnimator (dev.kosmx.playerAnim): makes a player's animation layer; factories registered here are applied to every client player.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface PlayerAnimationFactory {
    FactoryHolder ANIMATION_DATA_FACTORY = new FactoryHolder();

    IAnimation invoke(AbstractClientPlayer player);

    class FactoryHolder {
        final Map<ResourceLocation, PlayerAnimationFactory> factories = new LinkedHashMap<>();

        public void registerFactory(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
            // Priority is ignored, so layers follow registration order; playerAnimator orders them
            // by priority.
            factories.put(id, factory);
        }
    }
}
