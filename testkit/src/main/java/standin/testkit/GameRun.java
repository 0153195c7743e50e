package standin.testkit;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Starts the part whose folder the tests run in, the README's way, feeds it console commands and returns what it printed. */
public final class GameRun {
	private GameRun() { }

	public static String play(Path gameDir, String... commands) throws IOException, InterruptedException {
		return play(gameDir, Map.of(), commands);
	}

	/** env may set ZENITY_SELECTION (the files the file chooser returns) or JAVA_OPTS. */
	public static String play(Path gameDir, Map<String, String> env, String... commands) throws IOException, InterruptedException {
		// The tests run in the part's folder, so its name picks the part and its sibling
		// stubs/bin/play starts it.
		Path part = Paths.get("").toAbsolutePath();
		ProcessBuilder builder = new ProcessBuilder("bash", part.resolveSibling("stubs/bin/play").toString(), part.getFileName().toString(), gameDir.toString());
		// Set before env is applied, so a ZENITY_SELECTION the caller gives replaces this one.
		builder.environment().put("ZENITY_SELECTION", "");
		builder.environment().putAll(env);
		// Output goes to a file rather than a pipe, so the game never blocks on a full pipe while
		// this waits for it to end.
		Path log = Files.createTempFile("game", ".log");
		Process game = builder.redirectErrorStream(true).redirectOutput(log.toFile()).start();
		try (OutputStream in = game.getOutputStream()) {
			// quit ends the console loop after the last command; closing the stream also ends it
			// if quit is never read.
			in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
		}
		// After 120 seconds the game is killed and its output so far is still returned; no timeout
		// error is raised.
		if (!game.waitFor(120, TimeUnit.SECONDS)) game.destroyForcibly();
		String out = Files.readString(log);
		Files.delete(log);
		return out;
	}

	/** The pack folder's font folder, where the Font Vault looks. */
	public static Path fontFolder(Path gameDir) {
		return gameDir.resolve("resourcepacks/glyph_fonts/assets/minecraft/font");
	}

	/** Writes a file of that name, its name as content, into the font folder. */
	public static Path font(Path gameDir, String name) throws IOException {
		Path file = fontFolder(gameDir).resolve(name);
		Files.createDirectories(file.getParent());
		return Files.writeString(file, name);
	}

	/** Writes config/glyph_config.json. */
	public static void config(Path gameDir, String json) throws IOException {
		Files.createDirectories(gameDir.resolve("config"));
		Files.writeString(gameDir.resolve("config/glyph_config.json"), json);
	}

	/** Selects a pack "file/extra" in options.txt that defines the font (namespace:name) with one provider; returns that provider. */
	public static String packWithFont(Path gameDir, String font) throws IOException {
		String provider = "{\"type\":\"ttf\",\"file\":\"minecraft:x.ttf\"}";
		// "minecraft:alt" gives resourcepacks/extra/assets/minecraft/font/alt, and its parent is
		// the font folder that gets alt.json.
		Path dir = Files.createDirectories(gameDir.resolve("resourcepacks/extra/assets/" + font.replace(":", "/font/")).getParent());
		Files.writeString(dir.resolve(font.substring(font.indexOf(':') + 1) + ".json"), "{\"providers\":[" + provider + "]}");
		// Replaces the whole of options.txt, so any earlier pack selection there is lost.
		Files.writeString(gameDir.resolve("options.txt"), "resourcePacks:[\"vanilla\",\"file/extra\"]\n");
		return provider;
	}

	/** The lines the game printed for the screen after the last command. */
	public static String lastScreen(String out) {
		// Starts at the echo of the last command, "> ...". With no command echoed, -1 + 1 gives 0
		// and the whole output is returned.
		return out.substring(out.lastIndexOf("\n> ") + 1);
	}
}
