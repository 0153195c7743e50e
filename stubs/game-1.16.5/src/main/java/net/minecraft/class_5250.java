// Stand-in for the 1.16.5 mutable text (MutableText).
package net.minecraft;

public interface class_5250 extends class_2561 {
	class_5250 method_27693(String text);
}
