// Stand-in for the 26.1 widget base: draws its message.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;

import standin.game.Draw;
import standin.game.Widget;

public abstract class AbstractWidget implements LayoutElement, Widget {
	private final Component message;

	protected AbstractWidget(Component message) {
		this.message = message;
	}

	/**
	 * Draws only the label, ignoring visibility and position, unlike the game.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		Draw.text(label());
	}

	@Override
	public String label() { return message.getString(); }

	@Override
	public void visitWidgets(Consumer<AbstractWidget> consumer) { consumer.accept(this); }
}
