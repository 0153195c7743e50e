// Stand-in for the 1.21.11 input element (Element).
package net.minecraft;

public interface class_364 {
}
