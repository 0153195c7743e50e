/*
 * Declares the mod with id glyph to NeoForge; the class has no members.
 */
package com.lorrerio.glyph;

import net.neoforged.fml.common.Mod;

@Mod("glyph")
public class GlyphNeoforge {
}
