package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;

/**
 * The answer to an image upload.
 */
public class ImageuploadBean implements Serializable {
    /** Where the uploaded image can be fetched. */
    private String imageurl;

    public String getImageurl() { return imageurl; }
}
