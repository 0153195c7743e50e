// Stand-in for the 26.1 mouse button event; the console clicks carry nothing more.
package net.minecraft.client.input;

public class MouseButtonEvent {
}
