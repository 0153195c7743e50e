// Stand-in for the 1.16.5 font manager (FontManager): its reload listener builds each font's providers, then the fonts are printed.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.game.Packs;

public class class_378 {
	private final class_4080<Map<class_2960, List<class_390>>> reloadListener = new class_4080<>() {
		@Override
		protected Map<class_2960, List<class_390>> method_18789(class_3300 manager, class_3695 profiler) {
			Map<class_2960, List<class_390>> fonts = new HashMap<>();
			manager.fonts().forEach((id, providers) -> fonts.put(new class_2960(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)), providers.stream().map(class_390::new).toList()));
			return fonts;
		}
	};

	public void reload(class_3300 manager) {
		Packs.print(reloadListener.method_18789(manager, new class_3695()));
	}
}
