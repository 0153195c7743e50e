/*
 * Checks each job through whole game runs: the entry points' log lines, an empty data generation
 * output, the vault from the pause menu, the .ttf list, importing a file and writing the pack on a
 * click. Each test puts files in the game folder, calls play with command strings, then searches
 * the console text or what lastScreen takes from it.
 */
package com.lorrerio.glyph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.testkit.GameRun.font;
import static standin.testkit.GameRun.fontFolder;
import static standin.testkit.GameRun.lastScreen;
import static standin.testkit.GameRun.packWithFont;
import static standin.testkit.GameRun.play;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.testkit.VaultJobs;

/** Part 001's jobs, each started the README's way in the 1.21.11 stand-in. */
class GlyphTest {
	/**
	 * Each test gets a fresh empty game folder.
	 */
	@TempDir Path game;

	@Test
	void startCallsTheEntryPointsAndDatagenWritesNothing() throws Exception {
		String out = play(game);
		assertTrue(out.contains("INFO glyph - Hello Fabric world!"), out);
		assertTrue(out.contains("[Glyph] Never gonna give you up, never gonna let you down!"), out);

		Path output = game.resolve("generated");
		out = play(game, Map.of("JAVA_OPTS", "-Dfabric-api.datagen -Dfabric-api.datagen.output-dir=" + output));
		assertTrue(Files.isDirectory(output), out);
		// The output folder must exist yet be empty; try-with-resources closes the directory
		// stream that Files.list opens.
		try (var files = Files.list(output)) { assertEquals(0, files.count()); }
		assertFalse(out.contains("Exception") || out.contains("[in game]"), out);
	}

	@Test
	void pauseMenuOpensTheFontVaultAndClosingReturnsToIt() throws Exception {
		String out = play(game, "pause");
		assertTrue(lastScreen(out).contains("  Glyph Font\n"), out);
		out = play(game, "pause", "press Glyph Font");
		assertTrue(lastScreen(out).contains("[GlyphScreen]\n  Font Vault\n"), out);
		assertTrue(lastScreen(play(game, "pause", "press Glyph Font", "press Done")).contains("[class_433]"));
		assertTrue(lastScreen(play(game, "pause", "press Glyph Font", "esc")).contains("[class_433]"));
	}

	@Test
	void listsEveryTtfAnyCaseInSubfoldersAndNothingElse() throws Exception {
		assertFalse(lastScreen(play(game, "pause", "press Glyph Font")).contains("  - "));
		font(game, "a.ttf");
		font(game, "B.TTF");
		font(game, "sub/c.ttf");
		// Neither of these may be listed: a name has to end in .ttf, in any case.
		font(game, "readme.txt");
		font(game, "d.ttf.bak");
		String screen = lastScreen(play(game, "pause", "press Glyph Font"));
		// c.ttf is listed by its bare name, without the sub folder it sits in.
		assertTrue(screen.contains("  - a.ttf\n") && screen.contains("  - B.TTF\n") && screen.contains("  - c.ttf\n"), screen);
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one counts the
		// entry markers; a.ttf, B.TTF and c.ttf make exactly 3.
		assertEquals(3, screen.split("  - ", -1).length - 1, screen);
	}

	@Test
	void importCopiesTheChosenFileUnderItsCleanedName() throws Exception {
		Path chosen = Files.writeString(game.resolve("My Font (1).TTF"), "data");
		String out = play(game, Map.of("ZENITY_SELECTION", chosen.toString()), "pause", "press Glyph Font", "press Import Font");
		// The cleaned name is lower case, with each space and parenthesis turned into an
		// underscore: My Font (1).TTF becomes my_font__1_.ttf.
		assertEquals("data", Files.readString(fontFolder(game).resolve("my_font__1_.ttf")));
		assertTrue(lastScreen(out).contains("  - my_font__1_.ttf\n"), out);
	}

	@Test
	void aCancelledImportChangesNothing() throws Exception {
		VaultJobs.cancelledImportChangesNothing(game, "pause", "press Glyph Font");
	}

	@Test
	void clickingAFontWritesThePackAndReloads() throws Exception {
		font(game, "sub/c.ttf");
		String out = play(game, "pause", "press Glyph Font", "pick c.ttf");
		Path pack = game.resolve("resourcepacks/glyph_fonts");
		assertEquals(75, JsonParser.parseString(Files.readString(pack.resolve("pack.mcmeta"))).getAsJsonObject().getAsJsonObject("pack").get("min_format").getAsInt());
		// Compared as exact text: the file id keeps the sub folder, and shift here is written
		// [0,0].
		assertEquals("{\"providers\":[{\"type\":\"ttf\",\"file\":\"minecraft:sub/c.ttf\",\"shift\":[0,0],\"size\":10.0,\"oversample\":4.0}]}",
				Files.readString(fontFolder(game).resolve("default.json")));
		assertTrue(lastScreen(out).contains("font minecraft:default"), out);
	}

	@Test
	void aPackFontGlyphMainComesFirstInTheDefaultFont() throws Exception {
		String provider = packWithFont(game, "glyph:main");
		String out = play(game);
		// The pack's glyph:main provider must come first in minecraft:default, before the game's
		// bitmap provider, and still stand alone under glyph:main.
		assertTrue(out.contains("font minecraft:default [" + provider + ", {\"type\":\"bitmap\""), out);
		assertTrue(out.contains("font glyph:main [" + provider + "]"), out);
	}
}
