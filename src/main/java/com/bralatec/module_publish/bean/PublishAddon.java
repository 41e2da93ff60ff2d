package com.bralatec.module_publish.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bralatec.lib_base.bean.gallery.GalleryItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One picture or video of a post, stored with its draft (publishBeanId). The fields mirror the
 * GalleryItem it was picked as; the server ids (corverServer, videoServerId) are filled in while
 * uploading.
 */
@Entity
public class PublishAddon implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public long publishBeanId;

    public int index;
    public String order;
    public Integer imageId;
    public String name;
    public String path;
    public String type;
    public Long size;
    public Long date;
    public int width;
    public int height;
    public Long duration;

    /** The video came straight from the gallery (not compressed or edited yet). */
    public boolean directSelectReturn = true;

    /** The source videos a joined video was made from, as stored (JSON text). */
    @ColumnInfo(name = "sourceList")
    public String sourceListStr;

    @Ignore
    public ArrayList<String> sourceList = new ArrayList<>();

    public String coverPath;
    public boolean isJoinedVideo;
    public String corverServer;
    public String videoServerId;

    /** The file is the draft's own copy, deleted with the draft. */
    public boolean isCopyed;

    public String courseName;
    public String courseId;

    public String image() {
        return path;
    }

    public String video() {
        return path;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Long duration() {
        return duration;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public boolean isVideo() {
        return (type != null && type.startsWith("video/")) || (path != null && path.endsWith("mp4"));
    }

    public void convertFromGalleryItem(GalleryItem item) {
        index = item.index;
        order = item.order;
        imageId = item.imageId;
        name = item.name;
        path = item.path;
        type = item.type;
        size = item.size;
        date = item.date;
        width = item.width;
        height = item.height;
        duration = item.duration;
        coverPath = item.coverPath;
        directSelectReturn = item.directReturnVideo;
        sourceList = item.sourceList;
    }
}
