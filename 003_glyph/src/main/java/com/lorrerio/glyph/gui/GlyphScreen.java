/*
 * Screen for choosing the active font from the .ttf files stored inside the glyph_fonts pack
 * folder. On init it scans that folder recursively into fontFiles, builds a searchable list from
 * them, and preselects the entry whose name matches the font in default.json. Clicking an entry
 * stores it in GlyphManager.currentFontFile, then rebuilds and reloads the pack. The import button
 * copies the chosen files into the folder on a background thread and rescans when done. Two corner
 * buttons open the export and settings screens with this screen as their parent.
 */
package com.lorrerio.glyph.gui;

import com.lorrerio.glyph.GlyphBulleogi;
import com.lorrerio.glyph.GlyphManager;
import com.lorrerio.glyph.util.GlyphTranslate;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

public class GlyphScreen extends class_437 {
    /**
     * Filled by scanLocalFonts and read by the list's filter, so it must be refilled before filter
     * runs for new files to show.
     */
    private List<File> fontFiles = new ArrayList<>();
    private FontSelectionList fontList;
    private class_342 searchBox;

    public GlyphScreen(class_437 previousScreen) {
        super(GlyphTranslate.of("glyph.gui.title", "Font Vault"));
    }

    @Override
    protected void method_25426() {
        this.field_22787.field_1774.method_1462(true);
        this.searchBox = new class_342(this.field_22793, this.field_22789 / 2 - 100, 22, 200, 20, new class_2585("Search"));
        this.searchBox.method_1863(this::onSearchUpdate);
        this.field_22786.add(this.searchBox);

        // Scanning must come before the list is built, because the list's constructor filters
        // fontFiles at once.
        this.scanLocalFonts();
        this.fontList = new FontSelectionList(this.field_22787);
        this.field_22786.add(this.fontList);

        // 중앙 하단 버튼 (화면 너비에 따라 붙어있도록 상대 좌표 유지)
        this.method_25411(new class_4185(this.field_22789 / 2 - 155, this.field_22790 - 28, 150, 20, GlyphTranslate.of("glyph.gui.import", "Import Font"), b -> this.openFontChooser()));
        // The import and close buttons are 150 wide, placed 155 left and 5 right of centre, which
        // leaves 10 between them.
        this.method_25411(new class_4185(this.field_22789 / 2 + 5, this.field_22790 - 28, 150, 20, class_5244.field_24334, b -> this.method_25419()));

        // 우측 하단 모서리 아이콘 버튼 (Fixed Position: Bottom Right)
        int buttonSize = 20;
        // Both icon buttons sit 6 from the right and bottom edges, and the settings button is one
        // button width plus 4 further left. With field_22789 at 400, export starts at x 374 and
        // settings at x 350, leaving a gap of 4.
        int margin = 6;
        int spacing = 4;
        
        // Export Button (M Icon)
        this.method_25411(new class_4185(
                this.field_22789 - buttonSize - margin, 
                this.field_22790 - buttonSize - margin, 
                buttonSize, buttonSize, new class_2585("M"), 
                b -> this.field_22787.method_1507(new GlyphExport(this))));

        // Settings Button (A Icon)
        this.method_25411(new class_4185(
                this.field_22789 - (buttonSize * 2) - margin - spacing, 
                this.field_22790 - buttonSize - margin, 
                buttonSize, buttonSize, new class_2585("A"), 
                b -> this.field_22787.method_1507(new GlyphSettingsScreen(this))));
    }

    private void onSearchUpdate(String query) {
        // Reapplies the filter with the current font name, so a search keeps the active font
        // selected when it is among the matches.
        if (this.fontList != null) this.fontList.filter(query, getCurrentFontName());
    }

    @Override
    public void method_25394(class_4587 poseStack, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(poseStack);
        this.fontList.method_25394(poseStack, mouseX, mouseY, partialTicks);
        this.searchBox.method_25394(poseStack, mouseX, mouseY, partialTicks);
        class_332.method_27534(poseStack, this.field_22793, this.field_22785, this.field_22789 / 2, 8, 16777215);
        super.method_25394(poseStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public void method_25419() { this.field_22787.method_1507(null); }

    private void scanLocalFonts() {
        // Clears first so a rescan after an import holds no duplicates; a missing folder leaves
        // the list empty.
        this.fontFiles.clear();
        File fontDir = new File(this.field_22787.field_1697, "resourcepacks/glyph_fonts/assets/minecraft/font");
        if (fontDir.exists()) addFontsRecursively(fontDir);
    }

    private void addFontsRecursively(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders are followed and the .ttf check ignores case, so A.TTF in a nested
                // folder is found.
                if (f.isDirectory()) addFontsRecursively(f);
                else if (f.getName().toLowerCase(Locale.ROOT).endsWith(".ttf")) this.fontFiles.add(f);
            }
        }
    }

    /**
     * Returns the file name of the first font after "minecraft:" in default.json, without its
     * subfolder, or an empty string when the file or prefix is missing or reading fails.
     */
    private String getCurrentFontName() {
        try {
            File jsonFile = new File(this.field_22787.field_1697, "resourcepacks/glyph_fonts/assets/minecraft/font/default.json");
            if (!jsonFile.exists()) return "";
            String content = String.join("", Files.readAllLines(jsonFile.toPath()));
            if (!content.contains("minecraft:")) return "";
            // For minecraft:sub/a.ttf the split yields sub/a.ttf, and getName returns a.ttf.
            return new File(content.split("minecraft:")[1].split("\"")[0]).getName();
        } catch (Exception e) { e.printStackTrace(); }
        return "";
    }

    private void openFontChooser() {
        // The filter pattern lives on an LWJGL stack frame that is popped when the try block ends,
        // after the dialog call has returned.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            PointerBuffer filters = stack.mallocPointer(1);
            filters.put(stack.UTF8("*.ttf")).flip();
            String result = TinyFileDialogs.tinyfd_openFileDialog("Select TTFs", "", filters, "ttf", true);
            if (result != null) {
                new Thread(() -> {
                    try {
                        File fontAssetDir = new File(this.field_22787.field_1697, "resourcepacks/glyph_fonts/assets/minecraft/font");
                        if (!fontAssetDir.exists()) fontAssetDir.mkdirs();
                        // The chosen paths are joined by '|'.
                        for (String path : result.split("\\|")) {
                            File srcFile = new File(path);
                            // Names are lower-cased, and each character outside a-z, 0-9, dot,
                            // underscore and hyphen becomes an underscore, so My Font.TTF is
                            // stored as my_font.ttf. filter uses the same rule when it matches the
                            // selected name.
                            String safeName = srcFile.getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                            // A file that fails to copy is skipped; the others are still copied.
                            try { Files.copy(srcFile.toPath(), new File(fontAssetDir, safeName).toPath(), StandardCopyOption.REPLACE_EXISTING); } catch (Exception ex) { ex.printStackTrace(); }
                        }
                        // The rescan and refresh go through execute, and the current search text
                        // is reapplied so the visible list keeps its filter.
                        this.field_22787.execute(() -> { this.scanLocalFonts(); this.onSearchUpdate(this.searchBox.method_1882()); });
                    } catch (Exception ex) { ex.printStackTrace(); }
                }, "FontCopyThread").start();
            }
        }
    }

    private class FontSelectionList extends class_4280<FontSelectionList.Entry> {
        public FontSelectionList(class_310 minecraft) {
            // Filled as soon as it is built, with an empty query that every name contains, so all
            // scanned fonts show with the current one selected.
            super(minecraft, GlyphScreen.this.field_22789, GlyphScreen.this.field_22790, 48, GlyphScreen.this.field_22790 - 32, 20);
            this.filter("", GlyphScreen.this.getCurrentFontName());
        }

        public void filter(String query, String selectedName) {
            // Clears the entries first, so each call rebuilds the list from fontFiles.
            this.method_25339();
            String lowerQuery = query.toLowerCase(Locale.ROOT);
            for (File file : GlyphScreen.this.fontFiles) {
                String fileName = file.getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                // The query is matched case-insensitively against the original name, but selection
                // compares the sanitized name. So My Font.ttf is found by "my f", yet selected
                // only if default.json names my_font.ttf.
                if (file.getName().toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                    Entry entry = new Entry(file);
                    this.method_25321(entry);
                    if (fileName.equals(selectedName)) this.method_25313(entry);
                }
            }
        }

        @Nullable
        public class_364 method_25399() { return super.method_25336(); }
        private class Entry extends class_4280.class_4281<Entry> {
            final File file;
            public Entry(File file) { this.file = file; }

            @Override
            public void method_25343(class_4587 poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isHovered, float partialTicks) {
                // Each row shows the file name centred on the screen's width, 5 below the row's
                // top.
                class_332.method_25300(poseStack, GlyphScreen.this.field_22793, file.getName(), GlyphScreen.this.field_22789 / 2, top + 5, 16777215);
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // The font is set before saveAndApply, which reads currentFontFile to name the
                // pack's font, and the row is marked selected after the apply; returning true
                // reports the click as handled.
                GlyphManager.currentFontFile = this.file;
                GlyphManager.saveAndApply(GlyphScreen.this.field_22787);
                GlyphBulleogi.saveConfig(GlyphScreen.this.field_22787);
                FontSelectionList.this.method_25313(this);
                return true;
            }
        }
    }
}
