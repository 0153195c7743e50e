// Stand-in for the 26.1 mutable text: its string, then what was appended.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
	private final StringBuilder text;

	MutableComponent(String text) { this.text = new StringBuilder(text); }

	public MutableComponent append(String more) {
		text.append(more);
		return this;
	}

	/** The console shows no styles. */
	public MutableComponent withStyle(Style style) { return this; }

	@Override
	public String getString() { return text.toString(); }
}
