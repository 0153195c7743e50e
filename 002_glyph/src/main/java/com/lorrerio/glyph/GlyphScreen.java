/*
 * Lists the TTF files found under the generated pack's font folder, and lets the user filter them
 * by name, import new ones and pick one to apply. Picking an entry stores it in
 * GlyphManager.currentFontFile and calls saveAndApply, which rewrites the pack and reloads
 * resources. Imported files are copied on a worker thread, and the list is rebuilt on the game
 * thread afterwards. The entry whose cleaned-up name equals the font named in default.json is
 * shown as selected. Two corner buttons open the export screen and the vanilla font options.
 */
package com.lorrerio.glyph;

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
     * Shared by the scan, the import refresh and the list's filter; each filter pass rebuilds the
     * entries from it.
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
        header.addChild(new StringWidget(this.title, this.font));
        this.searchBox = new EditBox(this.font, 200, 15, Component.empty());
        this.searchBox.setHint(Component.translatable("gui.language.search").withStyle(EditBox.SEARCH_HINT_STYLE));
        // Every keystroke rebuilds the list with the current query.
        this.searchBox.setResponder(this::onSearchUpdate);
        header.addChild(this.searchBox);
        this.layout.setHeaderHeight(44);
    }

    @Override
    protected void addContents() {
        // Must run before the list is built, because its constructor filters fontFiles at once.
        this.scanLocalFonts();
        this.fontList = new FontSelectionList(this.minecraft);
        this.layout.addToContents(this.fontList);
    }

    @Override
    protected void addOptions() {}

    @Override
    protected void addFooter() {
        LinearLayout footer = this.layout.addToFooter(LinearLayout.horizontal().spacing(8));
        footer.defaultCellSetting().alignHorizontallyCenter();
        footer.addChild(Button.builder(Component.translatableWithFallback("glyph.gui.import", "Import Font"), b -> openFontChooser()).build());
        footer.addChild(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).build());

        // 오른쪽 아래 모서리의 작은 버튼들 (내보내기, 폰트 옵션)
        int buttonSize = 20; int margin = 6; int spacing = 4;
        // Placed by absolute bounds in the bottom-right corner. With width 400 and height 300, M
        // sits at (374, 274) and A sits one button plus 4 pixels to its left, at (350, 274).
        addRenderableWidget(Button.builder(Component.literal("M"), b -> {
            this.minecraft.setScreenAndShow(new GlyphExport(this));
        }).bounds(this.width - buttonSize - margin, this.height - buttonSize - margin, buttonSize, buttonSize)
          .tooltip(Tooltip.create(Component.translatable("createWorld.tab.more.title"))).build());
        addRenderableWidget(Button.builder(Component.literal("A"), b -> {
            this.minecraft.setScreenAndShow(new FontOptionsScreen(this, this.minecraft.options));
        }).bounds(this.width - (buttonSize * 2) - margin - spacing, this.height - buttonSize - margin, buttonSize, buttonSize)
          .tooltip(Tooltip.create(Component.translatable("options.font.title"))).build());
    }

    @Override
    public void repositionElements() {
        super.repositionElements();
        // The null check covers calls made before addContents has built the list.
        if (this.fontList != null) this.fontList.updateSize(this.width, this.layout);
    }

    private void onSearchUpdate(String query) {
        if (this.fontList != null) this.fontList.filter(query, getCurrentFontName());
    }

    // --- 데이터 처리 로직 ---
    private void scanLocalFonts() {
        // Cleared first, so a rescan after an import does not list files twice.
        this.fontFiles.clear();
        File fontDir = new File(this.minecraft.gameDirectory, "resourcepacks/glyph_fonts/assets/minecraft/font");
        if (fontDir.exists()) addFontsRecursively(fontDir);
    }

    private void addFontsRecursively(File dir) {
        // listFiles gives null for an unreadable folder, which is then skipped; the .ttf test
        // ignores case.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) addFontsRecursively(f);
                else if (f.getName().toLowerCase(Locale.ROOT).endsWith(".ttf")) fontFiles.add(f);
            }
        }
    }

    /**
     * Returns the text after the first minecraft: up to the next quote, so
     * "file":"minecraft:my_font.ttf" gives my_font.ttf. A missing file, no such id or a read error
     * gives an empty string, which selects no entry.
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
        GlyphManager.currentFontFile = fontFile;
        GlyphManager.saveAndApply(this.minecraft);
    }

    private void openFontChooser() {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            PointerBuffer filters = stack.mallocPointer(1);
            filters.put(stack.UTF8("*.ttf")).flip();
            // Multiple selection is allowed, and a cancelled dialog returns null, so nothing
            // happens. The result is a Java string, so it stays usable after the native stack
            // frame is popped.
            String result = TinyFileDialogs.tinyfd_openFileDialog("Select TTFs", "", filters, "ttf", true);
        if (result != null) {
            new Thread(() -> {
                try {
                    File fontAssetDir = new File(this.minecraft.gameDirectory, "resourcepacks/glyph_fonts/assets/minecraft/font");
                    if (!fontAssetDir.exists()) fontAssetDir.mkdirs();
                    // The chosen paths are joined by '|'.
                    for (String path : result.split("\\|")) {
                        File srcFile = new File(path);
                        // 영문 소문자, 숫자, '.', '_', '-' 외의 문자는 '_'로 치환
                        String safeName = srcFile.getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                        // A file that fails to copy is skipped; the others are still copied.
                        try { Files.copy(srcFile.toPath(), new File(fontAssetDir, safeName).toPath(), StandardCopyOption.REPLACE_EXISTING); } catch (Exception e) { e.printStackTrace(); }
                    }
                    // The rescan and refilter touch screen state, so they run on the game thread,
                    // and they keep the text already typed in the search box.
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
            // The list starts 33 pixels down, ends 53 pixels above the screen bottom, and uses
            // rows 18 pixels tall.
            super(minecraft, GlyphScreen.this.width, GlyphScreen.this.height - 33 - 53, 33, 18);
            this.filter("", getCurrentFontName());
        }
        public void filter(String query, String currentFont) {
            this.clearEntries();
            String lowerQuery = query.toLowerCase(Locale.ROOT);
            for (File file : fontFiles) {
                // The search matches the raw lower-cased name, but selection compares currentFont
                // with the name cleaned the same way as on import. So an imported My Font.ttf is
                // marked when default.json names my_font.ttf.
                String fileName = file.getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                if (file.getName().toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                    Entry entry = new Entry(file);
                    this.addEntry(entry);
                    if (fileName.equals(currentFont)) this.setSelected(entry);
                }
            }
        }
        private class Entry extends ObjectSelectionList.Entry<Entry> {
            final File file;
            public Entry(File file) { this.file = file; }
            @Override
            public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean doubleClick) {
                // Applies first, which rewrites the pack and schedules a reload, then marks this
                // row before the default click handling.
                applySelectedFont(file);
                FontSelectionList.this.setSelected(this);
                return super.mouseClicked(mouseButtonEvent, doubleClick);
            }
            public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float delta) {
                // Draws the file name centred across the screen, 4 pixels above the row's middle,
                // in colour -1, which is opaque white.
                graphics.centeredText(GlyphScreen.this.font, file.getName(), GlyphScreen.this.width / 2, getContentYMiddle() - 4, -1);
            }
            public Component getNarration() { return Component.literal(file.getName()); }
        }
    }
}
