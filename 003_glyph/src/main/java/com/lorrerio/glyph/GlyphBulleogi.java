/*
 * Saves the font settings held in GlyphManager's static fields to config/glyph_config.json under
 * mc.field_1697, and reads them back. saveConfig writes one compact JSON line with a fixed key
 * order. loadConfig parses that line with regular expressions and string splits rather than a JSON
 * parser, so both methods depend on that exact layout, such as no space after "font":. Failures in
 * either direction are printed and swallowed, and the fields keep the values they already hold.
 */
package com.lorrerio.glyph;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_310;

public class GlyphBulleogi {

    public static void loadConfig(class_310 mc) {
        File configFile = new File(mc.field_1697, "config/glyph_config.json");
        // With no file the fields keep their current values, which start at scale 1, offsets 0,
        // sharpness 1 and no font.
        if (!configFile.exists()) return;

        try {
            String json = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);

            GlyphManager.scale = extractFloat(json, "scale", 1.0f);
            GlyphManager.xOffset = extractFloat(json, "xOffset", 0.0f);
            GlyphManager.yOffset = extractFloat(json, "yOffset", 0.0f);
            GlyphManager.sharpness = extractFloat(json, "sharpness", 1.0f);

            // The font path is the text between "font":" and the next quote. A stored empty
            // string, or a path that no longer exists, leaves currentFontFile unchanged.
            if (json.contains("\"font\":\"")) {
                String fontPath = json.split("\"font\":\"")[1].split("\"")[0];

                if (!fontPath.isEmpty()) {
                    File f = new File(fontPath);
                    if (f.exists()) {
                        GlyphManager.currentFontFile = f;
                    } else {
                        System.err.println("⚠ [Glyph] 저장된 경로에 폰트 파일이 없습니다: " + fontPath);
                    }
                }
            }

            System.out.println("★ [Glyph] 설정 로드 완료! (Scale: " + GlyphManager.scale +
                    ", Font: " + (GlyphManager.currentFontFile != null ? GlyphManager.currentFontFile.getName() : "None") + ")");

        } catch (Exception e) {
            System.err.println("[Glyph] 설정 로드 중 오류 발생: " + e.getMessage());
        }
    }

    /**
     * Returns the number after the first "key": in the text, allowing spaces after the colon. A
     * missing key quietly gives defaultValue, and a match that Float.parseFloat rejects is logged
     * and also gives defaultValue.
     */
    private static float extractFloat(String json, String key, float defaultValue) {
        try {
            Pattern pattern = Pattern.compile("\"" + key + "\":\\s*([-?0-9.]+)");
            Matcher matcher = pattern.matcher(json);
            if (matcher.find()) {
                return Float.parseFloat(matcher.group(1));
            }
        } catch (Exception e) {
            System.err.println("[Glyph] " + key + " 파싱 실패, 기본값 사용.");
        }
        return defaultValue;
    }

    public static void saveConfig(class_310 mc) {
        try {
            File configDir = new File(mc.field_1697, "config");
            if (!configDir.exists()) {
                configDir.mkdirs();
            }

            File configFile = new File(configDir, "glyph_config.json");

            // Backslashes become forward slashes so the path can sit in a JSON string without
            // escapes. No font is written as an empty string, which loadConfig skips.
            String fontPath = GlyphManager.currentFontFile != null
                    ? GlyphManager.currentFontFile.getAbsolutePath().replace("\\", "/")
                    : "";

            // Locale.ROOT keeps the decimal point a dot whatever the system locale, so
            // extractFloat can read it back. %.2f rounds, so a scale of 1.234 is stored and
            // reloaded as 1.23.
            String configJson = String.format(Locale.ROOT,
                    "{\"scale\":%.2f,\"xOffset\":%.2f,\"yOffset\":%.2f,\"sharpness\":%.2f,\"font\":\"%s\"}",
                    GlyphManager.scale, GlyphManager.xOffset, GlyphManager.yOffset, GlyphManager.sharpness, fontPath);

            Files.write(configFile.toPath(), configJson.getBytes(StandardCharsets.UTF_8));
            System.out.println("★ [Glyph] 설정 파일(config) 물리적 저장 완료!");

        } catch (Exception e) {
            System.err.println("[Glyph] Config 저장 실패: " + e.getMessage());
        }
    }
}
