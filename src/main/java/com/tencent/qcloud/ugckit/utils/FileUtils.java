/*
 * Static helpers for path strings and file copies; copyFile calls makeDirs so the destination's
 * folders exist before it opens the output stream.
 */
package com.tencent.qcloud.ugckit.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** The last path segment. */
    public static String getFileName(String path) {
        if (path == null) return null;
        int i = path.lastIndexOf(File.separatorChar);
        // Without a separator the whole string is returned: "a.mp4" stays "a.mp4", while
        // "/x/a.mp4" gives "a.mp4".
        return i < 0 ? path : path.substring(i + 1);
    }

    /** The part after the last dot, or "" when there is none. */
    public static String getFileExtension(String name) {
        if (name == null) return "";
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1);
    }

    /** Creates the folders above the file at path. */
    public static boolean makeDirs(String path) {
        File parent = new File(path).getParentFile();
        // True when the parent already exists or was just created; false for a path with no
        // parent, such as "a.txt".
        return parent != null && (parent.exists() || parent.mkdirs());
    }

    public static boolean copyFile(String src, String dst) {
        // The result is ignored; if the folders are missing, opening the output throws and
        // copyFile returns false.
        makeDirs(dst);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Any IOException, including a missing source, gives false.
            return false;
        }
    }
}
