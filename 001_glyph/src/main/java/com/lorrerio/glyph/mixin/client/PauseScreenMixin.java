/*
 * Mixin on class_433 that, at the start of its method_25426, adds a widget labelled Glyph Font
 * whose callback opens a GlyphScreen.
 */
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

@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public abstract class PauseScreenMixin extends class_437 {

    /**
     * Needed only because the class extends class_437; Mixin merges this class into class_433
     * instead of constructing it.
     */
    protected PauseScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(at = @At("HEAD"), method = "method_25426")
    private void addGlyphButton(CallbackInfo ci) {
        // The new GlyphScreen receives this screen as previousScreen, so its method_25419 hands
        // this screen back to method_1507. The null check skips the action while field_22787 is
        // unset.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Glyph Font"), (button) -> {
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(new GlyphScreen(this));
                    }
                })
                .method_46433(10, 10)
                .method_46437(90, 20)
                .method_46431());
    }
}
