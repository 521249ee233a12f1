// Stand-in for Forge 47's mod loading: finds each mod through its META-INF/mods.toml, constructs its @Mod class with its own bus, registers its @Mod.EventBusSubscriber classes, then fires the loading events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    /**
     * Mod classes are found by a raw byte search of each class file for this descriptor prefix,
     * which also matches Mod$EventBusSubscriber, rather than by Forge's annotation scan.
     */
    private static final byte[] MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.UTF_8);
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();

    public static synchronized void loadMods() {
        if (!MOD_BUSES.isEmpty())
            return;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL toml : java.util.Collections.list(loader.getResources("META-INF/mods.toml"))) {
                if (!toml.getProtocol().equals("file"))
                    throw new IllegalStateException("The stand-in loads mods from class folders only: " + toml);
                Path root = Path.of(toml.toURI()).getParent().getParent();
                loadMod(root, modIds(Files.readString(Path.of(toml.toURI()))), loader);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Failed to load mods", e);
        }
        post(new FMLConstructModEvent());
        // RegisterEvent fires only for these seven registries, in this order; Forge fires one for
        // each registry of the game.
        Stream.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ATTRIBUTES)
                .forEach(registry -> post(new RegisterEvent(registry)));
        // These fire in this order on the calling thread, as on a physical client; Forge sends the
        // setup events to mods in parallel and skips the client ones on a dedicated server.
        for (Event event : new Event[] {new EntityAttributeModificationEvent(), new RegisterCapabilitiesEvent(), new FMLCommonSetupEvent(), new FMLClientSetupEvent(), new RegisterKeyMappingsEvent(), new RegisterParticleProvidersEvent()})
            post(event);
    }

    private static List<String> modIds(String toml) {
        List<String> ids = new ArrayList<>();
        String section = "";
        // A line regex inside [[mods]] sections stands in for Forge's TOML parser, so
        // single-quoted or multi-line modId values are missed.
        for (String line : toml.split("\n")) {
            if (line.trim().startsWith("["))
                section = line.trim();
            Matcher matcher = MOD_ID.matcher(line);
            if (section.equals("[[mods]]") && matcher.find())
                ids.add(matcher.group(1));
        }
        return ids;
    }

    private static void loadMod(Path root, List<String> modIds, ClassLoader loader) throws IOException, ReflectiveOperationException {
        List<Class<?>> annotated = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                if (contains(Files.readAllBytes(file), MOD_ANNOTATION))
                    annotated.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), "."), false, loader));
            }
        }
        Map<String, IEventBus> buses = new HashMap<>();
        for (String modId : modIds) {
            IEventBus modBus = new EventBus();
            MOD_BUSES.add(modBus);
            buses.put(modId, modBus);
            new FMLJavaModLoadingContext(modBus);
            for (Class<?> type : annotated) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    var constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    constructor.newInstance();
                }
            }
        }
        for (Class<?> type : annotated) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            IEventBus modBus = buses.get(subscriber == null || subscriber.modid().isEmpty() ? modIds.get(0) : subscriber.modid());
            // Subscribers are registered only if they list Dist.CLIENT, as if always on a physical
            // client; Forge checks the running side.
            if (subscriber != null && modBus != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
    }

    private static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j])
                    continue outer;
            }
            return true;
        }
        return false;
    }

    private static void post(Event event) {
        MOD_BUSES.forEach(bus -> bus.post(event));
        if (event instanceof FMLConstructModEvent construct)
            construct.work.forEach(Runnable::run);
    }
}
