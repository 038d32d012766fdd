// Stand-in for blankj utilcode StringUtils.
package com.blankj.utilcode.util;

public final class StringUtils {
    /** Null or only whitespace. */
    public static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
