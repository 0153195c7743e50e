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
		Path part = Paths.get("").toAbsolutePath();
		ProcessBuilder builder = new ProcessBuilder("bash", part.resolveSibling("stubs/bin/play").toString(), part.getFileName().toString(), gameDir.toString());
		builder.environment().put("ZENITY_SELECTION", "");
		builder.environment().putAll(env);
		Path log = Files.createTempFile("game", ".log");
		Process game = builder.redirectErrorStream(true).redirectOutput(log.toFile()).start();
		try (OutputStream in = game.getOutputStream()) {
			in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
		}
		if (!game.waitFor(120, TimeUnit.SECONDS)) game.destroyForcibly();
		String out = Files.readString(log);
		Files.delete(log);
		return out;
	}

	/** The lines the game printed for the screen after the last command. */
	public static String lastScreen(String out) {
		return out.substring(out.lastIndexOf("\n> ") + 1);
	}
}
