// Stand-in for the audio source type that AudioWaveView follows (waveview library not served here).
package com.shuyu.waveview;

/** An audio source whose current volume the wave view can read (0 when unknown). */
public abstract class BaseRecorder {

    public int getRealVolume() {
        return 0;
    }
}
