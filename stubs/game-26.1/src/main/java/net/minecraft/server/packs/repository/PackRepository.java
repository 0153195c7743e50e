// Stand-in for the 26.1 pack repository over the stand-in's packs.
package net.minecraft.server.packs.repository;

import java.util.Collection;

import standin.game.Packs;

public class PackRepository {
	private final Packs packs;

	public PackRepository(Packs packs) { this.packs = packs; }

	public Collection<String> getSelectedIds() { return packs.selected(); }

	public void setSelected(Collection<String> ids) { packs.select(ids); }
}
