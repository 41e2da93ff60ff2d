/*
 * Prepare view for drama list playback that adds nothing to PlayerPrepareView; its three
 * constructors pass their arguments straight to the parent's matching constructors.
 */
package com.bralatec.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatec.lib_player.ui.PlayerPrepareView;

public class DramaListPlayerPrepareView extends PlayerPrepareView {
    public DramaListPlayerPrepareView(Context context) {
        super(context);
    }

    public DramaListPlayerPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DramaListPlayerPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
