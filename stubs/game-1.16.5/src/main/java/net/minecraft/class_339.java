// Stand-in for the 1.16.5 button base (AbstractButtonWidget): draws its message.
package net.minecraft;

import standin.game.Draw;
import standin.game.Widget;

public abstract class class_339 extends class_332 implements class_364, Widget {
	private final class_2561 message;

	/**
	 * Position and size are dropped, unlike the game.
	 */
	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.message = message;
	}

	public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
		Draw.text(label());
	}

	@Override
	public String label() { return message.getString(); }
}
