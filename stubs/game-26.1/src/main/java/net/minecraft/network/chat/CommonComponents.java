// Stand-in for the 26.1 common texts.
package net.minecraft.network.chat;

public class CommonComponents {
	public static final Component GUI_DONE = Component.translatable("gui.done");
}
