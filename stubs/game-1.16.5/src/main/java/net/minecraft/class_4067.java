// Stand-in for the 1.16.5 slider option (DoubleOption): its widget shows the option's text and sets the value slid to.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public class class_4067 {
	private final double min;
	private final double max;
	private final float step;
	private final BiConsumer<class_315, Double> setter;
	private final BiFunction<class_315, class_4067, class_2561> displayStringGetter;

	/**
	 * The key and getter are dropped here, while the game reads the value through the getter.
	 */
	public class_4067(String key, double min, double max, float step, Function<class_315, Double> getter, BiConsumer<class_315, Double> setter, BiFunction<class_315, class_4067, class_2561> displayStringGetter) {
		this.min = min;
		this.max = max;
		this.step = step;
		this.setter = setter;
		this.displayStringGetter = displayStringGetter;
	}

	public class_339 method_18520(class_315 options, int x, int y, int width) {
		return new class_339(x, y, width, 20, null) {
			@Override
			public String label() { return displayStringGetter.apply(options, class_4067.this).getString(); }

			@Override
			public boolean slide(double value) {
				setter.accept(options, Math.max(min, Math.min(max, step * Math.round(value / step))));
				return true;
			}
		};
	}
}
