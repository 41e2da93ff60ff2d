/*
 * Draws one time range over the thumbnail strip and lets its two handles change it. Times are kept
 * in milliseconds, and the shared VideoProgressController maps drag pixels to milliseconds and
 * times to positions, so nothing moves until init supplies it. Each handle move updates the start
 * or the duration at once and lays the views out again. The listener hears the final start and end
 * only when the touch is released or cancelled.
 */
package com.tencent.qcloud.ugckit.component.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.R;

/**
 * A time range on the timeline: a start handle, the range itself and an end handle. The handles
 * show only while editing; dragging them changes the range, reported once the drag ends.
 */
public class RangeSliderViewContainer extends FrameLayout {

    protected View                    mRootView;
    protected View                    mStartView;
    protected View                    mEndView;
    protected TextView                mMiddleView;
    protected View                    mRangeView;
    protected VideoProgressController mVideoProgressController;
    /**
     * Start of the range; adding mDurationMs gives the end, and mMaxDurationMs bounds that end
     * during drags.
     */
    protected long                    mStartTimeMs;
    protected long                    mDurationMs;
    protected long                    mMaxDurationMs;
    private OnDurationChangeListener  mOnDurationChangeListener;

    public RangeSliderViewContainer(Context context) {
        super(context);
        initView(context);
    }

    public RangeSliderViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * This is called from initView during construction, so an override runs before any subclass
     * field is set and must not rely on one.
     */
    public int getLayoutd() {
        return R.layout.layout_range_slider_height30;
    }

    protected void initView(Context mContext) {
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutd(), this);
        mRangeView = findViewById(R.id.ll_range_slider);
        mStartView = findViewById(R.id.iv_start_view);
        mEndView = findViewById(R.id.iv_end_view);
        mMiddleView = findViewById(R.id.tv_range_middle);
        new ViewTouchProcess(mStartView).setOnPositionChangedListener(new ViewTouchProcess.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(float distance) {
                if (mVideoProgressController == null) {
                    return;
                }
                // A leftward drag gives a negative delta, which moves the start earlier.
                long delta = mVideoProgressController.distance2Duration(distance);
                // the end stays where it is
                long end = mStartTimeMs + mDurationMs;
                // Keeps the start between 0 and the end. Example: start 1000, duration 3000 and
                // delta 5000 give start 4000 and duration 0; a delta of -2000 gives start 0 and
                // duration 4000.
                mStartTimeMs = Math.max(0, Math.min(end, mStartTimeMs + delta));
                mDurationMs = end - mStartTimeMs;
                changeLayoutParams();
            }

            @Override
            public void onChangeComplete() {
                // Fires once per gesture, after all the moves, not on every move.
                notifyDurationChange();
            }
        });
        new ViewTouchProcess(mEndView).setOnPositionChangedListener(new ViewTouchProcess.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(float distance) {
                if (mVideoProgressController == null) {
                    return;
                }
                long delta = mVideoProgressController.distance2Duration(distance);
                // The end may not pass mMaxDurationMs, and the duration may not go below 0.
                // Example: max 10000, start 2000, duration 7000 and delta 3000 give duration 8000.
                mDurationMs = Math.max(0, Math.min(mMaxDurationMs - mStartTimeMs, mDurationMs + delta));
                changeLayoutParams();
            }

            @Override
            public void onChangeComplete() {
                notifyDurationChange();
            }
        });
    }

    /**
     * startTimeMs and durationMs give the range, maxDurationMs the length of the whole timeline.
     */
    public void init(VideoProgressController controller, long startTimeMs, long durationMs, long maxDurationMs) {
        mVideoProgressController = controller;
        mStartTimeMs = startTimeMs;
        mDurationMs = durationMs;
        mMaxDurationMs = maxDurationMs;
        // Lays out at once; the controller calls changeLayoutParams again on each scroll.
        changeLayoutParams();
    }

    public void setDurationChangeListener(OnDurationChangeListener listener) {
        mOnDurationChangeListener = listener;
    }

    public long getStartTimeMs() {
        return mStartTimeMs;
    }

    public long getDuration() {
        return mDurationMs;
    }

    public void showEdit() {
        mStartView.setVisibility(VISIBLE);
        mEndView.setVisibility(VISIBLE);
    }

    public void setEditComplete() {
        // INVISIBLE rather than GONE keeps the handles' space, so the range does not shift when
        // editing ends.
        mStartView.setVisibility(INVISIBLE);
        mEndView.setVisibility(INVISIBLE);
    }

    public void setMiddleRangeColor(int color) {
        mMiddleView.setBackgroundColor(color);
    }

    /** Places the range under its times on the timeline's current scroll position. */
    public void changeLayoutParams() {
        // Without a controller there is no time-to-pixel mapping, so the layout is left as it is.
        if (mVideoProgressController == null) {
            return;
        }
        ViewGroup.MarginLayoutParams startParams = (ViewGroup.MarginLayoutParams) mStartView.getLayoutParams();
        MarginLayoutParams rangeParams = (MarginLayoutParams) mRangeView.getLayoutParams();
        // The range row starts the start handle's width to the left of the start time's x.
        // Example: start x 690 and a 30 px handle give a margin of 660.
        rangeParams.leftMargin = mVideoProgressController.calculateStartViewPosition(this) - startParams.width;
        mRangeView.setLayoutParams(rangeParams);
        ViewGroup.LayoutParams middleParams = mMiddleView.getLayoutParams();
        // Sets the middle view's width to the duration in pixels, so it spans the selected time.
        middleParams.width = mVideoProgressController.duration2Distance(mDurationMs);
        mMiddleView.setLayoutParams(middleParams);
    }

    private void notifyDurationChange() {
        if (mOnDurationChangeListener != null) {
            // Reports the end as start plus duration, not the duration itself.
            mOnDurationChangeListener.onDurationChange(mStartTimeMs, mStartTimeMs + mDurationMs);
        }
    }

    public interface OnDurationChangeListener {
        void onDurationChange(long startTime, long endTime);
    }
}
