// Stand-in for playerAnimator (dev.kosmx.playerAnim): each client player's animation layers, made by the registered factories and ticked with the client.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

    public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        return DATA.computeIfAbsent(player, p -> {
            PlayerAssociatedAnimationData data = new PlayerAssociatedAnimationData();
            // Layers keep registration order because registerFactory drops its priority in this
            // stub, whereas playerAnimator stacks a player's layers by that priority.
            PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories.forEach((id, factory) -> data.layers.put(id, factory.invoke(p)));
            return data;
        });
    }

    public static void tick(AbstractClientPlayer player) {
        getPlayerAssociatedData(player).layers.values().forEach(IAnimation::tick);
    }

    public static class PlayerAssociatedAnimationData {
        private final Map<ResourceLocation, IAnimation> layers = new LinkedHashMap<>();

        public IAnimation get(ResourceLocation id) {
            return layers.get(id);
        }
    }
}
