/*
 * Builds the effect screen and hands its timeline to the TimelineViewUtil singleton in the
 * constructor, which is how the effect fragments reach it. initPlayerLayout stops the preview and
 * redraws the current frame from the shared editor, and release undoes the timeline hand-off.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.effect.TimeLineView;
import com.tencent.qcloud.ugckit.module.effect.TimelineViewUtil;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.ugc.TXVideoEditer;

/**
 * 视频特效：预览（上面是字幕气泡层）、播放按钮、时间轴和下方的特效面板（ugc_effect_fragment_container）。
 * The timeline is handed to the effect fragments through TimelineViewUtil.
 */
public class UGCKitVideoEffect extends LinearLayout {

    private final TitleBarLayout mTitleBar;
    private final TimeLineView   mTimeLineView;

    public UGCKitVideoEffect(Context context) {
        this(context, null);
    }

    public UGCKitVideoEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ugckit_video_effect, this);
        mTitleBar = findViewById(R.id.ugc_effect_title_bar);
        mTitleBar.getRightButton().setText("完成");
        mTimeLineView = findViewById(R.id.timeline_view);
        // The timeline's progress layout is set up before the timeline is shared, so the fragments
        // never receive it uninitialised.
        mTimeLineView.initVideoProgressLayout();
        TimelineViewUtil.getInstance().setTimeLineView(mTimeLineView);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    /** Stops the preview and shows the current frame again. */
    public void initPlayerLayout() {
        // Stopping comes first so that the refreshed frame is a still one.
        PlayerManagerKit.getInstance().stopPlay();
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer != null) {
            editer.refreshOneFrame();
        }
    }

    public void release() {
        // The preview stops on every release, whether or not the timeline registration is cleared
        // below.
        PlayerManagerKit.getInstance().stopPlay();
        // a nested effect screen may have handed out its own timeline since
        if (TimelineViewUtil.getInstance().getTimeLineView() == mTimeLineView) {
            TimelineViewUtil.getInstance().release();
        }
    }
}
