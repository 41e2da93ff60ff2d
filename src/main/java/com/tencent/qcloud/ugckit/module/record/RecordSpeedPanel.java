/*
 * Builds one equally weighted text item per speed, and each item's array index is the speed value
 * passed to select and to the listener. select recolours every item, so exactly one is white when
 * the speed is in range.
 */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordSpeedLayout;

/**
 * Row of the five record speeds, slowest to fastest; the configured speed starts selected.
 */
public class RecordSpeedPanel extends LinearLayout {

    private static final String[] SPEED_NAMES = {"极慢", "慢", "标准", "快", "极快"};

    private final TextView[] mItems = new TextView[SPEED_NAMES.length];
    private IRecordSpeedLayout.OnRecordSpeedListener mListener;

    public RecordSpeedPanel(Context context) {
        this(context, null);
    }

    public RecordSpeedPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < SPEED_NAMES.length; i++) {
            // The loop index is copied into a final local so that each click lambda keeps its own
            // speed.
            final int speed = i;
            TextView tv = new TextView(context);
            tv.setText(SPEED_NAMES[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(v -> {
                select(speed);
                if (mListener != null) {
                    mListener.onSpeedSelect(speed);
                }
            });
            mItems[i] = tv;
            // A width of zero with weight 1 splits the row evenly among the five items.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The shared config is read only here, so a later change to mRecordSpeed is not shown;
        // only taps reselect.
        select(UGCKitRecordConfig.getInstance().mRecordSpeed);
    }

    /**
     * A value outside 0 to 4 leaves every item grey and unselected.
     */
    private void select(int speed) {
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].setSelected(i == speed);
            mItems[i].setTextColor(i == speed ? Color.WHITE : Color.GRAY);
        }
    }

    public void setOnRecordSpeedListener(IRecordSpeedLayout.OnRecordSpeedListener listener) {
        mListener = listener;
    }
}
