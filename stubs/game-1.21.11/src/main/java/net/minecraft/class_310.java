// Stand-in for the 1.21.11 game client (MinecraftClient): game folder, current screen, task queue and resource reload.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import standin.game.Client;
import standin.game.Console;
import standin.game.Packs;

public class class_310 implements Client {
	public final File field_1697;
	public class_437 field_1755;
	private final Packs packs;
	private final class_378 fontManager = new class_378();

	public class_310(File runDirectory) throws IOException {
		this.field_1697 = runDirectory;
		this.packs = new Packs(runDirectory);
	}

	public void method_1507(class_437 screen) {
		if (field_1755 != null) field_1755.method_25432();
		field_1755 = screen;
		// Fixed 427 by 240 size, not the scaled window's; null stays null, where the game, with no
		// world, opens the title screen.
		if (screen != null) screen.method_25423(this, 427, 240);
	}

	public CompletableFuture<Void> method_1521() {
		Packs.print(fontManager.method_51617(packs));
		return CompletableFuture.completedFuture(null);
	}

	public void execute(Runnable task) { Console.execute(task); }

	@Override public Object screen() { return field_1755; }
	@Override public void render() { field_1755.method_25394(new class_332(), 0, 0, 0); }
	@Override public List<?> widgets() { return field_1755.drawables; }
	@Override public void esc() { field_1755.method_25419(); }
	@Override public void pause() { method_1507(new class_433(true)); }
}
