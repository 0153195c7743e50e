// Stand-in for the 1.21.11 game's start: loads the resources, then hands the window to the console.
package net.minecraft.client.main;

import java.io.File;
import java.util.List;

import net.minecraft.class_310;

import standin.game.Console;

public class Main {
	public static void main(String[] args) throws Exception {
		// Without --gameDir, args[0] is used instead; the game defaults to ".".
		class_310 client = new class_310(new File(args[List.of(args).indexOf("--gameDir") + 1]));
		client.method_1521();
		Console.run(client);
	}
}
