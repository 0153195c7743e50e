// Stand-in for the 26.1 game options; the mod only hands them on.
package net.minecraft.client;

public class Options {
}
