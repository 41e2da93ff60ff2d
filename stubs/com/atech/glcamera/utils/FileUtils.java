// Stand-in for GLCamera's file helper (GLCamera is not served here).
package com.atech.glcamera.utils;

import java.io.File;

public class FileUtils {
    /** A new, not yet written, picture file in the temporary folder. */
    public static File createImageFile() {
        return new File(System.getProperty("java.io.tmpdir"), "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
