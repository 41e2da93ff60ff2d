/*
 * Reads the device's media store through one ContentResolver held by a lazily created singleton.
 * Videos come back with id, path and duration in seconds. Pictures are read as file paths:
 * getImageFolders reduces them to distinct parent folders, and getImgListByDir filters them to one
 * folder. Every query sorts by date added, newest first, so the folder order follows each folder's
 * newest picture.
 */
package com.bralatec.flo_app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bralatec.flo_app.home.model.entity.ImgFolderBean;
import com.bralatec.flo_app.home.model.entity.VideoFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's videos and pictures, as the media store lists them (newest first).
 */
public class FileManager {
    /**
     * Created on the first getInstance call; the context passed to later calls is ignored.
     */
    private static FileManager instance;
    private final ContentResolver resolver;

    private FileManager(Context context) {
        // The application context is kept so that the singleton does not hold on to an activity.
        resolver = context.getApplicationContext().getContentResolver();
    }

    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager(context);
        }
        return instance;
    }

    public List<VideoFileBean> getVideos() {
        List<VideoFileBean> videos = new ArrayList<>();
        // Order matters: the loop reads these columns by index 0, 1 and 2.
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // A null cursor yields an empty list, and try-with-resources skips closing it.
        try (Cursor c = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                // The store gives the duration in milliseconds; integer division gives whole
                // seconds, so 65400 becomes 65.
                videos.add(new VideoFileBean(c.getLong(0), c.getString(1), c.getLong(2) / 1000));
            }
        }
        return videos;
    }

    public Bitmap getVideoThumbnail(long id) {
        return MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /** The folders that hold pictures, each once. */
    public List<ImgFolderBean> getImageFolders() {
        // The LinkedHashSet drops repeated folders while keeping first-seen order, which is newest
        // first.
        Set<String> dirs = new LinkedHashSet<>();
        for (String path : imagePaths(null, null)) {
            File parent = new File(path).getParentFile();
            if (parent != null) {
                dirs.add(parent.getAbsolutePath());
            }
        }
        List<ImgFolderBean> folders = new ArrayList<>();
        for (String dir : dirs) {
            folders.add(new ImgFolderBean(dir));
        }
        return folders;
    }

    /** The pictures directly inside the folder. */
    public List<String> getImgListByDir(String dir) {
        List<String> list = new ArrayList<>();
        // LIKE also matches files in subfolders and treats _ or % in dir as wildcards; the parent
        // check keeps only the folder's direct children.
        for (String path : imagePaths(MediaStore.Images.Media.DATA + " LIKE ?", new String[]{dir + "/%"})) {
            if (dir.equals(new File(path).getParent())) {
                list.add(path);
            }
        }
        return list;
    }

    /**
     * A null selection and null args read every picture.
     */
    private List<String> imagePaths(String selection, String[] args) {
        List<String> paths = new ArrayList<>();
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                paths.add(c.getString(0));
            }
        }
        return paths;
    }
}
