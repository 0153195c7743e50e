// Stand-in for the 1.16.5 profiler (Profiler); nothing is measured.
package net.minecraft;

public class class_3695 {
}
