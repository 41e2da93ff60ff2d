/*
 * Runs an RxJava interval that measures wall-clock time since start() and reports total usage to a
 * listener on the main thread, where total usage is the usage passed in plus the elapsed time.
 * Ticks before the rest duration has passed call onTick. The first tick at or after it calls
 * onTimeout and stops the timer. pause() cancels ticks but allows a later start(), while stop() or
 * a timeout leaves the instance permanently inert.
 */
package com.bralatec.module_my.base.youth;

import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class YouthCountDownTimer {

    public interface Listener {
        void onTick(long duration);

        void onTimeout(long duration);
    }

    private Listener mListener;
    /**
     * Milliseconds this run may last before onTimeout fires.
     */
    private final long mRestDuration;
    /**
     * Usage already spent before this timer was created, in milliseconds, which is added to every
     * reported value.
     */
    private final long mUseDuration;
    private boolean mStopped;
    private Disposable mDisposable;
    private long mStartedAt;
    private long mTimerInterval;
    private long mTimerCount;

    public YouthCountDownTimer(long useDuration, long restDuration) {
        this.mRestDuration = restDuration;
        this.mUseDuration = useDuration;
        this.mTimerInterval = 5;
        // Ticks are 5 s apart and the first comes after 1 s. A rest of 300000 ms therefore gives
        // 300000/5000 + 2 = 62 ticks, the last at 306 s, so at least one tick lands past the
        // deadline and onTimeout can fire.
        this.mTimerCount = restDuration / (mTimerInterval * 1000) + 2;
    }

    /**
     * Disposes the running interval but leaves the stopped flag clear, so start() can run again.
     */
    public void pause() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void stop(){
        stopInternal();
    }

    private void stopInternal() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        mStopped = true;
    }

    public void start() {
        // A stopped timer never restarts, and the manager creates a new instance instead.
        if (mStopped) {
            return;
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // Elapsed time is measured from here, so a start after pause counts from zero again while
        // the use and rest durations stay as constructed.
        mStartedAt = System.currentTimeMillis();

        Observable.intervalRange(0, mTimerCount, 1, mTimerInterval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        long now = System.currentTimeMillis();
                        long elapsed = now - mStartedAt;

                        // Ticks already queued on the main thread after a stop are dropped here.
                        if (mStopped) {
                            return;
                        }
                        calculate(elapsed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("HGG", "onError");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("HGG", "onComplete");
                    }
                });
    }

    /**
     * Example: with use 120000 and elapsed 30000, onTick receives 150000 while elapsed is below
     * rest. Once elapsed reaches rest, onTimeout gets the total and the timer stops itself.
     */
    void calculate(long elapsed) {
        final long useDuration = mUseDuration + elapsed;
        if (elapsed < mRestDuration) {
            if (mListener != null) {
                mListener.onTick(useDuration);
            }
        } else {
            if (mListener != null) {
                mListener.onTimeout(useDuration);
            }
            stopInternal();
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }
}
