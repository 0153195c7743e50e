// Stand-in for the 1.16.5 drawing helper (DrawableHelper): text drawn goes to the console.
package net.minecraft;

import standin.game.Draw;

public class class_332 {
	public static void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		Draw.text(text.getString());
	}

	public static void method_25300(class_4587 matrices, class_327 textRenderer, String text, int centerX, int y, int color) {
		Draw.text(text);
	}
}
