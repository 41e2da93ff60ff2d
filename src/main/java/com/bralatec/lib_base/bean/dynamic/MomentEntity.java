/*
 * Adds the viewer's like and follow flags and an attached snippet to the inherited moment fields.
 * It also exposes several inherited fields under other getter names: getUserId reads userIdBy and
 * getMedium/setMedium work on imageMedias. getDynamicType turns the media type string into a
 * DynamicType value.
 */
package com.bralatec.lib_base.bean.dynamic;

import java.util.List;

public class MomentEntity extends SimpleMomentEntity implements java.io.Serializable {


    /**
     * Gson reads and writes this flag under the JSON key "like", not under the field name;
     * isFollowed likewise uses "follow".
     */
    @com.google.gson.annotations.SerializedName("like")
    protected boolean isLiked;
    @com.google.gson.annotations.SerializedName("follow")
    protected boolean isFollowed;
    /**
     * A media.DramaEntity attached to the moment. It is a public field, so deserialization fills
     * it or callers set it directly, and it is null when not set.
     */
    public com.bralatec.lib_base.bean.media.DramaEntity snippet;

    /** TEXT, IMAGE and VIDEO map to their moment types; any other media type gives null. */
    public com.bralatec.lib_base.data.pojo.DynamicType getDynamicType() {
        if (com.bralatec.lib_base.constant.CommonBusinessConstants.RichMediaTypeHolder.TYPE_MEDIA_TEXT.equals(mediaType)) {
            return com.bralatec.lib_base.data.pojo.DynamicType.MOMENT_TEXT;
        } else if (com.bralatec.lib_base.constant.CommonBusinessConstants.RichMediaTypeHolder.TYPE_MEDIA_IMAGE.equals(mediaType)) {
            return com.bralatec.lib_base.data.pojo.DynamicType.MOMENT_IMAGE;
        } else if (com.bralatec.lib_base.constant.CommonBusinessConstants.RichMediaTypeHolder.TYPE_MEDIA_VIDEO.equals(mediaType)) {
            return com.bralatec.lib_base.data.pojo.DynamicType.MOMENT_VIDEO;
        }
        // Reached for any media type other than the three, including an unset one, so callers
        // switching on the result must handle null.
        return null;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUserId() {
        return userIdBy;
    }

    public com.bralatec.lib_base.bean.media.CommonVideoEntity getVideo() {
        return videoMedia;
    }

    public List<com.bralatec.lib_base.bean.media.RichMediaEntity> getMedium() {
        return imageMedias;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to the caller's list show through
     * getMedium.
     */
    public void setMedium(List<com.bralatec.lib_base.bean.media.RichMediaEntity> medium) {
        this.imageMedias = medium;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }
}
