/*
 * Declares the Forge configuration spec for the parry mechanics and exposes each setting as a
 * public static handle. The static block defines every entry on one shared builder, grouped into
 * six named sections, and then builds SPEC from them. Each define call fixes a key, a default and
 * the value type, and the result is kept in a final field that other code can read. All entries
 * must be defined before build() runs, and each push must be matched by a pop so that later
 * entries do not nest inside an earlier section.
 */
package zenberex.configuration;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class JustparryserverConfiguration {
    /**
     * Shared builder that records every define, push and pop made in the static block; SPEC
     * contains only the entries that were recorded before build() was called.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
/**
 * Assigned once, as the last step of the static block, so it covers every value defined above it.
 */
public static final ForgeConfigSpec SPEC;
//--------------parry behaviour------------
public static final ForgeConfigSpec.ConfigValue<Double> PARRYWINDOW;
public static final ForgeConfigSpec.ConfigValue<Double> PARRYCOOLDOWN;
public static final ForgeConfigSpec.ConfigValue<Double> PARRYKNOCKBACK;
public static final ForgeConfigSpec.ConfigValue<Boolean> SHOULDPARRYSETOWNER;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYGRAVITY;
public static final ForgeConfigSpec.ConfigValue<Double> PARRYDAMAGE;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYDAMAGE;
public static final ForgeConfigSpec.ConfigValue<Double> HEALTHBACK;
/**
 * The key text says true uses current health and false uses max health; the default is false.
 */
public static final ForgeConfigSpec.ConfigValue<Boolean> HEALTHTYPE;
public static final ForgeConfigSpec.ConfigValue<Double> RESCUEPARRYTICKS;
/**
 * defineList returns a value typed as a list of String subtypes, which is why the list fields use
 * this wildcard form.
 */
public static final ForgeConfigSpec.ConfigValue<List<? extends String>> COMANDSTORUN;
public static final ForgeConfigSpec.ConfigValue<Double> SUCCESFULLPARRYABSORPTION;
public static final ForgeConfigSpec.ConfigValue<List<? extends String>> JUSTPARRYDAMAGEIGNORE;
public static final ForgeConfigSpec.ConfigValue<List<? extends String>> COMANDSTORUNTARGET;
public static final ForgeConfigSpec.ConfigValue<List<? extends String>> COMANDSTORUNTARGETPLAYER;
public static final ForgeConfigSpec.ConfigValue<Boolean> REFOUNDPARRYCOLDWON;
//------------projectile parry behaviour------------
public static final ForgeConfigSpec.ConfigValue<Double> PROJECTILPARRYTYPE;
public static final ForgeConfigSpec.ConfigValue<Boolean> REMOVEGRAVITYPROJECTILEPARRY;
public static final ForgeConfigSpec.ConfigValue<Boolean> REMOVEFRICTIONPROJECTILEPARRY;
public static final ForgeConfigSpec.ConfigValue<Double> PROJECTILEPARRYINACCURACY;
public static final ForgeConfigSpec.ConfigValue<Double> PROJECTILEPARRYEFFECTDURATION;
public static final ForgeConfigSpec.ConfigValue<Boolean> PROJECTILEPARRYCHANGEKNOCKBACKOFARROWS;
public static final ForgeConfigSpec.ConfigValue<Double> PROJECTILEPARRYARROWKNOCKBACKADD;
public static final ForgeConfigSpec.ConfigValue<Boolean> PROJECTILEPARRYMAKEARROWSCRITICAL;
public static final ForgeConfigSpec.ConfigValue<Boolean> PROJECTILEPARRYCHANGEPIERCINGLEVEL;
public static final ForgeConfigSpec.ConfigValue<Double> AMOUNTOFPIERCINGTOADDTOARROWS;
public static final ForgeConfigSpec.ConfigValue<Double> PROJECTILEPARRYSHOOTPOWERMULTI;
public static final ForgeConfigSpec.ConfigValue<Boolean> SHOULDYOUBEABLETORIDEARROWSPROJECTILEPARRY;
public static final ForgeConfigSpec.ConfigValue<Boolean> SHOULDPROJECTILESTPPARRY;
public static final ForgeConfigSpec.ConfigValue<Double> DISTANCEPROJECTILEPARRYFUNSTUFF;
public static final ForgeConfigSpec.ConfigValue<Double> MAXPROJECTILEPARRYDISTANCE;
public static final ForgeConfigSpec.ConfigValue<Double> DISTANCEPROJECTILEPARRYFUNSTUFFMAXDISTANCE;
public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PROJECTILEPARRYENTITYLIST;
public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PROJECTILEPARRYENTITYLISTAGS;
public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SPECIFICENTITYWHITELISTPARRY;
//-----aestetic------
public static final ForgeConfigSpec.ConfigValue<Double> PROJECTILEPARRYHITPARTICLESEXPLODEAMOUNT;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPROJECTILEPARRYHITPARTICLE;
public static final ForgeConfigSpec.ConfigValue<Double> PROJECTILEPARRYHITPARTICLESPREAD;
public static final ForgeConfigSpec.ConfigValue<Boolean> PROJECTILEBOOSTEXTPARTICLE;
public static final ForgeConfigSpec.ConfigValue<Boolean> PROJECTILEPARRYTEXTPARTICLE;
public static final ForgeConfigSpec.ConfigValue<Boolean> PROJECTILEBOOSTPARRYIMPACTPARTICLE;
public static final ForgeConfigSpec.ConfigValue<Double> AMOUNTOFPARTICLESUCCESFULLPARRY;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYPARTICLENORMAL;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYPARTICLEGRAVITY;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYPARTICLEEXPLOSION;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYPARTICLEFIRE;
public static final ForgeConfigSpec.ConfigValue<Boolean> PARTICLETRAILPROJECTILETRAIL;
//---toggle parries ------
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPARRYCONF;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPROJECTILEBOOSTBYDEF;
public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLEPROJECTILEPARRYBYDEF;
//-----attributes override-----
public static final ForgeConfigSpec.ConfigValue<Boolean> CONFIGOVERRIDESATTRIBUTES;
// special parry damage interactions
public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOWFIREPARRY;
public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOWEXPLOSIONPARRY;
public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOWSTARVATIONPARRY;
public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOWLIGHTINGPARRY;
public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOWCACTUSPARRY;
public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOWPARRYNGSOFFUCATION;
    static {
        // Section names are used exactly as written, including their spelling; changing one moves
        // every value in the section to a new path, so values saved under the old path are no
        // longer matched.
        BUILDER.push("Parry Bheaviour");
        PARRYWINDOW = BUILDER
                .define("parry window in ticks",(double) 13);
        PARRYCOOLDOWN = BUILDER
                .define("parry cooldown in ticks",(double) 60);
        PARRYKNOCKBACK = BUILDER
                .define("Parry Knockback", 0.8);
        SHOULDPARRYSETOWNER = BUILDER
                .define("Should Parryng a Projectile Make You (the player that parried the projectile) it's owner?",true);
        ENABLEPARRYGRAVITY = BUILDER
                .define("Enable Parryng Gravity",true);
        PARRYDAMAGE = BUILDER
                .define("damage parried entities should take",(double) 1);
        ENABLEPARRYDAMAGE = BUILDER
                .define("enable parry damage",false);
        HEALTHBACK = BUILDER
                .define("amount of health to give back to the player on succesfull parry (in %)",(double) 0);
        HEALTHTYPE = BUILDER
                .define("should the amount of health given back to the player be calculated off current health (true) or max health (false)",false);
        // The comment attached here is written into the config file above this key.
        RESCUEPARRYTICKS = BUILDER
                .comment("suggested by ExampleUserA")
                .define("amount of parry cooldoown ticks a player ''rescues'' upon successfull parry",(double) 0);
        // The validator accepts every element, so no entry in this list is rejected when the file
        // loads.
        COMANDSTORUN = BUILDER
                .defineList("commands to run on successfull parry (without /) (as the player)", List.of("",""), e -> true);
        // Given as 100.0, a double literal, so no cast is needed here, unlike the whole-number
        // defaults above.
        SUCCESFULLPARRYABSORPTION = BUILDER
                .comment("suggested by ExampleUserB")
                .define("amount of damage in % a succesfull parry absorbs",100.0);
        JUSTPARRYDAMAGEIGNORE = BUILDER
                .comment("suggested by ExampleUserC")
                .defineList("unparriable damage types list", List.of("",""), e -> true);
        COMANDSTORUNTARGET = BUILDER
                .defineList("commands to run on a successfull parry (without /) (as the parried entity)", List.of("",""), e -> true);
        // The first default entry is a complete command with no leading slash, matching the format
        // the key text asks for.
        COMANDSTORUNTARGETPLAYER = BUILDER
                .defineList("commands to run on a successfull parry (without /) (as the parried player)", List.of("effect give @s just_parry:incapacitated 1 1 true",""), e -> true);
        REFOUNDPARRYCOLDWON = BUILDER
                .comment("suggested by ExampleUserD")
                .define("refund parry cooldoown on succesfull parry",false);
        // Closes the parry behaviour section; the next push begins a sibling section rather than a
        // nested one.
        BUILDER.pop();
        BUILDER.push("ProjectileParry Behaviour");
        PROJECTILPARRYTYPE = BUILDER
                .comment("Type 1.0 = Normal (Smooth) Type 2.0 = IMPACT")
                .define("Projectile Parry Type",1.0);
        REMOVEGRAVITYPROJECTILEPARRY = BUILDER
                .define("Should ProjectileParry remove gravity from projectiles?",true);
        REMOVEFRICTIONPROJECTILEPARRY = BUILDER
                .define("Should ProjectileParry remove friction from projectiles?",true);
        PROJECTILEPARRYINACCURACY = BUILDER
                .define("Projectile Parry inaccuracy",(double)0);
        // The key text states that 0 means infinite, but nothing here enforces it; the default is
        // 20.
        PROJECTILEPARRYEFFECTDURATION = BUILDER
                .define("How ManyTicks Should the Nofriction and NoGravity Effects Last (0 will make it infinite)",(double)20);
        PROJECTILEPARRYCHANGEKNOCKBACKOFARROWS = BUILDER
                .define("should ProjectileParry Change The Knockback Of Arrows?",true);
        PROJECTILEPARRYARROWKNOCKBACKADD = BUILDER
                .define("Amount Of KnockBack ProjectileParries Should Add To Arrows",0.7);
        PROJECTILEPARRYMAKEARROWSCRITICAL = BUILDER
                .define("Should ProjectileParry Turn Arrows Critical",false);
        PROJECTILEPARRYCHANGEPIERCINGLEVEL = BUILDER
                .define("Should Projectileparry Change The Piercing Level Of Arrows",true);
        AMOUNTOFPIERCINGTOADDTOARROWS = BUILDER
                .define("Amount Of Piercing To add to arrows",(double)1);
        PROJECTILEPARRYSHOOTPOWERMULTI = BUILDER
                .define("Speed Multiplier of Projectileparried Arrows",(double) 2);
        SHOULDYOUBEABLETORIDEARROWSPROJECTILEPARRY = BUILDER
                .define("Should you be able to Ride your own parried arrows if you get hit by them?",true);
        SHOULDPROJECTILESTPPARRY = BUILDER
                .define("should projectiles teleport i front of the player on projectileparry", true);
        // The default of 1.3 is read by its key as a distance from the player's face.
        DISTANCEPROJECTILEPARRYFUNSTUFF = BUILDER
                .define("distance from the face of the player and the location projectiles get teleported to on projectileparry",1.3);
        // The parry reach and the teleport limit below both default to 6, but they are separate
        // keys and can be set independently.
        MAXPROJECTILEPARRYDISTANCE = BUILDER
                .define("max distance between a player and a projectile to projectileparry",(double)6);
        DISTANCEPROJECTILEPARRYFUNSTUFFMAXDISTANCE = BUILDER
                .define("max distance at wich projectiles get teleported in front of the player",(double)6);
        PROJECTILEPARRYENTITYLIST = BUILDER
                .defineList("projectile parry entities blacklist (specific entities)", List.of("",""), e -> true);
        PROJECTILEPARRYENTITYLISTAGS = BUILDER
                .defineList("projectile parry entities blacklist (entity tags)", List.of("",""), e -> true);
        // Unlike the two blacklists above, which default to placeholder entries, this whitelist
        // starts with two real entity ids.
        SPECIFICENTITYWHITELISTPARRY = BUILDER
                .comment("suggested by ExampleUserE")
                .defineList("projectile parry non projectile entities whitelist (specific entities)",
                        List.of(
                                "minecraft:chicken",
                                "minecraft:falling_block"
                                ),
                        e -> true);
        BUILDER.pop();
        BUILDER.push("vfx");
        // Particle counts are also stored as Double, so a default of 25 is held as 25.0.
        PROJECTILEPARRYHITPARTICLESEXPLODEAMOUNT = BUILDER
                .define("amount of particles to spawn when projectile parried arrow hits something", (double)25);
        ENABLEPROJECTILEPARRYHITPARTICLE = BUILDER
                .define("Enable Projectileparry Hit Particles",true);
        PROJECTILEPARRYHITPARTICLESPREAD = BUILDER
                .define("Projectileparry Hit Particle Spread",0.4);
        PROJECTILEBOOSTEXTPARTICLE = BUILDER
                .define("Enable Projectile Boost Text Particle",false);
        PROJECTILEPARRYTEXTPARTICLE = BUILDER
                .define("Enable Projectile Parry Text Particle",false);
        PROJECTILEBOOSTPARRYIMPACTPARTICLE = BUILDER
                .define("Enable Projectile Boost/Parry air impact particle",true);
        AMOUNTOFPARTICLESUCCESFULLPARRY= BUILDER
                .define("amount of particles to spawn on succesfull parry",(double)100);
        ENABLEPARRYPARTICLENORMAL = BUILDER
                .define("enable parry Particle on normal parries",true);
        ENABLEPARRYPARTICLEGRAVITY = BUILDER
                .define("enable parry Particle on gravity parries",true);
        ENABLEPARRYPARTICLEEXPLOSION = BUILDER
                .define("enable parry Particle on explosion parries",true);
        ENABLEPARRYPARTICLEFIRE = BUILDER
                .define("enable parry Particle on fire parries",true);
        PARTICLETRAILPROJECTILETRAIL = BUILDER
                .define("enable particle trails on parried/boosted projectiles",true);

        BUILDER.pop();
        BUILDER.push("Toggle Parries");
        ENABLEPARRYCONF = BUILDER
                .define("Enable Parry (By Default)",true);
        ENABLEPROJECTILEBOOSTBYDEF = BUILDER
                .define("Enable Projectile Boost (By Default)",true);
        ENABLEPROJECTILEPARRYBYDEF = BUILDER
                .define("Enable Projectile Parry (By Default)",true);
        BUILDER.pop();
        // The section and the single key inside it share one name; because one is a table and the
        // other a value within it, they do not collide.
        BUILDER.push("should config override attributes");
            CONFIGOVERRIDESATTRIBUTES = BUILDER
                    .define("should config override attributes",true);
        BUILDER.pop();
        // All six toggles in this section default to true.
        BUILDER.push("special parry damage interactions");
            ALLOWFIREPARRY = BUILDER
                    .define("allow parryng fire",true);
            ALLOWEXPLOSIONPARRY = BUILDER
                    .define("allow parryng explosions",true);
            ALLOWSTARVATIONPARRY = BUILDER
                    .define("allow parryng starvation",true);
            ALLOWLIGHTINGPARRY = BUILDER
                    .define("allow lighting parry",true);
            ALLOWCACTUSPARRY = BUILDER
                    .define("allow cactus parry",true);
            ALLOWPARRYNGSOFFUCATION = BUILDER
                    .comment("suggested by ExampleUserF")
                    .define("allow parryng drowning",true);
        BUILDER.pop();
        // Must come after the final pop; built any earlier, SPEC would leave out the entries
        // defined after it.
        SPEC = BUILDER.build();
    }
}
