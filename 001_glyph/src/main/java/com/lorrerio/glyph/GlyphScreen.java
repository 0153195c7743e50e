/*
 * Lists each .ttf file under the glyph_fonts resource pack folder and lets the user pick or import
 * one. method_25426 scans the folder into fontFiles and builds a layout holding a
 * FontSelectionList with one Entry per file. Below the list are two footer entries: one opens a
 * native file dialog and the other goes back to previousScreen. Clicking an entry calls
 * applySelectedFont, which rewrites pack.mcmeta and default.json so they point at that file, then
 * queues method_1521. Importing copies the chosen file into the folder on a separate thread, then
 * re-runs method_25426 so the list is rebuilt from a fresh scan.
 */
package com.lorrerio.glyph;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7842;
import net.minecraft.class_8132;
import net.minecraft.class_8667;

import org.jspecify.annotations.Nullable;
import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

@Environment(EnvType.CLIENT)
public class GlyphScreen extends class_437 {
    /**
     * method_25419 passes this to field_22787.method_1507, so leaving this screen shows whichever
     * screen opened it.
     */
    private final class_437 previousScreen;
    private class_8132 layout;
    private List<File> fontFiles = new ArrayList<>();
    private FontSelectionList fontList;

    public GlyphScreen(class_437 previousScreen) {
        super(class_2561.method_43471("glyph.gui.title"));
        this.previousScreen = previousScreen;
    }

    @Override
    protected void method_25426() {
        this.method_37067();
        this.layout = new class_8132(this);

        // Must run before the FontSelectionList is built, because its constructor copies fontFiles
        // into entries.
        scanLocalFonts();
        this.layout.method_48992(new class_7842(this.field_22785, this.field_22793));

        this.fontList = new FontSelectionList(this.field_22787);
        this.layout.method_48999(this.fontList);

        class_8667 footer = this.layout.method_48996(class_8667.method_52742().method_52735(8));
        footer.method_52736(class_4185.method_46430(class_2561.method_43471("glyph.gui.import"), b -> openFontChooser()).method_46431());
        footer.method_52736(class_4185.method_46430(class_5244.field_24334, b -> method_25419()).method_46431());

        this.layout.method_48206(widget -> this.method_37063(widget));
        this.method_48640();
    }

    @Override
    protected void method_48640() {
        // The null checks cover a call made before method_25426 has created layout and fontList.
        if (this.layout != null) {
            this.layout.method_48222();
            if (this.fontList != null) {
                this.fontList.method_57712(this.field_22789, this.layout);
            }
        }
    }

    private void scanLocalFonts() {
        fontFiles.clear();
        File fontDir = new File(field_22787.field_1697, "resourcepacks/glyph_fonts/assets/minecraft/font");
        if (fontDir.exists()) {
            addFontsRecursively(fontDir);
        }
    }

    private void addFontsRecursively(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, so in that case nothing is
        // added.
        if (files != null) {
            for (File f : files) {
                // Subfolders are scanned depth-first, and the .ttf test ignores case, so A.TTF
                // also matches.
                if (f.isDirectory()) {
                    addFontsRecursively(f);
                } else if (f.getName().toLowerCase(Locale.ROOT).endsWith(".ttf")) {
                    fontFiles.add(f);
                }
            }
        }
    }

    private void applySelectedFont(File fontFile) {
        try {
            File packRoot = new File(field_22787.field_1697, "resourcepacks/glyph_fonts");
            File fontAssetDir = new File(packRoot, "assets/minecraft/font");
            if (!fontAssetDir.exists()) fontAssetDir.mkdirs();

            String mcmetaContent = "{\"pack\":{\"description\":\"§bGlyph §fAutomated Font\",\"min_format\":75,\"max_format\":75}}";
            Files.writeString(new File(packRoot, "pack.mcmeta").toPath(), mcmetaContent, StandardCharsets.UTF_8);

            // Entries come only from the scan under fontAssetDir, so this gives a path relative to
            // it: .../font/sub/a.ttf gives sub/a.ttf, and the file value becomes
            // minecraft:sub/a.ttf.
            String relativePath = fontAssetDir.toURI().relativize(fontFile.toURI()).getPath();

            String jsonContent = String.format(
                "{\"providers\":[{\"type\":\"ttf\",\"file\":\"minecraft:%s\",\"shift\":[0,0],\"size\":10.0,\"oversample\":4.0}]}",
                relativePath
            );

            // Replaces any earlier default.json, so only the font selected last is referenced.
            Files.writeString(new File(fontAssetDir, "default.json").toPath(), jsonContent, StandardCharsets.UTF_8);

            // method_1521 is queued through field_22787.execute only after both files are written;
            // if any write throws, it is skipped and only the exception message is printed.
            field_22787.execute(() -> field_22787.method_1521());

        } catch (Exception e) {
            System.err.println("[Glyph] Failure: " + e.getMessage());
        }
    }
    
    private void openFontChooser() {
        // The dialog blocks until the user answers, so it runs on FontChooserThread instead of the
        // thread that pressed the entry.
        new Thread(() -> {
            try (MemoryStack stack = MemoryStack.stackPush()) {
                PointerBuffer filters = stack.mallocPointer(1);
                // flip sets the limit to the one pattern written, so the native call sees exactly
                // one filter.
                filters.put(stack.UTF8("*.ttf")).flip();
                String result = TinyFileDialogs.tinyfd_openFileDialog("Select TTF", "", filters, "ttf", false);
                // A null result means the dialog was cancelled, and nothing is copied.
                if (result != null) {
                    try {
                        File fontAssetDir = new File(field_22787.field_1697, "resourcepacks/glyph_fonts/assets/minecraft/font");
                        if (!fontAssetDir.exists()) fontAssetDir.mkdirs();
                        // Lowercases the name and replaces every character outside a-z, 0-9, dot,
                        // underscore and hyphen: My Font (1).TTF becomes my_font__1_.ttf.
                        String safeName = new File(result).getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                        Files.copy(new File(result).toPath(), new File(fontAssetDir, safeName).toPath(), StandardCopyOption.REPLACE_EXISTING);
                        // method_25426 is queued through field_22787.execute rather than called on
                        // FontChooserThread; it rescans the folder so the copied file shows up as
                        // an entry. If the copy fails, only a stack trace is printed.
                        field_22787.execute(this::method_25426);
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }
        }, "FontChooserThread").start();
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        this.method_52752(guiGraphics);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.previousScreen);
    }

    @Environment(EnvType.CLIENT)
    private class FontSelectionList extends class_4280<FontSelectionList.Entry> {
        public FontSelectionList(class_310 minecraft) {
            // The height passed is field_22790 minus 86, so a field_22790 of 240 gives 154.
            // Entries are filled once here from fontFiles, so a later scan needs a new list.
            super(minecraft, GlyphScreen.this.field_22789, GlyphScreen.this.field_22790 - 33 - 53, 33, 18);
            for (File file : fontFiles) this.method_25321(new Entry(file));
        }

        @Override
        public int method_25322() { return super.method_25322() + 50; }

        public @Nullable class_364 method_25399() { return super.method_25336(); }

        @Environment(EnvType.CLIENT)
        private class Entry extends class_4280.class_4281<Entry> {
            final File file;
            public Entry(File file) { this.file = file; }

            @Override
            public void method_25343(class_332 guiGraphics, int mouseX, int mouseY, boolean hovered, float delta) {
                // x is half of the list's field_22758, and y is the method_73385 value minus 4.
                int centerX = FontSelectionList.this.field_22758 / 2;
                int centerY = method_73385();
                guiGraphics.method_25300(GlyphScreen.this.field_22793, file.getName(), centerX, centerY - 4, -1);
            }

            /**
             * The button and doubleClick are not checked, so every call applies the file and
             * returns true.
             */
            @Override public boolean method_25402(class_11909 mouseButtonEvent, boolean doubleClick) {
                applySelectedFont(file);
                return true;
            }

            @Override public class_2561 method_37006() { return class_2561.method_43470(file.getName()); }
        }
    }
}
