// Stand-in for the 26.1 text style; the console shows no styles.
package net.minecraft.network.chat;

public class Style {
}
