/*
 * Holds the font settings as static fields shared with the config code and the screens, and turns
 * them into a resource pack under resourcepacks/glyph_fonts. saveAndApply first saves the config.
 * When a font is chosen it then writes pack.mcmeta, a font default.json and an icon, and finally
 * hands selection and reload of the pack to mc.execute.
 */
package com.lorrerio.glyph;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_310;
import net.minecraft.class_3283;

public class GlyphManager {
    public static float scale = 1.0f;
    public static float xOffset = 0.0f;
    public static float yOffset = 0.0f;
    public static float sharpness = 1.0f;
    /**
     * Null until a font is chosen or loaded; while it is null, saveAndApply saves the config but
     * builds no pack.
     */
    public static File currentFontFile = null;

    public static void saveAndApply(class_310 mc) {
        GlyphBulleogi.saveConfig(mc);

        if (currentFontFile == null) {
            System.out.println("[Glyph] 폰트가 선택되지 않아 리소스팩 생성을 스킵합니다.");
            return;
        }

        try {
            File packRoot = new File(mc.field_1697, "resourcepacks/glyph_fonts");
            File fontAssetDir = new File(packRoot, "assets/minecraft/font");
            if (!fontAssetDir.exists()) fontAssetDir.mkdirs();

            String mcmetaContent = "{\"pack\":{\"description\":\"§bGlyph §fAutomated Font\",\"pack_format\":6}}";
            Files.write(new File(packRoot, "pack.mcmeta").toPath(), mcmetaContent.getBytes(StandardCharsets.UTF_8));

            // Named relative to the font folder, so "sub/my_font.ttf" for a font in its subfolder.
            String relativePath = fontAssetDir.toURI().relativize(currentFontFile.toURI()).getPath();
            // Writes a single ttf provider whose size and oversample scale from base values: scale
            // 1.5 gives size 15.0, and sharpness 1.0 gives oversample 4.0. Locale.ROOT keeps the
            // decimal points as dots.
            String jsonContent = String.format(Locale.ROOT,
                    "{\"providers\":[{\"type\":\"ttf\",\"file\":\"minecraft:%s\",\"shift\":[%.1f,%.1f],\"size\":%.1f,\"oversample\":%.1f}]}",
                    relativePath, xOffset, yOffset, (10.0f * scale), (4.0f * sharpness)
            );
            Files.write(new File(fontAssetDir, "default.json").toPath(), jsonContent.getBytes(StandardCharsets.UTF_8));

            try (InputStream is = GlyphManager.class.getResourceAsStream("/assets/glyph/icon.png")) {
                // A missing icon in the jar is only logged, and the pack is still written without
                // pack.png.
                if (is != null) {
                    Files.copy(is, new File(packRoot, "pack.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
                } else {
                    System.err.println("[Glyph] JAR 내부의 icon.png를 찾을 수 없습니다!");
                }
            }

            System.out.println("★ [Glyph] 리소스팩 최적화 및 아이콘 복사 완료!");

            // The file writes above run on the caller's thread; only the repository and reload
            // work is passed to mc.execute.
            mc.execute(() -> {
                class_3283 repository = mc.method_1520();
                repository.method_14445();

                List<String> newSelection = new ArrayList<>(repository.method_29210());
                // The id is the glyph_fonts folder written above under resourcepacks, prefixed
                // with file/.
                String myPackId = "file/glyph_fonts";

                // The pack is put last, on top of the others, only when not already selected; the
                // reload runs either way so new settings take effect.
                if (!newSelection.contains(myPackId)) {
                    newSelection.add(myPackId);
                    repository.method_14447(newSelection);
                }
                mc.method_1521();
                System.out.println("★ [Glyph] 리소스팩이 성공적으로 로드되었습니다.");
            });

        } catch (Exception e) {
            // An I/O failure stops before execute, so no reload is scheduled, and files already
            // written stay on disk.
            System.err.println("[Glyph] 백포트 실패: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
