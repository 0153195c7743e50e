// Stand-in for the 26.1 glyph provider and its conditional pair: the provider as its json.
package com.mojang.blaze3d.font;

public interface GlyphProvider {
	record Conditional(String provider) {
		@Override
		public String toString() { return provider; }
	}
}
