/*
 * Briefly freezes the client after a parry by sleeping the client thread once. activateFPSLimit
 * arms the freeze and records the time. On the next client tick END, if the stop-frame option is
 * on, the handler sleeps for whatever is left of the configured pause, then disarms itself. The
 * three static fields carry this state between the activation call and the tick handler.
 */
package zenberex;

import zenberex.configuration.JustparryclientConfiguration;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "just_parry", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Framelimiterclient {
    private static boolean limitFPS = false;
    private static long lastFrameTime = 0;
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new Framelimiterclient();
    }

    /**
     * Resetting the counter and timestamp here means the pause is measured from the moment of
     * activation.
     */
    public static void activateFPSLimit() {
        limitFPS = true;
        tickCounter = 0;
        lastFrameTime = System.currentTimeMillis();
    }

    @Mod.EventBusSubscriber(modid = "just_parry", bus = Mod.EventBusSubscriber.Bus.FORGE)
    private static class FramelimiterclientForgeBusEvents {

        @SubscribeEvent
        public static void clientLoad(FMLClientSetupEvent event) {
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Перевіряємо, чи увімкнено паррі-стоп-фрейм і чи обмежуємо FPS
            if (JustparryclientConfiguration.ENABLEPARRYSTOPFRAME.get() && event.phase == TickEvent.Phase.END && limitFPS) {
                // Визначаємо цільовий FPS
                int desiredFPS = 1;
                // Since desiredFPS is 1, frameTime equals the configured pause in milliseconds,
                // truncated to a whole long.
                long frameTime = (long) (JustparryclientConfiguration.PARRYTIMESTOPMILLIS.get() / desiredFPS);

                // Обчислюємо потрібний час для одного кадру
                long currentTime = System.currentTimeMillis();
                // The sleep covers only the time not yet spent. For example, activation at 1000
                // ms, this tick at 1020 ms and a 150 ms setting give a 130 ms sleep. If 150 ms
                // have already passed, no sleep happens.
                if (currentTime - lastFrameTime < frameTime) {
                    try {
                        // Використовуємо Thread.sleep, щоб витримати потрібний час між кадрами
                        Thread.sleep(frameTime - (currentTime - lastFrameTime));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // This uses the time read before sleeping, not the time after waking.
                lastFrameTime = currentTime;

                // Збільшуємо лічильник і вимикаємо обмеження після одного tick
                tickCounter++;
                // The counter is incremented just above, so this is true on the first limited
                // tick. Each activation therefore produces exactly one sleep.
                if (tickCounter >= 1) {
                    limitFPS = false;
                    tickCounter = 0;
                }
            }
        }
    }
}
