package com.bralatec.module_publish.util;

import android.text.style.ForegroundColorSpan;

/**
 * Colours an "@name" in the publish text and carries the mentioned user as its tag, so the
 * mention list can be rebuilt from the spans left in the text.
 */
public class PublishSpan extends ForegroundColorSpan {

    private final Object tag;

    public PublishSpan(Object tag, int color) {
        super(color);
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
