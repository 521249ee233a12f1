/*
 * Blocks attacking on the local client while the player is parrying or incapacitated. At the start
 * of every client tick it reads the player's parry-key flag from the player-variables capability
 * and runs the incapacitation check. If either is true, it clears the attack key mapping's pending
 * click count and held flag through reflection. It tries the readable field names first and falls
 * back to the mapped names when those are not found.
 */
package zenberex;

import java.lang.reflect.Field;

import zenberex.network.ZenbeRexModVariables;
import zenberex.procedures.IsincapacitatedclientcheckProcedure;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "just_parry")
public class DisableAttackKey {

    private static boolean wasPressed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Working in the START phase clears the key before the rest of the tick reads attack
        // input.
        if (event.phase == TickEvent.Phase.START) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            // There is no local player outside a world, for example on the title screen, so
            // nothing is touched.
            if (player != null) {
                KeyMapping attackKey = mc.f_91066_.f_92096_;

                // When the capability is absent, a freshly constructed PlayerVariables supplies
                // the flag's default value instead of failing.
                boolean parryKeyPressed = player.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new ZenbeRexModVariables.PlayerVariables()).isparryKeyPressed;

                boolean shouldDisable = parryKeyPressed
                    || IsincapacitatedclientcheckProcedure.execute(player); // Використовуємо процедуру для перевірки incapacitation

                if (shouldDisable) {
                    wasPressed = attackKey.m_90857_();

                    // Both fields must be reset: zeroing the click count drops queued presses, and
                    // clearing the down flag stops a held button from attacking.
                    try {
                        // Спроба модифікувати через назви для розробників
                        Field clickCountField = KeyMapping.class.getDeclaredField("clickCount");
                        clickCountField.setAccessible(true);
                        clickCountField.setInt(attackKey, 0);
                        
                        Field isDownField = KeyMapping.class.getDeclaredField("isDown");
                        isDownField.setAccessible(true);
                        isDownField.setBoolean(attackKey, false);
                    } catch (Exception e) {
                        // If the mapped names are also missing, the error is printed and the key
                        // keeps its state for this tick.
                        try {
                            // Спроба модифікувати через обфусковані назви
                            Field clickCountField = KeyMapping.class.getDeclaredField("f_90818_");
                            clickCountField.setAccessible(true);
                            clickCountField.setInt(attackKey, 0);
                            
                            Field isDownField = KeyMapping.class.getDeclaredField("f_90817_");
                            isDownField.setAccessible(true);
                            isDownField.setBoolean(attackKey, false);
                        } catch (Exception ex) {
                            System.err.println("Failed to modify attack key state: " + ex.getMessage());
                        }
                    }
                }
            }
        }
    }
}
