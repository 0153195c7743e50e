/*
 * Holds the live font settings as static fields and turns them into a resource pack. saveAndApply
 * writes pack.mcmeta, a default.json with one TTF provider built from the fields, and the pack
 * icon, then saves the settings through GlyphBulleogi. Finally it selects the pack and reloads
 * resources on the game thread. It does nothing until a font file is set.
 */
package com.lorrerio.glyph;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.PackRepository;

public class GlyphManager {
    /**
     * Multiplies the base glyph size of 10, so 1.5 writes size 15.0.
     */
    public static float scale = 1.0F;
    public static float xOffset = 0.0F;
    public static float yOffset = 0.0F;
    /**
     * Multiplies the base oversample of 4, so 1.0 writes oversample 4.0.
     */
    public static float sharpness = 1.0F;
    public static File currentFontFile = null;
    
    // Mojang's Font Specification을 준수하여 default.json 파일을 생성
    public static void saveAndApply(Minecraft mc) {
        if (currentFontFile == null) return;
        try {
            File packRoot = new File(mc.gameDirectory, "resourcepacks/glyph_fonts");
            File fontAssetDir = new File(packRoot, "assets/minecraft/font");
            
            if (!fontAssetDir.exists()) fontAssetDir.mkdirs();

            // pack.mcmeta 생성 (버전 규격 관리)
            String mcmetaContent = "{\"pack\":{\"description\":\"§bGlyph §fAutomated Font\",\"pack_format\":86.0,\"min_format\":84,\"max_format\":86.0}}";
            Files.writeString(new File(packRoot, "pack.mcmeta").toPath(), mcmetaContent, StandardCharsets.UTF_8);

            // 상대 경로 계산
            String relativePath = fontAssetDir.toURI().relativize(currentFontFile.toURI()).getPath();

            // default.json 생성
            String jsonContent = String.format(Locale.ROOT,
                "{\"providers\":[{\"type\":\"ttf\",\"file\":\"minecraft:%s\",\"shift\":[%.1f,%.1f],\"size\":%.1f,\"oversample\":%.1f}]}",
                relativePath, xOffset, yOffset, (10.0f * scale), (4.0f * sharpness));
            Files.writeString(new File(fontAssetDir, "default.json").toPath(), jsonContent, StandardCharsets.UTF_8);

            // pack.png(아이콘) 처리 - 원본 이미지 그대로 복사
            try (InputStream is = GlyphManager.class.getResourceAsStream("/icon.png")) {
                if (is != null) {
                    Files.copy(is, new File(packRoot, "pack.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
                } else {
                    System.err.println("[Glyph] 원본 icon.png를 찾을 수 없습니다!");
                }
            }

            System.out.println("★ [Glyph] 리소스팩 최적화 완료! 최적의 경로로 저장되었습니다.");

            // 설정 파일 갱신 및 리로드
            GlyphBulleogi.saveConfig(mc);
            mc.execute(() -> {
                PackRepository repository = mc.getResourcePackRepository();
                
                Collection<String> currentSelected = repository.getSelectedIds();
                List<String> newSelection = new ArrayList<>(currentSelected);
                // The id is the pack folder name behind the file/ prefix, so it refers to the
                // resourcepacks/glyph_fonts folder written above.
                String myPackId = "file/glyph_fonts";

                if (!newSelection.contains(myPackId)) {
                    // Added last, on top of the other packs, so its font wins over theirs.
                    newSelection.add(myPackId);
                    repository.setSelected(newSelection);
                    mc.reloadResourcePacks().thenRun(() ->
                        System.out.println("★ [Glyph] 리소스팩이 성공적으로 적용되었습니다.")
                    );
                } else {
                    // When the pack is already selected, a reload alone picks up the rewritten
                    // files.
                    mc.reloadResourcePacks();
                }
            });
        } catch (Exception e) {
            // Any failure is reported by its message only, and whatever was already written stays
            // on disk.
            System.err.println("[Glyph] Failure: " + e.getMessage());
        }
    }
}
