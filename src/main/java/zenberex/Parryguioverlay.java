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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class Parryguioverlay {
    private static boolean wasFlashing = false; // PARRYFLASH as of the last frame

    @SubscribeEvent
    public static void eventHandler(RenderGuiEvent.Pre event) {
        Player entity = Minecraft.m_91087_().f_91074_;
        if (entity == null)
            return;
        boolean flashing = entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new ZenbeRexModVariables.PlayerVariables())
                .PARRYFLASH;
        if (flashing && !wasFlashing) {
            Framelimiterclient.activateFPSLimit();
            if ((Boolean) JustparryclientConfiguration.APPLYPARRYSHADER.get())
                Minecraft.m_91087_().f_91063_.m_109128_(new ResourceLocation(JustparryclientConfiguration.SHADERTOPARRYAPPLY.get()));
        } else if (!flashing && wasFlashing && (Boolean) JustparryclientConfiguration.APPLYPARRYSHADER.get()) {
            Minecraft.m_91087_().f_91063_.m_109086_();
        }
        wasFlashing = flashing;
        if (flashing && (Boolean) JustparryclientConfiguration.SHOWPARRYFLASHWHITE.get()) {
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
