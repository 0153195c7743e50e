/*
 * Adds a 90x20 "Glyph Font" button at (10, 10) to class_429 when its method_25426 runs; pressing
 * it opens a GlyphScreen built with this screen.
 */
package com.lorrerio.glyph.mixin.client;

import com.lorrerio.glyph.gui.GlyphScreen;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_429.class)
public abstract class OptionsScreenMixin extends class_437 {

    /**
     * Needed only so the class can extend class_437, since a mixin is merged into its target and
     * never constructed itself.
     */
    protected OptionsScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Injecting at HEAD adds the button before the rest of method_25426 runs.
     */
    @Inject(at = @At("HEAD"), method = { "method_25426" })
    private void addGlyphButton(CallbackInfo ci) {
        this.method_25411(new class_4185(10, 10, 90, 20, new class_2585("Glyph Font"), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new GlyphScreen(this));
            }
        }));
    }
}
