/*
 * Adds a "Glyph Font" button to the pause screen whenever it initialises; pressing the button
 * opens a GlyphScreen built from the pause screen.
 */
package com.lorrerio.glyph.mixin.client;

import com.lorrerio.glyph.GlyphScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Same injection as the options mixin, applied to PauseScreen.
 */
@Mixin(PauseScreen.class)
public abstract class PauseScreenMixin extends Screen {
    /**
     * Screen has no no-argument constructor, so this one passes the title up to compile.
     */
    protected PauseScreenMixin(Component title) {
        super(title);
    }
    
    @Inject(at = @At("HEAD"), method = "init")
    private void addGlyphButton(CallbackInfo ci) {
        // The bounds place a 90 by 20 button whose corner is 10 pixels in from the top-left,
        // covering x 10 to 100 and y 10 to 30.
        addRenderableWidget(Button.builder(
                Component.literal("Glyph Font"),
                (button) -> {
                    // Skips opening the screen when minecraft is null.
                    if (minecraft != null) {
                        // At runtime this is the PauseScreen itself.
                        minecraft.setScreenAndShow(new GlyphScreen(this));
                    }
                }
        ).bounds(10, 10, 90, 20).build());
    }
}
