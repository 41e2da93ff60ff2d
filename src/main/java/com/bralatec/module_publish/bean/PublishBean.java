/*
 * Holds one post being composed, as a data-binding observable whose bound setters raise change
 * events for the views. Setting the image list or the video item recomputes the enabled media
 * buttons and the post type through updateImageVideoBtnClickable, with the image list deciding the
 * type whenever it has entries. The cover getters and convertToGalleryItem read from the video
 * when isVideo() holds and from the image list otherwise, and isEmpty decides whether any content
 * was entered. Records are reached through the PublishBeanDao returned by getDao.
 */
package com.bralatec.module_publish.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.publish.PublishLines;
import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.module_publish.BR;
import com.bralatec.module_publish.db.PublishBeanDao;
import com.bralatec.module_publish.db.PublishDbUtil;
import com.bralatec.module_publish.enums.PublishPrivacyEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishBean extends BaseObservable implements Serializable {

    public long id;

    public Long userId;

    public String TAG = "PublishBean";

    public long insertDate;
    /**
     * Stored and returned as set; the getCorver methods work out the cover from the media and
     * never read this field.
     */
    private String coverPath;

    private DynamicType type = DynamicType.MOMENT_TEXT;
    private PublishPrivacyEnum open = PublishPrivacyEnum.OPEN;
    private String summary;

    private int width;
    private int height;

    private boolean imageEnabled = true;
    private boolean videoEnabled = true;
    private boolean enabled = false;

    private LbsLocationEntity location;

    private List<PublishUser> mentionList;

    private List<LabelEntity> topicList;

    private List<PublishAddon> addonList;

    private PublishAddon videoItem;

    /**
     * This and the other String fields below are plain string counterparts of typed fields such as
     * linesList, location, topicList and open; nothing in this class converts between the two
     * forms.
     */
    private String linesListStr;

    private String imageBgm;
    private String imageSubtitleAudio;
    private String locationStr;
    private String privateOpenStr;
    private String topicListStr;

    private List<PublishLines> linesList;

    public int status=0;
    /**
     * Only summary, location, mentions, topics, image entries and the video count as content. A
     * null or empty summary, empty lists, and the privacy, type, audio and lines fields leave a
     * draft empty.
     */
    public boolean isEmpty() {

        if (!TextUtils.isEmpty(summary)) return false;
        if (location != null)            return false;
        if (mentionList != null && mentionList.size() > 0)
                                         return false;
        if (topicList != null && topicList.size() > 0)
                                         return false;
        if (addonList != null && addonList.size() > 0)
                                         return false;
        if (videoItem != null)           return false;

        return true;
    }

    public String getImageBgm() {
        return imageBgm;
    }

    public void setImageBgm(String imageBgm) {
        this.imageBgm = imageBgm;
    }

    public String getImageSubtitleAudio() {
        return imageSubtitleAudio;
    }

    public void setImageSubtitleAudio(String imageSubtitleAudio) {
        this.imageSubtitleAudio = imageSubtitleAudio;
    }

    public String getLinesListStr() {
        return linesListStr;
    }

    public void setLinesListStr(String linesListStr) {
        this.linesListStr = linesListStr;
    }

    public List<PublishLines> getLinesList() {
        return linesList;
    }

    public void setLinesList(List<PublishLines> linesList) {
        this.linesList = linesList;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public String getTopicListStr() {
        return topicListStr;
    }

    public void setTopicListStr(String topicListStr) {
        this.topicListStr = topicListStr;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getPrivateOpenStr() {
        return privateOpenStr;
    }

    public void setPrivateOpenStr(String privateOpenStr) {
        this.privateOpenStr = privateOpenStr;
    }

    /**
     * Derives the enabled flags and type from the current media. Nine entries disable video and
     * set the type to image; images stay enabled only if the ninth entry's image() is empty. One
     * to eight entries allow more images but no video. With no entries the video item decides:
     * none gives a text post with both buttons on, one gives a video post with both off. Fields
     * are written directly, so no type or flag change event is raised here.
     */
    public void updateImageVideoBtnClickable() {//是否可以添加视频，图片按钮点击
        int size = addonList == null ? 0 : addonList.size();

        if (size == 9) {
            if (TextUtils.isEmpty(addonList.get(8).image()))
            { imageEnabled = true; videoEnabled = false;
            type = DynamicType.MOMENT_IMAGE;}
            else
            { imageEnabled = videoEnabled = false;
            type = DynamicType.MOMENT_IMAGE;}
        }//图片9张，不能继续添加
        else if (size > 0)
        {imageEnabled = true; videoEnabled = false;
        type = DynamicType.MOMENT_IMAGE;}//添加了图片，不能再添加视频
        else if (videoItem == null)
        {imageEnabled = videoEnabled = true;
        type = DynamicType.MOMENT_TEXT;}
        else
        {imageEnabled = videoEnabled = false;
        type = DynamicType.MOMENT_VIDEO;}
    }

    @Bindable
    public DynamicType getType() {
        return type;
    }

    /**
     * False when there is no video item or the item reports it is not a video; a non-video item
     * therefore makes the cover getters fall back to the image list.
     */
    public boolean isVideo() {
        if (videoItem == null) return false;
        return videoItem.isVideo();
    }

    /**
     * Returns the video's cover path for a video, else the first image entry's path, else an empty
     * string; the width and height getters below follow the same order and give 0 when nothing
     * applies.
     */
    public String getCorver() {
        if (isVideo()) return videoItem.coverPath;
        else if (addonList != null && !addonList.isEmpty() && addonList.get(0) != null) return addonList.get(0).path;
        else return "";
    }
    public int getCorverWidth() {
        if (isVideo()) return videoItem.width;
        else if (addonList != null && !addonList.isEmpty() && addonList.get(0) != null) return addonList.get(0).width;
        else return 0;
    }
    public int getCorverHeight() {
        if (isVideo()) return videoItem.height;
        else if (addonList != null && !addonList.isEmpty() && addonList.get(0) != null) return addonList.get(0).height;
        else return 0;
    }

    /**
     * Copies each media entry into a GalleryItem, including duration() and the cover path. A video
     * yields a one-element list; otherwise image entries are copied in order, skipping null
     * entries and ones without a path, so the list can be empty. Returns null when there is no
     * image list.
     */
    public List<GalleryItem> convertToGalleryItem() {
        List<GalleryItem> addons = null;
        if (isVideo()) {
            if (videoItem == null) return null;
            GalleryItem item = new GalleryItem();
            item.index = videoItem.index;
            item.order = videoItem.order;
            item.name = videoItem.name;
            item.path = videoItem.path;
            item.type = videoItem.type;
            item.size = videoItem.size;
            item.date = videoItem.date;
            item.width = videoItem.width;
            item.height = videoItem.height;
            item.duration = videoItem.duration();
            item.coverPath = videoItem.coverPath;
            addons = new ArrayList<>();
            addons.add(item);
        } else {
            if (addonList == null) return null;
            addons = new ArrayList<>();
            for (PublishAddon addon : addonList) {
                if (addon == null || addon.path == null) continue;
                GalleryItem item = new GalleryItem();
                item.index = addon.index;
                item.order = addon.order;
                item.name = addon.name;
                item.path = addon.path;
                item.type = addon.type;
                item.size = addon.size;
                item.date = addon.date;
                item.width = addon.width;
                item.height = addon.height;
                item.duration = addon.duration();
                item.coverPath = addon.coverPath;
                addons.add(item);
            }
        }

        return addons;
    }

    /**
     * Unlike the media setters this only stores and notifies; the value is overwritten the next
     * time addonList or videoItem is set.
     */
    public void setType(DynamicType type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyPropertyChanged(BR.summary);
    }

    @Bindable
    public PublishPrivacyEnum getOpen() {
        return open;
    }

    public void setOpen(PublishPrivacyEnum open) {
        this.open = open;
        notifyPropertyChanged(BR.open);
    }

    @Bindable
    public LbsLocationEntity getLocation() {
        return location;
    }

    public void setLocation(LbsLocationEntity location) {
        this.location = location;
        notifyPropertyChanged(BR.location);
    }

    @Bindable
    public List<PublishUser> getMentionList() {
        return mentionList;
    }

    public void setMentionList(List<PublishUser> mentionList) {
        this.mentionList = mentionList;
        notifyPropertyChanged(BR.mentionList);
    }

    @Bindable
    public List<LabelEntity> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<LabelEntity> topicList) {
        this.topicList = topicList;
        notifyPropertyChanged(BR.topicList);
    }

    @Bindable
    public List<PublishAddon> getAddonList() {
        return addonList;
    }

    /**
     * Recomputes the flags and type before notifying, so observers of addonList see the updated
     * state.
     */
    public void setAddonList(List<PublishAddon> addonList) {
        this.addonList = addonList;
        updateImageVideoBtnClickable();
        notifyPropertyChanged(BR.addonList);
    }

    @Bindable
    public PublishAddon getVideoItem() {
        return videoItem;
    }

    /**
     * Same order as setAddonList; the video item affects the type and flags only while the image
     * list is empty.
     */
    public void setVideoItem(PublishAddon videoItem) {
        this.videoItem = videoItem;
        updateImageVideoBtnClickable();
        notifyPropertyChanged(BR.videoItem);
    }

    @Bindable
    public boolean isImageEnabled() {
        return imageEnabled;
    }

    /**
     * Manual override; the next change to addonList or videoItem recomputes this flag.
     */
    public void setImageEnabled(boolean imageEnabled) {
        this.imageEnabled = imageEnabled;
        notifyPropertyChanged(BR.imageEnabled);
    }

    @Bindable
    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
        notifyPropertyChanged(BR.videoEnabled);
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BR.enabled);
    }

    /**
     * Fetches the DAO through PublishDbUtil.get() on every call; no instance is kept here.
     */
    public static PublishBeanDao getDao() {
        return PublishDbUtil.get().getPublishBeanDao();
    }

}
