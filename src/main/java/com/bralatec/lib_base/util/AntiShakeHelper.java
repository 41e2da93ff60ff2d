/*
 * Throttles repeated actions by scenario key. newInstance lazily builds one shared instance.
 * checkIfTooFast finds or creates a ClickRecord for the key in a list of soft references and
 * answers true while calls come within that record's delay. With no key, the name of the method
 * that called into the helper is taken from the stack. destroy drops the list; the next check
 * rebuilds it.
 */
package com.bralatec.lib_base.util;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AntiShakeHelper {

    public final static int DEFAULT_DELAY_TIME = 600;
    private static AntiShakeHelper mInstance;
    private List<SoftReference<ClickRecord>> mCache = new ArrayList<>();
    private long mLastCheckedAntiShakeGloballyAt = -1L;

    private AntiShakeHelper() {
    }

    public static AntiShakeHelper newInstance() {
        if (mInstance == null) {
            mInstance = new AntiShakeHelper();
        }

        return mInstance;
    }

    public boolean checkIfTooFast() {
        return checkIfTooFast(null);
    }

    public boolean checkIfTooFast(char commandId) {
        return checkIfTooFast(String.valueOf(commandId));
    }

    public boolean checkIfTooFast(Object scenario) {
        return checkIfTooFast(scenario, DEFAULT_DELAY_TIME);
    }

    public boolean checkIfTooFast(Object scenario, int minClickDelayTime) {
        // Every check is timestamped here so destroyIfNecessary can tell how long the helper has
        // been idle.
        mLastCheckedAntiShakeGloballyAt = System.currentTimeMillis();

        String scenarioText = scenario == null
                ? callerMethodName()
                : scenario.toString();

        if (mCache == null) {
            mCache = new ArrayList<>();
        } else {
            removeWeakReference();
        }

        // The first live record with the same key decides the answer, so a delay passed later for
        // an existing key is ignored; the delay set when the record was created stays.
        for (SoftReference<ClickRecord> softReferenceClick : mCache) {
            ClickRecord clickRecord = softReferenceClick.get();

            if (clickRecord != null && clickRecord.getMethodName().equals(scenarioText)) {
                return clickRecord.isTooFast();
            }
        }

        // Zero or negative delays fall back to 600 ms.
        if (minClickDelayTime <= 0) {
            minClickDelayTime = DEFAULT_DELAY_TIME;
        }

        ClickRecord clickRecord = new ClickRecord(scenarioText, minClickDelayTime);
        mCache.add(new SoftReference<>(clickRecord));
        // A new record starts with lastClickTime 0, so its first check returns false.
        return clickRecord.isTooFast();
    }

    /**
     * Walks the stack until frames of this class appear, then returns the method name of the first
     * frame after them, which is the code that called checkIfTooFast. Returns an empty string if
     * no such frame exists.
     */
    private static String callerMethodName() {
        boolean inHelper = false;
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (element.getClassName().equals(AntiShakeHelper.class.getName())) {
                inHelper = true;
            } else if (inHelper) {
                return element.getMethodName();
            }
        }
        return "";
    }

    /**
     * Drops entries whose record the garbage collector has cleared; that key then gets a fresh
     * record, whose first result is false.
     */
    private void removeWeakReference() {
        for (Iterator<SoftReference<ClickRecord>> iterator = mCache.iterator();
             iterator.hasNext(); ) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
    }

    private static class ClickRecord {
        private String methodName;
        private long lastClickTime = 0;
        private int minClickDelayTime = DEFAULT_DELAY_TIME;

        public ClickRecord(String name) {
            methodName = name;
        }

        public ClickRecord(String name, int delay) {
            methodName = name;
            minClickDelayTime = delay;
        }

        public String getMethodName() {
            return methodName;
        }

        /**
         * The gap must strictly exceed the delay, and only an accepted call moves lastClickTime.
         * With 600 ms, calls at 1000, 1300 and 1700 give false, true (300 ms gap) and false (700
         * ms after 1000).
         */
        public boolean isTooFast() {
            boolean tooFast;
            long currClickTime = Calendar.getInstance().getTimeInMillis();

            if (currClickTime - lastClickTime > minClickDelayTime) {
                lastClickTime = currClickTime;
                tooFast = false;
            } else {
                tooFast = true;
            }
            return tooFast;
        }
    }

    public void destroy() {
        if (mCache != null) {
            mCache.clear();
            mCache = null;
        }
    }

    public void destroyIfNecessary() {
        // Destroys only after more than 5 seconds (5000 ms) with no check; the initial -1 makes a
        // never-used helper qualify at once.
        if ((System.currentTimeMillis() - mLastCheckedAntiShakeGloballyAt) > (5L * 1000)) {
            destroy();
        }
    }
}
