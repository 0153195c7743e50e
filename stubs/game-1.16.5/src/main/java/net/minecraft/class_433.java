// Stand-in for the 1.16.5 pause menu (GameMenuScreen).
package net.minecraft;

public class class_433 extends class_437 {
	public class_433(boolean showMenu) {
		super(new class_2588("menu.game"));
	}

	@Override
	protected void method_25426() {
		// Only the return button; showMenu is ignored, unlike the game.
		this.method_25411(new class_4185(this.field_22789 / 2 - 102, this.field_22790 / 4 + 8, 204, 20, new class_2588("menu.returnToGame"), button -> this.field_22787.method_1507(null)));
	}

	@Override
	public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
		method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 40, 16777215);
		super.method_25394(matrices, mouseX, mouseY, delta);
	}
}
