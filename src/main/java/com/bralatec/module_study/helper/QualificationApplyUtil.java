package com.bralatec.module_study.helper;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class QualificationApplyUtil {

    /**
     * Copies the response body into temp/<currentMillis>.png in the app's external files
     * directory. Two calls in the same millisecond write to the same file. A copy error is
     * printed, the partial file is deleted and null is returned. Null is also returned when
     * external storage is not available.
     */
    public File writeFile(Context context, Response response) {

        InputStream is = response.body().byteStream();

        String path = "temp/";
        File fileDir = getExternalFilesDir(context, path);
        if (fileDir == null) {
            response.close();
            return null;
        }
        File file = new File(fileDir.getPath(), System.currentTimeMillis() + ".png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int currenPosition = 0;
            response.body().contentLength();
            while ((currenPosition = is.read(bytes)) != -1) {
                fos.write(bytes, 0, currenPosition);
            }

        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * Returns null when context is null or external storage is not available. A plain file that
     * sits at the path is deleted first so the directory can be created.
     */
    public static File getExternalFilesDir(Context context, String dir) {
        if (context == null) return null;
        Context appContext = context.getApplicationContext();
        File externalFilesDir = appContext.getExternalFilesDir(null);

        File emptyFile = null;
        if (externalFilesDir == null) return emptyFile;
        String externalFileStr = externalFilesDir.getPath();
        String dirPath = externalFileStr + File.separator + dir;
        File file = new File(dirPath);
        try {
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
