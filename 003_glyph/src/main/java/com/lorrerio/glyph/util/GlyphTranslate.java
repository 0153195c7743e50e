/*
 * Returns translatable text for the key when class_1074.method_4663 reports it exists, and
 * otherwise plain text holding the fallback.
 */
package com.lorrerio.glyph.util;

import net.minecraft.class_1074;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_5250;

public class GlyphTranslate {
    public static class_5250 of(String key, String fallback) {
        if (class_1074.method_4663(key)) {
            return new class_2588(key);
        }
        return new class_2585(fallback);
    }
}
