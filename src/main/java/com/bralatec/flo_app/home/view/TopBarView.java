/*
 * Builds three text views in code inside a relative layout: the back text aligned to the start,
 * the title centred, and the right text aligned to the end and hidden. The config methods then set
 * the title, the colours, whether back is visible and the right button. Each config method changes
 * only the views it names.
 */
package com.bralatec.flo_app.home.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The screens' title bar: a back button on the left (it finishes the activity unless
 * {@link #configLeft} says otherwise), the title in the middle and an optional text button on the
 * right.
 */
public class TopBarView extends RelativeLayout {
    private final TextView leftTv;
    private final TextView titleTv;
    private final TextView rightTv;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels for the side buttons' padding, e.g. 36px at a density of 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftTv = new TextView(context);
        leftTv.setText("<");
        leftTv.setGravity(Gravity.CENTER);
        leftTv.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(leftTv, lp);
        leftTv.setOnClickListener(v -> {
            // Finishes only when the view's context is an Activity; otherwise the tap does
            // nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });

        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tp.addRule(CENTER_IN_PARENT);
        addView(titleTv, tp);

        rightTv = new TextView(context);
        rightTv.setGravity(Gravity.CENTER);
        rightTv.setPadding(pad, pad, pad, pad);
        rightTv.setVisibility(GONE);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rp.addRule(ALIGN_PARENT_END);
        addView(rightTv, rp);
    }

    public void config(String title) {
        titleTv.setText(title);
    }

    /**
     * The title colour is also applied to the back text.
     */
    public void config(int backgroundColor, boolean showLeft, int titleColor) {
        setBackgroundColor(backgroundColor);
        leftTv.setVisibility(showLeft ? VISIBLE : GONE);
        leftTv.setTextColor(titleColor);
        titleTv.setTextColor(titleColor);
    }

    /**
     * Replaces the default finishing listener, so back no longer finishes the activity unless the
     * new listener does so.
     */
    public void configLeft(View.OnClickListener listener) {
        leftTv.setOnClickListener(listener);
    }

    public void configRightTxt(String text, View.OnClickListener listener) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
        rightTv.setOnClickListener(listener);
    }

    /**
     * colorRes is a colour resource id resolved through ContextCompat. This overload keeps any
     * click listener set earlier.
     */
    public void configRightTxt(String text, int colorRes) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
        rightTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void configRightIsClickable(boolean clickable) {
        // Both flags are set together, so false both stops clicks and shows the disabled state.
        rightTv.setClickable(clickable);
        rightTv.setEnabled(clickable);
    }
}
