package com.bralatec.module_video.widget.player;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_player.ui.PlayerPrepareView;

/**
 * The room player's cover: PlayerPrepareView with the film's cover as its thumbnail.
 */
public class RoomDetailVideoPrepareView extends PlayerPrepareView {

    public RoomDetailVideoPrepareView(Context context) {
        super(context);
    }

    public RoomDetailVideoPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomDetailVideoPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the cover into the thumbnail; an empty url clears it. */
    public void displayVideoThumb(String url) {
        ImageViewExtKt.load(mThumb, url, -1, -1, -1, true);
    }
}
