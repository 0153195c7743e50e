// Stand-in for the 1.21.11 text (Text): literal, or translated with the key as fallback.
package net.minecraft;

import standin.game.Lang;

public interface class_2561 {
	String getString();

	static class_2561 method_43470(String string) {
		return () -> string;
	}

	static class_2561 method_43471(String key) {
		return () -> Lang.get(key, key);
	}
}
