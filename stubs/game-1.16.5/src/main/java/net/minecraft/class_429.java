// Stand-in for the 1.16.5 options screen (OptionsScreen).
package net.minecraft;

public class class_429 extends class_437 {
	private final class_437 parent;

	public class_429(class_437 parent, class_315 options) {
		super(new class_2588("options.title"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		// Only Done is added; the game's options screen has many buttons.
		this.method_25411(new class_4185(this.field_22789 / 2 - 100, this.field_22790 / 6 + 168, 200, 20, class_5244.field_24334, button -> this.field_22787.method_1507(this.parent)));
	}

	@Override
	public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
		method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 15, 16777215);
		super.method_25394(matrices, mouseX, mouseY, delta);
	}
}
