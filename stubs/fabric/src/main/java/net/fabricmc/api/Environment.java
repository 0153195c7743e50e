// Stand-in for Fabric Loader's side marker; the stand-in game is a client, so it is only a marker.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
