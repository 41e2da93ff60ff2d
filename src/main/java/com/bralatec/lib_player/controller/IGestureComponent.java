package com.bralatec.lib_player.controller;

/**
 * A control component that shows the effect of a slide on the player: seeking (seconds),
 * brightness and volume (percent).
 */
public interface IGestureComponent extends IPlayerControlComponent {

    void onStartSlide();

    void onStopSlide();

    void onPositionChange(long slidePosition, long currentPosition, long duration);

    void onBrightnessChange(int percent);

    void onVolumeChange(int percent);
}
