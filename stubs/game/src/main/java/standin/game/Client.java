// Stand-in for the game window as the console sees it: each game stand-in's client implements it.
package standin.game;

import java.util.List;

public interface Client {
	/** The open screen, or null in game. */
	Object screen();

	/** Runs the open screen's own render method. */
	void render();

	/** The open screen's widgets. */
	List<?> widgets();

	/** Escape: the open screen's close. */
	void esc();

	void pause();

	/** A game stand-in whose part adds nothing to the options screen has none. */
	default void options() { System.out.println("no options screen"); }
}
