package com.bralatec.module_study.helper.voice.shengchi;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Puts the scoring engine's bundled resources (assets such as "aiengine.provision" or a vad bin) in
 * local files, because the engine takes file paths. Each asset is copied once into the app's files
 * directory; later calls give back the same path. With unzip the asset is a zip archive and its
 * entries are unpacked into a folder named after it, whose path is returned.
 */
public class AIEngineHelper {

    private static final String TAG = "AIEngineHelper";

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * @return the local path of the resource, or null when the asset could not be read
     */
    public static String extractResourceOnce(Context context, String name, boolean unzip) {
        File target = new File(getFilesDir(context), unzip ? stripExtension(name) : name);
        if (target.exists()) {
            return target.getAbsolutePath();
        }
        File temp = new File(target.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(name)) {
            if (unzip) {
                unzipTo(in, temp);
            } else {
                copyTo(in, temp);
            }
        } catch (IOException e) {
            Log.e(TAG, "extract " + name + " failed", e);
            deleteRecursively(temp);
            return null;
        }
        // Renamed only when complete, so an interrupted copy is never taken for an extracted one.
        if (!temp.renameTo(target)) {
            deleteRecursively(temp);
            return null;
        }
        return target.getAbsolutePath();
    }

    private static void copyTo(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static void unzipTo(InputStream in, File dir) throws IOException {
        String dirPath = dir.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File file = new File(dir, entry.getName());
            if (!file.getCanonicalPath().startsWith(dirPath)) {
                throw new IOException("bad zip entry " + entry.getName());
            }
            if (entry.isDirectory()) {
                file.mkdirs();
            } else {
                file.getParentFile().mkdirs();
                copyTo(zip, file);
            }
        }
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
