// Stand-in for the 1.21.11 text widget (TextWidget).
package net.minecraft;

public class class_7842 extends class_339 {
	public class_7842(class_2561 message, class_327 textRenderer) {
		super(message);
	}
}
