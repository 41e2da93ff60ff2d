package com.bralatec.lib_base.util;

import android.os.SystemClock;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Click listener that drops a click arriving within {@link #getClickDelay(View)} of the last
 * accepted one. All views sharing this listener share one last-click time, except those that
 * {@link #isSeparateView(View)} marks, which keep their own.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long DEFAULT_CLICK_DELAY = 500;

    private long lastClickTime;

    private final WeakHashMap<View, Long> separateClickTimes = new WeakHashMap<>();

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (isSeparateView(v)) {
            Long last = separateClickTimes.get(v);
            if (last != null && now - last < getClickDelay(v)) {
                return;
            }
            separateClickTimes.put(v, now);
        } else {
            if (lastClickTime > 0 && now - lastClickTime < getClickDelay(v)) {
                return;
            }
            lastClickTime = now;
        }
        onRealClick(v);
    }

    /**
     * Minimum time in milliseconds between two accepted clicks on view.
     */
    protected long getClickDelay(View view) {
        return DEFAULT_CLICK_DELAY;
    }

    /**
     * True when view's clicks are timed apart from the other views of this listener.
     */
    public boolean isSeparateView(View view) {
        return false;
    }

    public abstract void onRealClick(View v);
}
