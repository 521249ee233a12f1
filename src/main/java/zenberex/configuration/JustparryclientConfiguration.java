/*
 * Holds settings for visual parry feedback: an optional post-processing shader, a flash overlay
 * texture, a stopframe with its length, and the switch, placement, size and cooldown style of an
 * on-screen shield. As in the other config classes, the static block defines every value inside
 * pushed sections and builds SPEC last, so all fields are set before build() runs.
 */
package zenberex.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class JustparryclientConfiguration {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<Boolean> APPLYPARRYSHADER;
    public static final ForgeConfigSpec.ConfigValue<String> SHADERTOPARRYAPPLY;

    public static final ForgeConfigSpec.ConfigValue<Boolean> SHOWPARRYFLASHWHITE;
    public static final ForgeConfigSpec.ConfigValue<String> PARRYFLASHTEXTURELOCATION;

    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYSTOPFRAME;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYTIMESTOPMILLIS;

    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYGUI;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYSHIELDXZPOSITION;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYSHIELDYPOSITION;
    public static final ForgeConfigSpec.ConfigValue<Double> COOLDOWNTYPE;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYSHIELDXSIZE;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYSHIELDYSIZE;

    static {
        BUILDER.push("Parry Shaders");
        APPLYPARRYSHADER = BUILDER.define("Apply Parry Shader", false);
        // The string is not checked against existing resources; the default uses the
        // "namespace:path" form.
        SHADERTOPARRYAPPLY = BUILDER.define("Shader to apply on parryflash", "minecraft:shaders/post/Pencil.json");
        BUILDER.pop();
        BUILDER.push("Parry Overlay");
        SHOWPARRYFLASHWHITE = BUILDER.define("Enable White Parry Flash", true);
        PARRYFLASHTEXTURELOCATION = BUILDER.define("Parry Flash Texture", "just_parry:textures/whiteflash1.png");
        BUILDER.pop();
        BUILDER.push("Parry Stopframe");
        // The text passed to comment is written above the key in the generated file, and the key
        // must appear in the file spelled exactly as given here.
        ENABLEPARRYSTOPFRAME = BUILDER.comment("you must restart the game to toggle the stopframe variable (time in milliseconds dosent need a restart when changed)").define("Eanble Parry Stopframe", true);
        PARRYTIMESTOPMILLIS = BUILDER.define("Parry stopframe time in milliseconds", 90D);
        BUILDER.pop();
        BUILDER.push("GUI");
        ENABLEPARRYGUI = BUILDER.define("enable Parry Gui", true);
        // No range is set, so positions and sizes may be any double, including negatives such as
        // the -107 default.
        PARRYSHIELDXZPOSITION = BUILDER.define("ParryShield XZ ScreenPosition", -107D);
        PARRYSHIELDYPOSITION = BUILDER.define("ParryShield Y ScreenPosition", 37D);
        // Stored as a Double even though only 1 and 2 are described; no validator limits it, so
        // other numbers load unchanged.
        COOLDOWNTYPE = BUILDER.comment("Cooldown Method: 1 means the shield will not be visible when fully charged and 2 is the opposite").define("cooldown type", 1D);
        PARRYSHIELDXSIZE = BUILDER.define("ParryShield XZ Size", 16D);
        PARRYSHIELDYSIZE = BUILDER.define("ParryShield Y Size", 16D);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
