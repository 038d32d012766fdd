/*
 * Joins a suffix onto a path string by plain concatenation, with no separator added.
 */
package shared.util;

public final class FileUtils {
    public static String addSuffix(String path, String suffix) {
        return path + suffix;
    }
}
