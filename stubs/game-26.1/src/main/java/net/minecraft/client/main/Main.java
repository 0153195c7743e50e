// Stand-in for the 26.1 game's start: loads the resources, then hands the window to the console.
package net.minecraft.client.main;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;

import standin.game.Console;

public class Main {
	public static void main(String[] args) throws Exception {
		Minecraft minecraft = new Minecraft(new File(args[List.of(args).indexOf("--gameDir") + 1]));
		minecraft.reloadResourcePacks();
		Console.run(minecraft);
	}
}
