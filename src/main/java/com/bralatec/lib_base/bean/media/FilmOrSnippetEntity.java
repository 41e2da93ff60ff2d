/*
 * Shared base of films and snippets: names, a video, a book id with word and term counts, and key
 * words, plus transient fields filled at runtime. Java serialization leaves transient fields out,
 * and so does Gson by default, so they start at 0 or null on each deserialized copy.
 */
package com.bralatec.lib_base.bean.media;

import java.util.List;

public class FilmOrSnippetEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {


    public String name;
    public String title;
    public VideoMediaEntity video;
    public String bookId;
    public int wordCount;
    public int termCount;
    public List<MediaKeyWordEntity> words;
    /** Tab shown under the item: 0 key words, 1 phrases, 2 liked lines. */
    public transient int currentTab;
    /** 0 not loaded, 1 loading, 2 loaded, 3 failed. */
    public transient int termsLoadStatus;
    /**
     * The item's terms, read together with termsLoadStatus, which tells whether this list is
     * ready.
     */
    public transient List<com.bralatec.lib_base.bean.study.EnglishTermsEntity> terms;
    /**
     * Load state kept next to likeSubtitleLines; its values are not defined here.
     */
    public transient int likeSubtitleLoadStatus;
    public transient List<com.bralatec.lib_base.data.pojo.VideoLinesEntity> likeSubtitleLines;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public VideoMediaEntity getVideo() {
        return video;
    }

    public void setVideo(VideoMediaEntity video) {
        this.video = video;
    }
}
