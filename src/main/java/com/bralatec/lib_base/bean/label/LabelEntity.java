package com.bralatec.lib_base.bean.label;

import com.bralatec.lib_base.bean.base.BaseEntity;
import java.io.Serializable;

/**
 * A topic or interest label. subject names what kind of content the label belongs to; imageUrl
 * is its picture, momentCount and snippetCount how many moments and snippets carry it.
 */
public class LabelEntity extends BaseEntity implements Serializable {

    public String name;
    public String subject;
    public String imageUrl;
    public int momentCount;
    public int snippetCount;

    public LabelEntity() {
    }
    
    public LabelEntity(String id, String name) {
        super(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getMomentCount() {
        return momentCount;
    }

    public int getSnippetCount() {
        return snippetCount;
    }

    /** The label's name: lists that show labels by their text (the course cart's) read it. */
    @Override
    public String toString() {
        return name;
    }
}
