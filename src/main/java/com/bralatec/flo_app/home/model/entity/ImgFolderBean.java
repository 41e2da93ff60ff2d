package com.bralatec.flo_app.home.model.entity;

/**
 * A folder on the device that holds pictures.
 */
public class ImgFolderBean {
    private final String dir;

    public ImgFolderBean(String dir) {
        this.dir = dir;
    }

    public String getDir() { return dir; }
}
