// Stand-in for the 1.16.5 one-step reload listener (SinglePreparationResourceReloadListener).
package net.minecraft;

public abstract class class_4080<T> {
	protected abstract T method_18789(class_3300 manager, class_3695 profiler);
}
