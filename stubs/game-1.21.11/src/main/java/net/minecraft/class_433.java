// Stand-in for the 1.21.11 pause menu (GameMenuScreen).
package net.minecraft;

public class class_433 extends class_437 {
	public class_433(boolean showMenu) {
		super(class_2561.method_43471("menu.game"));
	}

	/**
	 * Only a title and return button, unlike the game's menu.
	 */
	@Override
	protected void method_25426() {
		this.method_37063(new class_7842(this.field_22785, this.field_22793));
		this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToGame"), button -> this.field_22787.method_1507(null)).method_46431());
	}
}
