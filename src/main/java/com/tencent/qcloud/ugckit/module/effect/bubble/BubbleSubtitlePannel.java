/*
 * Panel with a horizontally scrolling row that gets one numbered text item per bubble from
 * loadAllBubble. show and dismiss only switch its visibility, and a tap on the panel hides it.
 */
package com.tencent.qcloud.ugckit.module.effect.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel listing the subtitle bubbles on offer. A tap closes it.
 */
public class BubbleSubtitlePannel extends FrameLayout {

    private final LinearLayout       mBubbleList;
    private final List<TCBubbleInfo> mBubbles = new ArrayList<>();

    public BubbleSubtitlePannel(Context context) {
        this(context, null);
    }

    public BubbleSubtitlePannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        mBubbleList = new LinearLayout(context);
        mBubbleList.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(mBubbleList);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> dismiss());
    }

    public void loadAllBubble(List<TCBubbleInfo> bubbles) {
        // Each load replaces the previous bubbles and items; a null list leaves the panel empty.
        mBubbles.clear();
        mBubbleList.removeAllViews();
        if (bubbles == null) {
            return;
        }
        mBubbles.addAll(bubbles);
        for (int i = 0; i < mBubbles.size(); i++) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(20, 20, 20, 20);
            // Items are labelled by 1-based position, so three bubbles show 1, 2 and 3.
            item.setText(String.valueOf(i + 1));
            mBubbleList.addView(item);
        }
    }

    /** Opens the panel; info is the style of the subtitle being edited, null for a new one. */
    public void show(TCSubtitleInfo info) {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        // GONE also frees the panel's space in its parent's layout.
        setVisibility(GONE);
    }
}
