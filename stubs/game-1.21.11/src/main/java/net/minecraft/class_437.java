// Stand-in for the 1.21.11 screen (Screen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364 {
	protected final class_2561 field_22785;
	final List<class_339> drawables = new ArrayList<>();
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = new class_327();
		field_22789 = width;
		field_22790 = height;
		// Clears and rebuilds on every call, where the game builds a screen once and later only
		// repositions it.
		method_37067();
		method_25426();
	}

	protected void method_25426() { }

	protected void method_37067() { drawables.clear(); }

	protected <T extends class_339> T method_37063(T drawable) {
		drawables.add(drawable);
		return drawable;
	}

	protected void method_48640() { }

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		for (class_339 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { }

	protected void method_52752(class_332 context) { }

	public void method_25419() { field_22787.method_1507(null); }

	public void method_25432() { }
}
