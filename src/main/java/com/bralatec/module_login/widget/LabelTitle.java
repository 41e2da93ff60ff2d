package com.bralatec.module_login.widget;

/**
 * Title row above a label group in LabelAdapter.
 */
public class LabelTitle implements LabelItemInterface {

    private String title;

    public LabelTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
