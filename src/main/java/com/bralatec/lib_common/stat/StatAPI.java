package com.bralatec.lib_common.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own event tracker: times events, records tracked events with their properties, and
 * tells a listener when the app goes to the background or comes back. Recorded events stay in
 * memory until flush; this build has no collection endpoint, so flush only hands them to the log
 * when logging is on.
 */
public class StatAPI {

    private static final String TAG = "StatAPI";

    private static StatAPI sInstance;

    private final Application mApplication;
    private final Map<String, Long> mEventStartTimes = new HashMap<>();
    private final List<Map<String, Object>> mPendingEvents = new ArrayList<>();
    private boolean mEnableLogging;
    private AppForegroundListener mAppForegroundListener;
    private int mStartedActivities;

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivities++;
            if (mStartedActivities == 1 && mAppForegroundListener != null) {
                mAppForegroundListener.onAppForeground(activity.getClass().getName());
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mStartedActivities > 0) {
                mStartedActivities--;
            }
            if (mStartedActivities == 0 && mAppForegroundListener != null) {
                mAppForegroundListener.onAppBackground(activity.getClass().getName());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private StatAPI(Context context) {
        mApplication = (Application) context.getApplicationContext();
        mApplication.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public static synchronized StatAPI getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StatAPI(context);
        }
        return sInstance;
    }

    public void setEnableLogging(boolean enableLogging) {
        mEnableLogging = enableLogging;
    }

    /**
     * Starts (or restarts) the timer of event.
     */
    public synchronized void timeEvent(String event) {
        mEventStartTimes.put(event, System.currentTimeMillis());
    }

    /**
     * Milliseconds since timeEvent(event), 0 if the event is not timed. With restart the timer
     * starts again from now.
     */
    public synchronized long getEventElapsedTime(String event, boolean restart) {
        Long start = mEventStartTimes.get(event);
        long now = System.currentTimeMillis();
        if (restart) {
            mEventStartTimes.put(event, now);
        }
        return start == null ? 0 : now - start;
    }

    public synchronized void trackMap(String event, Map<String, Object> properties) {
        Map<String, Object> record = new HashMap<>();
        if (properties != null) {
            record.putAll(properties);
        }
        record.put("event", event);
        record.put("time", System.currentTimeMillis());
        mPendingEvents.add(record);
    }

    public synchronized void flush() {
        if (mEnableLogging) {
            for (Map<String, Object> record : mPendingEvents) {
                Log.d(TAG, String.valueOf(record));
            }
        }
        mPendingEvents.clear();
    }

    public void setAppForegroundListener(AppForegroundListener listener) {
        mAppForegroundListener = listener;
    }

    /**
     * Stops watching the app; the next getInstance builds a new tracker.
     */
    public void stop() {
        flush();
        mApplication.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        synchronized (StatAPI.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    public interface AppForegroundListener {
        void onAppBackground(String lastVisibleActivityName);

        void onAppForeground(String firstVisibleActivityName);
    }
}
