/*
 * Models one gallery image or video. columns lists the MediaStore columns to query, the public
 * fields hold one row's values, and the item can travel in a Parcel. Equality, isEmpty and isTemp
 * all depend on path alone. durationStr turns a millisecond duration into a clock string, but only
 * for videos.
 */
package com.bralatec.lib_base.bean.gallery;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * 用于请求相册时的相册数据.
 *
 */
public class GalleryItem implements Parcelable {

    /**
     * getColumns returns this same shared array, not a copy.
     */
    public static String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DURATION};

    public int index;

    public String order;
    public String name;
    public String path;
    public String type;
    public Long size;
    public Long date;
    public int width;
    public int height;
    public Long duration;
    public String coverPath;
    public boolean directReturnVideo = true;
    public ArrayList<String> sourceList = new ArrayList<>();
    public Integer imageId;

    /**
     * date starts as the current time in milliseconds, and the Parcel constructor later overwrites
     * it.
     */
    public GalleryItem() {
        if (this.date == null) {
            this.date = System.currentTimeMillis();
        }
    }

    public void setImageId(int imageId){
        this.imageId = imageId;
    }

    /**
     * An imageId that was never set reads as 0.
     */
    public int getImageId(){
        return imageId == null ? 0 : imageId;
    }
    public String image() {
        return path;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(path);
    }

    public boolean isTemp() {
        return TextUtils.isEmpty(path);
    }

    public boolean isVideo() {
        // A MIME type starting with video/ or a path ending in mp4 marks a video, so a video with
        // no type is still caught by its extension.
        if ((type != null && type.startsWith("video/")) || (path != null && path.endsWith("mp4"))) {
            return true;
        } else {
            return false;
        }
    }

    public String durationStr() {
        if (!isVideo()) {
            return null;
        }
        if (this.duration == null) {
            return null;
        }
        Long duration = this.duration;
        // Milliseconds are rounded to whole seconds. For example, 3725400 ms gives 3725 s, which
        // is second 5, minutes 62, minute 2 and hours 1, so the result is "01:02:05". 65000 ms
        // gives "01:05".
        Long seconds = Math.round((double)duration / 1000);
        long second = seconds % 60;
        Long minutes = seconds / 60;
        long minute = minutes % 60;
        Long hours = minutes / 60;
        // The hour field is left out entirely for durations under an hour.
        if (hours == 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d", minute, second);
        } else {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minute, second);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof GalleryItem) {
            // Two items with the same path are equal, including two whose paths are both null.
            return Objects.equals(this.path, ((GalleryItem) obj).path);
        } else {
            return false;
        }
    }

    public String[] getColumns() {
        return columns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.order);
        // Null strings are written as "", a null size or date as -1, and a null duration as 0, so
        // after unparcelling these fields are never null. order is written as it is and may come
        // back null.
        dest.writeString(this.name == null ? "" : this.name);
        dest.writeString(this.path == null ? "" : this.path);
        dest.writeString(this.type == null ? "" : this.type);
        dest.writeLong(this.size == null ? -1 : this.size);
        dest.writeLong(this.date == null ? -1 : this.date);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.duration == null ? 0 : this.duration);
        dest.writeString(this.coverPath == null ? "" : this.coverPath);
        dest.writeByte(this.directReturnVideo ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.sourceList == null ? new ArrayList<>() : this.sourceList);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. imageId is not written,
     * so it comes back null and getImageId gives 0.
     */
    protected GalleryItem(Parcel in) {
        this.directReturnVideo = true;
        this.sourceList = new ArrayList<>();
        this.index = in.readInt();
        this.order = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        this.type = in.readString();
        this.size = in.readLong();
        this.date = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.duration = in.readLong();
        this.coverPath = in.readString();
        this.directReturnVideo = in.readByte() != 0;
        // readStringList fills the list created just above.
        in.readStringList(this.sourceList);
    }

    public static final Parcelable.Creator<GalleryItem> CREATOR = new Parcelable.Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel source) {
            return new GalleryItem(source);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };
}
