// Stand-in for the 26.1 font renderer; drawing goes through GuiGraphicsExtractor.
package net.minecraft.client.gui;

public class Font {
}
