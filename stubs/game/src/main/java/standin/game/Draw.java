// Stand-in for the game's renderer: records each string a screen draws, and which list entry drew it.
package standin.game;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Draw {
	private static final List<String> lines = new ArrayList<>();
	private static final Map<String, Runnable> entries = new LinkedHashMap<>();
	private static Runnable entry;
	private static boolean selected;

	/** Marks what a list entry draws until the next call; null ends the entry. */
	public static void entry(Runnable click, boolean isSelected) {
		entry = click;
		selected = isSelected;
	}

	public static void text(String text) {
		if (entry == null) {
			lines.add("  " + text);
		} else {
			lines.add((selected ? "  * " : "  - ") + text);
			entries.putIfAbsent(text, entry);
		}
	}

	static List<String> render(Client client) {
		lines.clear();
		entries.clear();
		entry = null;
		client.render();
		entry = null;
		return new ArrayList<>(lines);
	}

	static Runnable entry(String text) { return entries.get(text); }
}
