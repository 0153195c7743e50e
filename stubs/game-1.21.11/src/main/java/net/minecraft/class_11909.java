// Stand-in for the 1.21.11 mouse click (Click); the console clicks carry nothing more.
package net.minecraft;

public class class_11909 {
}
