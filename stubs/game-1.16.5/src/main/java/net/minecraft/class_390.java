// Stand-in for the 1.16.5 glyph provider (Font): the provider as its json.
package net.minecraft;

public class class_390 {
	private final String json;

	public class_390(String json) { this.json = json; }

	@Override
	public String toString() { return json; }
}
