package com.bralatec.lib_base.logger;

import android.util.Log;

/**
 * App-wide log entry points. Every call goes to android.util.Log while the switch in getConfig()
 * is on; BaseApplication turns it off for release.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "Flo";

    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void e(String tag, Object msg) {
        if (CONFIG.getLogSwitch()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        if (CONFIG.getLogSwitch()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void log(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static class Config {

        private boolean logSwitch = true;

        public boolean getLogSwitch() {
            return logSwitch;
        }

        public void setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
        }
    }
}
