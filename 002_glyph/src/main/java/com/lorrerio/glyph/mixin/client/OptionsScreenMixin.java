package com.lorrerio.glyph.mixin.client;

import com.lorrerio.glyph.GlyphScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only, so this mixin is never applied on a dedicated server, where the target class is
 * absent.
 */
@Mixin(OptionsScreen.class)
public abstract class OptionsScreenMixin extends Screen {
    /**
     * Required only to satisfy the Screen superclass; Mixin never calls a mixin's constructor.
     */
    protected OptionsScreenMixin(Component title) {
        super(title);
    }
    
    /**
     * Runs at HEAD of init, so this button is added before the target's own widgets, every
     * time that method runs.
     */
    @Inject(at = @At("HEAD"), method = "init")
    private void addGlyphButton(CallbackInfo ci) {
        addRenderableWidget(Button.builder(
                Component.literal("Glyph Font"),
                (button) -> {
                    // Guards against minecraft being null when the button is pressed.
                    if (minecraft != null) {
                        minecraft.setScreenAndShow(new GlyphScreen(this));
                    }
                }
        ).bounds(10, 10, 90, 20).build());
    }
}
