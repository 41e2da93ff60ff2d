/*
 * The five fields are public and also have getters and setters, so callers may use either path;
 * both read and write the same fields.
 */
package com.bralatec.lib_base.bean.label;

import java.io.Serializable;

/**
 * A content category with its Chinese and English names and its images.
 */
public class CommonCategoryEntity implements Serializable {

    public String id;
    public String name;
    public String nameEn;
    public String imageUrl;
    public String textImage;

    public CommonCategoryEntity() {
    }
    
    /**
     * Sets only the two names; id, imageUrl and textImage stay null until set.
     */
    public CommonCategoryEntity(String name, String nameEn) {
        this.name = name;
        this.nameEn = nameEn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTextImage() {
        return textImage;
    }

    public void setTextImage(String textImage) {
        this.textImage = textImage;
    }
}
