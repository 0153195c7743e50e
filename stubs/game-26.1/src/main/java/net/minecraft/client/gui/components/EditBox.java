// Stand-in for the 26.1 edit box: draws its hint and text.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import standin.game.Draw;

public class EditBox extends AbstractWidget {
	public static final Style SEARCH_HINT_STYLE = new Style();
	private String value = "";
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int width, int height, Component message) {
		super(message);
	}

	public void setHint(Component hint) { this.hint = hint; }

	public void setResponder(Consumer<String> responder) { this.responder = responder; }

	public String getValue() { return value; }

	@Override
	public boolean type(String text) {
		value = text;
		if (responder != null) responder.accept(text);
		return true;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Shows hint and text together, where the game shows the hint only while the box is empty.
		Draw.text((hint == null ? label() : hint.getString()) + " [" + value + "]");
	}
}
