package com.bralatec.flo_app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The device's media store (the system's media provider, which Robolectric does not have) as the runs and tests here
 * have it: two pictures (JPEG files in DCIM/Camera) and two videos (in Movies) on the device's external storage,
 * answered for the "media" authority's image and video tables; the videos' lengths and sizes are what the device's media
 * decoder reads from them.
 */
public final class DeviceMediaStore extends ContentProvider {
    private final List<Map<String, Object>> images = new ArrayList<>();
    private final List<Map<String, Object>> videos = new ArrayList<>();

    /** Loaded in the sandbox: puts the store and its files on the device. */
    public static void install() throws IOException {
        DeviceMediaStore store = org.robolectric.Robolectric.buildContentProvider(DeviceMediaStore.class).create(MediaStore.AUTHORITY).get();
        File root = Environment.getExternalStorageDirectory();
        long now = System.currentTimeMillis() / 1000;
        store.images.add(picture(new File(root, "DCIM/Camera/IMG_0001.jpg"), 1, now - 60, new Color(0x4A90E2)));
        store.images.add(picture(new File(root, "DCIM/Camera/IMG_0002.jpg"), 2, now - 120, new Color(0xF5A623)));
        store.videos.add(video(new File(root, "Movies/VID_0001.mp4"), 3, now - 30, 12_000));
        store.videos.add(video(new File(root, "Movies/VID_0002.mp4"), 4, now - 90, 8_000));
    }

    private static Map<String, Object> picture(File file, int id, long added, Color color) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        Map<String, Object> row = row(file, id, added, "image/jpeg");
        row.put(MediaStore.MediaColumns.WIDTH, 640);
        row.put(MediaStore.MediaColumns.HEIGHT, 480);
        return row;
    }

    private static Map<String, Object> video(File file, int id, long added, long durationMs) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[4096]);
        Map<String, Object> row = row(file, id, added, "video/mp4");
        row.put(MediaStore.MediaColumns.WIDTH, 720);
        row.put(MediaStore.MediaColumns.HEIGHT, 1280);
        row.put(MediaStore.MediaColumns.DURATION, durationMs);
        // What the device's media decoder reads from the file.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        return row;
    }

    private static Map<String, Object> row(File file, int id, long added, String mime) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, added);
        return row;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows of the table the uri names (images or video), newest first, with the columns asked for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = uri.getPathSegments().contains("video") ? videos
                : uri.getPathSegments().contains("images") ? images : new ArrayList<>();
        String[] columns = projection != null ? projection : rows.isEmpty() ? new String[0] : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
