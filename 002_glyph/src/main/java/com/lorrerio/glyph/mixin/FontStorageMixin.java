package com.lorrerio.glyph.mixin;

import com.mojang.blaze3d.font.GlyphProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.font.FontManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Merges the glyph:main providers into the default font after the providers are resolved.
 */
@Mixin(FontManager.class)
public class FontStorageMixin {

	@Inject(
			method = "resolveProviders",
			at = @At("RETURN"),
			cancellable = true
	)
	private void injectCustomFont(CallbackInfoReturnable<Map<Identifier, List<GlyphProvider.Conditional>>> cir) {
		Map<Identifier, List<GlyphProvider.Conditional>> providers = cir.getReturnValue();
		Identifier defaultId = Identifier.parse("minecraft:default");
		Identifier glyphId = Identifier.parse("glyph:main");
		
		// Ensure both default and glyph providers exist
		if (providers.containsKey(glyphId) && providers.containsKey(defaultId)) {
			// Copies the map and the default list instead of changing the returned ones.
			Map<Identifier, List<GlyphProvider.Conditional>> newMap = new HashMap<>(providers);
			
			// Get default providers
			List<GlyphProvider.Conditional> defaultProviders = new ArrayList<>(providers.get(defaultId));
			// Get custom providers
			List<GlyphProvider.Conditional> customProviders = providers.get(glyphId);
			
			// Add custom providers to the FRONT of the list (index 0) for priority
			// This allows Glyph to override the default font glyphs
			defaultProviders.addAll(0, customProviders);
			
			
			// Replaces only the default entry. The glyph:main entry stays in the map as well.
			newMap.put(defaultId, defaultProviders);
			cir.setReturnValue(newMap);
		}
		// If either font is missing, the original map is returned unchanged.
	}
}
