// Stand-in for blankj utilcode FileUtils.
package b.c.a.b;

import java.io.File;

public final class h {
    /** isFileExists(File) */
    public static boolean d(File file) {
        return file != null && file.exists();
    }

    /** isFileExists(String) */
    public static boolean e(String path) {
        return !a0.f(path) && d(new File(path));
    }
}
