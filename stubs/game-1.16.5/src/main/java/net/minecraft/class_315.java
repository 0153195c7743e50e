// Stand-in for the 1.16.5 game options (GameOptions); the mod only hands it on.
package net.minecraft;

public class class_315 {
}
