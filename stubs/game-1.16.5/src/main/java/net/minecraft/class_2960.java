// Stand-in for the 1.16.5 resource id (Identifier).
package net.minecraft;

public record class_2960(String namespace, String path) {
	@Override
	public String toString() { return namespace + ":" + path; }
}
