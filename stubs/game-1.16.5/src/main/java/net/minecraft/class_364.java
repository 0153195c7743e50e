// Stand-in for the 1.16.5 input element (Element).
package net.minecraft;

public interface class_364 {
}
