/*
 * Inflates a fixed row layout into this LinearLayout and fills the title from the arrowItemTitle
 * attribute. It exposes both text views to callers; the value text is set only through
 * getTvContent.
 */
package com.hyphenate.easeim.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeim.R;

/**
 * A settings row: title, a grey value and an arrow; the whole row takes clicks.
 */
public class ArrowItemView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvContent;

    public ArrowItemView(Context context) {
        this(context, null);
    }

    public ArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first: attaching to this view adds the row's children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.hxim_widget_arrow_item, this);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowItemView);
        tvTitle.setText(a.getString(R.styleable.ArrowItemView_arrowItemTitle));
        a.recycle();
        setClickable(true);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }
}
