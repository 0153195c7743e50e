// Stand-in for the 1.21.11 selection list (AlwaysSelectedEntryListWidget) and its entry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.game.Draw;

public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_339 {
	private final List<E> entries = new ArrayList<>();
	private final int y;
	private final int itemHeight;
	protected int field_22758;

	public class_4280(class_310 client, int width, int height, int y, int itemHeight) {
		super(class_2561.method_43470(""));
		this.field_22758 = width;
		this.y = y;
		this.itemHeight = itemHeight;
	}

	protected int method_25321(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	public int method_25322() { return 220; }

	/** The console has no focus to report. */
	protected class_364 method_25336() { return null; }

	public class_364 method_25399() { return null; }

	public void method_57712(int width, class_8132 layout) { field_22758 = width; }

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (int i = 0; i < entries.size(); i++) {
			E entry = entries.get(i);
			// Rows are placed with no scrolling or header, unlike the game's list; e.g. item
			// height 20 at y 32 puts the second row's top at 32+4+20 = 56.
			entry.top = y + 4 + i * itemHeight;
			entry.height = itemHeight - 4;
			Draw.entry(() -> entry.method_25402(new class_11909(), false), false);
			entry.method_25343(context, mouseX, mouseY, false, delta);
		}
		Draw.entry(null, false);
	}

	public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
		int top;
		int height;

		public abstract void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta);

		public int method_73385() { return top + height / 2; }

		public boolean method_25402(class_11909 click, boolean doubled) { return false; }

		public abstract class_2561 method_37006();
	}
}
