// Stand-in for the 1.21.11 widget base (ClickableWidget): draws its message.
package net.minecraft;

import java.util.function.Consumer;

import standin.game.Draw;
import standin.game.Widget;

public abstract class class_339 implements class_364, class_8021, Widget {
	private final class_2561 message;

	protected class_339(class_2561 message) {
		this.message = message;
	}

	/**
	 * Draws only the label, ignoring position and visibility, unlike the game.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		Draw.text(label());
	}

	@Override
	public String label() { return message.getString(); }

	@Override
	public void visitWidgets(Consumer<class_339> consumer) { consumer.accept(this); }
}
