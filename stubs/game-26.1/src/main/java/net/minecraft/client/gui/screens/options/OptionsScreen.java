// Stand-in for the 26.1 options screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
	private final Screen lastScreen;

	public OptionsScreen(Screen lastScreen, Options options) {
		super(Component.translatable("options.title"));
		this.lastScreen = lastScreen;
	}

	/**
	 * Only a title and Done, unlike the game's full options list.
	 */
	@Override
	protected void init() {
		this.addRenderableWidget(new StringWidget(this.title, this.font));
		this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose()).width(200).build());
	}

	@Override
	public void onClose() { this.minecraft.setScreenAndShow(this.lastScreen); }
}
