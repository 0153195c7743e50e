// Stand-in for the 26.1 layout cell settings; the console draws no positions.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
	public LayoutSettings alignHorizontallyCenter() { return this; }
}
