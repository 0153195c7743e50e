// Stand-in for the 26.1 options sub-screen: title, contents with an options list, Done in the footer.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
	protected final Screen lastScreen;
	protected final Options options;
	public final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
	protected OptionsList list;

	public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
		super(title);
		this.lastScreen = lastScreen;
		this.options = options;
	}

	@Override
	protected void init() {
		this.addTitle();
		this.addContents();
		this.addFooter();
		this.layout.visitWidgets(this::addRenderableWidget);
		this.repositionElements();
	}

	protected void addTitle() { this.layout.addTitleHeader(this.title, this.font); }

	protected void addContents() {
		this.list = this.layout.addToContents(new OptionsList(this.minecraft, this.width, this));
		this.addOptions();
	}

	protected abstract void addOptions();

	protected void addFooter() { this.layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose()).width(200).build()); }

	@Override
	protected void repositionElements() { this.layout.arrangeElements(); }

	@Override
	public void onClose() { this.minecraft.setScreenAndShow(this.lastScreen); }

	/**
	 * Unlike the game's version, which saves the options when the screen is removed, this stub
	 * saves nothing here.
	 */
	@Override
	public void removed() { }
}
