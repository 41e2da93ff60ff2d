/*
 * A single centred button that toggles the shared player, and whose icon follows the player's
 * state callbacks rather than its own clicks. It listens to the player only while attached to a
 * window.
 */
package com.tencent.qcloud.ugckit.module.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qcloud.ugckit.module.PlayerManagerKit;

/**
 * Play / pause button of the preview; its icon follows the player's state.
 */
public class PlayControlLayout extends FrameLayout implements PlayerManagerKit.OnPlayStateListener {

    private final ImageView mIvPlay;

    public PlayControlLayout(Context context) {
        this(context, null);
    }

    public PlayControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIvPlay = new ImageView(context);
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
        // The click only asks the player to toggle; the icon changes when the matching callback
        // arrives, so a pause the player refuses leaves the icon unchanged.
        mIvPlay.setOnClickListener(v -> PlayerManagerKit.getInstance().playVideo(false));
        addView(mIvPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach keeps the shared player from holding and
        // updating a view that is off screen.
        PlayerManagerKit.getInstance().addOnPlayStateListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PlayerManagerKit.getInstance().removeOnPlayStateListener(this);
    }

    @Override
    public void onPlayStateStart() {
        mIvPlay.setImageResource(android.R.drawable.ic_media_pause);
    }

    @Override
    public void onPlayStateResume() {
        mIvPlay.setImageResource(android.R.drawable.ic_media_pause);
    }

    @Override
    public void onPlayStatePause() {
        // Pause, stop and finish all show the play icon, since the next tap will resume or start.
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onPlayStateStop() {
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onPlayStateFinish() {
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
    }
}
