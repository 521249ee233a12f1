/*
 * Draws the parry HUD on every frame before the GUI. eventHandler paints a shield whose filled
 * height follows the player's current cooldown attribute against the synced maximum, and adds an
 * absorption layer while the parry key is held. flashHandler covers the screen and toggles a post
 * shader while the synced PARRYFLASH flag is set. The static fields carry state from one frame to
 * the next, and eventHandler's HIGHEST priority runs it ahead of the default-priority flashHandler
 * on the same event.
 */
package zenberex;

import com.mojang.blaze3d.systems.RenderSystem;

import zenberex.configuration.JustparryclientConfiguration;
import zenberex.network.ZenbeRexModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class Parryguioverlay {
    private static boolean wasFlashing = false; // PARRYFLASH as of the last frame
    private static long fullyFilledTime = -1; // Час коли shield досяг максимума
    /**
     * Opacity of the shield; it only drops below 1 during the full-shield fade and snaps back to 1
     * as soon as the shield is not full.
     */
    private static float alpha = 1.0f;
    /**
     * Both delays are milliseconds of wall-clock time, so the fade does not depend on frame rate.
     */
    private static final long FADE_START_DELAY = 80;
    private static final long FADE_DURATION = 120;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();
        Player entity = Minecraft.m_91087_().f_91074_;
        if (entity == null || !JustparryclientConfiguration.ENABLEPARRYGUI.get())
            return;
        double currentCooldown = entity
                .m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown")))
                .m_22115_();
        // The maximum comes from the capability synced by the server, not from the
        // maxparrycooldoown attribute; a player without the capability gets 0.
        double maxCooldown = entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new ZenbeRexModVariables.PlayerVariables())
                .variableparrycooldoown;
        double parryfill = 0;
        double PARRYSHIELDXSIZE = JustparryclientConfiguration.PARRYSHIELDXSIZE.get();
        double PARRYSHIELDYSIZE = JustparryclientConfiguration.PARRYSHIELDYSIZE.get();
        double PARRYSHIELDXZPOSITION = JustparryclientConfiguration.PARRYSHIELDXZPOSITION.get();
        double PARRYSHIELDYPOSITION = JustparryclientConfiguration.PARRYSHIELDYPOSITION.get();
        double method = JustparryclientConfiguration.COOLDOWNTYPE.get();
        // COOLDOWNTYPE 1 fills with the remaining cooldown, 2 with the recovered part. With YSIZE
        // 20, current 15 and max 60, type 1 gives ceil(20 × 0.25) = 5 and type 2 gives ceil(20 ×
        // 0.75) = 15; any other value leaves the fill at 0.
        if (method == 1.0D) {
            parryfill = Math.ceil(PARRYSHIELDYSIZE * (currentCooldown / maxCooldown));
        } else if (method == 2.0D) {
            parryfill = Math.ceil(PARRYSHIELDYSIZE * (1.0D - currentCooldown / maxCooldown));
        }
        boolean showabsorption = entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new ZenbeRexModVariables.PlayerVariables())
                .isparryKeyPressed;
        long currentTime = System.currentTimeMillis();
        // Умова для Method 2 - показуємо тільки коли shield повністю заповнений і не відображаємо absorption.png
        boolean isFull = (method == 2.0D && parryfill >= PARRYSHIELDYSIZE && !showabsorption);
        // -1 marks "not yet full". If the shield is first seen full at time t, alpha stays 1 until
        // t+80, is 1 − 60/120 = 0.5 at t+140, and is 0 from t+200 on. Any frame that is not full
        // resets both the timer and the opacity.
        if (isFull) {
            if (fullyFilledTime == -1) {
                fullyFilledTime = currentTime;
            } else if (currentTime - fullyFilledTime >= FADE_START_DELAY) {
                float elapsedFadeTime = (float)(currentTime - fullyFilledTime - FADE_START_DELAY);
                alpha = Math.max(0.0F, 1.0F - elapsedFadeTime / FADE_DURATION);
            }
        } else {
            fullyFilledTime = -1;
            alpha = 1.0f;
        }
        // Depth test and depth writes are turned off so the shield draws over what is already on
        // screen, and blending lets alpha take effect; all of this is undone after drawing.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        // Anchored to the screen centre horizontally and to the bottom edge vertically: with a
        // 427-wide window and an offset of 10, the left edge is at 213 + 10 = 223, and the top is
        // at h − YPOSITION. The height argument is parryfill, while the last two arguments keep
        // the full XSIZE by YSIZE texture size.
        event.getGuiGraphics().m_280163_(new ResourceLocation("just_parry:textures/screens/shiald.png"), w / 2 + (int) PARRYSHIELDXZPOSITION, h -
                (int) PARRYSHIELDYPOSITION, 0.0F, 0.0F, (int) PARRYSHIELDXSIZE, (int) parryfill, (int) PARRYSHIELDXSIZE, (int) PARRYSHIELDYSIZE);
        if (showabsorption)
            event.getGuiGraphics().m_280163_(new ResourceLocation("just_parry:textures/screens/absorption.png"), w / 2 + (int) PARRYSHIELDXZPOSITION, h -
                    (int) PARRYSHIELDYPOSITION, 0.0F, 0.0F, (int) PARRYSHIELDXSIZE, (int) PARRYSHIELDYSIZE, (int) PARRYSHIELDXSIZE, (int) PARRYSHIELDYSIZE);
        // The shader colour is global render state, so it is reset to opaque here; otherwise later
        // GUI elements would inherit the fade alpha.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    @SubscribeEvent
    public static void flashHandler(RenderGuiEvent.Pre event) {
        Player entity = Minecraft.m_91087_().f_91074_;
        if (entity == null)
            return;
        boolean flashing = entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new ZenbeRexModVariables.PlayerVariables())
                .PARRYFLASH;
        // Edge detection against wasFlashing makes the FPS limit and shader load happen once when
        // the flag rises, and m_109086_ run once when it falls (only with APPLYPARRYSHADER on),
        // rather than on every frame.
        if (flashing && !wasFlashing) {
            Framelimiterclient.activateFPSLimit();
            if (JustparryclientConfiguration.APPLYPARRYSHADER.get())
                Minecraft.m_91087_().f_91063_.m_109128_(new ResourceLocation(JustparryclientConfiguration.SHADERTOPARRYAPPLY.get()));
        } else if (!flashing && wasFlashing && JustparryclientConfiguration.APPLYPARRYSHADER.get()) {
            Minecraft.m_91087_().f_91063_.m_109086_();
        }
        wasFlashing = flashing;
        // Unlike the shader switch, the white overlay is drawn on every frame while the flag stays
        // set, stretched over the whole window from the texture named in config.
        if (flashing && JustparryclientConfiguration.SHOWPARRYFLASHWHITE.get()) {
            int w = event.getWindow().m_85445_();
            int h = event.getWindow().m_85446_();
            RenderSystem.enableBlend();
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            event.getGuiGraphics().m_280163_(new ResourceLocation(JustparryclientConfiguration.PARRYFLASHTEXTURELOCATION.get()), 0, 0, 0.0F, 0.0F, w, h, w, h);
            RenderSystem.disableBlend();
        }
    }
}
