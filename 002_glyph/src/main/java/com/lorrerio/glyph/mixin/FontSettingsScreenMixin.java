/*
 * Adds four sliders to the vanilla font options screen that edit GlyphManager's static scale, X
 * offset, Y offset and sharpness values, and persists them when the screen closes. The config is
 * loaded before the sliders are built, because each slider takes its starting value from those
 * static fields. Each slider's callback writes straight into GlyphManager, and removed() copies
 * the final slider values back before saving and applying them.
 */
package com.lorrerio.glyph.mixin;

import com.lorrerio.glyph.GlyphBulleogi;
import com.lorrerio.glyph.GlyphManager;

import java.util.Locale;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.options.FontOptionsScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FontOptionsScreen.class)
public abstract class FontSettingsScreenMixin extends OptionsSubScreen {

	private OptionInstance<Double> scaleOption;
	private OptionInstance<Double> xOffsetOption;
	private OptionInstance<Double> yOffsetOption;
	private OptionInstance<Double> sharpnessOption;
	/**
	 * Per screen instance, so each newly opened screen loads the config again on its first
	 * addOptions call.
	 */
	private boolean isLoaded = false; // Flag to ensure we load only once

	public FontSettingsScreenMixin() {
		// Mixin merges these members into FontOptionsScreen, so this constructor exists only to
		// satisfy the compiler.
		super(null, null, null);
	}

	@Inject(method = "addOptions", at = @At("TAIL"))
	private void injectGlyphAdvancedOptions(CallbackInfo ci) {
		// Load the config file once when the options are added
		if (!isLoaded) {
			// Must run before the options below read GlyphManager's fields, or the sliders would
			// start from stale values.
			GlyphBulleogi.loadConfig(this.minecraft);
			isLoaded = true;
		}

		// Integer steps 50 to 200 map to 0.5 to 2.0, and the label shows ten times that, so a
		// value of 1.0 reads "10.0".
		this.scaleOption = new OptionInstance<>(
				"glyph.option.scale",
				OptionInstance.noTooltip(),
				(label, value) -> Component.translatableWithFallback("glyph.option.scale", "Font Size").append(": " + String.format(Locale.ROOT, "%.1f", 10.0F * value.floatValue())),
				new OptionInstance.IntRange(50, 200).xmap(i -> i / 100.0, d -> (int)(d * 100.0), true),
				(double) GlyphManager.scale,
				val -> GlyphManager.scale = val.floatValue()
		);

		// Steps -50 to 50 are tenths, giving -5.0 to 5.0; step 15 is 1.5, and the reverse cast
		// truncates toward zero.
		this.xOffsetOption = new OptionInstance<>(
				"glyph.option.x_offset",
				OptionInstance.noTooltip(),
				(label, value) -> Component.translatableWithFallback("glyph.option.x_offset", "X Offset").append(": " + String.format(Locale.ROOT, "%.1f", value.floatValue())),
				new OptionInstance.IntRange(-50, 50).xmap(i -> i / 10.0, d -> (int)(d * 10.0), true),
				(double) GlyphManager.xOffset,
				val -> GlyphManager.xOffset = val.floatValue()
		);

		this.yOffsetOption = new OptionInstance<>(
				"glyph.option.y_offset",
				OptionInstance.noTooltip(),
				(label, value) -> Component.translatableWithFallback("glyph.option.y_offset", "Y Offset").append(": " + String.format(Locale.ROOT, "%.1f", value.floatValue())),
				new OptionInstance.IntRange(-50, 50).xmap(i -> i / 10.0, d -> (int)(d * 10.0), true),
				(double) GlyphManager.yOffset,
				val -> GlyphManager.yOffset = val.floatValue()
		);

		// Steps 25 to 200 map to 0.25 to 2.0, and the label multiplies by 4, so the range reads
		// 1.0 to 8.0.
		this.sharpnessOption = new OptionInstance<>(
				"glyph.option.sharpness",
				OptionInstance.noTooltip(),
				(label, value) -> Component.translatableWithFallback("glyph.option.sharpness", "Oversample").append(": " + String.format(Locale.ROOT, "%.1f", 4.0F * value.floatValue())),
				new OptionInstance.IntRange(25, 200).xmap(i -> i / 100.0, d -> (int)(d * 100.0), true),
				(double) GlyphManager.sharpness,
				val -> GlyphManager.sharpness = val.floatValue()
		);

		// Injected at TAIL, so these full-width rows come after the vanilla font options.
		this.list.addBig(this.scaleOption);
		this.list.addBig(this.xOffsetOption);
		this.list.addBig(this.yOffsetOption);
		this.list.addBig(this.sharpnessOption);
	}

	/**
	 * Null checks cover a screen that closes before addOptions has built the sliders.
	 */
	@Override
	public void removed() {
		// Save values when leaving the screen
		if (this.scaleOption != null) GlyphManager.scale = this.scaleOption.get().floatValue();
		if (this.xOffsetOption != null) GlyphManager.xOffset = this.xOffsetOption.get().floatValue();
		if (this.yOffsetOption != null) GlyphManager.yOffset = this.yOffsetOption.get().floatValue();
		if (this.sharpnessOption != null) GlyphManager.sharpness = this.sharpnessOption.get().floatValue();

		// Runs only after all four fields are written, so the saved config holds every final
		// slider value.
		GlyphManager.saveAndApply(this.minecraft);
		super.removed();
	}
}
