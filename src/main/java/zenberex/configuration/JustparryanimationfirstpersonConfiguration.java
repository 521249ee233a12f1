/*
 * Declares the settings for the first person parry animation: an on/off switch, a rotation and a
 * position offset for each hand, and a duration. The static block builds the layout once, when the
 * class is first loaded. Each push opens a named section, each pop closes it, and build() at the
 * end freezes the layout into SPEC, so every ConfigValue field must be defined before that call.
 * In Forge, reading a field before the file has loaded fails.
 */
package zenberex.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class JustparryanimationfirstpersonConfiguration {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYFIRSTPERSONANIMATIONS;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYMAINHANDROTATIONX;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYMAINHANDROTATIONY;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYMAINHANDROTATIONZ;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYMAINHANDPOSITIONX;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYMAINHANDPOSITIONY;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYMAINHANDPOSITIONZ;

    public static final ForgeConfigSpec.ConfigValue<Double> PARRYOFFHANDROTATIONX;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYOFFHANDROTATIONY;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYOFFHANDROTATIONZ;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYOFFHANDPOSITIONX;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYOFFHANDPOSITIONY;
    public static final ForgeConfigSpec.ConfigValue<Double> PARRYOFFHANDPOSITIONZ;

    public static final ForgeConfigSpec.ConfigValue<Double> PARRYANIMATIONTIME;

    static {
        BUILDER.push("enable parry first person animation");
        // Section and key share one name, so the setting sits at the path "enable parry first
        // person animation.enable parry first person animation".
        ENABLEPARRYFIRSTPERSONANIMATIONS = BUILDER.define("enable parry first person animation", true);
        BUILDER.pop();
        //rotation
        BUILDER.push("MainHand Rotation");
        // The value type comes from the default, so these are Doubles, and in the file they must
        // keep a decimal point: a bare 40 is read as an integer, fails the type check and is reset
        // to the default.
        PARRYMAINHANDROTATIONX = BUILDER.define("MainHand Rotation X", 0D);
        PARRYMAINHANDROTATIONY = BUILDER.define("MainHand Rotation Y", 0D);
        PARRYMAINHANDROTATIONZ = BUILDER.define("MainHand Rotation Z", 40D);
        BUILDER.pop();
        //position
        BUILDER.push("MainHand Position");
        PARRYMAINHANDPOSITIONX = BUILDER.define("MainHand Position X", 0D);
        PARRYMAINHANDPOSITIONY = BUILDER.define("MainHand Position Y", 0.1D);
        PARRYMAINHANDPOSITIONZ = BUILDER.define("MainHand Position Z", -0.7D);
        BUILDER.pop();
        //rotation
        BUILDER.push("OffHand Rotation");
        PARRYOFFHANDROTATIONX = BUILDER.define("OffHand Rotation X", 0D);
        PARRYOFFHANDROTATIONY = BUILDER.define("OffHand Rotation Y", 0D);
        // The offhand default mirrors the mainhand's rotation, -40 against 40 on Z.
        PARRYOFFHANDROTATIONZ = BUILDER.define("OffHand Rotation Z", -40D);
        BUILDER.pop();
        //position
        BUILDER.push("OffHand Position");
        PARRYOFFHANDPOSITIONX = BUILDER.define("OffHand Position X", 0D);
        PARRYOFFHANDPOSITIONY = BUILDER.define("OffHand Position Y", 0.85D);
        PARRYOFFHANDPOSITIONZ = BUILDER.define("OffHand Position Z", 0.2D);
        BUILDER.pop();


        //time
        BUILDER.push("animation time in milliseconds");
        // Only the section name says milliseconds; no range is set, so zero or negative numbers
        // load as they are.
        PARRYANIMATIONTIME = BUILDER.define("animation time in milliseconds", 60D);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
