// Stand-in for the 26.1 text widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
	/**
	 * Font ignored; the game measures width with it.
	 */
	public StringWidget(Component message, Font font) {
		super(message);
	}
}
