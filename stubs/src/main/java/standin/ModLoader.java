// The stand-in host's mod loader, the part of FML the mod relies on: finds the mod by its mods.toml, constructs its @Mod class and registers its event subscribers.
package standin;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    /** Loads the mod whose META-INF/mods.toml is on the class path, for the running side. */
    public static void load(Dist dist) throws Exception {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("no META-INF/mods.toml on the class path");
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        // Only the first modId in the file is read, whereas FML loads every [[mods]] entry that a
        // mods.toml lists.
        if (!modId.find()) throw new IllegalStateException("mods.toml declares no modId");
        String id = modId.group(1);

        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(id)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Subscribers whose bus is MOD are never registered in this stub, whereas FML
            // registers them on the mod's own event bus.
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(id))
                    && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE && Arrays.asList(subscriber.value()).contains(dist)) {
                MinecraftForge.EVENT_BUS.register(c);
            }
        }
    }
}
