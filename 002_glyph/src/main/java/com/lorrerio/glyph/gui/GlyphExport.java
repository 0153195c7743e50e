/*
 * Packs the generated font resource pack folder into a zip placed beside it in the resourcepacks
 * folder, then shows that zip in the system file browser and returns to the previous screen. The
 * screen's single button starts the export on a worker thread named GlyphZipThread. That thread
 * walks the folder, rewrites the font path prefix inside each default.json while copying it, and
 * copies every other file unchanged. Closing the screen is handed back to the client thread, and
 * it happens only when the whole export ran without an exception.
 */
package com.lorrerio.glyph.gui;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

public class GlyphExport extends OptionsSubScreen {
    /**
     * Screen to return to; onClose shows it again.
     */
    private final Screen parent;

    public GlyphExport(Screen parent) {
        // The title reuses a vanilla translation key, so it shows the game's own text for that
        // key.
        super(parent, Minecraft.getInstance().options, Component.translatable("createWorld.tab.more.title"));
        this.parent = parent;
    }

    @Override
    protected void addContents() {
        // A vertical column with 12 pixels between children and each child centred horizontally;
        // it holds only the export button.
        LinearLayout vertical = this.layout.addToContents(LinearLayout.vertical().spacing(12));
        vertical.defaultCellSetting().alignHorizontallyCenter();

        vertical.addChild(Button.builder(
                Component.translatableWithFallback("glyph.gui.export.start", "Export Font Pack (Zip)"),
                b -> startExport()
        ).width(210).build());
    }

    @Override
    protected void addFooter() {
        super.addFooter();
    }

    @Override protected void addOptions() {}

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // 아무것도 그리지 않음
    }

    private void startExport() {
        // Zip 생성 시 프리징 방지를 위해 별도 스레드 사용
        new Thread(() -> {
            try {
                File sourceDir = new File(Minecraft.getInstance().gameDirectory, "resourcepacks/glyph_fonts");
                // Without the pack folder the thread ends here: no zip is written, no file browser
                // opens and the screen stays open.
                if (!sourceDir.exists()) return;

                // 파일명: glyph_fonts_export.zip
                // 경로: 리소스팩 폴더 바로 안
                File zipFile = new File(Minecraft.getInstance().gameDirectory, "resourcepacks/glyph_fonts_export.zip");

                Path sourcePath = sourceDir.toPath();
                // FileOutputStream truncates, so each export replaces the previous zip, and
                // try-with-resources closes both the zip and the directory walk even when an entry
                // fails.
                try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile)); Stream<Path> walk = Files.walk(sourcePath)) {
                    // Order of entries follows the walk; directories are skipped because zip
                    // entries for them are not needed.
                    walk
                            .filter(path -> !Files.isDirectory(path))
                            .forEach(path -> {
                                // Entry names are relative to the pack folder with backslashes
                                // turned into slashes, for example
                                // assets\minecraft\font\default.json becomes
                                // assets/minecraft/font/default.json.
                                String entryName = sourcePath.relativize(path).toString().replace("\\", "/");
                                try {
                                    zos.putNextEntry(new ZipEntry(entryName));

                                    // 파일 이름이 'default.json'인 경우, 내용 속의 경로 접두어를 교정해서 기록
                                    if (entryName.endsWith("default.json")) {
                                        // The match is on the name's ending, so any file whose
                                        // name ends in default.json at any depth is rewritten. For
                                        // example "file":"minecraft:font/sub/a.ttf" is written as
                                        // "file":"minecraft:sub/a.ttf".
                                        String content = Files.readString(path, StandardCharsets.UTF_8);

                                        // "minecraft:font/" 같은 틀린 접두어가 있다면 이를 표준인 "minecraft:"로 교정
                                        String fixedContent = content.replace("minecraft:font/", "minecraft:");

                                        zos.write(fixedContent.getBytes(StandardCharsets.UTF_8));
                                        System.out.println("★ [Glyph] JSON 경로 최적화 완료: minecraft:파일명");
                                    } else {
                                        // Every other file goes into the open entry byte for byte.
                                        Files.copy(path, zos);
                                    }
                                    zos.closeEntry();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                }

                // 성공 확인을 위해 탐색기에서 생성된 파일을 강조해서 보여줌 (Browse)
                String os = System.getProperty("os.name").toLowerCase();
                String absolutePath = zipFile.getAbsolutePath();

                // os.name is lowercased before the checks, so "Windows 11" matches "win" and "Mac
                // OS X" matches "mac"; anything else takes the folder-opening branch.
                if (os.contains("win")) {
                    // 윈도우: explorer.exe /select,"경로" 명령어로 파일을 선택한 상태로 탐색기 오픈
                    Runtime.getRuntime().exec("explorer.exe /select,\"" + absolutePath.replace("/", "\\") + "\"");
                } else if (os.contains("mac")) {
                    // 맥: -R 옵션
                    Runtime.getRuntime().exec(new String[]{"open", "-R", absolutePath});
                } else {
                    // 리눅스: 일단 해당 폴더를 열어줌
                    File parentDir = zipFile.getParentFile();
                    // This branch opens the containing folder instead of selecting the file.
                    if (parentDir != null) Runtime.getRuntime().exec(new String[]{"xdg-open", parentDir.getAbsolutePath()});
                }

                // 작업을 마치면 이전 화면으로 돌아감
                Minecraft.getInstance().execute(this::onClose);

            } catch (Exception e) { e.printStackTrace(); }
        }, "GlyphZipThread").start();
    }

    @Override
    public void onClose() {
        // Shows the screen passed to the constructor rather than using the default close
        // behaviour.
        minecraft.setScreenAndShow(parent);
    }
}
