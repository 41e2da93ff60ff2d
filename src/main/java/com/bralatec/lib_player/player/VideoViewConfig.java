/*
 * Player settings are gathered through the nested Builder and fixed into final fields when build()
 * hands the builder to the private constructor. Each setter returns the builder, so calls chain.
 * Values never set keep their Java defaults (null or false), except the player factory.
 */
package com.bralatec.lib_player.player;

/**
 * Settings every VideoView starts with; set once through VideoViewManager.setConfig.
 */
public class VideoViewConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public final TxPlayerFactory mPlayerFactory;
    public final ProgressManager mProgressManager;
    public final boolean mIsEnableLog;

    private VideoViewConfig(Builder builder) {
        // When no factory was set, TxPlayerFactory.create() fills this field, so
        // newBuilder().build() still names a factory to create players from.
        mPlayerFactory = builder.mPlayerFactory != null ? builder.mPlayerFactory : TxPlayerFactory.create();
        mProgressManager = builder.mProgressManager;
        mIsEnableLog = builder.mIsEnableLog;
    }

    public static final class Builder {
        private TxPlayerFactory mPlayerFactory;
        private ProgressManager mProgressManager;
        private boolean mIsEnableLog;

        public Builder setPlayerFactory(TxPlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        /** Null turns saving positions off. */
        public Builder setProgressManager(ProgressManager progressManager) {
            mProgressManager = progressManager;
            return this;
        }

        public Builder setLogEnabled(boolean enableLog) {
            mIsEnableLog = enableLog;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
