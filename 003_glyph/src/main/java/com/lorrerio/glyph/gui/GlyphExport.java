/*
 * Screen that packs the generated glyph_fonts resource pack into
 * resourcepacks/glyph_fonts_export.zip. The export runs on its own thread: it reads default.json,
 * gathers the font file names that file references, then walks the pack folder. Only the pack
 * metadata, the icon, default.json and the referenced .ttf files go into the zip. When done it
 * shows the zip in the system file browser where supported, and posts the screen's close back
 * through execute.
 */
package com.lorrerio.glyph.gui;

import com.lorrerio.glyph.util.GlyphTranslate;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class GlyphExport extends class_437 {
    /**
     * Screen shown again when this one closes.
     */
    private final class_437 parent;

    public GlyphExport(class_437 parent) {
        super(new class_2588("gui.all"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Both buttons are 210 wide and start 105 left of field_22789 / 2, so they sit centred,
        // one 30 below the other.
        this.method_25411(new class_4185(this.field_22789 / 2 - 105, this.field_22790 / 2 - 10, 210, 20,
                GlyphTranslate.of("glyph.gui.export.start", "Export Font Pack (Zip)"), b -> this.startExport()));

        this.method_25411(new class_4185(this.field_22789 / 2 - 105, this.field_22790 / 2 + 20, 210, 20,
                new class_2588("gui.done"), b -> this.method_25419()));
    }

    @Override
    public void method_25394(class_4587 poseStack, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(poseStack);
        class_332.method_27534(poseStack, this.field_22793, this.field_22785, this.field_22789 / 2, 20, 16777215);
        super.method_25394(poseStack, mouseX, mouseY, partialTicks);
    }

    private void startExport() {
        // The zip work runs off the calling thread, and closing the screen is posted back through
        // execute at the end.
        new Thread(() -> {
            try {
                File sourceDir = new File(class_310.method_1551().field_1697, "resourcepacks/glyph_fonts");
                // With no pack folder the export ends silently. A missing default.json throws on
                // the next read and is only printed, so no zip is made.
                if (!sourceDir.exists()) return;

                File zipFile = new File(class_310.method_1551().field_1697, "resourcepacks/glyph_fonts_export.zip");
                Path sourcePath = sourceDir.toPath();

                File jsonFile = new File(sourceDir, "assets/minecraft/font/default.json");
                String jsonContent = new String(Files.readAllBytes(jsonFile.toPath()), StandardCharsets.UTF_8);

                // 사용 중인 TTF 파일 식별용 Set
                Set<String> usedFiles = new HashSet<>();
                Matcher matcher = Pattern.compile("\"file\"\\s*:\\s*\"minecraft:([^\"]+)\"").matcher(jsonContent);
                // For example, minecraft:font/sub/a.ttf is recorded as a.ttf, and a font
                // referenced twice is stored once.
                while (matcher.find()) {
                    String match = matcher.group(1);
                    // 만약 파일명에 폴더 경로가 포함되어 있다면 파일명만 추출
                    if (match.contains("/")) match = match.substring(match.lastIndexOf("/") + 1);
                    usedFiles.add(match);
                }

                try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile)); Stream<Path> walk = Files.walk(sourcePath)) {
                    walk
                            .filter(path -> !Files.isDirectory(path))
                            .forEach(path -> {
                                // An error on one file is printed, and the walk goes on with the
                                // next file.
                                try {
                                    String entryName = sourcePath.relativize(path).toString().replace("\\", "/");

                                    boolean isEssential = entryName.equals("pack.mcmeta") || entryName.equals("pack.png") || entryName.equals("assets/minecraft/font/default.json");
                                    String fileName = path.getFileName().toString();
                                    // Fonts are matched by bare file name and a case-sensitive
                                    // .ttf suffix, so a referenced a.ttf is taken from whichever
                                    // subfolder holds it.
                                    boolean isUsedTtf = fileName.endsWith(".ttf") && usedFiles.contains(fileName);

                                    if (isEssential || isUsedTtf) {
                                        zos.putNextEntry(new ZipEntry(entryName));
                                        if (entryName.endsWith("default.json")) {
                                            // The stored JSON is rewritten instead of copied: the
                                            // reference minecraft:font/a.ttf becomes
                                            // minecraft:a.ttf, and other values are left as they
                                            // were.
                                            String fixedContent = jsonContent.replace("minecraft:font/", "minecraft:");
                                            zos.write(fixedContent.getBytes(StandardCharsets.UTF_8));
                                        } else {
                                            Files.copy(path, zos);
                                        }
                                        zos.closeEntry();
                                    }
                                } catch (Exception ex) { ex.printStackTrace(); }
                            });
                }

                openFolder(zipFile);
                class_310.method_1551().execute(this::method_25419);
            } catch (Exception e) { e.printStackTrace(); }
        }, "GlyphZipThread").start();
    }

    /**
     * Uses os.name to open the folder with the zip highlighted on Windows and macOS; on any other
     * system nothing happens.
     */
    private void openFolder(File zipFile) {
        try {
            String os = System.getProperty("os.name").toLowerCase();
            String absolutePath = zipFile.getAbsolutePath();
            if (os.contains("win")) {
                Runtime.getRuntime().exec("explorer.exe /select,\"" + absolutePath + "\"");
            } else if (os.contains("mac")) {
                Runtime.getRuntime().exec(new String[]{"open", "-R", absolutePath});
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void method_25419() {
        // Hands the parent screen to field_22787.method_1507, but only when field_22787 is set.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
