/*
 * A LinearLayout item for TextSwitcherExt that gives the switcher its inner image and text views,
 * looked up by id once inflation finishes.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatec.module_study.R;

public class TextSwitcherItemLayout extends LinearLayout implements TextSwitcherExt.SwitcherItemView {
    private ImageView marqueeImageView;
    private TextView marqueeTextView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups run only when the layout is inflated from XML. Before that, or when an id is
        // missing, both getters return null.
        marqueeImageView = findViewById(R.id.tv_marquee_image);
        marqueeTextView = findViewById(R.id.tv_marquee_text);
    }

    public TextSwitcherItemLayout(Context context) {
        super(context);
    }

    public TextSwitcherItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSwitcherItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextSwitcherItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public TextView getTextView() {
        return marqueeTextView;
    }

    @Override
    public ImageView getImageView() {
        return marqueeImageView;
    }
}
