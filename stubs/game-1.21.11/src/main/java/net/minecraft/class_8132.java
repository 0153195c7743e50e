// Stand-in for the 1.21.11 header, body and footer layout (ThreePartsLayoutWidget).
package net.minecraft;

import java.util.function.Consumer;

public class class_8132 {
	private final class_8667 header = new class_8667();
	private final class_8667 body = new class_8667();
	private final class_8667 footer = new class_8667();

	public class_8132(class_437 screen) { }

	public <T extends class_8021> T method_48992(T widget) { return header.method_52736(widget); }

	public <T extends class_8021> T method_48999(T widget) { return body.method_52736(widget); }

	public <T extends class_8021> T method_48996(T widget) { return footer.method_52736(widget); }

	public void method_48206(Consumer<class_339> consumer) {
		header.visitWidgets(consumer);
		body.visitWidgets(consumer);
		footer.visitWidgets(consumer);
	}

	/** The console draws no positions, so there is nothing to lay out. */
	public void method_48222() { }
}
