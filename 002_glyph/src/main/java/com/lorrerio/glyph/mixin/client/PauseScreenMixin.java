package com.lorrerio.glyph.mixin.client;

import com.lorrerio.glyph.GlyphScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Same injection as the options mixin, applied to class_433.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public abstract class PauseScreenMixin extends class_437 {
    protected PauseScreenMixin(class_2561 title) {
        super(title);
    }
    
    /**
     * HEAD injection puts this button first in the widget list.
     */
    @Inject(at = @At("HEAD"), method = "method_25426")
    private void addGlyphButton(CallbackInfo ci) {
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Glyph Font"),
                (button) -> {
                    // Skips opening the screen when field_22787 is null.
                    if (field_22787 != null) {
                        // GlyphScreen receives this screen instance.
                        field_22787.method_29970(new GlyphScreen(this));
                    }
                }
        ).method_46434(10, 10, 90, 20).method_46431());
    }
}
