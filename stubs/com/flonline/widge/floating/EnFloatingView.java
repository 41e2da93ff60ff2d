// Stand-in for com.flonline.widge.floating's EnFloatingView (library not served here).
package com.flonline.widge.floating;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A draggable FloatingMagnetView holding the given content view. */
public class EnFloatingView extends FloatingMagnetView {

    public EnFloatingView(Context context, View content) {
        super(context);
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content);
        }
    }
}
