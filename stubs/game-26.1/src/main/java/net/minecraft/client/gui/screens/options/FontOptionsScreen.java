// Stand-in for the 26.1 font options screen; the game's own font options are left out, as the mod only adds to them.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FontOptionsScreen extends OptionsSubScreen {
	public FontOptionsScreen(Screen lastScreen, Options options) {
		super(lastScreen, options, Component.translatable("options.font.title"));
	}

	@Override
	protected void addOptions() { }
}
