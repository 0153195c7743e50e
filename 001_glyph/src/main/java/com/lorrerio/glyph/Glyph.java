package com.lorrerio.glyph;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entrypoint for the Glyph mod.
 * Handles common initialization across client and dedicated server environments.
 */
public class Glyph implements ModInitializer {
	/**
	 * The identifier also names the logger, so log lines from this mod carry it as their source.
	 */
	public static final String MOD_ID = "glyph";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
