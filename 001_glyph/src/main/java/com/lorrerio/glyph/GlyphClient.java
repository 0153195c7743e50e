/*
 * Client-only entrypoint whose onInitializeClient, run by Fabric when the client starts, just
 * prints one fixed line to standard output.
 */
package com.lorrerio.glyph;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side entrypoint for the Glyph mod.
 */
@Environment(EnvType.CLIENT)
public class GlyphClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		System.out.println("[Glyph] Never gonna give you up, never gonna let you down!");
	}
}
