/*
 * Computes the total byte size of a file or of a whole directory tree and formats it in steps of
 * 1024.
 */
package app.common;

import java.io.File;
import java.util.Locale;

public class FileSizeUtil {

    /**
     * 文件或目录（含子目录）的大小，格式化为 Byte(s)/KB/MB/GB
     */
    public static String getFormatSize(File file) {
        double size = getSize(file);
        if (size < 1024) {
            // Below 1024 the whole byte count is shown, so 500 becomes "500Byte(s)".
            return (long) size + "Byte(s)";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = -1;
        // Divides until the size is under 1024 or the unit is GB: 1536 gives 1.50KB, while 2048 GB
        // stays 2048.00GB because there is no larger unit.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, or when the path cannot be listed, so the
        // file's own length is used; an empty directory sums to 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
