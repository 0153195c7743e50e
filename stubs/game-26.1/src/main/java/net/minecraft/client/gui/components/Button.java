// Stand-in for the 26.1 button and its builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final OnPress onPress;

	protected Button(Component message, OnPress onPress) {
		super(message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	@Override
	public boolean press() {
		onPress.onPress(this);
		return true;
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;

		Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		/**
		 * Width, bounds and tooltip are all dropped, where the game's builder applies them to the
		 * button.
		 */
		public Builder width(int width) { return this; }

		public Builder bounds(int x, int y, int width, int height) { return this; }

		public Builder tooltip(Tooltip tooltip) { return this; }

		public Button build() { return new Button(message, onPress); }
	}
}
