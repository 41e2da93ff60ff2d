package com.bralatec.lib_player.player;

import android.content.Context;

/**
 * Makes the TxPlayer a VideoView plays through; set once in VideoViewConfig.
 */
public class TxPlayerFactory {

    /**
     * Per-view player settings. renderMode is a TXLiveConstants render mode: 0 fills the view,
     * 1 keeps the whole picture.
     */
    public static class PlayerOptions {
        private final int renderMode;

        public PlayerOptions(int renderMode) {
            this.renderMode = renderMode;
        }

        public int getRenderMode() {
            return renderMode;
        }
    }

    public static TxPlayerFactory create() {
        return new TxPlayerFactory();
    }

    public TxPlayer createPlayer(Context context, PlayerOptions options) {
        return new TxPlayer(context, options);
    }
}
