// Stand-in for the 1.21.11 text renderer (TextRenderer); drawing goes through class_332.
package net.minecraft;

public class class_327 {
}
