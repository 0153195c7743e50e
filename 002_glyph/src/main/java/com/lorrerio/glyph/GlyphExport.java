/*
 * Shows a screen with one button that packs the generated font resource pack into a zip. On a
 * background thread it reads default.json, gathers the font paths it names, and walks the pack
 * folder. It copies pack.mcmeta, pack.png, default.json and only the TTF files those paths match,
 * and rewrites default.json on the way in. Once the zip is closed it reveals the file in the
 * system file manager and returns to the parent screen on the game thread.
 */
package com.lorrerio.glyph;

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

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

public class GlyphExport extends OptionsSubScreen {
    private final Screen parent;

    public GlyphExport(Screen parent) {
        super(parent, Minecraft.getInstance().options, Component.translatable("createWorld.tab.more.title")); 
        this.parent = parent;
    }

    @Override
    protected void addContents() {
        LinearLayout layout = this.layout.addToContents(LinearLayout.vertical().spacing(12));
        layout.defaultCellSetting().alignHorizontallyCenter();

        layout.addChild(Button.builder(
            Component.translatableWithFallback("glyph.gui.export.start", "Export Font Pack (Zip)"),
            b -> this.startExport()
        ).width(210).build());
    }

    @Override
    protected void addFooter() {
        super.addFooter(); 
    }

    @Override
    protected void addOptions() { }

    public void render(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) { } // 아무것도 그리지 않음

    private void startExport() {
        // 파일 압축 작업이 메인 스레드를 멈추게 하지 않도록 별도 스레드 사용
        new Thread(() -> {
            try {
                File sourceDir = new File(Minecraft.getInstance().gameDirectory, "resourcepacks/glyph_fonts");
                // With no pack folder the thread ends quietly: no zip is made and the screen stays
                // open. A missing default.json instead makes the read below throw, and the error
                // is only printed.
                if (!sourceDir.exists()) return;

                // ZIP 경로 설정
                File zipFile = new File(Minecraft.getInstance().gameDirectory, "resourcepacks/glyph_fonts_export.zip");
                Path sourcePath = sourceDir.toPath();

                // default.json 읽기 & 사용 중인 파일 추출
                File jsonFile = new File(sourceDir, "assets/minecraft/font/default.json");
                String jsonContent = Files.readString(jsonFile.toPath(), StandardCharsets.UTF_8);

                Set<String> usedFiles = new HashSet<>();
                // Collects every path after a "minecraft:" file id, so "file":
                // "minecraft:font/a.ttf" adds font/a.ttf; the HashSet drops duplicates.
                Matcher matcher = Pattern.compile("\"file\"\\s*:\\s*\"minecraft:([^\"]+)\"").matcher(jsonContent);
                while (matcher.find()) {
                    // JSON에 적힌 경로 그대로 수집
                    usedFiles.add(matcher.group(1));
                }

                // ZipOutputStream으로 직접 압축 작업
                try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile)); Stream<Path> walk = Files.walk(sourcePath)) {
                    walk
                        .filter(path -> !Files.isDirectory(path))
                        .forEach(path -> {
                            String entryName = sourcePath.relativize(path).toString().replace("\\", "/");
                            
                            boolean isEssential = entryName.equals("pack.mcmeta") || 
                                                entryName.equals("pack.png") || 
                                                entryName.equals("assets/minecraft/font/default.json");
                            
                            boolean isUsedTtf = false;
                            // The extension test is case-sensitive, so a file ending in .TTF is
                            // not packed.
                            if (entryName.endsWith(".ttf")) {
                                // 파일 이름 그대로 또는 'font/이름.ttf' 형태로 비교
                                String relativePath = entryName.replaceFirst("^assets/minecraft/font/", "");
                                // The path is taken relative to the font folder, so a TTF in a
                                // subfolder matches the subfolder path that default.json names.
                                isUsedTtf = usedFiles.contains(relativePath) || usedFiles.contains("font/" + relativePath);
                            }

                            if (isEssential || isUsedTtf) {
                                try {
                                    zos.putNextEntry(new ZipEntry(entryName));
                                    if (entryName.endsWith("default.json")) {
                                        // JSON 내부 텍스트 직접 교정
                                        String fixedContent = jsonContent.replace("minecraft:font/", "minecraft:");
                                        zos.write(fixedContent.getBytes(StandardCharsets.UTF_8));
                                    } else {
                                        Files.copy(path, zos);
                                    }
                                    zos.closeEntry();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                }

                openFolder(zipFile);
                // Closing sets the screen, so it is posted to the game thread rather than run on
                // this worker thread.
                Minecraft.getInstance().execute(this::onClose);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "GlyphZipThread").start();
    }

    private void openFolder(File zipFile) throws Exception {
        // Only Windows and macOS are handled; on any other system the zip is written but nothing
        // is opened.
        String os = System.getProperty("os.name").toLowerCase();
        String absolutePath = zipFile.getAbsolutePath();
        
        if (os.contains("win")) {
            // 경로에 공백이 있어도 인식되도록 따옴표로 감쌈
            Runtime.getRuntime().exec("explorer.exe /select,\"" + absolutePath.replace("/", "\\") + "\"");
        } else if (os.contains("mac")) {
            Runtime.getRuntime().exec(new String[]{"open", "-R", absolutePath});
        }
    }

    @Override
    public void onClose() {
        // 사용자가 '취소'를 누르거나 작업을 마쳤을 때 이전 화면으로 복귀
        this.minecraft.setScreenAndShow(this.parent);
    }
}
