// Stand-in for the 26.1 header, contents and footer layout.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout implements LayoutElement {
	private final LinearLayout header = LinearLayout.vertical();
	private final LinearLayout contents = LinearLayout.vertical();
	private final LinearLayout footer = LinearLayout.vertical();

	/**
	 * Screen unused; the game sizes the layout to it.
	 */
	public HeaderAndFooterLayout(Screen screen) { }

	public <T extends LayoutElement> T addToHeader(T element) { return header.addChild(element); }

	public <T extends LayoutElement> T addToContents(T element) { return contents.addChild(element); }

	public <T extends LayoutElement> T addToFooter(T element) { return footer.addChild(element); }

	public void addTitleHeader(Component title, Font font) { addToHeader(new StringWidget(title, font)); }

	/**
	 * Ignored, where the game sets the header's height.
	 */
	public void setHeaderHeight(int height) { }

	/** The console draws no positions, so there is nothing to arrange. */
	public void arrangeElements() { }

	@Override
	public void visitWidgets(Consumer<AbstractWidget> consumer) {
		header.visitWidgets(consumer);
		contents.visitWidgets(consumer);
		footer.visitWidgets(consumer);
	}
}
