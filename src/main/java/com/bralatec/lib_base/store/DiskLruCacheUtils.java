/*
 * Helpers for the disk cache. They locate a directory under the app's external cache or internal
 * files directory, hash cache keys with MD5 into hex names, and stream an HTTP download into a
 * caller's stream.
 */
package com.bralatec.lib_base.store;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskLruCacheUtils {

    public static File getDiskCache(Context context, String name) {
        String dir = context.getExternalCacheDir().getPath();
        return new File(dir + File.separator + name);
    }

    public static File getInternalDiskCache(Context context, String name) {
        String dir = context.getFilesDir().getPath();
        return new File(dir + File.separator + name);
    }

    /**
     * Hashes the key's bytes, in the platform default charset, with MD5 and returns 32 lowercase
     * hex characters. Any key therefore becomes a fixed-length name that fits DiskLruCache's key
     * rules.
     */
    public static String getKey(String key) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("md5");
        messageDigest.update(key.getBytes());
        return bytesToString(messageDigest.digest());
    }

    private static String bytesToString(byte[] digest) {
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes ff; single
            // digits are zero-padded, so 10 gives 0a rather than a.
            String s = Integer.toHexString(0xff & b);
            if (s.length() == 1) {
                builder.append(0);
            }
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * 根据url 将图片下载到本地
     */
    public static boolean downloadBitmap(String url, OutputStream ops) {
        HttpURLConnection conn = null;
        BufferedOutputStream os = null;
        BufferedInputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            in = new BufferedInputStream(conn.getInputStream());
            os = new BufferedOutputStream(ops);
            int data;
            while ((data = in.read()) != -1) {
                os.write(data);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (conn != null)
                    conn.disconnect();
                if (os != null)
                    os.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
