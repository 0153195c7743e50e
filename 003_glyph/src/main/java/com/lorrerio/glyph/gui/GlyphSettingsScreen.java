/*
 * Builds a settings screen with four sliders and a Done button, each slider reading and writing a
 * static field of GlyphManager. The constructor makes sure field_22787 is set, then calls
 * GlyphBulleogi.loadConfig so the sliders start from the loaded values. Moving a slider changes
 * its field at once. On close, method_25419 calls GlyphManager.saveAndApply and then shows
 * lastScreen.
 */
package com.lorrerio.glyph.gui;

import com.lorrerio.glyph.GlyphBulleogi;
import com.lorrerio.glyph.GlyphManager;
import com.lorrerio.glyph.util.GlyphTranslate;

import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_4067;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class GlyphSettingsScreen extends class_437 {
    /**
     * Screen that method_25419 passes to method_1507 on close; a null here is passed on as it is.
     */
    private final class_437 lastScreen;

    public GlyphSettingsScreen(class_437 lastScreen) {
        super(new class_2588("mco.configure.world.buttons.moreoptions"));
        this.lastScreen = lastScreen;

        // loadConfig below receives field_22787, so it is taken from class_310.method_1551 when
        // not yet set.
        if (this.field_22787 == null) {
            this.field_22787 = class_310.method_1551();
        }
        GlyphBulleogi.loadConfig(this.field_22787);
    }

    private void injectGlyphAdvancedOptions(CallbackInfo ci) {
        GlyphBulleogi.loadConfig(this.field_22787);
    }

    @Override
    protected void method_25426() {
        // The sliders sit in a grid of two columns of 150-wide cells, at centerX - 155 and centerX
        // + 5 with 10 between them, and rows 24 apart. For a 320x240 screen, centerX is 160 and
        // startY is 84, so the columns start at x 5 and x 165.
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 4 + 24;

        // The label shows scale times ten to one decimal, so the 0.5 to 2.0 range reads 5.0 to
        // 20.0, and a scale of 1.0 reads 10.0.
        class_4067 scaleOpt = new class_4067("glyph.option.scale", 0.5, 2.0, 0.05F,
                settings -> (double) GlyphManager.scale,
                (settings, value) -> GlyphManager.scale = value.floatValue(),
                (settings, option) -> GlyphTranslate.of("glyph.option.scale", "Font Size")
                        .method_27693(": ")
                        .method_27693(String.format(java.util.Locale.ROOT, "%.1f", GlyphManager.scale * 10.0F))
        );
        this.method_25411(scaleOpt.method_18520(this.field_22787.field_1690, centerX - 155, startY, 150));

        // Offsets are shown unscaled, from -5.0 to 5.0 in steps of 0.1.
        class_4067 xOpt = new class_4067("glyph.option.x_offset", -5.0, 5.0, 0.1F,
                settings -> (double) GlyphManager.xOffset,
                (settings, value) -> GlyphManager.xOffset = value.floatValue(),
                (settings, option) -> GlyphTranslate.of("glyph.option.x_offset", "X Offset")
                        .method_27693(": ")
                        .method_27693(String.format(java.util.Locale.ROOT, "%.1f", GlyphManager.xOffset))
        );
        this.method_25411(xOpt.method_18520(this.field_22787.field_1690, centerX + 5, startY, 150));

        class_4067 yOpt = new class_4067("glyph.option.y_offset", -5.0, 5.0, 0.1F,
                settings -> (double) GlyphManager.yOffset,
                (settings, value) -> GlyphManager.yOffset = value.floatValue(),
                (settings, option) -> GlyphTranslate.of("glyph.option.y_offset", "Y Offset")
                        .method_27693(": ")
                        .method_27693(String.format(java.util.Locale.ROOT, "%.1f", GlyphManager.yOffset))
        );
        this.method_25411(yOpt.method_18520(this.field_22787.field_1690, centerX - 155, startY + 24, 150));

        // The label shows sharpness times four, so the 0.25 to 2.0 range reads 1.0 to 8.0.
        class_4067 sharpOpt = new class_4067("glyph.option.sharpness", 0.25, 2.0, 0.05F,
                settings -> (double) GlyphManager.sharpness,
                (settings, value) -> GlyphManager.sharpness = value.floatValue(),
                (settings, option) -> GlyphTranslate.of("glyph.option.sharpness", "Oversample")
                        .method_27693(": ")
                        .method_27693(String.format(java.util.Locale.ROOT, "%.1f", GlyphManager.sharpness * 4.0F))
        );
        this.method_25411(sharpOpt.method_18520(this.field_22787.field_1690, centerX + 5, startY + 24, 150));

        // This is a 200-wide centred button placed 96 below startY, under both slider rows.
        this.method_25411(new class_4185(centerX - 100, this.field_22790 / 4 + 120, 200, 20, new class_2588("gui.done"), button -> this.method_25419()));
    }

    /**
     * Escape and Done both close here: it saves and goes back, so slider changes are kept on
     * either way out.
     */
    @Override
    public void method_25419() {
        GlyphManager.saveAndApply(this.field_22787);
        this.field_22787.method_1507(this.lastScreen);
    }

    @Override
    public void method_25394(class_4587 poseStack, int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first and super.method_25394 last, so the title and the widgets
        // added in method_25426 are painted over it.
        this.method_25420(poseStack);
        method_27534(poseStack, this.field_22793, this.field_22785, this.field_22789 / 2, 20, 16777215);
        super.method_25394(poseStack, mouseX, mouseY, partialTicks);
    }
}
