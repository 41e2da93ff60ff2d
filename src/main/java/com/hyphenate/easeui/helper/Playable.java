/*
 * Interface for audio items exposing path, duration and equality comparison.
 */
package com.hyphenate.easeui.helper;

public interface Playable {
    boolean isAudioEqual(Playable playable);

    String getPath();

    long getDuration();
}
