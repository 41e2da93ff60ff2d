package com.bralatec.lib_base.bean.share;

/**
 * Describes a share reward: a name, two description strings, an image url, a ShareType, a subject,
 * a reward order id and a CommonVideoEntity. Every field is plain and unchecked, and object fields
 * are null until they are set.
 */
public class ShareRewardEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    /**
     * Description and desc below are separate fields with separate accessors. Setting one leaves
     * the other unchanged.
     */
    private String description;
    private String desc;
    private String imageUrl;
    /**
     * ShareType is referenced without an import, so it lives in this same package.
     */
    private ShareType shareType;
    private String subject;
    private String rewardOrderId;
    /**
     * Null until it is set, so a reader must check it before touching the video.
     */
    private com.bralatec.lib_base.bean.media.CommonVideoEntity video;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public String getRewardOrderId() {
        return rewardOrderId;
    }

    public void setRewardOrderId(String rewardOrderId) {
        this.rewardOrderId = rewardOrderId;
    }

    public com.bralatec.lib_base.bean.media.CommonVideoEntity getVideo() {
        return video;
    }

    public void setVideo(com.bralatec.lib_base.bean.media.CommonVideoEntity video) {
        this.video = video;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
