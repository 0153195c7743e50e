/*
 * Lists the .ttf files found under the glyph_fonts font folder, filtered by a search box, and
 * applies a font when its entry is clicked. The current font is read back from default.json so the
 * matching entry can be shown as selected. Import opens a native multi-file dialog and copies the
 * chosen files into the font folder on a worker thread; the list is then rescanned and refiltered
 * on the client thread. Two small corner buttons open the export screen and the vanilla font
 * options screen.
 */
package com.lorrerio.glyph.gui;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.FontOptionsScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

public class GlyphScreen extends OptionsSubScreen {
    /**
     * Filled by scanLocalFonts and read by FontSelectionList.filter; entries keep the order the
     * directory listing returns.
     */
    private List<File> fontFiles = new ArrayList<>();
    private FontSelectionList fontList;
    private EditBox searchBox;

    public GlyphScreen(Screen previousScreen) {
        super(previousScreen, Minecraft.getInstance().options, Component.translatableWithFallback("glyph.gui.title", "Font Vault"));
    }

    @Override
    protected void addTitle() {
        LinearLayout header = this.layout.addToHeader(LinearLayout.vertical().spacing(4));
        header.defaultCellSetting().alignHorizontallyCenter();
        header.addChild(new StringWidget(this.title, font));

        // Every text change calls onSearchUpdate, which rebuilds the list for the new query.
        this.searchBox = new EditBox(font, 200, 15, Component.empty());
        this.searchBox.setHint(Component.translatable("gui.language.search").withStyle(EditBox.SEARCH_HINT_STYLE));
        this.searchBox.setResponder(this::onSearchUpdate);
        header.addChild(this.searchBox);

        // 44 pixels is enough for the title, the 15-pixel box and 4 pixels of spacing.
        this.layout.setHeaderHeight(44);
    }

    @Override
    protected void addContents() {
        // The scan must run first because the list's constructor filters fontFiles right away.
        scanLocalFonts();
        this.fontList = new FontSelectionList(this.minecraft);
        this.layout.addToContents(this.fontList);
    }

    @Override protected void addOptions() {}

    @Override
    protected void addFooter() {
        LinearLayout footer = this.layout.addToFooter(LinearLayout.horizontal().spacing(8));
        footer.defaultCellSetting().alignHorizontallyCenter();
        footer.addChild(Button.builder(Component.translatableWithFallback("glyph.gui.import", "Import Font"), b -> openFontChooser()).build());
        footer.addChild(Button.builder(CommonComponents.GUI_DONE, b -> this.onClose()).build());

        int btnSize = 20;
        int margin = 6;
        int openOptionBtnMargin = 4;

        // Squares of 20 pixels anchored 6 pixels from the bottom-right corner, with A placed 4
        // pixels left of M. For example, with a width of 427, M starts at x 401 and A at x 377.
        this.addRenderableWidget(Button.builder(Component.literal("M"), b -> {
                    this.minecraft.setScreenAndShow(new GlyphExport(this));
                })
                .bounds(this.width - btnSize - margin, this.height - btnSize - margin, btnSize, btnSize)
                .tooltip(Tooltip.create(Component.translatable("createWorld.tab.more.title")))
                .build());

        this.addRenderableWidget(Button.builder(Component.literal("A"), b -> {
                    this.minecraft.setScreenAndShow(new FontOptionsScreen(this, this.minecraft.options));
                })
                .bounds(this.width - (btnSize * 2) - margin - openOptionBtnMargin, this.height - btnSize - margin, btnSize, btnSize)
                .tooltip(Tooltip.create(Component.translatable("options.font.title")))
                .build());
    }

    @Override
    public void repositionElements() {
        super.repositionElements();
        // fontList is null until addContents has run.
        if (this.fontList != null) {
            this.fontList.updateSize(this.width, this.layout);
        }
    }

    private void onSearchUpdate(String query) {
        // The search text and the current font name are passed on so the selection mark survives
        // refiltering.
        if (this.fontList != null) this.fontList.filter(query, getCurrentFontName());
    }

    private void scanLocalFonts() {
        this.fontFiles.clear();
        File fontDir = new File(this.minecraft.gameDirectory, "resourcepacks/glyph_fonts/assets/minecraft/font");
        // A missing folder leaves the list empty.
        if (fontDir.exists()) addFontsRecursively(fontDir);
    }

    /**
     * Goes into every subfolder, and the extension check ignores case, so A.TTF is included; an
     * unreadable folder yields null and is skipped.
     */
    private void addFontsRecursively(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) addFontsRecursively(f);
                else if (f.getName().toLowerCase(Locale.ROOT).endsWith(".ttf")) fontFiles.add(f);
            }
        }
    }

    /**
     * Takes the text between the first "minecraft:" and the next quote, for example
     * "file":"minecraft:my.ttf" gives "my.ttf". A missing file, no prefix or a read error all
     * return an empty string.
     */
    private String getCurrentFontName() {
        try {
            File jsonFile = new File(this.minecraft.gameDirectory, "resourcepacks/glyph_fonts/assets/minecraft/font/default.json");
            if (!jsonFile.exists()) return "";
            String content = Files.readString(jsonFile.toPath());
            if (!content.contains("minecraft:")) return "";
            return content.split("minecraft:")[1].split("\"")[0];
        } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    private void applySelectedFont(File fontFile) {
        GlyphManager.currentFontFile = fontFile; // 관리자에게 전달
        // The static field must be set first because saveAndApply reads it and does nothing while
        // it is null.
        GlyphManager.saveAndApply(this.minecraft);
    }

    private void openFontChooser() {
        // The stack frame frees the filter buffer when the try block ends.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            PointerBuffer filters = stack.mallocPointer(1);
            filters.put(stack.UTF8("*.ttf")).flip();
            // The dialog call waits for the user. With multiple selection enabled, the chosen
            // paths come back joined by '|', and a cancelled dialog gives null.
            String result = TinyFileDialogs.tinyfd_openFileDialog("Select TTFs", "", filters, "ttf", true);
            if (result != null) {
                new Thread(() -> {
                    try {
                        File fontAssetDir = new File(this.minecraft.gameDirectory, "resourcepacks/glyph_fonts/assets/minecraft/font");
                        if (!fontAssetDir.exists()) fontAssetDir.mkdirs();
                        // The pipe is escaped because split takes a regular expression.
                        for (String path : result.split("\\|")) {
                            File srcFile = new File(path);
                            // Lowercases the file name and turns every character outside a-z, 0-9,
                            // dot, underscore and hyphen into '_'. For example "My Font.TTF"
                            // becomes "my_font.ttf", and a file with the same resulting name is
                            // replaced.
                            String safeName = srcFile.getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                            // A file that fails to copy is skipped; the others are still copied.
                            try { Files.copy(srcFile.toPath(), new File(fontAssetDir, safeName).toPath(), StandardCopyOption.REPLACE_EXISTING); } catch (Exception e) { e.printStackTrace(); }
                        }
                        // Rescanning and refiltering run on the client thread and reuse the search
                        // text currently in the box.
                        this.minecraft.execute(() -> {
                            scanLocalFonts();
                            if (fontList != null) fontList.filter(searchBox.getValue(), getCurrentFontName());
                        });
                    } catch (Exception e) { e.printStackTrace(); }
                }, "FontCopyThread").start();
            }
        }
    }

    private class FontSelectionList extends ObjectSelectionList<FontSelectionList.Entry> {
        public FontSelectionList(Minecraft minecraft) {
            // The list spans the screen width and starts at y 33; its height leaves 33 pixels
            // above and 53 below, and each row is 18 pixels tall.
            super(minecraft, GlyphScreen.this.width, GlyphScreen.this.height - 33 - 53, 33, 18);
            filter("", GlyphScreen.this.getCurrentFontName());
        }

        /**
         * Rebuilds all entries from fontFiles on every call; an empty query keeps every file.
         */
        public void filter(String query, String selectedName) {
            clearEntries();
            String lowerQuery = query.toLowerCase(Locale.ROOT);
            for (File file : GlyphScreen.this.fontFiles) {
                // The name is sanitized the same way as on import so it can be compared with the
                // file name read from default.json.
                String fileName = file.getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                if (file.getName().toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                    Entry entry = new Entry(file);
                    addEntry(entry);
                    // The entry is marked only when its sanitized name equals selectedName
                    // exactly, for example "my_font.ttf".
                    if (fileName.equals(selectedName)) setSelected(entry);
                }
            }
        }

        private class Entry extends ObjectSelectionList.Entry<Entry> {
            final File file;

            public Entry(File file) { this.file = file; }

            @Override
            public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean doubleClick) {
                // A click writes the pack and reloads resources before the row is marked selected,
                // then the list's default click handling runs.
                applySelectedFont(file);
                setSelected(this);
                return super.mouseClicked(mouseButtonEvent, doubleClick);
            }

            public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float delta) {
                // The file name is centred across the screen width, 4 pixels above the row's
                // middle so the text sits centred, and -1 gives opaque white.
                graphics.centeredText(GlyphScreen.this.font, file.getName(), GlyphScreen.this.width / 2, this.getContentYMiddle() - 4, -1);
            }

            /**
             * Narration reads the file name as displayed.
             */
            public Component getNarration() { return Component.literal(file.getName()); }
        }
    }
}
