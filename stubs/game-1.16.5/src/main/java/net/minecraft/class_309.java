// Stand-in for the 1.16.5 keyboard (Keyboard); the console sends whole lines, so key repeat changes nothing.
package net.minecraft;

public class class_309 {
	public void method_1462(boolean repeatEvents) { }
}
