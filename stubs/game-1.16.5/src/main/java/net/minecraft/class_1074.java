// Stand-in for the 1.16.5 translation lookup (I18n).
package net.minecraft;

import standin.game.Lang;

public class class_1074 {
	public static boolean method_4663(String key) { return Lang.get(key) != null; }
}
