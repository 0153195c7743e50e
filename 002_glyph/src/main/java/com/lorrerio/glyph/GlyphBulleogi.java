/*
 * Persists the font settings held in GlyphManager's static fields to a small JSON file under the
 * game folder and reads them back: saveConfig writes every field in one fixed format, and
 * loadConfig recovers each field by plain string splitting rather than a JSON parser.
 */
package com.lorrerio.glyph;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import net.minecraft.client.Minecraft;

public class GlyphBulleogi {
    // config/glyph_config.json에서 폰트 렌더링 옵션 복원
    public static void loadConfig(Minecraft mc) {
        File configFile = new File(mc.gameDirectory, "config/glyph_config.json");
        if (!configFile.exists()) return;
        try {
            String json = Files.readString(configFile.toPath());
            if (json.contains("\"scale\":")) {
                // Each value is the text between its key and the next comma, so "scale":1.50,...
                // gives 1.50. If a later key is missing, the [1] index throws and the catch prints
                // it, while fields set before the failure keep their new values.
                GlyphManager.scale = Float.parseFloat(json.split("\"scale\":")[1].split(",")[0]);
                GlyphManager.xOffset = Float.parseFloat(json.split("\"xOffset\":")[1].split(",")[0]);
                GlyphManager.yOffset = Float.parseFloat(json.split("\"yOffset\":")[1].split(",")[0]);
                GlyphManager.sharpness = Float.parseFloat(json.split("\"sharpness\":")[1].split(",")[0]);
                String fontPath = json.split("\"font\":\"")[1].split("\"")[0];
                if (!fontPath.isEmpty()) GlyphManager.currentFontFile = new File(fontPath);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // 현재 렌더링 옵션을 config/glyph_config.json에 저장
    public static void saveConfig(Minecraft mc) {
        try {
            File configFile = new File(mc.gameDirectory, "config/glyph_config.json");
            String configJson = String.format(Locale.ROOT, 
                "{\"scale\":%.2f,\"xOffset\":%.2f,\"yOffset\":%.2f,\"sharpness\":%.2f,\"font\":\"%s\"}",
                GlyphManager.scale, GlyphManager.xOffset, GlyphManager.yOffset, GlyphManager.sharpness, 
                GlyphManager.currentFontFile != null ? GlyphManager.currentFontFile.getAbsolutePath().replace("\\", "/") : "");
            Files.writeString(configFile.toPath(), configJson, StandardCharsets.UTF_8);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
