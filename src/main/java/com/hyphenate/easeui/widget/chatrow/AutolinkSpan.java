package com.hyphenate.easeui.widget.chatrow;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link in message text, drawn without underline.
 */
public class AutolinkSpan extends URLSpan {

    public AutolinkSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
