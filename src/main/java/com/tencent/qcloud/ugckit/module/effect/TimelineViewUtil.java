/*
 * Keeps one shared reference to the effect screen's timeline so that the effect fragments can
 * reach it.
 */
package com.tencent.qcloud.ugckit.module.effect;

/**
 * Hands the effect screen's timeline to the effect fragments.
 */
public class TimelineViewUtil {

    private static final TimelineViewUtil sInstance = new TimelineViewUtil();

    private TimeLineView mTimeLineView;

    public static TimelineViewUtil getInstance() {
        return sInstance;
    }

    public void setTimeLineView(TimeLineView timeLineView) {
        mTimeLineView = timeLineView;
    }

    public TimeLineView getTimeLineView() {
        return mTimeLineView;
    }

    public void release() {
        // Dropping the reference lets the view be collected; getTimeLineView returns null until a
        // timeline is set again.
        mTimeLineView = null;
    }
}
