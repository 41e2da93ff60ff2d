package com.tencent.qcloud.ugckit.module.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.component.timeline.SliderContainerScrollView;
import com.tencent.qcloud.ugckit.component.timeline.VideoProgressController;
import com.tencent.qcloud.ugckit.component.timeline.VideoProgressViewV2;

/**
 * Timeline of the effect screen: the thumbnail strip of the cut range and, under it, the rows of
 * range sliders (wordListParent). Horizontal drags over the rows scroll the strip.
 */
public class TimeLineView extends LinearLayout {

    private static final int THUMBNAIL_COUNT = 10;

    private VideoProgressViewV2       mVideoProgressView;
    private SliderContainerScrollView mScrollView;
    private LinearLayout              mWordListParent;
    private VideoProgressController   mVideoProgressController;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ugckit_timeline_view, this);
        mVideoProgressView = findViewById(R.id.ugc_video_progress_view);
        mScrollView = findViewById(R.id.ugc_slider_scroll_view);
        mWordListParent = findViewById(R.id.wordListParent);
        mScrollView.attachView(mVideoProgressView.getRecyclerView());
    }

    /** Fills the strip from the editor's cut range and sets up a new progress controller. */
    public void initVideoProgressLayout() {
        VideoEditerSDK sdk = VideoEditerSDK.getInstance();
        mVideoProgressView.setThumbnailDataWithTime(sdk.getThumbnailList(THUMBNAIL_COUNT));
        mWordListParent.removeAllViews();
        mVideoProgressController = new VideoProgressController(sdk.getCutterEndTime() - sdk.getCutterStartTime());
        mVideoProgressController.setVideoProgressView(mVideoProgressView);
        mVideoProgressController.setRangeSliderParent(mWordListParent);
    }

    public VideoProgressController getVideoProgressController() {
        return mVideoProgressController;
    }
}
