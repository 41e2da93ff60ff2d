/*
 * Filters off the main thread with debouncing. Each filter call drops any pending request and
 * queues a new one after delay ms on a HandlerThread that is started on first use. The worker
 * calls performFiltering and posts publishResults and the listener to the main looper. mLock
 * guards the thread and its handler; quit tears them down, so the next filter call starts a fresh
 * thread.
 */
package com.bralatec.lib_common.widget;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Like android.widget.Filter, with a delay: filter(constraint, listener, delay) runs
 * performFiltering on a worker thread once no newer request came within delay ms, then
 * publishResults and the listener on the main thread. quit() ends the worker thread.
 */
public abstract class FilterEx {

    private static final int WHAT_FILTER = 1;

    private final Object mLock = new Object();
    private HandlerThread mThread;
    private Handler mWorkerHandler;
    /**
     * Bound to the main looper, so results reach subclasses on the UI thread whichever thread
     * called filter.
     */
    private final Handler mResultHandler = new Handler(Looper.getMainLooper());

    protected abstract FilterResults performFiltering(CharSequence constraint);

    protected abstract void publishResults(CharSequence constraint, FilterResults results);

    public void filter(CharSequence constraint, FilterListener listener, long delay) {
        synchronized (mLock) {
            if (mWorkerHandler == null) {
                mThread = new HandlerThread("FilterEx");
                mThread.start();
                mWorkerHandler = new Handler(mThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        Request request = (Request) msg.obj;
                        FilterResults results;
                        try {
                            results = performFiltering(request.constraint);
                        } catch (Exception e) {
                            results = new FilterResults();
                        }
                        final FilterResults published = results;
                        mResultHandler.post(() -> {
                            publishResults(request.constraint, published);
                            if (request.listener != null) {
                                request.listener.onFilterComplete(request.constraint, published.count, published);
                            }
                        });
                    }
                };
            }
            // For example, filter("a", l, 300) followed 100 ms later by filter("ab", l, 300)
            // removes the first request, so only "ab" is filtered, about 400 ms after the first
            // call.
            mWorkerHandler.removeMessages(WHAT_FILTER);
            Request request = new Request();
            // toString takes a snapshot, so edits made to a mutable CharSequence after this call
            // do not reach the worker.
            request.constraint = constraint != null ? constraint.toString() : null;
            request.listener = listener;
            mWorkerHandler.sendMessageDelayed(mWorkerHandler.obtainMessage(WHAT_FILTER, request), delay);
        }
    }

    public void quit() {
        synchronized (mLock) {
            if (mWorkerHandler != null) {
                mWorkerHandler.removeMessages(WHAT_FILTER);
                mThread.quit();
                mWorkerHandler = null;
                mThread = null;
            }
        }
        // Also drops results that were posted but not yet delivered on the main thread.
        mResultHandler.removeCallbacksAndMessages(null);
    }

    private static class Request {
        CharSequence constraint;
        FilterListener listener;
    }

    public static class FilterResults {
        public Object values;
        public int count;
    }

    public interface FilterListener {
        void onFilterComplete(CharSequence constraint, int count, FilterResults results);
    }
}
