/*
 * Helpers that every test shares: start builds the game and resets state, tick advances the server
 * and then the client, and pressParry sends G. The rest spawn entities or read the player, its
 * capability and its attributes.
 */
package zenberex;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import zenberex.network.ZenbeRexModVariables;

/** A fresh world for one test: settings at their defaults, no item properties file, the mod loaded once per test JVM. */
final class TestGame {
    static Minecraft start(boolean singleplayer) throws IOException {
        // The file is deleted before the game starts, so one left by an earlier test is never
        // there at start-up.
        Files.deleteIfExists(FMLPaths.CONFIGDIR.get().resolve("zenberex/itempropreties.txt"));
        Minecraft minecraft = Minecraft.start(singleplayer);
        // Config values outlast a game, so every value of every registered spec is set back to its
        // default.
        for (ForgeConfigSpec spec : ModLoadingContext.get().configs.values())
            for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues())
                reset(value);
        minecraft.reports.clear();
        return minecraft;
    }

    /**
     * The type parameter binds the value to its own default, which set would not accept through
     * ConfigValue<?>.
     */
    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    static void tick(Minecraft minecraft, int ticks) {
        for (int i = 0; i < ticks; i++) {
            minecraft.server.tick();
            minecraft.tick();
        }
    }

    static void pressParry(Minecraft minecraft) {
        // Press and release come in one call with no tick between them, so a press takes effect
        // without any tick.
        minecraft.press("key.keyboard.g", true);
        minecraft.press("key.keyboard.g", false);
    }

    static <T extends Entity> T spawn(Minecraft minecraft, EntityType<T> type, double y, double z) {
        T entity = type.m_20615_(minecraft.server.m_129783_());
        entity.m_6034_(0, y, z);
        minecraft.server.m_129783_().m_7967_(entity);
        return entity;
    }

    static ServerPlayer player(Minecraft minecraft) {
        return minecraft.connection.player;
    }

    static ZenbeRexModVariables.PlayerVariables vars(LivingEntity player) {
        // Gives null when the player lacks the capability.
        return player.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    static double attribute(LivingEntity player, String name) {
        return player.m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry", name))).m_22135_();
    }
}
