// Stand-in for the 1.16.5 resource manager (ResourceManager): the fonts of the game and of the selected packs.
package net.minecraft;

import java.util.List;
import java.util.Map;

import standin.game.Packs;

public class class_3300 {
	private final Packs packs;

	public class_3300(Packs packs) { this.packs = packs; }

	public Map<String, List<String>> fonts() { return packs.fonts(); }
}
