// Stand-in for blankj utilcode FileUtils.
package com.blankj.utilcode.util;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;

public final class FileUtils {
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        return !StringUtils.isSpace(path) && isFileExists(new File(path));
    }
}
