/*
 * Checks the mod's jobs through whole game runs: the client entry point, the vault from the
 * options and pause menus, listing, importing and exporting fonts, and the files written when a
 * font is picked. Further tests cover the settings screen saving and reapplying, fallbacks for
 * missing or bad config values, and texts whose keys the language lacks; shared jobs run through
 * VaultJobs.
 */
package com.lorrerio.glyph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.testkit.GameRun.config;
import static standin.testkit.GameRun.font;
import static standin.testkit.GameRun.fontFolder;
import static standin.testkit.GameRun.lastScreen;
import static standin.testkit.GameRun.packWithFont;
import static standin.testkit.GameRun.play;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.testkit.VaultJobs;

/** Part 003's jobs, each started the README's way in the 1.16.5 stand-in. */
class GlyphTest {
	@TempDir Path game;

	@Test
	void startCallsTheClientEntryPoint() throws Exception {
		String out = play(game);
		// The client entry point logs this line, and the start-up reload prints minecraft:default.
		assertTrue(out.contains("[Glyph] Never gonna give you up, never gonna let you down!"), out);
		assertTrue(out.contains("font minecraft:default"), out);
	}

	@Test
	void optionsAndPauseMenuOpenTheFontVault() throws Exception {
		font(game, "a.ttf");
		String out = play(game, "options", "press Glyph Font");
		assertTrue(lastScreen(out).contains("[GlyphScreen]\n  - a.ttf\n"), out);
		// Done from a vault opened through options ends in the game itself, not on the options
		// screen.
		assertTrue(lastScreen(play(game, "options", "press Glyph Font", "press Done")).contains("[in game]"));
		out = play(game, "pause");
		assertTrue(lastScreen(out).contains("  Glyph Font\n"), out);
		assertTrue(lastScreen(play(game, "pause", "press Glyph Font")).contains("[GlyphScreen]"));
	}

	@Test
	void listsTtfFilesAnyCaseInSubfoldersSearchesAndShowsTheSelection() throws Exception {
		VaultJobs.listsSearchesAndShowsTheSelection(game);
	}

	@Test
	void importCopiesEveryChosenFileUnderItsCleanedNameAndKeepsTheSearch() throws Exception {
		VaultJobs.importsSeveralFilesKeepingTheSearch(game);
	}

	@Test
	void aCancelledImportChangesNothing() throws Exception {
		VaultJobs.cancelledImportChangesNothing(game, "options", "press Glyph Font");
	}

	@Test
	void clickingAFontWritesThePackSelectsItOnTopAndReloads() throws Exception {
		String provider = packWithFont(game, "minecraft:default");
		Path font = font(game, "sub/c.ttf");
		String out = play(game, "options", "press Glyph Font", "pick c.ttf");
		// The config must name the picked font by its absolute path, with backslashes as slashes.
		assertTrue(Files.readString(game.resolve("config/glyph_config.json")).contains("\"font\":\"" + font.toAbsolutePath().toString().replace('\\', '/') + "\""));
		Path pack = game.resolve("resourcepacks/glyph_fonts");
		assertTrue(Files.readString(pack.resolve("pack.mcmeta")).contains("\"pack_format\":6"));
		String json = "{\"type\":\"ttf\",\"file\":\"minecraft:sub/c.ttf\",\"shift\":[0.0,0.0],\"size\":10.0,\"oversample\":4.0}";
		assertEquals("{\"providers\":[" + json + "]}", Files.readString(fontFolder(game).resolve("default.json")));
		assertTrue(Files.size(pack.resolve("pack.png")) > 0);
		assertTrue(lastScreen(out).contains("font minecraft:default [" + json + ", " + provider + ", {\"type\":\"bitmap\""), out);
		// The picked font is marked with an asterisk in the list.
		assertTrue(lastScreen(out).contains("  * c.ttf\n"), out);
	}

	@Test
	void exportZipsThePackWithOnlyTheNamedFontAndReturnsToTheVault() throws Exception {
		font(game, "a.ttf");
		font(game, "sub/b.ttf");
		// b.ttf is picked first, so the pack's default.json names it before the export.
		String out = play(game, "options", "press Glyph Font", "pick b.ttf", "press M", "press Export Font Pack (Zip)");
		assertTrue(lastScreen(out).contains("[GlyphScreen]"), out);
		try (ZipFile zip = new ZipFile(game.resolve("resourcepacks/glyph_fonts_export.zip").toFile())) {
			// Exactly four entries, pack.mcmeta, pack.png, default.json and sub/b.ttf, so the
			// unpicked a.ttf is left out.
			assertEquals(4, zip.size());
			assertTrue(zip.getEntry("pack.mcmeta") != null && zip.getEntry("pack.png") != null && zip.getEntry("assets/minecraft/font/sub/b.ttf") != null);
			assertTrue(new String(zip.getInputStream(zip.getEntry("assets/minecraft/font/default.json")).readAllBytes()).contains("\"minecraft:sub/b.ttf\""));
		}
		// Done after M returns to the vault rather than further back.
		assertTrue(lastScreen(play(game, "options", "press Glyph Font", "press M", "press Done")).contains("[GlyphScreen]"));
	}

	@Test
	void exportWithNoPackFolderWritesNothingAndStays() throws Exception {
		VaultJobs.exportWithNoPackFolderWritesNothing(game);
	}

	@Test
	void settingsReadTheConfigAndDoneOrEscapeSaveAndReapply() throws Exception {
		Path font = font(game, "a.ttf");
		config(game, "{\"scale\":1.50,\"xOffset\":0.00,\"yOffset\":-1.00,\"sharpness\":2.00,\"font\":\"" + font.toAbsolutePath() + "\"}");
		String out = play(game, "options", "press Glyph Font", "press A");
		// scale 1.50 shows as Font Size 15.0 and sharpness 2.00 as Oversample 8.0.
		assertTrue(lastScreen(out).contains("  Font Size: 15.0\n  X Offset: 0.0\n  Y Offset: -1.0\n  Oversample: 8.0\n"), out);

		out = play(game, "options", "press Glyph Font", "press A", "slide X Offset 2", "press Done");
		assertTrue(lastScreen(out).contains("[GlyphScreen]"), out);
		// Done saves xOffset 2.00 and keeps the other read values, then rewrites default.json with
		// shift [2.0,-1.0].
		assertTrue(Files.readString(game.resolve("config/glyph_config.json")).startsWith("{\"scale\":1.50,\"xOffset\":2.00,\"yOffset\":-1.00,\"sharpness\":2.00"));
		assertTrue(Files.readString(fontFolder(game).resolve("default.json")).contains("\"shift\":[2.0,-1.0],\"size\":15.0,\"oversample\":8.0"));

		// Escape saves and reapplies too: Y becomes 3 while X keeps the 2.0 saved by the previous
		// run.
		out = play(game, "options", "press Glyph Font", "press A", "slide Y Offset 3", "esc");
		assertTrue(lastScreen(out).contains("[GlyphScreen]"), out);
		assertTrue(Files.readString(fontFolder(game).resolve("default.json")).contains("\"shift\":[2.0,3.0]"));
	}

	@Test
	void configFallsBackOnAMissingFileValueOrFont() throws Exception {
		String out = play(game, "options", "press Glyph Font", "press A", "press Done");
		// With no config file the settings show the defaults.
		assertTrue(out.contains("  Font Size: 10.0\n  X Offset: 0.0\n  Y Offset: 0.0\n  Oversample: 4.0\n"), out);
		// No font is set, so leaving must write the config but create no pack folder.
		assertFalse(Files.exists(game.resolve("resourcepacks/glyph_fonts")), out);
		assertTrue(Files.exists(game.resolve("config/glyph_config.json")), out);

		// scale 1.2.3 is not a number, yOffset and sharpness are missing, and the font path points
		// to no file.
		config(game, "{\"scale\":1.2.3,\"xOffset\":2.50,\"font\":\"" + game.resolve("gone.ttf") + "\"}");
		out = play(game, "options", "press Glyph Font", "press A", "press Done");
		// Each value falls back on its own: the bad scale gives 10.0, yet xOffset 2.50 after it
		// still reads as 2.5.
		assertTrue(out.contains("  Font Size: 10.0\n  X Offset: 2.5\n  Y Offset: 0.0\n"), out);
		assertFalse(Files.exists(game.resolve("resourcepacks/glyph_fonts")), out);
	}

	@Test
	void aPackFontGlyphMainComesFirstInTheDefaultFont() throws Exception {
		String provider = packWithFont(game, "glyph:main");
		String out = play(game);
		assertTrue(out.contains("font minecraft:default [" + provider + ", {\"type\":\"bitmap\""), out);
	}

	@Test
	void textsWithKeysTheLanguageLacksShowTheirFallback() throws Exception {
		String out = play(game, "options", "press Glyph Font");
		// The title and button texts must read as words even where the language has no entry for
		// their keys.
		assertTrue(lastScreen(out).contains("  Font Vault\n  Import Font\n  Done\n"), out);
		// No raw glyph.gui key may appear anywhere in the run's output.
		assertFalse(out.contains("glyph.gui"), out);
	}
}
