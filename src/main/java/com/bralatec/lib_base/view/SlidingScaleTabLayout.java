package com.bralatec.lib_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * A {@link SlidingTabLayout} whose selected title is drawn larger: it is scaled by
 * {@link #getTextSelectScale()}, and while the pager scrolls the scale passes from one title to the
 * next with the scroll offset.
 */
public class SlidingScaleTabLayout extends SlidingTabLayout {

    public static final float DEFAULT_TEXT_SELECT_SCALE = 1.2f;

    private float mTextSelectScale = DEFAULT_TEXT_SELECT_SCALE;

    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中标题的缩放比例，1为不缩放
     */
    public void setTextSelectScale(float textSelectScale) {
        mTextSelectScale = textSelectScale;
        updateTitleScales(getCurrentTab(), 0f);
    }

    public float getTextSelectScale() {
        return mTextSelectScale;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateTitleScales(getCurrentTab(), 0f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        updateTitleScales(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateTitleScales(position, 0f);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        updateTitleScales(currentTab, 0f);
    }

    @Override
    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        super.setCurrentTab(currentTab, smoothScroll);
        updateTitleScales(currentTab, 0f);
    }

    /**
     * The title at position gets the full select scale less the part given to the next title by
     * offset; every other title is drawn at its own size.
     */
    private void updateTitleScales(int position, float offset) {
        // Called from the super constructor too, before this class's fields are set.
        if (mTextSelectScale <= 0f) {
            return;
        }
        float extra = mTextSelectScale - 1f;
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title == null) {
                continue;
            }
            float scale = 1f;
            if (i == position) {
                scale = 1f + extra * (1f - offset);
            } else if (i == position + 1) {
                scale = 1f + extra * offset;
            }
            title.setScaleX(scale);
            title.setScaleY(scale);
        }
    }
}
