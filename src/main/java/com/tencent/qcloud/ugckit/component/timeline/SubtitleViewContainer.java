/*
 * A draggable slider on a video timeline that marks one start time in milliseconds. Each drag step
 * is turned into a time change by the VideoProgressController, limited to the range from 0 to the
 * total duration, and then the slider's left margin is moved. The start-time listener is told only
 * when a drag gesture ends. A controller must be set with setVideoProgressControlloer before the
 * first drag, because the move handler calls it without a null check.
 */
package com.tencent.qcloud.ugckit.component.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qcloud.ugckit.R;

/**
 * 视频字幕时间View容器。
 */

public class SubtitleViewContainer extends SliderViewContainer {

    private static final String TAG = "RepeatSliderView";

    private Context mContext;
    private View mRootView;
    private ImageView mSliderView;
    private int sliderIcon = R.drawable.ic_repeate_range;
    private ViewTouchProcess mViewTouchProcess;
    private VideoProgressController mVideoProgressController;
    private OnStartTimeChangedListener mOnStartTimeChangedListener;
    /**
     * Drags keep this between 0 and the controller's total duration, but setStartTimeMs stores any
     * value it is given without a range check.
     */
    private long mStartTimeMs;  // 开始时间，毫秒为单位

    public SubtitleViewContainer(Context context) {
        super(context);
        init(context);
    }

    public SubtitleViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubtitleViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setSliderIcon(int sliderIcon) {
        // The new icon is shown at once, and the stored value also covers the case where the icon
        // is set again later.
        this.sliderIcon = sliderIcon;
        mSliderView.setImageResource(sliderIcon);
    }

    public void setOnStartTimeChangedListener(OnStartTimeChangedListener onStartTimeChangedListener) {
        this.mOnStartTimeChangedListener = onStartTimeChangedListener;
    }

    private void init(Context context) {
        mContext = context;
        // The layout is attached to this container, so the slider is a child view and can be moved
        // by changing its left margin.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_repeat_slider_subtitle, this);
        mSliderView = mRootView.findViewById(R.id.iv_slider);
        mSliderView.setImageResource(sliderIcon);
        // ViewTouchProcess reports drags on the slider as pixel distances through the listener set
        // just below.
        mViewTouchProcess = new ViewTouchProcess(mSliderView);
        setTouchProcessListener();
    }

    private void setTouchProcessListener() {
        mViewTouchProcess.setOnPositionChangedListener(new ViewTouchProcess.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(float distance) {
                // 根据移动的像素距离计算出，对应的时间
                long delta = mVideoProgressController.distance2Duration(distance);
                // Example: with a total of 10000 ms, a start of 9000 ms and a delta of +1500, the
                // remaining 1000 is less than 1500, so delta becomes 1000 and the start ends at
                // 10000. With a start of 500 and a delta of -800, delta becomes -500 and the start
                // ends at 0.
                if (delta > 0 && (mVideoProgressController.getTotalDurationMs() - mStartTimeMs) - delta < 0) {
                    // 超过最右侧，则直接定位到最右侧
                    delta = mVideoProgressController.getTotalDurationMs() - mStartTimeMs;
                } else if (delta < 0 && mStartTimeMs + delta < 0) {
                    // 超过最左侧，则直接定位到最左侧
                    delta = 0 - mStartTimeMs;
                }
                // A zero delta means the slider is already at the edge it is pushed against, so
                // the time and layout stay as they are.
                if (delta == 0) {
                    return;
                }
                mStartTimeMs += delta;
                changeLayoutParams();
            }

            @Override
            public void onChangeComplete() {
                // This fires once per finished gesture, so the listener only sees the final start
                // time and not each step of the drag.
                if (mOnStartTimeChangedListener != null) {
                    mOnStartTimeChangedListener.onStartTimeMsChanged(mStartTimeMs);
                }
            }
        });
    }

    @Override
    public void changeLayoutParams() {
        // Without a controller no position can be worked out, so a start time set before the
        // controller only takes effect at the next call here.
        if (mVideoProgressController != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSliderView.getLayoutParams();
            // The controller works out the pixel offset from this container, and the new margin is
            // applied by passing the params back.
            layoutParams.leftMargin = mVideoProgressController.calculateSliderViewPosition(this);
            mSliderView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View getSliderView() {
        return mSliderView;
    }

    @Override
    public void setVideoProgressControlloer(VideoProgressController videoProgressControlloer) {
        this.mVideoProgressController = videoProgressControlloer;
    }

    @Override
    public void setStartTimeMs(long startTimeMs) {
        this.mStartTimeMs = startTimeMs;
        changeLayoutParams();
    }

    @Override
    public long getStartTimeMs() {
        return mStartTimeMs;
    }

    public interface OnStartTimeChangedListener {
        void onStartTimeMsChanged(long startTime);
    }

}
