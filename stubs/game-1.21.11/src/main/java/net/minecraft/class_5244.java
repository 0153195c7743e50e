// Stand-in for the 1.21.11 common screen texts (ScreenTexts).
package net.minecraft;

public class class_5244 {
	public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
}
