// Stand-in for the 1.16.5 text (Text).
package net.minecraft;

public interface class_2561 {
	String getString();
}
