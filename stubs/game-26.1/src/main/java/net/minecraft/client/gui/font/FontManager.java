// Stand-in for the 26.1 font manager: builds each font's providers in a local and returns it, as the game does.
package net.minecraft.client.gui.font;

import com.mojang.blaze3d.font.GlyphProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

import standin.game.Packs;

public class FontManager {
	public Map<Identifier, List<GlyphProvider.Conditional>> resolveProviders(Packs packs) {
		Map<Identifier, List<GlyphProvider.Conditional>> fonts = new HashMap<>();
		packs.fonts().forEach((id, providers) -> fonts.put(Identifier.parse(id), providers.stream().map(GlyphProvider.Conditional::new).toList()));
		return fonts;
	}
}
