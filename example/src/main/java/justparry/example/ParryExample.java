/*
 * A line-driven test harness: main passes each input line to act, which picks an action by its
 * first word, or "/" for a server command, and drives the player, the client, the level or the
 * mod's config. After each line, main prints the reports the game collected and a status line.
 * Fields initialise in declaration order, so the game has started before player and level are read
 * from it. lastShot is the only state carried between lines: "shoot" sets it and "impact" needs
 * it.
 */
package justparry.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import zenberex.network.ZenbeRexModVariables;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the host's part: loads the mod through the stand-in's Forge, starts a singleplayer world with one player at 0 64 0
 * looking south, then reads one action a line from standard input and prints what the game showed or played after each.
 */
public class ParryExample {
    /**
     * Short words for the "key" action; an unknown word maps to null, so the lookup below fails
     * with "no key".
     */
    private static final Map<String, String> KEYS = Map.of("parry", "key.just_parry.parrykey", "attack", "key.attack", "forward", "key.forward", "back", "key.back", "left", "key.left", "right", "key.right");
    private final Minecraft minecraft = Minecraft.start(true);
    private final ServerPlayer player = minecraft.connection.player;
    private final ServerLevel level = minecraft.server.m_129783_();
    /**
     * Null until a projectile is shot, so an "impact" before any "shoot" throws and is printed as
     * an unreadable line.
     */
    private Projectile lastShot;

    public static void main(String[] args) throws Exception {
        ParryExample example = new ParryExample();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reports from starting the game are dropped so the output begins with the first action.
        example.minecraft.reports.clear();
        for (String line; (line = in.readLine()) != null;) {
            if (line.isBlank() || line.startsWith("#"))
                continue;
            System.out.println("> " + line);
            // A bad line only prints its exception; its reports and status line are still printed
            // and the loop goes on.
            try {
                example.act(line.trim(), line.trim().split("\\s+"));
            } catch (Exception e) {
                System.out.println("  cannot read this line: " + e);
            }
            example.minecraft.reports.forEach(report -> System.out.println("  " + report));
            example.minecraft.reports.clear();
            System.out.println("  " + example.status());
        }
    }

    private void act(String line, String[] words) throws ReflectiveOperationException {
        // A line starting with a slash is a command whatever its first word: "/time set day" goes
        // to the "/" case, while "tick 5" dispatches on "tick".
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "hold" -> {
                ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[2])));
                // Item ids ending in air skip this check, so they can be put into a hand without
                // being rejected; any hand word but "off" means the main hand.
                if (stack.m_41619_() && !words[2].endsWith("air"))
                    throw new IllegalArgumentException("no item " + words[2]);
                InteractionHand hand = words[1].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
                player.m_21008_(hand, stack);
                minecraft.f_91074_.m_21008_(hand, stack);
            }
            case "key" -> {
                String name = KEYS.get(words[1]);
                KeyMapping mapping = minecraft.f_91066_.keyMappings().stream().filter(k -> k.m_90860_().equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no key " + words[1]));
                // "down" only presses, "up" only releases, and any other word, such as "tap",
                // presses and then releases within this one line.
                if (!words[2].equals("up"))
                    minecraft.press(mapping.boundKey(), true);
                if (!words[2].equals("down"))
                    minecraft.press(mapping.boundKey(), false);
            }
            case "hurt" -> {
                // Syntax "hurt <type> <amount> [attacker id]": the type matches either its message
                // id or the name in its key, and an attacker, if given, is spawned 2 blocks away
                // and used as the source entity.
                ResourceKey<DamageType> type = DamageTypes.TYPES.entrySet().stream().filter(e -> e.getValue().msgId().equals(words[1]) || e.getKey().m_135782_().m_135815_().equals(words[1])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no damage type " + words[1])).getKey();
                Entity attacker = words.length > 3 ? spawn(words[3], 2) : null;
                player.m_6469_(level.m_269111_().source(type, attacker), Float.parseFloat(words[2]));
            }
            case "shoot" -> {
                Entity shot = spawn(words[1], 3);
                // spawn places the shot on the +z side of the player, so this -z velocity sends it
                // back at the player.
                shot.m_20256_(new Vec3(0, 0, -1.5));
                if (shot instanceof Projectile projectile) {
                    lastShot = projectile;
                    if (words.length > 2 && words[2].equals("mine"))
                        projectile.m_5602_(player);
                }
            }
            case "impact" -> lastShot.hit(new EntityHitResult(player, player.m_20182_()));
            case "block" -> level.m_7731_(new net.minecraft.core.BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])),
                    ForgeRegistries.BLOCKS.getValue(new ResourceLocation(words[4])).m_49966_(), 3);
            // The value is the rest of the line after the setting name, so list values may contain
            // spaces.
            case "set" -> set(words[1], line.substring(line.indexOf(words[1]) + words[1].length()).trim());
            case "/" -> minecraft.server.m_129892_().m_230957_(player.m_20203_(), line);
            case "tick" -> {
                // Without a count one tick runs; each step ticks the server before the client.
                for (int i = 0; i < (words.length > 1 ? Integer.parseInt(words[1]) : 1); i++) {
                    minecraft.server.tick();
                    minecraft.tick();
                }
            }
            case "frame" -> minecraft.frame();
            default -> throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    /**
     * Shared by hurt and shoot: places a fresh entity 1 block above the player's feet and distance
     * blocks along +z, then adds it to the level.
     */
    private Entity spawn(String type, double distance) {
        Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(type)).m_20615_(level);
        entity.m_6034_(player.m_20185_(), player.m_20186_() + 1, player.m_20189_() + distance);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * The setting is "<class>.<field>" under zenberex.configuration, so
     * "JustparryclientConfiguration.ENABLEPARRYGUI false" reads that class's static
     * ENABLEPARRYGUI. The text is parsed to the type of the default: Boolean.valueOf gives true
     * only for "true" in any case, a list default splits on commas with nearby spaces dropped, and
     * other non-Double defaults take the raw text. The new value is then read back and printed.
     */
    @SuppressWarnings("unchecked")
    private static void set(String setting, String value) throws ReflectiveOperationException {
        Field field = Class.forName("zenberex.configuration." + setting.substring(0, setting.indexOf('.'))).getField(setting.substring(setting.indexOf('.') + 1));
        ForgeConfigSpec.ConfigValue<Object> config = (ForgeConfigSpec.ConfigValue<Object>) field.get(null);
        Object current = config.getDefault();
        config.set(current instanceof Boolean ? Boolean.valueOf(value) : current instanceof Double ? Double.valueOf(value) : current instanceof List ? Arrays.asList(value.split("\\s*,\\s*")) : value);
        System.out.println("  " + config.getPath() + " = " + config.get());
    }

    private String status() {
        // Without the capability a fresh PlayerVariables is read, so both flags show false; the
        // two cooldowns print as whole numbers.
        ZenbeRexModVariables.PlayerVariables vars = player.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZenbeRexModVariables.PlayerVariables());
        return String.format("[health %.1f, food %d, air %d, parrying %b, cooldown %.0f of %.0f, flash %b]", player.m_21223_(), player.m_36324_().m_38702_(), player.m_20146_(), vars.isparryKeyPressed,
                attribute("current_parry_cooldoown"), attribute("maxparrycooldoown"), vars.PARRYFLASH);
    }

    private double attribute(String name) {
        return player.m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry", name))).m_22135_();
    }
}
