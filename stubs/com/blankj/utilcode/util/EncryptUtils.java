// Stand-in for blankj utilcode EncryptUtils: its hex digits.
package com.blankj.utilcode.util;

public final class EncryptUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
