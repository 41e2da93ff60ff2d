/*
 * Adds nothing beyond ScrollView: each of the three constructors hands its arguments unchanged to
 * the matching ScrollView constructor, so building from code and inflating from XML, with or
 * without a style attribute, both work.
 */
package com.bralatec.lib_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView whose scroll changes subclasses observe through onScrollChanged.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
