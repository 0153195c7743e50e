// Stand-in for Fabric Loader and NeoForge's loader: reads the mod's metadata, applies its mixins with the real Mixin, calls its entry points and starts the stand-in game.
package standin.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
	private static final ClassLoader GAME = StandInService.LOADER;

	public static void main(String[] args) throws Exception {
		String gameDir = args[List.of(args).indexOf("--gameDir") + 1];
		new File(gameDir, "config").mkdirs();

		URL fabricJson = Launcher.class.getClassLoader().getResource("fabric.mod.json");
		URL modsToml = Launcher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
		JsonObject fabric = null;
		List<String> configs = new ArrayList<>();
		if (fabricJson != null) {
			try (InputStreamReader in = new InputStreamReader(fabricJson.openStream(), StandardCharsets.UTF_8)) {
				fabric = JsonParser.parseReader(in).getAsJsonObject();
			}
			// Fabric Loader also takes mixin entries written as objects with a config and an
			// environment; this stub reads plain strings only.
			fabric.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
		} else {
			String toml = new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8);
			Matcher config = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(toml);
			while (config.find()) configs.add(config.group(1));
		}

		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		configs.forEach(Mixins::addConfiguration);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		Thread.currentThread().setContextClassLoader(GAME);

		if (fabric != null) {
			JsonObject entrypoints = fabric.getAsJsonObject("entrypoints");
			call(entrypoints, "main", "onInitialize");
			if (System.getProperty("fabric-api.datagen") != null) {
				Path output = Paths.get(System.getProperty("fabric-api.datagen.output-dir", "generated"));
				Files.createDirectories(output);
				Object generator = GAME.loadClass("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator").getConstructor(Path.class).newInstance(output);
				call(entrypoints, "fabric-datagen", "onInitializeDataGenerator", generator);
				return;
			}
			call(entrypoints, "client", "onInitializeClient");
		} else {
			for (String mod : modClasses(modsToml)) {
				// NeoForge can pass the mod's event bus, container or dist to a @Mod constructor;
				// this stub calls only a constructor without arguments.
				GAME.loadClass(mod).getConstructor().newInstance();
				System.out.println("[loader] constructed mod " + mod);
			}
		}
		GAME.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) new String[] {"--gameDir", gameDir});
	}

	private static void call(JsonObject entrypoints, String kind, String method, Object... args) throws Exception {
		if (entrypoints == null || !entrypoints.has(kind)) return;
		for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
			// Fabric Loader also takes entry points written as objects with an adapter, and values
			// naming a field or method; this stub reads plain class names only and constructs each
			// with no arguments.
			Object entrypoint = GAME.loadClass(name.getAsString()).getConstructor().newInstance();
			for (Method m : entrypoint.getClass().getMethods()) {
				if (m.getName().equals(method)) m.invoke(entrypoint, args);
			}
		}
	}

	/** The classes beside META-INF/neoforge.mods.toml that carry @Mod. */
	private static List<String> modClasses(URL modsToml) throws Exception {
		Path root;
		if (modsToml.getProtocol().equals("jar")) {
			String jar = modsToml.getPath().substring("file:".length(), modsToml.getPath().indexOf("!/"));
			root = FileSystems.newFileSystem(Paths.get(jar)).getPath("/");
		} else {
			root = Paths.get(modsToml.toURI()).getParent().getParent();
		}
		List<String> mods = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				if (node.visibleAnnotations == null) continue;
				for (AnnotationNode annotation : node.visibleAnnotations) {
					// NeoForge pairs each @Mod value with a mod id from the mods.toml; this stub
					// constructs every annotated class whatever its value.
					if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) mods.add(node.name.replace('/', '.'));
				}
			}
		}
		return mods;
	}
}
