/*
 * Range slider for one subtitle, linked to a BubbleView whose English text is shown in the middle
 * view. A click on the root view selects this slider among its siblings and reports its Integer
 * tag through onClickSelected. Two clicks less than 300 ms apart report onDoubleClick instead.
 * Selection lives in each sibling's isSelected flag. changeSelected turns that flag into edit mode
 * with a highlight, or into the completed state with the subtitle background.
 */
package com.tencent.qcloud.ugckit.component.timeline;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleView;
import com.bralatec.lib_base.logger.LogUtils;

public class SubtitleRangeSliderViewContainer extends RangeSliderViewContainer {
    String TAG = "SubtitleRangeSliderView";
    /**
     * Source of the subtitle text; setting it refreshes the middle view at once.
     */
    BubbleView linkBubbleView;
    OnMySubtitleRangeSelectedListener onMySubtitleRangeSelectedListener;
    /**
     * Times of the previous and the latest click, in milliseconds; used to detect a double click.
     */
    long mLastTime = 0;
    long mCurTime = 0;

    /**
     * Written by updateSelected and unselectedAll on sibling instances, and read by
     * changeSelected.
     */
    @Deprecated
    boolean isSelected;

    public void setLinkBubbleView(BubbleView linkBubbleView) {
        this.linkBubbleView = linkBubbleView;
        updateSubtitleText();
    }

    public BubbleView getLinkBubbleView() {
        return linkBubbleView;
    }

    public SubtitleRangeSliderViewContainer(Context context) {
        super(context);
    }

    public SubtitleRangeSliderViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMySubtitleRangeSelectedListener(OnMySubtitleRangeSelectedListener selectedListener) {
        this.onMySubtitleRangeSelectedListener = selectedListener;
    }

    @Override
    public int getLayoutd() {
        return R.layout.layout_range_slider_height30;
    }

    /**
     * Must follow a change to isSelected, since the flag alone does not change what is shown.
     */
    public void changeSelected() {
        LogUtils.e(TAG, "changeSelected() isSelected=" + isSelected);
        if (isSelected) {
            showEdit();
            setMiddleRangeColor(getResources().getColor(R.color.colorAccentTransparent30));
        } else {
            setEditComplete();
            mMiddleView.setBackgroundResource(R.drawable.subtitle_middle_bg);
        }
    }

    /**
     * Requires a linked bubble view. It does nothing when that view has no params. The new English
     * text appears in the middle view at once.
     */
    public void updateText(String orientalText, String textEn, String textCn) {//此方法只做数据修改
        if (linkBubbleView.getBubbleParams() != null) {
            linkBubbleView.getBubbleParams().textEn = textEn;
            linkBubbleView.getBubbleParams().textCn = textCn;
            updateSubtitleText();
        }
    }

    @Override
    protected void initView(Context mContext) {
        super.initView(mContext);

        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first click mLastTime is 0, so the gap is large and it counts as a single
                // click.
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                // Clicks at 1000 and 1250 give a gap of 250, a double click. Both times reset to
                // 0, so a third click at 1400 is measured from 0 and counts as single. The second
                // click of a pair skips the selection below.
                if (mCurTime - mLastTime < 300) {//本次点击到上一次点击间隔在300毫秒，认为是双击事件
                    mCurTime = 0;
                    mLastTime = 0;
                    if (onMySubtitleRangeSelectedListener != null) {
                        // The tag must hold an Integer index; a view without a tag reports
                        // nothing.
                        if (v.getTag() != null) {
                            onMySubtitleRangeSelectedListener.onDoubleClick(v, (Integer) v.getTag());
                        }
                    }
                    return;
                }

                updateSelected(v);

                LogUtils.e(TAG, "点击了底部的滑块");
                if (onMySubtitleRangeSelectedListener != null) {
                    if (v.getTag() != null) {
                        LogUtils.e(TAG, "点击了底部的滑块==》事件通知顶部mTCBubbleViewGroup对应的BubbleView显示");
                        onMySubtitleRangeSelectedListener.onClickSelected(v, (Integer) v.getTag());
                    }
                }
            }
        });

        updateSubtitleText();
    }

    /**
     * Null or empty English clears the middle text; with no bubble or no params the text is left
     * as it is.
     */
    private void updateSubtitleText() {
        if (linkBubbleView != null && linkBubbleView.getBubbleParams() != null) {
            if (!TextUtils.isEmpty(linkBubbleView.getBubbleParams().textEn)) {
                mMiddleView.setText(linkBubbleView.getBubbleParams().textEn);
            } else {
                mMiddleView.setText("");
            }
        }
    }

    /**
     * Only a child identical to v is selected, and it is cast to this class. Every other sibling
     * of this class is deselected, and each one refreshes through changeSelected.
     */
    public void updateSelected(View v) {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            LogUtils.e(TAG, "onCLick点击了,下面是for判断");
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (v == viewGroup.getChildAt(i)) {
                    LogUtils.e(TAG, "onCLick点击了 当前显示的");
                    SubtitleRangeSliderViewContainer viewContainer = (SubtitleRangeSliderViewContainer) v;
                    viewContainer.isSelected = true;
                    viewContainer.changeSelected();
                } else if (viewGroup.getChildAt(i) instanceof SubtitleRangeSliderViewContainer) {
                    LogUtils.e(TAG, "onCLick点击了 不是当前显示的");
                    ((SubtitleRangeSliderViewContainer) viewGroup.getChildAt(i)).isSelected = false;
                    ((SubtitleRangeSliderViewContainer) viewGroup.getChildAt(i)).changeSelected();
                }
            }
        }
    }

    /**
     * Assumes every child of the parent is a SubtitleRangeSliderViewContainer, since each is cast
     * without a type check.
     */
    public void unselectedAll() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            LogUtils.e(TAG, "unselectedAll() onCLick点击了,下面是for判断");
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                ((SubtitleRangeSliderViewContainer) viewGroup.getChildAt(i)).isSelected = false;
                ((SubtitleRangeSliderViewContainer) viewGroup.getChildAt(i)).changeSelected();
            }
        }
    }

    /**
     * The index passed to both callbacks is the clicked view's Integer tag.
     */
    public interface OnMySubtitleRangeSelectedListener {

        void onClickSelected(View v, int index);

        void onDoubleClick(View v, int index);
    }
}
