// Stand-in for Fabric API's data generator: it only knows its output folder, since nothing is added to it.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricDataGenerator {
	private final Path outputFolder;

	public FabricDataGenerator(Path outputFolder) {
		this.outputFolder = outputFolder;
	}
}
