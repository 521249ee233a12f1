// Stand-in for Minecraft 1.20.1: the client's particles; a sprite set is built from assets/<ns>/particles/<name>.json, and a particle sent to the client is made by the provider registered for its type.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new HashMap<>();
    private final ClientLevel level;
    private final List<Particle> particles = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();

    public ParticleEngine(ClientLevel level) {
        this.level = level;
    }

    public static <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // The sprites are read at registration, so their JSON must be on the classpath then;
        // Minecraft fills the sprite set later, on resource reload.
        PROVIDERS.put(type, registration.m_107419_(loadSprites(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
    }

    public static ParticleProvider<?> provider(ParticleType<?> type) {
        return PROVIDERS.get(type);
    }

    private static SpriteSet loadSprites(ResourceLocation id) {
        String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null)
                throw new IllegalStateException("Missing texture list for particle " + id);
            JsonObject description = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement texture : description.getAsJsonArray("textures")) {
                ResourceLocation name = new ResourceLocation(texture.getAsString());
                ResourceLocation sprite = new ResourceLocation(name.m_135827_(), "textures/particle/" + name.m_135815_() + ".png");
                Minecraft.checkTexture(sprite);
                sprites.add(new TextureAtlasSprite(sprite));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to load description for particle " + id, e);
        }
        return new SpriteSet() {
            public TextureAtlasSprite m_5819_(int age, int lifetime) {
                return sprites.get(age * (sprites.size() - 1) / lifetime);
            }

            public TextureAtlasSprite m_213979_(RandomSource random) {
                return sprites.get(random.m_188503_(sprites.size()));
            }
        };
    }

    public List<Particle> getParticles() {
        return particles;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) PROVIDERS.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            // A new particle joins the list at once and without a cap here; Minecraft queues it
            // until its next tick and keeps at most 16384 per render type.
            particles.add(particle);
            Minecraft.report("particle " + ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_()) + " made by " + provider.getClass().getSimpleName());
        }
        return particle;
    }

    public void receive(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (count == 0) {
            m_107370_(options, x, y, z, dx * speed, dy * speed, dz * speed);
            return;
        }
        for (int i = 0; i < count; i++)
            m_107370_(options, x + random.m_188583_() * dx, y + random.m_188583_() * dy, z + random.m_188583_() * dz, random.m_188583_() * speed, random.m_188583_() * speed, random.m_188583_() * speed);
    }

    public void m_107388_() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(particle -> !particle.m_107276_());
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}
