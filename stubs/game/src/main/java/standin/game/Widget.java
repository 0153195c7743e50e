// Stand-in for the mouse and keyboard on a widget: the game stand-ins' buttons, sliders and edit boxes implement it.
package standin.game;

public interface Widget {
	String label();

	default boolean press() { return false; }

	default boolean type(String text) { return false; }

	default boolean slide(double value) { return false; }
}
