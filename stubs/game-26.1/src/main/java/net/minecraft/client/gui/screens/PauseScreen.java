// Stand-in for the 26.1 pause menu.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
	public PauseScreen(boolean showPauseMenu) {
		super(Component.translatable("menu.game"));
	}

	/**
	 * Only a title and a return button, unlike the game's full menu.
	 */
	@Override
	protected void init() {
		this.addRenderableWidget(new StringWidget(this.title, this.font));
		this.addRenderableWidget(Button.builder(Component.translatable("menu.returnToGame"), button -> this.minecraft.setScreenAndShow(null)).width(204).build());
	}
}
