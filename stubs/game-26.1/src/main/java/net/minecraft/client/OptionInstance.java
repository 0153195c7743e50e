// Stand-in for the 26.1 option: its slider shows the caption-based text and takes the valid value nearest to the one slid to.
package net.minecraft.client;

import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
	private final Component caption;
	private final CaptionBasedToString<T> toString;
	private final ValueSet<T> values;
	private final Consumer<T> onValueUpdate;
	private T value;

	public OptionInstance(String captionKey, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
		this.caption = Component.translatable(captionKey);
		this.toString = toString;
		this.values = values;
		this.value = initialValue;
		this.onValueUpdate = onValueUpdate;
	}

	public static <T> TooltipSupplier<T> noTooltip() { return value -> null; }

	public T get() { return value; }

	public AbstractWidget createButton(Options options) {
		return new AbstractWidget(caption) {
			@Override
			public String label() { return toString.toString(caption, value).getString(); }

			@Override
			public boolean slide(double to) {
				value = values.nearest(to);
				onValueUpdate.accept(value);
				return true;
			}
		};
	}

	public interface TooltipSupplier<T> {
		Tooltip apply(T value);
	}

	public interface CaptionBasedToString<T> {
		Component toString(Component caption, T value);
	}

	public interface ValueSet<T> {
		/** The valid value nearest to a number slid to. */
		T nearest(double value);
	}

	public record IntRange(int minInclusive, int maxInclusive) {
		public <R> ValueSet<R> xmap(IntFunction<R> to, ToIntFunction<R> from, boolean discrete) {
			// Ignores from and discrete, and to must give Numbers or the cast throws, unlike the
			// game's. E.g. 0 to 4 with to i*2, slid to 3.1, gives 4; ties keep the lower.
			return value -> {
				int best = minInclusive;
				for (int i = minInclusive; i <= maxInclusive; i++) {
					if (Math.abs(((Number) to.apply(i)).doubleValue() - value) < Math.abs(((Number) to.apply(best)).doubleValue() - value)) best = i;
				}
				return to.apply(best);
			};
		}
	}
}
