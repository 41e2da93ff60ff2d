package com.bralatec.lib_player.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * A view the controller lays over the player: it is told of play and player state changes,
 * progress, lock state and the controller's show/hide.
 */
public interface IPlayerControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    void onControlComponentVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void onVideoProgressChanged(long duration, long position);

    void onLockStateChanged(boolean isLocked);

    void onToggleComponentOnLocked(boolean toVisible, Animation anim);
}
