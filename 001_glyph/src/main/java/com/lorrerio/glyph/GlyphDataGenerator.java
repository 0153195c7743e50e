/*
 * Fabric data-generation entrypoint, limited to the client environment, whose
 * onInitializeDataGenerator is empty, so running data generation registers no providers.
 */
package com.lorrerio.glyph;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class GlyphDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) { }
}
