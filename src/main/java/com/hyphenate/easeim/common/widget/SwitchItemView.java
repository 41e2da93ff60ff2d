package com.hyphenate.easeim.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.hyphenate.easeim.R;

/**
 * A settings row with a title, a small hint under it and a switch; checked changes of the switch (by the user or
 * by code) go to the row's listener.
 */
public class SwitchItemView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvHint;
    private final SwitchCompat switchView;

    public SwitchItemView(Context context) {
        this(context, null);
    }

    public SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hxim_widget_switch_item, this);
        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        switchView = findViewById(R.id.switch_item);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchItemView);
        tvTitle.setText(a.getString(R.styleable.SwitchItemView_switchItemTitle));
        a.recycle();
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvHint() {
        return tvHint;
    }

    public SwitchCompat getSwitch() {
        return switchView;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
