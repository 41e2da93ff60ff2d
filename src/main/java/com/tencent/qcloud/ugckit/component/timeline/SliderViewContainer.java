package com.tencent.qcloud.ugckit.component.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A single slider on the timeline, placed by its start time.
 */
public abstract class SliderViewContainer extends LinearLayout {

    public SliderViewContainer(Context context) {
        super(context);
    }

    public SliderViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setSliderIcon(int sliderIcon);

    /** Moves the slider to where its start time is on the timeline. */
    public abstract void changeLayoutParams();

    public abstract View getSliderView();

    public abstract void setVideoProgressControlloer(VideoProgressController videoProgressControlloer);

    public abstract void setStartTimeMs(long startTimeMs);

    public abstract long getStartTimeMs();
}
