// Stand-in for the game's resource packs: the folders in resourcepacks/ as packs "file/<folder>", the selected ones, and the fonts they define.
package standin.game;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Packs {
	private final File gameDir;
	private final List<String> selected = new ArrayList<>();

	/** The selection starts from the resourcePacks line of options.txt, as the game's does. */
	public Packs(File gameDir) throws IOException {
		this.gameDir = gameDir;
		File options = new File(gameDir, "options.txt");
		if (!options.exists()) return;
		for (String line : Files.readAllLines(options.toPath())) {
			if (line.startsWith("resourcePacks:")) {
				JsonParser.parseString(line.substring("resourcePacks:".length())).getAsJsonArray().forEach(id -> selected.add(id.getAsString()));
			}
		}
	}

	public List<String> selected() { return new ArrayList<>(selected); }

	public void select(Collection<String> ids) {
		selected.clear();
		selected.addAll(ids);
	}

	/** Each font id with its providers as written: the game's own fonts first, then the selected packs' in order. */
	public Map<String, List<String>> fonts() {
		Map<String, List<String>> fonts = new TreeMap<>();
		read(fonts, "minecraft:default", Packs.class.getResourceAsStream("/assets/minecraft/font/default.json"));
		for (String id : selected) {
			File[] namespaces = id.startsWith("file/") ? new File(gameDir, "resourcepacks/" + id.substring(5) + "/assets").listFiles(File::isDirectory) : null;
			if (namespaces == null) continue;
			Arrays.sort(namespaces);
			for (File namespace : namespaces) {
				File[] files = new File(namespace, "font").listFiles((dir, name) -> name.endsWith(".json"));
				if (files == null) continue;
				Arrays.sort(files);
				for (File file : files) {
					try {
						read(fonts, namespace.getName() + ":" + file.getName().replaceAll("\\.json$", ""), Files.newInputStream(file.toPath()));
					} catch (IOException e) {
						System.out.println("Couldn't read font " + file + ": " + e);
					}
				}
			}
		}
		return fonts;
	}

	private static void read(Map<String, List<String>> fonts, String id, InputStream in) {
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			for (JsonElement provider : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("providers")) {
				fonts.computeIfAbsent(id, key -> new ArrayList<>()).add(provider.toString());
			}
		} catch (Exception e) {
			System.out.println("Couldn't load font " + id + ": " + e);
		}
	}

	/** What the player sees of the fonts: each id with its providers, in list order. */
	public static void print(Map<?, ? extends List<?>> fonts) {
		Map<String, List<?>> sorted = new TreeMap<>();
		fonts.forEach((id, providers) -> sorted.put(id.toString(), providers));
		sorted.forEach((id, providers) -> System.out.println("font " + id + " " + providers));
	}
}
