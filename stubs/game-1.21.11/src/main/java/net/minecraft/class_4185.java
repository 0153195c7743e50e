// Stand-in for the 1.21.11 button (ButtonWidget) and its builder.
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4241 onPress;

	protected class_4185(class_2561 message, class_4241 onPress) {
		super(message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	@Override
	public boolean press() {
		onPress.onPress(this);
		return true;
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;

		class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		/**
		 * Position and size are dropped, where the game's builder keeps them for the button.
		 */
		public class_7840 method_46433(int x, int y) { return this; }

		public class_7840 method_46437(int width, int height) { return this; }

		public class_4185 method_46431() { return new class_4185(message, onPress); }
	}
}
