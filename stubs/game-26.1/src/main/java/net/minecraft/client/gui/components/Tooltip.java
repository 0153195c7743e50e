// Stand-in for the 26.1 tooltip; the console shows no hovering.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
	/**
	 * The message is dropped here; the game's tooltip shows it.
	 */
	public static Tooltip create(Component message) { return new Tooltip(); }
}
