// Stand-in for the 1.16.5 translatable text (TranslatableText): the language's text, else the key.
package net.minecraft;

import standin.game.Lang;

public class class_2588 extends class_2554 {
	private final String key;

	public class_2588(String key) { this.key = key; }

	@Override
	protected String text() { return Lang.get(key, key); }
}
