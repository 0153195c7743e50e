// Stand-in for the 26.1 screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	private final List<AbstractWidget> renderables = new ArrayList<>();
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private boolean initialized;

	protected Screen(Component title) {
		this.title = title;
	}

	/** A screen is built once; shown again, it only repositions its widgets. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		// A new font each time, where the game takes the client's.
		this.font = new Font();
		this.width = width;
		this.height = height;
		if (initialized) {
			repositionElements();
		} else {
			init();
		}
		initialized = true;
	}

	protected void init() { }

	protected void repositionElements() { }

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return widget;
	}

	public List<AbstractWidget> children() { return renderables; }

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : renderables) widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
	}

	public void onClose() { minecraft.setScreenAndShow(null); }

	public void removed() { }
}
