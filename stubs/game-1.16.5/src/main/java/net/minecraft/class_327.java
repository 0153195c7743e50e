// Stand-in for the 1.16.5 text renderer (TextRenderer); drawing goes through class_332.
package net.minecraft;

public class class_327 {
}
