// Stand-in for Minecraft 1.20.1's render state: the stand-in draws nothing, but keeps the shader colour that drawings record.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static boolean blend;
    private static boolean depthTest = true;
    private static boolean depthMask = true;
    private static ShaderInstance shader;

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Here this switches blending on; in Minecraft it only sets the standard alpha blend function
     * and leaves blending as it was.
     */
    public static void defaultBlendFunc() {
        blend = true;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void depthMask(boolean flag) {
        depthMask = flag;
    }
}
