// Stand-in for the 1.16.5 selection list (AlwaysSelectedEntryListWidget) and its entry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.game.Draw;

public abstract class class_4280<E extends class_4280.class_4281<E>> implements class_364 {
	private final List<E> entries = new ArrayList<>();
	private final int width;
	private final int top;
	private final int itemHeight;
	private E selected;

	/**
	 * Height and bottom are dropped, unlike the game.
	 */
	public class_4280(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
		this.width = width;
		this.top = top;
		this.itemHeight = itemHeight;
	}

	protected final void method_25339() {
		entries.clear();
		selected = null;
	}

	protected int method_25321(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	public void method_25313(E entry) { selected = entry; }

	protected class_364 method_25336() { return selected; }

	/**
	 * Draws every entry with no scrolling or clipping, unlike the game.
	 */
	public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
		for (int i = 0; i < entries.size(); i++) {
			E entry = entries.get(i);
			Draw.entry(() -> entry.method_25402(0, 0, 0), entry == selected);
			entry.method_25343(matrices, i, top + 4 + i * itemHeight, width / 2 - 110, 220, itemHeight - 4, mouseX, mouseY, false, delta);
		}
		Draw.entry(null, false);
	}

	public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
		public abstract void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);

		public boolean method_25402(double mouseX, double mouseY, int button) { return false; }
	}
}
