// Stand-in for the 1.21.11 layout element (Widget): what a layout holds and visits.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8021 {
	void visitWidgets(Consumer<class_339> consumer);
}
