// Stand-in for the 1.21.11 font manager (FontManager): builds each font's providers in a local and returns it, as the game does.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.game.Packs;

public class class_378 {
	public Map<class_2960, List<class_390.class_9241>> method_51617(Packs packs) {
		Map<class_2960, List<class_390.class_9241>> fonts = new HashMap<>();
		packs.fonts().forEach((id, providers) -> fonts.put(class_2960.method_60654(id), providers.stream().map(class_390.class_9241::new).toList()));
		return fonts;
	}
}
