/*
 * Checks the mod's jobs through whole game runs: the loader building the mod class, the vault from
 * the options and pause menus, listing, importing and exporting fonts, and the files written when
 * a font is picked. It also checks how the settings screen reads the config and when leaving it
 * writes the config again, with shared jobs run through VaultJobs.
 */
package com.lorrerio.glyph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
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

/** Part 002's jobs, each started the README's way in the 26.1 stand-in. */
class GlyphTest {
	@TempDir Path game;

	@Test
	void startConstructsTheModAndAppliesItsMixins() throws Exception {
		String out = play(game, "options");
		assertTrue(out.contains("[loader] constructed mod com.lorrerio.glyph.GlyphNeoforge"), out);
		// The Glyph Font button on the options screen shows that the mixins took effect.
		assertTrue(lastScreen(out).contains("  Glyph Font\n"), out);
	}

	@Test
	void optionsAndPauseMenuOpenTheFontVaultAndDoneReturns() throws Exception {
		String out = play(game, "options", "press Glyph Font");
		assertTrue(lastScreen(out).contains("[GlyphScreen]") && lastScreen(out).contains("  Font Vault\n"), out);
		assertTrue(lastScreen(play(game, "options", "press Glyph Font", "press Done")).contains("[OptionsScreen]"));
		out = play(game, "pause", "press Glyph Font", "press Done");
		// From the pause menu Done returns there, with Glyph Font listed just before the Game Menu
		// title.
		assertTrue(lastScreen(out).contains("[PauseScreen]\n  Glyph Font\n  Game Menu\n"), out);
	}

	@Test
	void listsTtfFilesSearchesAnyCaseAndShowsTheSelection() throws Exception {
		VaultJobs.listsSearchesAndShowsTheSelection(game);
	}

	@Test
	void importCopiesSeveralFilesUnderCleanedNamesAndKeepsTheSearch() throws Exception {
		VaultJobs.importsSeveralFilesKeepingTheSearch(game);
	}

	@Test
	void aCancelledImportChangesNothing() throws Exception {
		VaultJobs.cancelledImportChangesNothing(game, "options", "press Glyph Font");
	}

	@Test
	void clickingAFontWritesPackAndConfigSelectsThePackOnTopAndReloads() throws Exception {
		// Another selected pack also gives minecraft:default a provider, so the order after the
		// reload can be checked.
		String provider = packWithFont(game, "minecraft:default");
		Path font = font(game, "sub/c.ttf");
		String out = play(game, "options", "press Glyph Font", "pick c.ttf");
		Path pack = game.resolve("resourcepacks/glyph_fonts");
		// With no config, shift, size and oversample take their defaults 0, 10 and 4, and the file
		// id keeps the sub folder.
		String json = "{\"type\":\"ttf\",\"file\":\"minecraft:sub/c.ttf\",\"shift\":[0.0,0.0],\"size\":10.0,\"oversample\":4.0}";
		assertEquals("{\"providers\":[" + json + "]}", Files.readString(fontFolder(game).resolve("default.json")));
		assertTrue(Files.readString(pack.resolve("pack.mcmeta")).contains("\"min_format\":84"));
		assertTrue(Files.size(pack.resolve("pack.png")) > 0);
		// Backslashes are turned into slashes so the check also holds where paths use them.
		assertTrue(Files.readString(game.resolve("config/glyph_config.json")).endsWith("\"font\":\"" + font.toAbsolutePath().toString().replace('\\', '/') + "\"}"));
		// Order after the reload: the picked font, then the other pack's provider, then the game's
		// bitmap provider.
		assertTrue(lastScreen(out).contains("font minecraft:default [" + json + ", " + provider + ", {\"type\":\"bitmap\""), out);
	}

	@Test
	void exportZipsThePackWithOnlyTheFontsDefaultJsonNames() throws Exception {
		font(game, "x.ttf");
		font(game, "sub/y.ttf");
		font(game, "z.ttf");
		// default.json names x.ttf, as minecraft:font/x.ttf, and sub/y.ttf, but not z.ttf.
		Files.writeString(fontFolder(game).resolve("default.json"), "{\"providers\":[{\"type\":\"ttf\",\"file\":\"minecraft:font/x.ttf\"},{\"type\":\"ttf\",\"file\":\"minecraft:sub/y.ttf\"}]}");
		String out = play(game, "options", "press Glyph Font", "press M", "press Export Font Pack (Zip)");
		assertTrue(lastScreen(out).contains("[GlyphScreen]"), out);
		try (ZipFile zip = new ZipFile(game.resolve("resourcepacks/glyph_fonts_export.zip").toFile())) {
			assertNotNull(zip.getEntry("assets/minecraft/font/x.ttf"));
			assertNotNull(zip.getEntry("assets/minecraft/font/sub/y.ttf"));
			assertNull(zip.getEntry("assets/minecraft/font/z.ttf"));
			// The exported default.json rewrites minecraft:font/x.ttf to minecraft:x.ttf, matching
			// where x.ttf is stored in the zip.
			assertTrue(new String(zip.getInputStream(zip.getEntry("assets/minecraft/font/default.json")).readAllBytes()).contains("\"minecraft:x.ttf\""));
		}
	}

	@Test
	void exportWithNoPackFolderWritesNothingAndStays() throws Exception {
		VaultJobs.exportWithNoPackFolderWritesNothing(game);
	}

	@Test
	void fontOptionsReadTheConfigAndLeavingReappliesThePack() throws Exception {
		font(game, "a.ttf");
		config(game, "{\"scale\":1.50,\"xOffset\":-2.00,\"yOffset\":1.00,\"sharpness\":0.50,\"font\":\"\"}");
		String out = play(game, "options", "press Glyph Font", "press A");
		// Font Size is scale times 10 and Oversample is sharpness times 4: 1.50 gives 15.0 and
		// 0.50 gives 2.0.
		assertTrue(lastScreen(out).contains("[FontOptionsScreen]\n  Font Settings\n  Font Size: 15.0\n  X Offset: -2.0\n  Y Offset: 1.0\n  Oversample: 2.0\n"), out);

		String config = Files.readString(game.resolve("config/glyph_config.json"));
		out = play(game, "options", "press Glyph Font", "press A", "slide Y Offset 3", "press Done");
		assertTrue(lastScreen(out).contains("[GlyphScreen]"), out);
		// With the font still empty, leaving the settings must not rewrite the config.
		assertEquals(config, Files.readString(game.resolve("config/glyph_config.json")));

		// The Y slide stays in memory; after a.ttf is picked, the X slide saves both, as yOffset
		// 3.00 and xOffset 1.00.
		play(game, "options", "press Glyph Font", "press A", "slide Y Offset 3", "press Done", "pick a.ttf", "press A", "slide X Offset 1", "press Done");
		assertTrue(Files.readString(game.resolve("config/glyph_config.json")).startsWith("{\"scale\":1.50,\"xOffset\":1.00,\"yOffset\":3.00,\"sharpness\":0.50"));
		// default.json gets shift [1.0,3.0], with scale and sharpness as size 15.0 and oversample
		// 2.0.
		assertTrue(Files.readString(fontFolder(game).resolve("default.json")).contains("\"shift\":[1.0,3.0],\"size\":15.0,\"oversample\":2.0"));
	}

	@Test
	void aConfigWithAKeyMissingKeepsWhatWasReadBeforeIt() throws Exception {
		config(game, "{\"scale\":1.50,\"xOffset\":2.00,\"sharpness\":0.50,\"font\":\"\"}");
		String out = play(game, "options", "press Glyph Font", "press A");
		// After the missing yOffset nothing more is read: scale and xOffset show 15.0 and 2.0, but
		// sharpness 0.50 after the gap gives the default 4.0, not 2.0.
		assertTrue(lastScreen(out).contains("  Font Size: 15.0\n  X Offset: 2.0\n  Y Offset: 0.0\n  Oversample: 4.0\n"), out);
	}

	@Test
	void aPackFontGlyphMainComesFirstInTheDefaultFont() throws Exception {
		String provider = packWithFont(game, "glyph:main");
		String out = play(game);
		assertTrue(out.contains("font minecraft:default [" + provider + ", {\"type\":\"bitmap\""), out);
	}
}
