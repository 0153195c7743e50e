package standin.testkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.testkit.GameRun.font;
import static standin.testkit.GameRun.fontFolder;
import static standin.testkit.GameRun.lastScreen;
import static standin.testkit.GameRun.play;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

/** Font Vault jobs that parts share, checked the same way in each; the Vault is opened from the options screen unless given. */
public final class VaultJobs {
	private VaultJobs() { }

	private static String[] vault(String... then) {
		// Every Vault run first opens the options screen and presses Glyph Font, then runs the
		// given commands.
		return Stream.concat(Stream.of("options", "press Glyph Font"), Stream.of(then)).toArray(String[]::new);
	}

	/** .ttf files of any case in subfolders and nothing else; a search keeps names holding the text in any case, or none; the font default.json names is shown selected. */
	public static void listsSearchesAndShowsTheSelection(Path game) throws Exception {
		font(game, "a.ttf");
		font(game, "B.TTF");
		font(game, "sub/c.ttf");
		font(game, "notes.txt");
		// default.json names a.ttf, so that entry must be drawn as selected, and default.json
		// itself must not be listed.
		Files.writeString(fontFolder(game).resolve("default.json"), "{\"providers\":[{\"type\":\"ttf\",\"file\":\"minecraft:a.ttf\"}]}");
		String screen = lastScreen(play(game, vault()));
		// "  * " marks the selected list entry and "  - " any other. This checks an uppercase
		// extension and a file in a subfolder.
		assertTrue(screen.contains("  * a.ttf\n") && screen.contains("  - B.TTF\n") && screen.contains("  - c.ttf\n"), screen);
		assertFalse(screen.contains("notes") || screen.contains("default.json"), screen);
		// "b.T" matches only B.TTF, so the search ignores case on both sides.
		screen = lastScreen(play(game, vault("type b.T")));
		assertTrue(screen.contains("  - B.TTF\n") && !screen.contains("a.ttf") && !screen.contains("c.ttf"), screen);
		screen = lastScreen(play(game, vault("type nothing")));
		// With no match, no list entry lines are drawn at all.
		assertFalse(screen.contains("  - ") || screen.contains("  * "), screen);
	}

	/** Several chosen files copied under their cleaned names; the list is refreshed keeping the search text. */
	public static void importsSeveralFilesKeepingTheSearch(Path game) throws Exception {
		Path first = Files.writeString(game.resolve("My Font.TTF"), "one");
		Path second = Files.writeString(game.resolve("Other(2).ttf"), "two");
		// The file chooser's choice is the paths joined by "|"; the search is typed before the
		// import.
		String out = play(game, Map.of("ZENITY_SELECTION", first + "|" + second), vault("type OTHER", "press Import Font"));
		// Names are lowercased and spaces become "_": "My Font.TTF" gives my_font.ttf.
		assertEquals("one", Files.readString(fontFolder(game).resolve("my_font.ttf")));
		// Parentheses become "_" too: "Other(2).ttf" gives other_2_.ttf.
		assertEquals("two", Files.readString(fontFolder(game).resolve("other_2_.ttf")));
		// After the import, the search text OTHER is still shown and still filters the list, so
		// only the second file appears.
		assertTrue(lastScreen(out).contains("[OTHER]") && lastScreen(out).contains("  - other_2_.ttf\n") && !lastScreen(out).contains("my_font"), out);
	}

	/** A cancelled file dialog changes nothing; the Vault is opened by the commands given. */
	public static void cancelledImportChangesNothing(Path game, String... openVault) throws Exception {
		// No ZENITY_SELECTION is passed, so the run uses the value play sets by default.
		String out = play(game, Stream.concat(Stream.of(openVault), Stream.of("press Import Font")).toArray(String[]::new));
		// Not even the pack folder may be created.
		assertFalse(Files.exists(game.resolve("resourcepacks")), out);
		// The Vault stays the open screen after the dialog.
		assertTrue(lastScreen(out).contains("[GlyphScreen]"), out);
	}

	/** With no pack folder yet the export writes nothing and its screen stays. */
	public static void exportWithNoPackFolderWritesNothing(Path game) throws Exception {
		// Nothing is created before the export, so no pack folder exists when it runs.
		String out = play(game, vault("press M", "press Export Font Pack (Zip)"));
		// The export screen must still be open after pressing export.
		assertTrue(lastScreen(out).contains("[GlyphExport]"), out);
		assertFalse(Files.exists(game.resolve("resourcepacks")), out);
	}
}
