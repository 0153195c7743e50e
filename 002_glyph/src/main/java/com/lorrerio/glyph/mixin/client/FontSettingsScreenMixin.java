/*
 * Adds four slider options for glyph font size, X and Y offset and oversampling to the class_9246
 * screen, injected after its method_60325 runs. The sliders start from the static fields of
 * GlyphManager and write back to them as they change. When the screen's method_25432 runs, the
 * final slider values are copied into GlyphManager, then saved and applied before the screen's own
 * handling continues.
 */
package com.lorrerio.glyph.mixin.client;

import com.lorrerio.glyph.GlyphBulleogi;
import com.lorrerio.glyph.GlyphManager;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4667;
import net.minecraft.class_7172;
import net.minecraft.class_9246;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_9246.class)
public abstract class FontSettingsScreenMixin extends class_4667 {

    /**
     * Kept as fields so that method_25432 can read back the last slider values after method_60325
     * has built them.
     */
    private class_7172<Double> scaleOption;
    private class_7172<Double> xOffsetOption;
    private class_7172<Double> yOffsetOption;
    private class_7172<Double> sharpnessOption;

    private boolean isLoaded = false;

    /**
     * Exists only so the class compiles against the superclass constructor; Mixin merges these
     * members into class_9246 and never runs this constructor.
     */
    public FontSettingsScreenMixin() {
        super(null, null, null);
    }

    @Inject(method = "method_60325", at = @At("TAIL"))
    private void injectGlyphAdvancedOptions(CallbackInfo ci) {
        // 최초 1번만 파일에서 읽어옴
        if (!isLoaded) {
            // Loading has to happen before the options below are built, because each one takes its
            // starting value from GlyphManager.
            GlyphBulleogi.loadConfig(this.field_22787);
            this.isLoaded = true;
        }

        // Slider steps 50 to 200 map through i / 100 to 0.5 to 2.0, and the label shows ten times
        // that, so 1.0 reads "10.0"; the reverse map truncates, so 1.237 becomes step 123.
        this.scaleOption = new class_7172<>(
                "glyph.option.scale", class_7172.method_42399(),
                (label, value) -> class_2561.method_48321("glyph.option.scale", "Font Size").method_27693(": " + String.format(Locale.ROOT, "%.1f", 10.0F * value.floatValue())),
                new class_7172.class_7174(50, 200).method_42414(i -> i / 100.0, d -> (int)(d * 100.0), true),
                (double) GlyphManager.scale, val -> GlyphManager.scale = val.floatValue()
        );

        // Steps -50 to 50 map through i / 10 to -5.0 to 5.0, shown as is with one decimal; the Y
        // offset below uses the same mapping.
        this.xOffsetOption = new class_7172<>(
                "glyph.option.x_offset", class_7172.method_42399(),
                (label, value) -> class_2561.method_48321("glyph.option.x_offset", "X Offset").method_27693(": " + String.format(Locale.ROOT, "%.1f", value.floatValue())),
                new class_7172.class_7174(-50, 50).method_42414(i -> i / 10.0, d -> (int)(d * 10.0), true),
                (double) GlyphManager.xOffset, val -> GlyphManager.xOffset = val.floatValue()
        );

        this.yOffsetOption = new class_7172<>(
                "glyph.option.y_offset", class_7172.method_42399(),
                (label, value) -> class_2561.method_48321("glyph.option.y_offset", "Y Offset").method_27693(": " + String.format(Locale.ROOT, "%.1f", value.floatValue())),
                new class_7172.class_7174(-50, 50).method_42414(i -> i / 10.0, d -> (int)(d * 10.0), true),
                (double) GlyphManager.yOffset, val -> GlyphManager.yOffset = val.floatValue()
        );

        // Steps 25 to 200 give 0.25 to 2.0, and the label shows four times that, so 0.25 reads
        // "1.0" and 2.0 reads "8.0".
        this.sharpnessOption = new class_7172<>(
                "glyph.option.sharpness", class_7172.method_42399(),
                (label, value) -> class_2561.method_48321("glyph.option.sharpness", "Oversample").method_27693(": " + String.format(Locale.ROOT, "%.1f", 4.0F * value.floatValue())),
                new class_7172.class_7174(25, 200).method_42414(i -> i / 100.0, d -> (int)(d * 100.0), true),
                (double) GlyphManager.sharpness, val -> GlyphManager.sharpness = val.floatValue()
        );

        // Each option is handed to field_51824 through method_20406, in the order they should
        // appear.
        this.field_51824.method_20406(this.scaleOption);
        this.field_51824.method_20406(this.xOffsetOption);
        this.field_51824.method_20406(this.yOffsetOption);
        this.field_51824.method_20406(this.sharpnessOption);
    }

    @Override
    public void method_25432() {
        // The null checks skip any option that was never built because method_60325 has not run.
        if (this.scaleOption != null) GlyphManager.scale = this.scaleOption.method_41753().floatValue();
        if (this.xOffsetOption != null) GlyphManager.xOffset = this.xOffsetOption.method_41753().floatValue();
        if (this.yOffsetOption != null) GlyphManager.yOffset = this.yOffsetOption.method_41753().floatValue();
        if (this.sharpnessOption != null) GlyphManager.sharpness = this.sharpnessOption.method_41753().floatValue();

        // GlyphManager is updated first so that the save and apply see the final values; super
        // runs last.
        GlyphManager.saveAndApply(this.field_22787);
        super.method_25432();
    }
}
