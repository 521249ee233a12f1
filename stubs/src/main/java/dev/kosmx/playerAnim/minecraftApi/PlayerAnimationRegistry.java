// Stand-in for playerAnimator (dev.kosmx.playerAnim): reads assets/<ns>/player_animation/<name>.json; null when there is none, as the library answers.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationRegistry {
    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        String path = "assets/" + id.m_135827_() + "/player_animation/" + id.m_135815_() + ".json";
        // Each call reads and parses the file anew, whereas playerAnimator loads its animations
        // once on resource reload and serves them from a map.
        try (InputStream in = PlayerAnimationRegistry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null)
                return null;
            JsonObject emote = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("emote");
            int endTick = emote.get("endTick").getAsInt();
            return new KeyframeAnimation(id.toString(), emote.has("beginTick") ? emote.get("beginTick").getAsInt() : 0, endTick, emote.has("stopTick") ? emote.get("stopTick").getAsInt() : endTick,
                    emote.has("returnTick") && emote.get("isLoop").getAsBoolean());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
