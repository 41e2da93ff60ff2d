/*
 * LinearLayout that shows one single-line TextView per subtitle, each tagged with its
 * BubbleViewParams object. Add, update, remove and select all find the row by the identity of that
 * object. Adding a subtitle also selects it, which resets every row's background and marks only
 * the matching row. Taps on all rows share one click handler that tells single taps from double
 * taps and reports either one to the listener.
 */
package com.tencent.qcloud.ugckit.module.singlepic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.component.bubbleview.BubbleViewParams;

public class PicSubtitleContainer extends LinearLayout implements View.OnClickListener {
    /**
     * Optional; when it is null, taps are still timed but nothing is reported.
     */
    private OnSubtitleClickListener mListener;
    private Context mContext;

    public PicSubtitleContainer(Context context) {
        super(context);
        initView(context);
    }

    public PicSubtitleContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PicSubtitleContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    public void addSubtitleView(BubbleViewParams params) {
        TextView textView = addView(params);

        // The tag is the lookup key for getViewByParams; without it the row could never be
        // updated, removed or selected.
        textView.setTag(params);

        // 选中状态
        selectSubtitle(params);
    }
    /**
     * Times of the previous and latest tap, shared by all rows, so two quick taps on different
     * rows also count as a double tap.
     */
    private long mLastTime = 0;
    private long mCurTime = 0;

    private TextView addView(BubbleViewParams params) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(14f);
        textView.setText(params.textEn);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(5, 10, 5, 10);
        textView.setOnClickListener(this);
        LayoutParams viewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewParams.bottomMargin = 2;
        viewParams.topMargin = 2;
        addView(textView, viewParams);
        return textView;
    }

    public void removeSubtitle(BubbleViewParams params) {
        View view = getViewByParams(params);
        if (view != null) {
            removeView(view);
        }
    }

    public void updateSubtitle(BubbleViewParams params) {
        View view = getViewByParams(params);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(params.textEn);
            // The lookup already matched this exact object, so re-tagging leaves the key
            // unchanged.
            textView.setTag(params);
        }
    }

    /**
     * 选中指定字幕，其余字幕取消选中
     */
    public void selectSubtitle(BubbleViewParams params) {
        // Every row is reset to the normal background first; if params matches no row, then no row
        // stays selected.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                view.setBackgroundResource(R.drawable.subtitle_middle_bg);
            }
        }
        View view = getViewByParams(params);
        if (view instanceof TextView) {
            view.setBackgroundResource(R.drawable.subtitle_middle_select_bg);
        }
    }

    /**
     * 获取View通过BubbleViewParams
     *
     * @param params
     * @return
     */
    private View getViewByParams(BubbleViewParams params) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // Compares references, not equals, so an equal but distinct BubbleViewParams matches
            // no row and gets null.
            if (params == view.getTag()) {
                return view;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        mLastTime = mCurTime;
        mCurTime = System.currentTimeMillis();
        // Example: taps at 1000 ms and 1250 ms differ by 250, which is under 300, so the second is
        // a double tap. Both times then reset to zero, so a third tap at 1400 counts as single.
        // The first tap of a pair has already been reported as a single click.
        if (mCurTime - mLastTime < 300) {
            // 双击
            mCurTime = 0;
            mLastTime = 0;
            if (mListener != null) {
                mListener.onSubtitleDoubleClick(view, (BubbleViewParams) view.getTag());
            }
        } else {
            if (mListener != null) {
                mListener.onSubtitleClick(view, (BubbleViewParams) view.getTag());
            }
        }
    }

    public interface OnSubtitleClickListener {
        void onSubtitleClick(View sender, BubbleViewParams params);

        void onSubtitleDoubleClick(View sender, BubbleViewParams params);
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener listener) {
        mListener = listener;
    }
}
