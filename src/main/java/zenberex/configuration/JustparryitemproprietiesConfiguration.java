/*
 * Defines two switches for per item parry properties: whether held items' properties override the
 * defaults, and whether the main hand gets priority when parrying. Both sections are defined in
 * the static block before SPEC is built.
 */
package zenberex.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class JustparryitemproprietiesConfiguration {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEABILITYITEMPROPRIETIES;
    public static final ForgeConfigSpec.ConfigValue<Boolean> PRIORITIZEMAINHAND;

    static {
        BUILDER.push("item propreties global toggles");
        // Defaults to false, so item properties stay off until turned on in the file, and the long
        // text is written above the key.
        ENABLEABILITYITEMPROPRIETIES = BUILDER.comment("having this config set to= true will make the propreties of the item in the player's offhand or mainhand override attributes, if the item the player is holding has no propreties it will default to the default propreties you can define below, you can find a guide on how to give items propreties in the mod's description or in the ''itempropreties guide.txt'' inside of the zenberex config folder").define("enable item propreties", false);
        BUILDER.pop();
        BUILDER.push("hand shenanigans");
        PRIORITIZEMAINHAND = BUILDER.define("prioritize mainhand when parryng", true);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
