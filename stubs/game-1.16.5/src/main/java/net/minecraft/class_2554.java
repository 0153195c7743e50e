// Stand-in for the 1.16.5 text base (BaseText): its own string, then what was appended.
package net.minecraft;

public abstract class class_2554 implements class_5250 {
	private final StringBuilder siblings = new StringBuilder();

	protected abstract String text();

	@Override
	public class_5250 method_27693(String text) {
		siblings.append(text);
		return this;
	}

	@Override
	public String getString() { return text() + siblings; }
}
