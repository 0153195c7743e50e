// Stand-in for the 26.1 row or column layout.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements LayoutElement {
	private final List<LayoutElement> children = new ArrayList<>();

	public static LinearLayout vertical() { return new LinearLayout(); }

	/**
	 * Builds the same layout as vertical, and spacing is dropped, unlike the game.
	 */
	public static LinearLayout horizontal() { return new LinearLayout(); }

	public LinearLayout spacing(int spacing) { return this; }

	public LayoutSettings defaultCellSetting() { return new LayoutSettings(); }

	public <T extends LayoutElement> T addChild(T child) {
		children.add(child);
		return child;
	}

	@Override
	public void visitWidgets(Consumer<AbstractWidget> consumer) { children.forEach(child -> child.visitWidgets(consumer)); }
}
