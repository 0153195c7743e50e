package com.lorrerio.glyph.mixin.client;

import com.lorrerio.glyph.GlyphScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only, so this mixin is never applied on a dedicated server, where the target class is
 * absent.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_429.class)
public abstract class OptionsScreenMixin extends class_437 {
    /**
     * Required only to satisfy the class_437 superclass; Mixin never calls a mixin's constructor.
     */
    protected OptionsScreenMixin(class_2561 title) {
        super(title);
    }
    
    /**
     * Runs at HEAD of method_25426, so this button is added before the target's own widgets, every
     * time that method runs.
     */
    @Inject(at = @At("HEAD"), method = "method_25426")
    private void addGlyphButton(CallbackInfo ci) {
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Glyph Font"),
                (button) -> {
                    // Guards against field_22787 being null when the button is pressed.
                    if (field_22787 != null) {
                        field_22787.method_29970(new GlyphScreen(this));
                    }
                }
        ).method_46434(10, 10, 90, 20).method_46431());
    }
}
