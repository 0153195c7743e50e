// Stand-in for the 26.1 layout element: what a layout holds and visits.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface LayoutElement {
	void visitWidgets(Consumer<AbstractWidget> consumer);
}
