// Stand-in for the 26.1 options list: one slider or button an option.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

public class OptionsList extends AbstractWidget {
	private final Minecraft minecraft;
	private final List<AbstractWidget> children = new ArrayList<>();

	public OptionsList(Minecraft minecraft, int width, OptionsSubScreen screen) {
		super(Component.empty());
		this.minecraft = minecraft;
	}

	/**
	 * Adds the option's widget with no size, where the game makes it a full-width row.
	 */
	public void addBig(OptionInstance<?> option) { children.add(option.createButton(minecraft.options)); }

	public List<AbstractWidget> children() { return children; }

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		children.forEach(child -> child.extractRenderState(graphics, mouseX, mouseY, partialTick));
	}
}
