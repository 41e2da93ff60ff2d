package com.bralatec.lib_gallery.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.bralatec.lib_base.bean.gallery.GalleryFolder;
import com.bralatec.lib_base.bean.gallery.GalleryItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GalleryFileGetHelper implements LoaderManager.LoaderCallbacks<Cursor>{

    /**
     * The context is held weakly so the shared instance does not keep an activity alive; once it
     * is collected, onCreateLoader returns null.
     */
    private WeakReference<Context> weakContext;
    private OnLoadFinishListener loadFinishListener;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile GalleryFileGetHelper instance;

    private GalleryFileGetHelper() {
    }

    public static GalleryFileGetHelper getInstance() {
        if (instance == null) {
            synchronized (GalleryFileGetHelper.class) {
                if (instance == null) {
                    instance = new GalleryFileGetHelper();
                }
            }
        }
        return instance;
    }

    public void getPictures(Context context,OnLoadFinishListener loadFinishListener){
        weakContext =new WeakReference<>(context);
        this.loadFinishListener=loadFinishListener;
        // The loader is driven by hand rather than through a LoaderManager, so it is not tied to
        // any lifecycle; id 1 matches the id given to registerListener.
        Loader<Cursor> loader = onCreateLoader(1,null);
        // When the context is gone there is no loader, and no listener method is called.
        if (loader != null) {
            loader.registerListener(1, new Loader.OnLoadCompleteListener<Cursor>() {
                @Override
                public void onLoadComplete(Loader<Cursor> l, Cursor data) {
                    onLoadFinished(l, data);
                }
            });
            loader.startLoading();
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        GalleryItem item = new GalleryItem();

        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // images have no duration column
        String[] columns = item.getColumns();
        List<String> list = new ArrayList<>();
        for (String column : columns) {
            // Only "duration" is dropped; every other column the item lists is still queried.
            if (!column.equals("duration"))
                list.add(column);
        }

        columns = list.toArray(new String[list.size()]);

        if (weakContext != null && weakContext.get() != null) {
            // Rows are ordered newest first by "date_added", so the first image kept in each
            // folder is its newest.
            return new CursorLoader(weakContext.get(), contentUri, columns, null, null, "date_added DESC");
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null && !data.isClosed()) {
            data.getCount();
        }

        // An already closed cursor produces no callback at all, not even the all-images entry.
        if (data != null && data.isClosed()) {
            return;
        }

        List<GalleryFolder> folders = new ArrayList<>();
        ArrayList<GalleryItem> allList = new ArrayList<>();
        if (data != null) {
            while (data.moveToNext()) {
                GalleryItem galleryItem = new GalleryItem();
                galleryItem.imageId = data.getInt(data.getColumnIndex("_id"));
                galleryItem.name = data.getString(data.getColumnIndex("_display_name"));
                galleryItem.path = data.getString(data.getColumnIndex("_data"));
                galleryItem.type = data.getString(data.getColumnIndex("mime_type"));
                galleryItem.size = data.getLong(data.getColumnIndex("_size"));
                galleryItem.date = data.getLong(data.getColumnIndex("date_added"));
                galleryItem.width = data.getInt(data.getColumnIndex("width"));
                galleryItem.height = data.getInt(data.getColumnIndex("height"));
                // The duration column is read only when the projection includes it, and the image
                // query leaves it out.
                if (data.getColumnIndex("duration") >= 0)
                    galleryItem.duration = data.getLong(data.getColumnIndex("duration"));

                File itemFile = new File(galleryItem.path);
                // Rows whose file is missing or empty are left out of both the per-folder lists
                // and the all-images list.
                if (!itemFile.exists() || itemFile.length() <= 0) {
                    continue;
                }
                allList.add(galleryItem);
                File parentFile = itemFile.getParentFile();
                String folderPath = "/";
                if (parentFile != null) {
                    folderPath = parentFile.getAbsolutePath();
                }

                // Folders are matched by a linear search over their paths, which keeps them in
                // first-seen order; the image that creates a folder becomes its cover.
                int folderPos = -1;
                for (int i = 0; i < folders.size(); i++) {
                    if (folderPath.equals(folders.get(i).path)) {
                        folderPos = i;
                        break;
                    }
                }
                if (folderPos < 0) {
                    ArrayList<GalleryItem> list = new ArrayList<>();
                    list.add(galleryItem);
                    GalleryFolder folder = new GalleryFolder();
                    folder.name = parentFile.getName();
                    folder.path = folderPath;
                    folder.cover = galleryItem;
                    folder.items = list;
                    folders.add(folder);
                } else {
                    folders.get(folderPos).items.add(galleryItem);
                }
            }
            data.close();
        }

        // The aggregate entry has a null name and an empty path and goes to index 0; its cover is
        // the newest kept image, or null when none remain.
        GalleryFolder allFolder = new GalleryFolder();
        allFolder.name = null;
        allFolder.path = "";
        allFolder.cover = allList.isEmpty() ? null : allList.get(0);
        allFolder.items = allList;
        folders.add(0, allFolder);

        // Only the image callback is fired from this class.
        if (loadFinishListener!=null)
            loadFinishListener.onLoadImageListener(folders);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public List<GalleryFolder> getLocalAllVideo(Context context){
        List<GalleryFolder> folders = new ArrayList<>();
        ArrayList<GalleryItem> allList = new ArrayList<>();
        Cursor cursor = null;
        String[] videoColumns = null;
        // On API 29 and above the projection includes duration; below that the duration is set to
        // 0 instead of read.
        if (Build.VERSION.SDK_INT >= 29) {
            videoColumns = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE
                    , MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_MODIFIED};
        } else
            videoColumns = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE
                    , MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_MODIFIED};


        // The query runs on the calling thread, and a null cursor yields an empty folder list.
        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return folders;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    GalleryItem vItem = new GalleryItem();
                    vItem.imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    vItem.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    if (Build.VERSION.SDK_INT >= 29)
                        vItem.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    else
                        vItem.duration = 0l;
                    vItem.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    // The cover path is the video file itself.
                    vItem.coverPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    vItem.date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                    vItem.type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    vItem.name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                    allList.add(vItem);

                    File itemFile = new File(vItem.path);
                    // Videos whose file is missing or empty are not placed in any folder.
                    if (!itemFile.exists() || itemFile.length() <= 0) {
                        continue;
                    }
                    File parentFile = itemFile.getParentFile();
                    String folderPath = "/";
                    if (parentFile != null) {
                        folderPath = parentFile.getAbsolutePath();
                    }

                    int folderPos = -1;
                    for (int i = 0; i < folders.size(); i++) {
                        if (folderPath.equals(folders.get(i).path)) {
                            folderPos = i;
                            break;
                        }
                    }
                    if (folderPos < 0) {
                        ArrayList<GalleryItem> list = new ArrayList<>();
                        list.add(vItem);
                        GalleryFolder folder = new GalleryFolder();
                        folder.name = parentFile.getName();
                        folder.path = folderPath;
                        folder.cover = vItem;
                        folder.items = list;
                        folders.add(folder);
                    } else {
                        folders.get(folderPos).items.add(vItem);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when a column lookup throws.
            cursor.close();
        }

        // Unlike onLoadFinished, no aggregate entry is added; folders keep their first-seen order,
        // which follows newest-first.
        return folders;
    }

    public interface OnLoadFinishListener {
        /**
         * 图片加载完毕
         *
         * @param list
         */
        void onLoadImageListener(List<GalleryFolder> list);

        /**
         * 视频加载完毕
         * @param list
         */
        void onLoadVideoListener(List<GalleryFolder> list);
    }
}
