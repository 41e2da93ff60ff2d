/*
 * Describes one album folder offered when picking photos: a name, a cover item, its items, a path
 * and a selected flag. temp builds placeholder folders, size counts the real items, and select
 * picks the folder to show, marking the first one when none is selected.
 */
package com.bralatec.lib_base.bean.gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于请求相册时目录选项.
 *
 */

public class GalleryFolder {
    public String name;
    public GalleryItem cover;
    public List<GalleryItem> items;
    public String path;
    public boolean selected;

    /**
     * Every slot refers to one shared GalleryItem with an empty path, and temp(0) gives an empty
     * list.
     */
    public static GalleryFolder temp(int size) {
        GalleryFolder tmp = new GalleryFolder();
        GalleryItem tempItem = new GalleryItem();
        tempItem.path = "";
        tmp.items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            tmp.items.add(tempItem);
        }
        return tmp;
    }

    public int size() {
        int count = items == null ? 0 : items.size();
        // An empty-path first item counts as a placeholder and is dropped, so temp(3) gives 2,
        // because only the first item is checked.
        if (count > 0 && items.get(0).isEmpty()) {
            return count - 1;
        } else {
            return count;
        }
    }

    public String image() {
        return cover == null ? null : cover.image();
    }

    public static GalleryFolder select(List<GalleryFolder> folders) {
        if (folders != null && !folders.isEmpty()) {
            for (GalleryFolder folder : folders) {
                if (folder.selected) {
                    return folder;
                }
            }
            // This changes the first folder in the caller's own list.
            folders.get(0).selected = true;
            return folders.get(0);
        }
        return null;
    }
}
