// Stand-in for the game's resource packs: its own pack "vanilla", the folders in resourcepacks/ as packs "file/<folder>", the selected ones (lowest first), and the fonts they define.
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
		List<String> ids = new ArrayList<>();
		for (String line : options.exists() ? Files.readAllLines(options.toPath()) : List.<String>of()) {
			if (line.startsWith("resourcePacks:")) {
				JsonParser.parseString(line.substring("resourcePacks:".length())).getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
			}
		}
		select(ids);
	}

	public List<String> selected() { return new ArrayList<>(selected); }

	public void select(Collection<String> ids) {
		selected.clear();
		selected.addAll(ids);
		// The game's own pack is always selected; when missing it goes to the bottom.
		if (!selected.contains("vanilla")) selected.add(0, "vanilla");
	}

	/** Each font id with its providers in the order the game tries them: the top pack's first, down to the lowest. */
	public Map<String, List<String>> fonts() {
		Map<String, List<String>> fonts = new TreeMap<>();
		for (int i = selected.size() - 1; i >= 0; i--) {
			String id = selected.get(i);
			if (id.equals("vanilla")) read(fonts, "minecraft:default", Packs.class.getResourceAsStream("/assets/minecraft/font/default.json"));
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
