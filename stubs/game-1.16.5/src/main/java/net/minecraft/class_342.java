// Stand-in for the 1.16.5 edit box (TextFieldWidget): draws its message and text.
package net.minecraft;

import java.util.function.Consumer;

import standin.game.Draw;

public class class_342 extends class_339 {
	private String text = "";
	private Consumer<String> changedListener;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }

	public String method_1882() { return text; }

	@Override
	public boolean type(String text) {
		// Text is set whole with no length cap, unlike the game's 32-character default.
		this.text = text;
		if (changedListener != null) changedListener.accept(text);
		return true;
	}

	@Override
	public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
		Draw.text(label() + " [" + text + "]");
	}
}
