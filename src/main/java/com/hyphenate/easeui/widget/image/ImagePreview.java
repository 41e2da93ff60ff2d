/*
 * Holds one shared, mutable preview request: a caller sets the picture list and start index on the
 * single instance, and the preview screen reads them back when it is created. The zoom limits are
 * fixed at 1, 3 and 5.
 */
package com.hyphenate.easeui.widget.image;

import java.util.ArrayList;
import java.util.List;

/**
 * What the preview screen shows and which picture it opens at (set before it starts), and its zoom limits.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private int index = 0;
    private final float minScale = 1.0f;
    private final float mediumScale = 3.0f;
    private final float maxScale = 5.0f;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        // A null list becomes an empty one so readers can size it without checks; a non-null list
        // is kept by reference, not copied.
        this.imageInfoList = imageInfoList == null ? new ArrayList<>() : imageInfoList;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMaxScale() {
        return maxScale;
    }
}
