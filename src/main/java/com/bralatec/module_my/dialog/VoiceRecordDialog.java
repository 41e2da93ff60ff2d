/*
 * Plays back a recorded voice clip in a dialog that shows a countdown text and a ring progress
 * view. setDuration sets the clip length in seconds, and reset restores the full-length text and a
 * full ring. setPlayAudio(true) starts a 200 ms timer on the main thread that measures wall-clock
 * time since it started, fills the ring from 0 to 360 degrees and counts the seconds down, then
 * stops itself once the clip length has passed. setPlayAudio(false) disposes of that timer.
 * startTime, pauseTime and stopTime share mDisposable, which also keeps a second timer from
 * starting. Clicks are forwarded to the listener, and re-record, cancel or a tap on the outer area
 * dismiss the dialog.
 */
package com.bralatec.module_my.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.dialog.BaseDialog;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.DialogMineRecordBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VoiceRecordDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 最中秒数
     */
    private long maxDurationSecond = 60;
    /**
     * Receives the play, re-record and cancel views when they are clicked; it may be null.
     */
    private OnDialogClickListener onDialogClickListener;
    private DialogMineRecordBinding binding;
    /**
     * Subscription of the running timer. While it is non-null and not disposed, a timer is active.
     */
    private Disposable mDisposable;
    private long playRecordTime;
    /**
     * Clip length in milliseconds, set by setDuration. It stays 0 until setDuration is called.
     */
    private long voiceDurationMs = 0;
    /**
     * Wall-clock start time of the current timer, taken in onSubscribe.
     */
    private long timerStartAt;

    /**
     * Turns on the debug logging inside the timer callbacks.
     */
    private boolean DEBUG = false;

    public VoiceRecordDialog(Context context) {
        super(context);
        binding = DialogMineRecordBinding.inflate(getLayoutInflater());
        setView(binding.getRoot());

        setCancelable(false);
        // Outside touches are handled by the click listener on lyDialog instead.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        binding.lyDialog.setOnClickListener(this);
        binding.lyDialogChild.setOnClickListener(this);
        binding.imgPlay.setOnClickListener(this);
        binding.tvRerecord.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        // The ring starts full (360 degrees) before any playback.
        binding.ringView.setValueNow(360);
    }

    public void setDuration(long voiceDuration) {
        // For example, setDuration(15) gives voiceDurationMs 15000 and maxDurationSecond 16.
        this.voiceDurationMs = voiceDuration * 1000;
        this.maxDurationSecond = voiceDuration + 1;
    }

    public void reset() {
        // The duration is rounded to whole seconds, so 15000 ms shows "15s".
        int duration = Math.round(voiceDurationMs * 1.0f / 1000);
        binding.tvTimeString.setText(duration + "s");
        binding.ringView.setValueNow(360);
    }

    public void setPlayAudio(boolean playAudio) {
        // true switches the icon, empties the ring and starts the timer. false switches the icon
        // back and stops the timer, leaving the ring and the text as they were.
        if (playAudio) {
            binding.imgPlay.setImageResource(R.mipmap.ic_ugc_begin_recording);
            playRecordTime = 0;
            binding.ringView.setValueNow(0);
            startTime();
        } else {
            binding.imgPlay.setImageResource(R.mipmap.ic_ugc_begin_record);
            playRecordTime = 0;
            stopTime();
        }
    }

    private void startTime() {
        // Returns early while a timer is still live, so repeated play calls do not stack timers.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        binding.ringView.setVisibility(View.VISIBLE);

        // The first tick comes at once and the rest every 200 ms. observeOn moves each tick to the
        // main thread, because the ticks update views.
        Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // The start time is recorded when the subscription starts, before the
                        // first tick arrives.
                        timerStartAt = System.currentTimeMillis();
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long value) {
                        // Elapsed time comes from the clock rather than the tick count, so late
                        // ticks do not make the display drift.
                        long diff = System.currentTimeMillis() - timerStartAt;
                        // Once the elapsed time passes the clip length, the timer stops, the text
                        // shows the full length again and the ring is hidden.
                        if (diff > voiceDurationMs) {
                            stopTime();
                            int currentTimeSecond = Math.round(voiceDurationMs * 1.0f / 1000);
                            binding.tvTimeString.setText(currentTimeSecond + "s");
                            binding.ringView.setVisibility(View.INVISIBLE);
                            if (DEBUG) {
                                Log.d("VoicePlayerHelper", String.format("VoiceRecordDialog onNext but finished diff=%s", diff));
                            }
                        } else {
                            // Example: with voiceDurationMs 15000 and diff 6200, progress is about
                            // 0.413, so the ring is set to about 148.8 degrees. The remaining 8800
                            // ms rounds to "9s". Math.max keeps the remaining time from going
                            // below 0, and Math.min caps the ring at 360.
                            float progress = diff * 1.0f / voiceDurationMs;
                            int currentTimeSecond = Math.round(Math.max(0, (voiceDurationMs - diff)) * 1.0f / 1000);

                            binding.tvTimeString.setText(currentTimeSecond + "s");
                            binding.ringView.setValue(Math.min(1, progress) * 360);
                            if (DEBUG) {
                                Log.d("VoicePlayerHelper", String.format(
                                        "VoiceRecordDialog onNext not finished diff=%s, voiceDurationMs=%s, timerStartAt=%s",
                                        diff,
                                        voiceDurationMs,
                                        timerStartAt
                                ));
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // On error, the full-length text is restored and the subscription is
                        // released.
                        Log.e("VoicePlayerHelper", "VoiceRecordDialog timer error", e);
                        int currentTimeSecond = Math.round(voiceDurationMs * 1.0f / 1000);
                        binding.tvTimeString.setText(currentTimeSecond + "s");
                        stopTime();
                    }

                    @Override
                    public void onComplete() {
                        // On completion, the full-length text is restored and the subscription is
                        // released.
                        int currentTimeSecond = Math.round(voiceDurationMs * 1.0f / 1000);
                        binding.tvTimeString.setText(currentTimeSecond + "s");
                        stopTime();
                        if (DEBUG) {
                            Log.d("VoicePlayerHelper", String.format("VoiceRecordDialog onComplete"));
                        }
                    }
                })
        ;
    }

    /**
     * An alternative timer. It emits maxDurationSecond + 1 values counting up from playRecordTime,
     * the first with no delay and the rest 500 microseconds apart. It is subscribed on the io
     * scheduler and observed on the main thread.
     */
    private void startTimeV0() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        Observable.intervalRange(
                playRecordTime,
                maxDurationSecond + 1,
                0,
                500,
                TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        timerStartAt = System.currentTimeMillis();
                    }

                    @Override
                    public void onNext(Long value) {
                        long diff = System.currentTimeMillis() - timerStartAt;
                        // The emitted value itself becomes playRecordTime.
                        playRecordTime = value;
                        long time = maxDurationSecond / 1000 - playRecordTime / 1000;
                        if (time <= 0) {
                            if (time == 0) {
                                mDisposable.dispose();
                            }
                        }

                        // The timer is disposed once the emitted value reaches voiceDurationMs.
                        if (voiceDurationMs <= playRecordTime) {
                            mDisposable.dispose();
                        }

                        // The left side uses float division and the right side integer division,
                        // so they match only for exact multiples of 1000. For example, 2000 gives
                        // 2.0 == 2 and refreshes the views, while 2500 gives 2.5 != 2 and skips
                        // the refresh.
                        if (playRecordTime / 1000f == (int) playRecordTime / 1000) {
                            binding.ringView.setValue(playRecordTime * 1.0f / maxDurationSecond * 360);
                            binding.tvTimeString.setText(playRecordTime / 1000 + "s");
                        }

                        if (diff > voiceDurationMs) {
                            stopTime();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("VoicePlayerHelper", "startTimer error", e);
                        stopTime();
                    }

                    @Override
                    public void onComplete() {
                        binding.tvTimeString.setText(voiceDurationMs / 1000 + "s");
                        stopTime();
                    }
                })
        ;
    }

    private void pauseTime() {
        // Before the subscription is dropped, the ring is set to playRecordTime /
        // maxDurationSecond of a full turn.
        if (mDisposable != null) {
            mDisposable.dispose();
            binding.ringView.setValue(playRecordTime * 1.0f / maxDurationSecond * 360);
            mDisposable = null;
        }
    }

    private void stopTime() {
        // Nulling the field lets startTime's guard start a fresh timer. With no timer running,
        // this does nothing.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when AntiShakeHelper reports that the click came too fast.
        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
            return;
        }
        if (v == binding.imgPlay) {
            // The play button only notifies the listener; the playback state changes only through
            // setPlayAudio.
            if (onDialogClickListener != null) onDialogClickListener.onClick(binding.imgPlay);
        } else if (v == binding.tvRerecord) {
            if (onDialogClickListener != null) onDialogClickListener.onClick(binding.tvRerecord);
            dismiss();
        } else if (v == binding.btnCancel) {
            if (onDialogClickListener != null) onDialogClickListener.onClick(binding.btnCancel);
            dismiss();
        } else if (v == binding.lyDialogChild) {
            return;
        } else {
            dismiss();
        }
    }

    @Override
    protected int dialogWidth() {
        DisplayMetrics display = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(display);
        return display.widthPixels;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * 点击回调
     */
    public interface OnDialogClickListener {
        void onClick(View view);
    }
}
