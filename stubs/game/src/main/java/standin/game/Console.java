// Stand-in for the game's window, mouse and keyboard: one command a line on standard input, the screen printed after each.
package standin.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;

public final class Console {
	private static final Queue<Runnable> TASKS = new ConcurrentLinkedQueue<>();
	private static volatile Thread clientThread;

	/** The client's execute: the client thread runs the task at once, other threads queue it. */
	public static void execute(Runnable task) {
		if (Thread.currentThread() == clientThread) task.run();
		else TASKS.add(task);
	}

	public static void run(Client client) throws IOException, InterruptedException {
		clientThread = Thread.currentThread();
		show(client);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
			if (line.isBlank()) continue;
			System.out.println("> " + line.strip());
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			try {
				command(client, line.strip());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			settle(before);
			show(client);
		}
		System.exit(0);
	}

	private static void command(Client client, String line) {
		String name = line.split(" ", 2)[0];
		String arg = line.substring(name.length()).strip();
		switch (name) {
			case "pause" -> client.pause();
			case "options" -> client.options();
			case "esc" -> { if (client.screen() != null) client.esc(); }
			case "look" -> { }
			case "press" -> act(client, w -> w.label().equals(arg) && w.press(), "no button " + arg);
			case "type" -> act(client, w -> w.type(arg), "no edit box");
			case "slide" -> {
				int cut = arg.lastIndexOf(' ');
				String label = cut < 0 ? arg : arg.substring(0, cut);
				double value = cut < 0 ? Double.NaN : Double.parseDouble(arg.substring(cut + 1));
				act(client, w -> w.label().startsWith(label) && w.slide(value), "no slider " + label);
			}
			case "pick" -> {
				Draw.render(client);
				Runnable entry = Draw.entry(arg);
				if (entry == null) System.out.println("no entry " + arg);
				else entry.run();
			}
			default -> System.out.println("unknown command " + name);
		}
	}

	private static void act(Client client, Predicate<Widget> action, String otherwise) {
		if (client.screen() != null) {
			for (Object widget : client.widgets()) {
				if (widget instanceof Widget w && action.test(w)) return;
			}
		}
		System.out.println(otherwise);
	}

	/** Waits for the threads the command started, then runs what they queued, until nothing is left. */
	private static void settle(Set<Thread> before) throws InterruptedException {
		boolean ran = true;
		while (ran) {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (!before.contains(thread) && !thread.isDaemon() && thread != Thread.currentThread()) thread.join(30_000);
			}
			ran = false;
			for (Runnable task; (task = TASKS.poll()) != null; ran = true) task.run();
		}
	}

	private static void show(Client client) {
		Object screen = client.screen();
		System.out.println(screen == null ? "[in game]" : "[" + screen.getClass().getSimpleName() + "]");
		if (screen != null) Draw.render(client).forEach(System.out::println);
		System.out.flush();
	}
}
