// Stand-in for the game's language: the en_us.json files of every assets/<namespace>/lang folder on the class path.
package standin.game;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class Lang {
	private static Map<String, String> strings;

	/** The text for a key, or null when no language file has it. */
	public static synchronized String get(String key) {
		if (strings == null) {
			strings = new HashMap<>();
			for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
				Path path = Paths.get(entry);
				try {
					if (Files.isDirectory(path)) {
						read(path);
					} else if (entry.endsWith(".jar") && Files.exists(path)) {
						try (FileSystem jar = FileSystems.newFileSystem(path)) { read(jar.getPath("/")); }
					}
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
		return strings.get(key);
	}

	/** The text for a key, or the fallback when no language file has it. */
	public static String get(String key, String fallback) {
		String text = get(key);
		return text == null ? fallback : text;
	}

	private static void read(Path root) throws IOException {
		if (!Files.isDirectory(root.resolve("assets"))) return;
		try (Stream<Path> namespaces = Files.list(root.resolve("assets"))) {
			for (Path lang : (Iterable<Path>) namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists)::iterator) {
				JsonParser.parseString(Files.readString(lang, StandardCharsets.UTF_8)).getAsJsonObject()
						.entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
			}
		}
	}
}
