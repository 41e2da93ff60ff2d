// Stand-in for GLCamera's recording callback (GLCamera is not served here).
package com.atech.glcamera.interfaces;

import java.io.File;

public interface FileCallback {
    /** Receives the finished recording. */
    void onData(File file);
}
