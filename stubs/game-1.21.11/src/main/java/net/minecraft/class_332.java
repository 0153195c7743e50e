// Stand-in for the 1.21.11 draw context (DrawContext): text drawn goes to the console.
package net.minecraft;

import standin.game.Draw;

public class class_332 {
	public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
		Draw.text(text);
	}
}
