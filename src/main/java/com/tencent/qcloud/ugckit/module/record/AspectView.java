/*
 * Builds an icon above a label in code and keeps the current index in mAspect, which picks both
 * the label from ASPECT_NAMES and the icon from mIconList. setAspect is the only place that
 * changes the index. A tap advances it and then reports the new index to the listener, while a
 * direct setAspect call does not notify anyone. The mask only flags taps to be ignored and halves
 * the alpha.
 */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Screen ratio switch of the recorder: each tap moves to the next ratio (9:16, 3:4, 1:1). While
 * masked it is greyed out and ignores taps.
 */
public class AspectView extends LinearLayout implements View.OnClickListener {

    /**
     * The index into this array is the aspect value, matching UGCKitRecordConfig's mAspectRatio: 0
     * is 9:16, 1 is 3:4 and 2 is 1:1.
     */
    private static final String[] ASPECT_NAMES = {"9:16", "3:4", "1:1"};

    private ImageView        mIvAspect;
    private TextView         mTvAspect;
    private int[]            mIconList;
    private int              mAspect;
    private boolean          mMasked;
    private OnAspectListener mListener;

    public AspectView(Context context) {
        this(context, null);
    }

    public AspectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIvAspect = new ImageView(context);
        addView(mIvAspect, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvAspect = new TextView(context);
        mTvAspect.setGravity(Gravity.CENTER);
        addView(mTvAspect, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        // Runs before any icon list exists, so only the label is set here; setIconList later
        // reapplies the index to fetch the icon.
        setAspect(0);
    }

    public void setOnAspectListener(OnAspectListener listener) {
        mListener = listener;
    }

    public void setAspect(int aspect) {
        // Out-of-range values fall back to 0, so setAspect(5) shows 9:16.
        mAspect = aspect >= 0 && aspect < ASPECT_NAMES.length ? aspect : 0;
        mTvAspect.setText(ASPECT_NAMES[mAspect]);
        // The icon is skipped, leaving the old image in place, when no list is set or the list is
        // shorter than the index.
        if (mIconList != null && mAspect < mIconList.length) {
            mIvAspect.setImageResource(mIconList[mAspect]);
        }
    }

    public void setIconList(int[] iconList) {
        mIconList = iconList;
        setAspect(mAspect);
    }

    public void setTextSize(int sp) {
        mTvAspect.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** color is a colour resource, as for the other entries of the control panel. */
    public void setTextColor(int color) {
        mTvAspect.setTextColor(getResources().getColor(color));
    }

    public void hideAspectSelectAnim() {
        clearAnimation();
    }

    public void enableMask() {
        mMasked = true;
        setAlpha(0.5f);
    }

    public void disableMask() {
        mMasked = false;
        setAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        if (mMasked) {
            return;
        }
        // Wraps around: from 2 (1:1), the next tap gives (2 + 1) % 3 = 0 (9:16).
        setAspect((mAspect + 1) % ASPECT_NAMES.length);
        if (mListener != null) {
            mListener.onAspectSelect(mAspect);
        }
    }

    public interface OnAspectListener {
        void onAspectSelect(int aspect);
    }
}
