// Stand-in for the 1.16.5 game client (MinecraftClient): game folder, current screen, task queue and resource reload.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import standin.game.Client;
import standin.game.Console;
import standin.game.Packs;

public class class_310 implements Client {
	private static class_310 instance;
	public final File field_1697;
	public final class_315 field_1690 = new class_315();
	public final class_309 field_1774 = new class_309();
	public class_437 field_1755;
	private final Packs packs;
	private final class_3283 resourcePackManager;
	private final class_378 fontManager = new class_378();

	public class_310(File runDirectory) throws IOException {
		instance = this;
		this.field_1697 = runDirectory;
		this.packs = new Packs(runDirectory);
		this.resourcePackManager = new class_3283(packs);
	}

	public static class_310 method_1551() { return instance; }

	public void method_1507(class_437 screen) {
		if (field_1755 != null) field_1755.method_25432();
		field_1755 = screen;
		// Screens always get a fixed 427 by 240 here, not the scaled window size.
		if (screen != null) screen.method_25423(this, 427, 240);
	}

	public class_3283 method_1520() { return resourcePackManager; }

	/**
	 * Reloads synchronously, returning a completed future, unlike the game.
	 */
	public CompletableFuture<Void> method_1521() {
		fontManager.reload(new class_3300(packs));
		return CompletableFuture.completedFuture(null);
	}

	public void execute(Runnable task) { Console.execute(task); }

	@Override public Object screen() { return field_1755; }
	@Override public void render() { field_1755.method_25394(new class_4587(), 0, 0, 0); }
	@Override public List<?> widgets() { return field_1755.field_22786; }
	@Override public void esc() { field_1755.method_25419(); }
	@Override public void pause() { method_1507(new class_433(true)); }
	@Override public void options() { method_1507(new class_429(field_1755, field_1690)); }
}
