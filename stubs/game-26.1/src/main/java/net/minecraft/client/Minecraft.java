// Stand-in for the 26.1 game client: game folder, current screen, task queue and resource reload.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.font.FontManager;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.server.packs.repository.PackRepository;

import standin.game.Client;
import standin.game.Console;
import standin.game.Packs;

public class Minecraft implements Client {
	private static Minecraft instance;
	public final Options options = new Options();
	public final File gameDirectory;
	private Screen screen;
	private final Packs packs;
	private final PackRepository resourcePackRepository;
	private final FontManager fontManager = new FontManager();

	public Minecraft(File gameDirectory) throws IOException {
		instance = this;
		this.gameDirectory = gameDirectory;
		this.packs = new Packs(gameDirectory);
		this.resourcePackRepository = new PackRepository(packs);
	}

	public static Minecraft getInstance() { return instance; }

	public void execute(Runnable task) { Console.execute(task); }

	public PackRepository getResourcePackRepository() { return resourcePackRepository; }

	public CompletableFuture<Void> reloadResourcePacks() {
		// Fonts are resolved and printed at once and the future is already complete, where the
		// game reloads in the background and completes it later.
		Packs.print(fontManager.resolveProviders(packs));
		return CompletableFuture.completedFuture(null);
	}

	public void setScreenAndShow(Screen screen) {
		if (this.screen != null) this.screen.removed();
		this.screen = screen;
		// Fixed 427 by 240 size, not the scaled window's.
		if (screen != null) screen.init(this, 427, 240);
	}

	@Override public Object screen() { return screen; }
	@Override public void render() { screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0); }
	@Override public void esc() { screen.onClose(); }
	@Override public void pause() { setScreenAndShow(new PauseScreen(true)); }
	@Override public void options() { setScreenAndShow(new OptionsScreen(screen, options)); }

	/** The screen's widgets, with the options inside an options list. */
	@Override
	public List<?> widgets() {
		return screen.children().stream().flatMap(widget -> widget instanceof OptionsList list ? Stream.concat(Stream.of(list), list.children().stream()) : Stream.of(widget)).toList();
	}
}
