// Stand-in for the 26.1 draw state: text drawn goes to the console.
package net.minecraft.client.gui;

import standin.game.Draw;

public class GuiGraphicsExtractor {
	public void centeredText(Font font, String text, int centerX, int y, int color) {
		Draw.text(text);
	}
}
