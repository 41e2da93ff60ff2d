/*
 * Holds the fields of a publish result as public fields: uploaded file URLs, cover and its size,
 * mentioned user ids, labels, location, the resulting Moment, privacy, summary, type and video
 * path. A private published flag is read and written only through its accessors. Because the class
 * is Serializable, Java serialization succeeds only if every object referenced by a non-transient
 * field is serializable too.
 */
package com.bralatec.lib_base.bean.publish;

import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.data.pojo.Moment;

import java.io.Serializable;
import java.util.List;

public class PublishResponseEntity implements Serializable {
    public List<String> cosUrls;
    public String cover;
    public Integer coverWidth; //封面宽度
    public Integer coverHeight; //封面高度

    public List<String> atUserIds;

    public Long duration;
    /**
     * 标签集合
     */
    public List<String> labelIds;

    public List<LabelEntity> labels;
    /**
     * 位置地址
     */
    public LbsLocationEntity location;
    public Moment moment;
    /**
     * 谁可以看
     */
    public String privacy;
    public String summary;
    public String type;
    public long userId;
    // 视频地址
    public String path;

    private boolean published;

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * Debug text covering the list fields, cover, location, privacy, summary, type, userId and
     * published. labels, moment and path are left out, and lists and location print through their
     * own toString.
     */
    @Override
    public String toString() {
        return "PublishResponseEntity{" +
                "atUserIds=" + atUserIds +
                ", cosUrls=" + cosUrls +
                ", cover='" + cover + '\'' +
                ", coverHeight=" + coverHeight +
                ", coverWidth=" + coverWidth +
                ", duration=" + duration +
                ", labelIds=" + labelIds +
                ", location=" + location +
                ", privacy='" + privacy + '\'' +
                ", summary='" + summary + '\'' +
                ", type='" + type + '\'' +
                ", userId=" + userId +
                ", published=" + published +
                '}';
    }
}
