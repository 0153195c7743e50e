/*
 * Hooks the return of method_18789 in class_378$1, whose result maps font ids to provider lists.
 * When both glyph:main and minecraft:default are present, the result is replaced by a copy in
 * which the default list starts with the glyph providers. If either id is missing, or glyph:main
 * maps to null, the original map is returned untouched.
 */
package com.lorrerio.glyph.mixin.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_390;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.class_378$1")
public class FontStorageMixin {
    /**
     * cancellable is required for setReturnValue to be allowed. With remap off, the name and
     * descriptor are matched exactly as written.
     */
    @Inject(method = "method_18789(Lnet/minecraft/class_3300;Lnet/minecraft/class_3695;)Ljava/util/Map;",
            at = @At("RETURN"),
            cancellable = true,
            remap = false
    )
    private void injectCustomFont(class_3300 resourceManager, class_3695 profilerFiller, CallbackInfoReturnable<Map<class_2960, List<class_390>>> cir) {
        Map<class_2960, List<class_390>> map = cir.getReturnValue();
        if (map == null) return;

        class_2960 defaultId = new class_2960("minecraft", "default");
        class_2960 glyphId = new class_2960("glyph", "main");

        // Put the glyph font providers in front of the default font's providers
        if (map.containsKey(glyphId) && map.containsKey(defaultId)) {
            // The code builds a new HashMap and ArrayList, so the returned map and its lists stay
            // unchanged. For example, default [A, B] with glyph [G] becomes [G, A, B], and
            // glyph:main remains in the map.
            Map<class_2960, List<class_390>> newMap = new HashMap<>(map);

            List<class_390> defaultProviders = new ArrayList<>(map.get(defaultId));
            List<class_390> customProviders = map.get(glyphId);
            if (customProviders != null) {
                defaultProviders.addAll(0, customProviders);
                newMap.put(defaultId, defaultProviders);

                cir.setReturnValue(newMap);
                System.out.println("[Glyph] Successfully injected into FontManager$1!");
            }
        }
    }
}
