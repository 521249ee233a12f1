/*
 * Tilts and shifts the first-person hands while the player holds parry, easing in over a
 * configured time. On each hand render it reads the parry flag from the player-variables
 * capability, but only when the first-person animation option is on. It starts a shared timer when
 * parrying begins and clears it when parrying stops. Rotations and offsets from the configuration
 * are scaled by a progress value from 0 to 1. The result is applied to the event's pose stack for
 * the main hand or the off hand.
 */
package zenberex;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import zenberex.configuration.JustparryanimationfirstpersonConfiguration;
import zenberex.network.ZenbeRexModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class Firstpersonparryanimationhandler {

    /**
     * -1 means no parry is in progress. The timer is static, so the main-hand and off-hand render
     * events share it and get the same progress.
     */
    private static long startTime = -1; // Час початку анімації

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        if (player == null) {
            return; // Якщо гравця немає, нічого не робимо
        }

        // Перевірка, чи увімкнена анімація парирування
        if (JustparryanimationfirstpersonConfiguration.ENABLEPARRYFIRSTPERSONANIMATIONS.get()) {
            // Перевірка, чи гравець парирує (через capabilities)
            boolean isParryng = player.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new ZenbeRexModVariables.PlayerVariables())
                .isparryKeyPressed;

            // Управління таймером для анімації
            if (isParryng) {
                // The timer is set only on the first frame of a parry, so later frames measure
                // from that moment.
                if (startTime == -1) {
                    startTime = System.currentTimeMillis(); // Фіксуємо час старту анімації
                }
            } else {
                // Resetting here makes the next parry start its ease-in from zero again.
                startTime = -1; // Скидаємо таймер, коли гравець не парирує
            }

            if (isParryng) {
                // Отримуємо значення зміщення з конфігурації
                double MainHandZr = JustparryanimationfirstpersonConfiguration.PARRYMAINHANDROTATIONZ.get();
                double MainHandXr = JustparryanimationfirstpersonConfiguration.PARRYMAINHANDROTATIONX.get();
                double MainHandYr = JustparryanimationfirstpersonConfiguration.PARRYMAINHANDROTATIONY.get();
                double MainHandZp = JustparryanimationfirstpersonConfiguration.PARRYMAINHANDPOSITIONZ.get();
                double MainHandXp = JustparryanimationfirstpersonConfiguration.PARRYMAINHANDPOSITIONX.get();
                double MainHandYp = JustparryanimationfirstpersonConfiguration.PARRYMAINHANDPOSITIONY.get();

                // Each off-hand amount is its configured value minus the main-hand value. For
                // example, an off-hand Z rotation of 30 with a main-hand Z rotation of 20 applies
                // 10.
                double OffHandZr = JustparryanimationfirstpersonConfiguration.PARRYOFFHANDROTATIONZ.get()- MainHandZr;
                double OffHandXr = JustparryanimationfirstpersonConfiguration.PARRYOFFHANDROTATIONX.get()- MainHandXr;
                double OffHandYr = JustparryanimationfirstpersonConfiguration.PARRYOFFHANDROTATIONY.get()- MainHandYr;
                double OffHandZp = JustparryanimationfirstpersonConfiguration.PARRYOFFHANDPOSITIONZ.get()- MainHandZp;
                double OffHandXp = JustparryanimationfirstpersonConfiguration.PARRYOFFHANDPOSITIONX.get()- MainHandXp;
                double OffHandYp = JustparryanimationfirstpersonConfiguration.PARRYOFFHANDPOSITIONY.get()- MainHandYp;

                // The duration is in milliseconds, because it is compared with a difference of
                // System.currentTimeMillis() values.
                long duration = JustparryanimationfirstpersonConfiguration.PARRYANIMATIONTIME.get().longValue();

                // A zero or negative setting would divide by zero or flip the sign, so it is
                // forced to 1 ms, which makes the pose jump straight to full strength.
                if (duration <= 0) {
                    duration = 1; // Запобігаємо діленню на нуль
                }

                // Розрахунок прогресу анімації
                long elapsedTime = System.currentTimeMillis() - startTime;
                // Progress grows with time and is capped at 1. For example, with a 200 ms duration
                // and 50 ms elapsed, progress is 0.25, so a configured rotation of 40 is applied
                // as 10. After 200 ms it stays at the full 40.
                float progress = Math.min(1.0F, (float) elapsedTime / duration); // Прогресс від 0.0 до 1.0

                PoseStack poseStack = event.getPoseStack();

                //Main Hand
                if (event.getHand() == InteractionHand.MAIN_HAND) {
                    // The three rotations are applied in the order Z, X, Y and then the
                    // translation. Changing this order changes the resulting pose.
                    poseStack.m_252781_(Axis.f_252403_.m_252977_((float) (progress * MainHandZr)));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_((float) (progress * MainHandXr)));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_((float) (progress * MainHandYr)));
                    poseStack.m_252880_((float) (progress * MainHandXp), (float) (progress * MainHandYp), (float) (progress * MainHandZp));
                } else if (event.getHand() == InteractionHand.OFF_HAND) {
                    //Off Hand
                    poseStack.m_252781_(Axis.f_252403_.m_252977_((float) (progress * OffHandZr)));
                    // The off hand follows the same sequence as the main hand, using the relative
                    // off-hand amounts.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_((float) (progress * OffHandXr)));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_((float) (progress * OffHandYr)));
                    poseStack.m_252880_((float) (progress * OffHandXp), (float) (progress * OffHandYp), (float) (progress * OffHandZp));
                }
            }
        }
    }
}
