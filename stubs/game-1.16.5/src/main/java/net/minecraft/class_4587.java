// Stand-in for the 1.16.5 matrix stack (MatrixStack); the console has no transforms.
package net.minecraft;

public class class_4587 {
}
