// Stand-in for the 26.1 text: literal, or translated with the key or a fallback.
package net.minecraft.network.chat;

import standin.game.Lang;

public interface Component {
	String getString();

	static MutableComponent literal(String text) { return new MutableComponent(text); }

	static MutableComponent empty() { return literal(""); }

	/**
	 * The key is looked up once, here; the game looks it up each time the text is shown.
	 */
	static MutableComponent translatable(String key) { return translatableWithFallback(key, key); }

	static MutableComponent translatableWithFallback(String key, String fallback) { return literal(Lang.get(key, fallback)); }
}
