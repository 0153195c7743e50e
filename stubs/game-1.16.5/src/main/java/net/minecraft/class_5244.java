// Stand-in for the 1.16.5 common screen texts (ScreenTexts).
package net.minecraft;

public class class_5244 {
	public static final class_2561 field_24334 = new class_2588("gui.done");
}
