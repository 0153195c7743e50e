/*
 * Holds the font-editing state in static fields and turns it into the glyph_fonts resource pack.
 * Each run writes pack.mcmeta, a default.json with one ttf provider built from the chosen file and
 * the current scale, shift and sharpness, and pack.png. It then saves the mod config and, on the
 * client thread, selects the pack and reloads resources. Callers set currentFontFile before
 * calling saveAndApply; while it is null, nothing is written.
 */
package com.lorrerio.glyph.gui;

import com.lorrerio.glyph.GlyphBulleogi;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.PackRepository;

public class GlyphManager {
    // 폰트 편집 상태를 유지하는 변수
    public static float scale = 1.0f, xOffset = 0.0f, yOffset = 0.0f, sharpness = 1.0f;
    /**
     * Null means no font has been chosen, and saveAndApply then returns at once.
     */
    public static File currentFontFile = null;

    public static void saveAndApply(Minecraft mc) {
        if (currentFontFile == null) return;
        try {
            File packRoot = new File(mc.gameDirectory, "resourcepacks/glyph_fonts");
            File fontAssetDir = new File(packRoot, "assets/minecraft/font");
            // mkdirs also creates the pack root, so pack.mcmeta can be written right after.
            if (!fontAssetDir.exists()) fontAssetDir.mkdirs();

            // pack.mcmeta 기록
            String mcmetaContent = "{\"pack\":{\"description\":\"§bGlyph §fAutomated Font\",\"pack_format\":86.0,\"min_format\":84,\"max_format\":86.0}}";
            // Overwritten on every call with a fixed description and format range.
            Files.writeString(new File(packRoot, "pack.mcmeta").toPath(), mcmetaContent, StandardCharsets.UTF_8);

            // 폰트 폴더 기준 상대 경로 결정
            String relativePath = fontAssetDir.toURI().relativize(currentFontFile.toURI()).getPath();

            // default.json 작성 (현재 설정된 scale 등을 포함)
            String jsonContent = String.format(Locale.ROOT, "{\"providers\":[{\"type\":\"ttf\",\"file\":\"minecraft:%s\",\"shift\":[%.1f,%.1f],\"size\":%.1f,\"oversample\":%.1f}]}",
                    relativePath, xOffset, yOffset, 10.0f * scale, 4.0f * sharpness);
            Files.writeString(new File(fontAssetDir, "default.json").toPath(), jsonContent, StandardCharsets.UTF_8);

            String iconBase64 = "iVBORw0KGgoAAAANSUhEUgAAAIAAAACACAYAAADDPmHLAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsIAAA7CARUoSoAAAAGHaVRYdFhNTDpjb20uYWRvYmUueG1wAAAAAAA8P3hwYWNrZXQgYmVnaW49J++7vycgaWQ9J1c1TTBNcENlaGlIenJlU3pOVGN6a2M5ZCc/Pg0KPHg6eG1wbWV0YSB4bWxuczp4PSJhZG9iZTpuczptZXRhLyI+PHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj48cmRmOkRlc2NyaXB0aW9uIHJkZjphYm91dD0idXVpZDpmYWY1YmRkNS1iYTNkLTExZGEtYWQzMS1kMzNkNzUxODJmMWIiIHhtbG5zOnRpZmY9Imh0dHA6Ly9ucy5hZG9iZS5jb20vdGlmZi8xLjAvIj48dGlmZjpPcmllbnRhdGlvbj4xPC90aWZmOk9yaWVudGF0aW9uPjwvcmRmOkRlc2NyaXB0aW9uPjwvcmRmOlJERj48L3g6eG1wbWV0YT4NCjw/eHBhY2tldCBlbmQ9J3cnPz4slJgLAAAEsElEQVR4Xu2cO3LbMBCGgfRu3LhKmWP5dDqWS1du0vgASCEjA2FEEsA+sAv834wmY4YiHvvtAqRkx5RSCmBbftUHwF5AgM2BAJsDATYHAmwOBNgcCLA5dAG+4/0FXEIXALgGAmwOTYDvGMJLur+wDLiEJgBwT78A2PQtRb8AKPlLEYc/Dh4V4GWsOSADjwA5qHlTeEZ+39V5QIX+JaCkDHz++aoyIPCmoAkQBgLaUiWAGnQBWsl3Dwi+KXgEKEv/s2WgfGAETMEjQDiRoJYBmIJPgHCQ/fk4MAmvACVZBgTfNPwC5MA/qwTAHPwCIOtdwStAGfz8LyqBafgEeBZoVALz8AkQDgJ+dGcATEATIG/2sO67ZfzTwB7KB0RGiDEGjaFbR0cAg0CAO7QlALhHVIAY4/8XsImoACGEkFJCqTWMmABYY3mQrp5iAgAfiAiA7PcDuwDSJWs3Ukqic8ouQPjpNPCBiADAD6wCYO33B6sAwB+snwVwVoCrjQ+1Hc6+aiDVXzYBpDp4RBZktE3t/lKR6q/bJSD9PGK+qhTgHLcCAB5YBJAqT0eUWY8qQINFAOAXCLA57gTgWG44rrEKZAEwmTr07HVazwscAqxEXODra739dyWAdLWRvLYGI/PjSgANcqntzSSvkAQYMW4UzbY8PmUcnR+SAEAXCSldCDBqN5WR5aDnXCl6RHEhwExGloOec2djXoBZ2V9TSnAV4F5hZmJeAEv0BLbn3JmYFsBK9te09mlkDzECZZ7MCkAZ1BmU6468t9xDSIswgkkBeia659yZWBXBpAAW4RKtFqF+aWNOgJ6J7jmXgkQ7WYTyNQK1b6YEoA5GAq0+tbaTqwcXJgTI5a9lAjTR6pNWO8+YLkAefO8EjExaT+aMXN8jUwWYMckt7Wn2S7OtZ0wTYPbAj9DsF7Ut6vvDTAEocAx8NlbGMEUAK4Ov0eqXVjstqAswc/Cz2q2x0o+gKUBkutXjuMYzpK5rHXEBysBbneBdgx+oAqSLp1LWA+8ZLmlJApzB1cESL9f0BFmAugpwrfVAB7IAGem1XkIqiWt6g0WAHHSpyTzbZwAaLAJowC0Xsv+OGwHAI1zybimA9+zn7LsLATgHDB5xIQAn3rOfG9JfCv37+99udT8/6kBgaQddoo4XWfpAFoASQ+v4eWieEilY7V7T2Y7slADyyhQCt2UBFq50revqxhQDgmOUF6MmGHSEJ8Pr5wXInIMWOwe8dM0kA4J+pAkhWkN5MWIGRMU8VAPDSG/ywqgAjmWCVePuqD7GypAArEm9fIjIsJ8BK2Z+Jt6+Q3t9Cen+r/4vMcgKshETG1ywlwErZn4MvkfUlywgQDXxxlEs+yZJfs4wAgTEAM8nB12K6ABwPg1Yo/XmXfxR8qf3AdAHA9Xp/dJwDsgAcGUxhhewPwkE+gyzATFYI/lnZ18C1AN6ZHfzgWYAVst8CbgXwjoXsD1wCaH21O+M9+6Vu6UYg/V5ACfVOoEeiXQWQqBhsAmjhPfjWYFkCgF9cCYDs58eVAIAfNwIg+2VwIQCCL4d5ARB8WcwLgODLYl4AIAsE2BwIsDkQYHMgwOZAgM2BAJsDATbnH8pQkz6ZhuT+AAAAAElFTkSuQmCC";
            // The icon is embedded as Base64 text and decoded once per call before being written
            // as pack.png.
            byte[] iconBytes = Base64.getDecoder().decode(iconBase64);
            Files.write(new File(packRoot, "pack.png").toPath(), iconBytes);

            System.out.println("★ [Glyph] 리소스팩 바꾸기 완료! 이제 설정 파일을 저장하옵니다.");

            // The config is saved before the reload is queued, so it is written even if the later
            // reload fails.
            GlyphBulleogi.saveConfig(mc);

            // 강제 리로드 및 활성화 루틴
            mc.execute(() -> {
                PackRepository repository = mc.getResourcePackRepository();
                // 현재 선택된 팩 ID들 가져오기
                Collection<String> currentSelected = repository.getSelectedIds();
                // Copied into a mutable list because the selection is extended below.
                List<String> newSelection = new ArrayList<>(currentSelected);

                // 우리 팩 ID (보통 file/폴더명 형식)
                String myPackId = "file/glyph_fonts";

                // The pack is put last, on top, only when it was not selected yet; an already
                // selected pack keeps its place and is only reloaded so the new default.json is
                // read.
                if (!newSelection.contains(myPackId)) {
                    newSelection.add(myPackId);

                    // 선택 상태 변경
                    repository.setSelected(newSelection);

                    // 리소스 리로드 시작
                    mc.reloadResourcePacks().thenRun(() -> {
                        System.out.println("★ [Glyph] 리소스팩이 성공적으로 적용되었습니다..?");
                    });
                } else {
                    // 이미 선택되어 있더라도 파일이 바뀌었을 수 있으므로 한 번 더 리로드
                    mc.reloadResourcePacks();
                }
            });
        } catch (Exception e) {
            // A failure before the task is queued skips both the config save and the reload; only
            // the message is printed.
            System.err.println("[Glyph] Failure: " + e.getMessage());
        }
    }
}
