// Stand-in for the 26.1 selection list and its entry.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import standin.game.Draw;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
	private final List<E> entries = new ArrayList<>();
	private final int y;
	private final int itemHeight;
	private E selected;

	public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(Component.empty());
		this.y = y;
		this.itemHeight = itemHeight;
	}

	protected void clearEntries() {
		entries.clear();
		selected = null;
	}

	protected int addEntry(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	public void setSelected(E entry) { selected = entry; }

	/** The console draws no positions, so there is nothing to resize. */
	public void updateSize(int width, HeaderAndFooterLayout layout) { }

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (int i = 0; i < entries.size(); i++) {
			E entry = entries.get(i);
			// Rows ignore scrolling, unlike the game's list; e.g. y 32, item height 20, the second
			// row's middle is 32+4+20+10 = 66.
			entry.middle = y + 4 + i * itemHeight + itemHeight / 2;
			Draw.entry(() -> entry.mouseClicked(new MouseButtonEvent(), false), entry == selected);
			// Hovered is always false here, unlike the game.
			entry.extractContent(graphics, mouseX, mouseY, false, partialTick);
		}
		Draw.entry(null, false);
	}

	public abstract static class Entry<E extends Entry<E>> {
		int middle;

		public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

		public int getContentYMiddle() { return middle; }

		public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

		public abstract Component getNarration();
	}
}
