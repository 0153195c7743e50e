// Stand-in for the 1.16.5 resource pack manager (ResourcePackManager) over the stand-in's packs.
package net.minecraft;

import java.util.Collection;

import standin.game.Packs;

public class class_3283 {
	private final Packs packs;

	public class_3283(Packs packs) { this.packs = packs; }

	/** The packs are read from disk at every reload, so there is nothing to rescan. */
	public void method_14445() { }

	public Collection<String> method_29210() { return packs.selected(); }

	public void method_14447(Collection<String> enabled) { packs.select(enabled); }
}
