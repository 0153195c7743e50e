/*
 * Client entry point whose only action at client start is printing one line to standard output.
 */
package com.lorrerio.glyph;

import net.fabricmc.api.ClientModInitializer;

public class GlyphClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
         System.out.println("[Glyph] Never gonna give you up, never gonna let you down!");
    }
}
