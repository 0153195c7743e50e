// Stand-in for the 1.16.5 literal text (LiteralText).
package net.minecraft;

public class class_2585 extends class_2554 {
	private final String string;

	public class_2585(String string) { this.string = string; }

	@Override
	protected String text() { return string; }
}
