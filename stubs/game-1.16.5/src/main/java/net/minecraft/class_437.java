// Stand-in for the 1.16.5 screen (Screen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_332 implements class_364 {
	protected final class_2561 field_22785;
	protected final List<class_364> field_22786 = new ArrayList<>();
	protected final List<class_339> field_22791 = new ArrayList<>();
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	protected <T extends class_339> T method_25411(T button) {
		field_22791.add(button);
		field_22786.add(button);
		return button;
	}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = new class_327();
		field_22789 = width;
		field_22790 = height;
		field_22791.clear();
		field_22786.clear();
		method_25426();
	}

	protected void method_25426() { }

	public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
		for (class_339 button : field_22791) button.method_25394(matrices, mouseX, mouseY, delta);
	}

	/**
	 * Draws nothing, while the game fills the background.
	 */
	public void method_25420(class_4587 matrices) { }

	public void method_25419() { field_22787.method_1507(null); }

	public void method_25432() { }
}
