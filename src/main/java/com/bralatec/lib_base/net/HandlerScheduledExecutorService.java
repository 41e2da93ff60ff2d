/*
 * Runs executor tasks on one Handler's thread. Every task is posted with mToken as its token so
 * queued work can be found, and mRunning counts the tasks in progress, both under mToken's lock.
 * Once mShutdown is set, new posts are rejected, and the executor counts as terminated when no
 * task is running and none is queued under the token. awaitTermination waits on mToken, and
 * running() wakes it whenever the count changes or shutdown or cancel happens.
 */
package com.bralatec.lib_base.net;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * An executor that runs its tasks on a {@link Handler}'s thread, e.g. to deliver callbacks on the
 * thread that created it. Delayed and periodic tasks are posted with the handler's delays.
 */
public class HandlerScheduledExecutorService extends AbstractExecutorService implements ScheduledExecutorService {

    private final Handler mHandler;
    private volatile boolean mShutdown;
    /**
     * Serves both as the token attached to every post and as the lock and monitor for mRunning.
     */
    private final Object mToken = new Object();
    /**
     * Read and written only while holding mToken.
     */
    private int mRunning;

    public HandlerScheduledExecutorService(@NonNull Handler handler) {
        mHandler = handler;
    }

    /**
     * Runs the tasks on the calling thread's looper; the thread must have one.
     */
    public static HandlerScheduledExecutorService currentThreadExecutor() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            // Example: a plain worker thread without Looper.prepare() ends up here.
            throw new IllegalStateException("The current thread has no Looper");
        }
        return new HandlerScheduledExecutorService(new Handler(looper));
    }

    public static HandlerScheduledExecutorService mainThreadExecutor() {
        return new HandlerScheduledExecutorService(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // The counter wraps the run so isTerminated stays false while the command executes; if the
        // command throws, finally still decrements it before the exception reaches the handler's
        // thread.
        post(() -> {
            running(1);
            try {
                command.run();
            } finally {
                running(-1);
            }
        }, 0);
    }

    @NonNull
    @Override
    public ScheduledFuture<?> schedule(@NonNull Runnable command, long delay, @NonNull TimeUnit unit) {
        // The future's result is null.
        return schedule(Executors.callable(command, null), delay, unit);
    }

    @NonNull
    @Override
    public <V> ScheduledFuture<V> schedule(@NonNull Callable<V> callable, long delay, @NonNull TimeUnit unit) {
        // toMillis truncates, so a delay of 500 microseconds becomes 0 and the task is posted to
        // run at once.
        HandlerFuture<V> future = new HandlerFuture<>(callable, unit.toMillis(delay), 0);
        future.post();
        return future;
    }

    @NonNull
    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(@NonNull Runnable command, long initialDelay, long period, @NonNull TimeUnit unit) {
        if (period <= 0) {
            throw new IllegalArgumentException("period <= 0");
        }
        HandlerFuture<Object> future = new HandlerFuture<>(Executors.callable(command), unit.toMillis(initialDelay), unit.toMillis(period));
        future.post();
        return future;
    }

    @NonNull
    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(@NonNull Runnable command, long initialDelay, long delay, @NonNull TimeUnit unit) {
        if (delay <= 0) {
            throw new IllegalArgumentException("delay <= 0");
        }
        // A negative period encodes fixed delay for HandlerFuture.
        HandlerFuture<Object> future = new HandlerFuture<>(Executors.callable(command), unit.toMillis(initialDelay), -unit.toMillis(delay));
        future.post();
        return future;
    }

    @Override
    public void shutdown() {
        mShutdown = true;
        // running(0) changes no count; it only wakes awaitTermination so it checks the new state.
        running(0);
    }

    /**
     * Drops the tasks not started yet (they are not returned: the handler does not hand them out).
     */
    @NonNull
    @Override
    public List<Runnable> shutdownNow() {
        mShutdown = true;
        // A null token removes every callback and message of this handler, including ones posted
        // by other users of the same handler. Tasks already running still finish.
        mHandler.removeCallbacksAndMessages(null);
        running(0);
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return mShutdown;
    }

    @Override
    public boolean isTerminated() {
        synchronized (mToken) {
            // Runnables posted with a token are queued as messages with what 0 and the token as
            // object, so this finds the tasks that have not started yet.
            return mShutdown && mRunning == 0 && !mHandler.hasMessages(0, mToken);
        }
    }

    @Override
    public boolean awaitTermination(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        long start = SystemClock.uptimeMillis();
        long millis = unit.toMillis(timeout);
        synchronized (mToken) {
            // The condition is checked again after each wake, which also covers spurious wakeups.
            while (!isTerminated()) {
                long left = millis - (SystemClock.uptimeMillis() - start);
                if (left <= 0) {
                    return false;
                }
                // wait releases mToken. Example: with a timeout of 2000 ms and 1500 ms already
                // used, it waits at most 500 ms.
                mToken.wait(left);
            }
            return true;
        }
    }

    private void running(int delta) {
        synchronized (mToken) {
            mRunning += delta;
            mToken.notifyAll();
        }
    }

    private void post(Runnable runnable, long delayMillis) {
        if (mShutdown) {
            throw new RejectedExecutionException("executor is shut down");
        }
        // postAtTime returns false when the looper is quitting. uptimeMillis does not advance in
        // deep sleep, so delays stretch while the device sleeps.
        if (!mHandler.postAtTime(runnable, mToken, SystemClock.uptimeMillis() + delayMillis)) {
            throw new RejectedExecutionException(mHandler + " is shutting down");
        }
    }

    /**
     * period > 0: fixed rate; period < 0: fixed delay of -period; 0: run once.
     */
    private class HandlerFuture<V> extends FutureTask<V> implements ScheduledFuture<V> {
        private final long mPeriod;
        private long mRunAt;

        HandlerFuture(Callable<V> callable, long delayMillis, long period) {
            super(callable);
            mPeriod = period;
            // A negative delay is treated as 0.
            mRunAt = SystemClock.uptimeMillis() + Math.max(delayMillis, 0);
        }

        void post() {
            // The remaining delay is computed at post time and never goes below 0.
            HandlerScheduledExecutorService.this.post(this, Math.max(mRunAt - SystemClock.uptimeMillis(), 0));
        }

        @Override
        public void run() {
            running(1);
            try {
                // A one-shot task stores its result or exception through super.run. runAndReset
                // returns false when the command throws or the future was cancelled, which ends
                // the series, and shutdown also stops reposting.
                if (mPeriod == 0) {
                    super.run();
                } else if (runAndReset() && !mShutdown) {
                    // Example with mRunAt 5000 and a run ending at 5300: fixed rate 1000 gives
                    // 6000, fixed delay 1000 (mPeriod -1000) gives 6300. If a fixed-rate run
                    // overruns, the next run is posted at once.
                    mRunAt = mPeriod > 0 ? mRunAt + mPeriod : SystemClock.uptimeMillis() - mPeriod;
                    post();
                }
            } finally {
                running(-1);
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            boolean cancelled = super.cancel(mayInterruptIfRunning);
            if (cancelled) {
                // Drops the queued post, so the task no longer counts toward isTerminated, and
                // running(0) wakes waiters to see that.
                mHandler.removeCallbacks(this);
                running(0);
            }
            return cancelled;
        }

        @Override
        public long getDelay(@NonNull TimeUnit unit) {
            // Negative once the run time has passed.
            return unit.convert(mRunAt - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }
    }
}
