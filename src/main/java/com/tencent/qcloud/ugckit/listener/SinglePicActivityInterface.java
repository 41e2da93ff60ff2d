/*
 * Declares what a single-picture editing host must expose so other code can reach its views
 * without knowing the concrete class: the source picture path, a paster panel, separate
 * float-layer groups for pasters and bubbles, and playback and timeline layouts.
 */
package com.tencent.qcloud.ugckit.listener;

import android.view.ViewGroup;

import com.tencent.qcloud.ugckit.component.floatlayer.FloatLayerViewGroup;
import com.tencent.qcloud.ugckit.module.cut.VideoPlayLayout;
import com.tencent.qcloud.ugckit.module.effect.PlayControlLayout;
import com.tencent.qcloud.ugckit.module.effect.TimeLineView;
import com.tencent.qcloud.ugckit.module.effect.paster.view.PasterPannel;

public interface SinglePicActivityInterface {

    ViewGroup getBottomSetting();

    String getPicPath();

    PasterPannel getPasterPanel();

    FloatLayerViewGroup getPasterFloatLayerViewGroup();

    FloatLayerViewGroup getBubbleFloatLayerViewGroup();

    PlayControlLayout getPlayControlLayout();

    TimeLineView getTimeLineView();

    VideoPlayLayout getVideoPlayLayout();

}
