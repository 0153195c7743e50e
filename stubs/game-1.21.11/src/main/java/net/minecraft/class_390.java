// Stand-in for the 1.21.11 glyph provider (Font) and its filtered pair: the provider as its json.
package net.minecraft;

public interface class_390 {
	record class_9241(String provider) {
		@Override
		public String toString() { return provider; }
	}
}
