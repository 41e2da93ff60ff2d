package com.bralatec.module_video.widget.player;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.PlayerTitleView;

/**
 * The room player's title bar: PlayerTitleView with the title and back only. The room's share
 * and chat buttons are on its control view.
 */
public class RoomDetailVideoTitleView extends PlayerTitleView {

    public RoomDetailVideoTitleView(Context context) {
        this(context, null);
    }

    public RoomDetailVideoTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomDetailVideoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLikeViewVisible(false);
        setCommentViewVisible(false);
        findViewById(R.id.iv_player_title_share).setVisibility(GONE);
    }
}
