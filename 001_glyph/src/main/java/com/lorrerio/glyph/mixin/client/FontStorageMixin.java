/*
 * Mixin on class_378 that runs after method_51617 has built its map from ids to provider lists. In
 * the returned map, the providers under glyph:main are placed ahead of those under
 * minecraft:default.
 */
package com.lorrerio.glyph.mixin.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_378;
import net.minecraft.class_390;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_378.class)
public class FontStorageMixin {

    /**
     * Replaces the map returned by the method after it has been built, before the caller receives
     * it.
     */
    @Inject(method = "method_51617", at = @At("RETURN"), cancellable = true)
    private void injectCustomFont(CallbackInfoReturnable<Map<class_2960, List<class_390.class_9241>>> cir) {
        Map<class_2960, List<class_390.class_9241>> map = cir.getReturnValue();
        class_2960 defaultId = class_2960.method_60654("minecraft:default");
        class_2960 glyphId = class_2960.method_60654("glyph:main");

        // Nothing changes unless both ids are present; otherwise the original map is returned as
        // it is.
        if (map.containsKey(glyphId) && map.containsKey(defaultId)) {
            // The map and the default list are copied, so neither the original map nor its lists
            // are modified in place.
            Map<class_2960, List<class_390.class_9241>> newMap = new HashMap<>(map);
            List<class_390.class_9241> defaultProviders = new ArrayList<>(map.get(defaultId));
            List<class_390.class_9241> customProviders = map.get(glyphId);
            // The custom providers go first: default [A, B] with glyph:main [C] becomes [C, A, B],
            // and glyph:main stays in the map.
            defaultProviders.addAll(0, customProviders);
            newMap.put(defaultId, defaultProviders);
            
            cir.setReturnValue(newMap);
        }
    }
}
