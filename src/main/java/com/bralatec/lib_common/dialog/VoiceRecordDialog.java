/*
 * Plays back one recorded voice clip in a full-width dialog, showing the remaining seconds and a
 * ring progress around the play button. The caller sets the clip URL and duration, and a tap on
 * the play image then toggles between playVoice() and stopVoice(). playVoice() starts an RxJava
 * millisecond timer that drives the ring, plus a background loop that polls the MediaPlayer every
 * 500 ms and posts the remaining seconds to the same text view. Completion, a tap on play while
 * playing, or closing the dialog ends playback through stopVoice(), which also stops the timer.
 * Button taps are forwarded to OnDialogClickListener before the dialog closes.
 */
package com.bralatec.lib_common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.DialogVoiceRecordBinding;
import com.bralatec.lib_common.utils.TimeUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class VoiceRecordDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    DialogVoiceRecordBinding binding;
    private OnDialogClickListener onDialogClickListener;
    MediaPlayer mediaPlayer;
    String voice;
    /**
     * Starts as the value given to setVoiceDuration and is overwritten by the playback loop with
     * the player's length in milliseconds; stopVoice divides it by 1000 for display.
     */
    int voiceDuration = 0;
    /**
     * Guards the polling loop; stopVoice clears it, so the background thread exits after its
     * current 500 ms sleep.
     */
    boolean isPlaying = false;

    public VoiceRecordDialog(Context context) {
        super(context);
        // Shows 0 seconds at first because voiceDuration is still 0; a later setVoiceDuration does
        // not refresh this text.
        binding = DialogVoiceRecordBinding.inflate(getLayoutInflater());
        binding.tvTimeString.setText(StringUtils.getString(R.string.x_s, voiceDuration));
        setView(binding.getRoot());
        // Placeholder until onCreate runs init(), which replaces it with this dialog's onClick.
        binding.imgPlay.setOnClickListener(v -> {
        });
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voice) {
        this.voice = voice;
    }

    public void playVoice() {
        // setPlayAudio(true) already starts the ring timer, so the startTime() call below returns
        // at its guard; the timer also runs when the URL turns out to be empty.
        setPlayAudio(true);
        binding.ringView.setValue(40f);
        startTime();
        if (TextUtils.isEmpty(voice)) return;
        voice = UrlUtils.fixUrl(voice, false);
        // Any earlier player is released before a new one is created, so only the newest player is
        // held.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(voice));
        // create() returns null when the source cannot be opened
        if (mediaPlayer == null) return;
        // The ring's timer runs until this length in milliseconds.
        voiceTime = mediaPlayer.getDuration();
        // Playback runs on a fresh single-thread executor whose loop recomputes the remaining time
        // every 500 ms and posts it to the UI thread; for a 10000 ms clip at position 2500, v =
        // 0.25 and x = 7500 / 1000 = 7 seconds. The executor is shut down when the loop ends or
        // after a swallowed exception.
        MediaPlayer.OnPreparedListener onPrepared = mp -> {
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.execute(() -> {
                try {
                    mp.start();
                    isPlaying = true;
                    while (isPlaying) {
                        voiceDuration = mp.getDuration();
                        float v = (mp.getCurrentPosition() / (float) mp.getDuration());
                        int x = ((int) (voiceDuration * (1 - v))) / 1000;
                        binding.tvTimeString.post(() -> binding.tvTimeString.setText(StringUtils.getString(R.string.x_s, x)));
                        Thread.sleep(500);
                    }
                } catch (Exception ignored) {
                } finally {
                    singleThreadExecutor.shutdownNow();
                }
            });
        };
        // When the clip ends naturally, stopVoice clears the loop flag and restores the idle icon
        // and the full duration.
        mediaPlayer.setOnCompletionListener(mp -> stopVoice());
        // create() returns an already prepared player, so playback starts here directly.
        onPrepared.onPrepared(mediaPlayer);
    }

    /**
     * Frees the native player; closing the dialog only stops playback, so this is the call that
     * releases the player.
     */
    public void releaseVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    /**
     * Clears the loop flag first so the background thread stops posting countdown text, then shows
     * the full length in seconds, restores the play icon and disposes the ring timer; pause and
     * stop run only while the player is playing.
     */
    private void stopVoice() {
        isPlaying = false;
        binding.tvTimeString.setText(StringUtils.getString(R.string.x_s, voiceDuration / 1000));
        setPlayAudio(false);
        stopTime();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 录制音频最大时间
     **/
    private long maxTime = 60 * 1000;

    /**
     * 录制音频时间
     **/
    private long voiceTime = 0;

    /**
     * 已播放时长
     **/
    private long playRecordTime;

    /**
     * Runs from onCreate, so these listeners, including the dismiss listener that stops playback,
     * take effect only once the dialog has been created.
     */
    private void init() {
        setOnDismissListener(this);
        binding.lyDialog.setOnClickListener(this);
        binding.lyDialogChild.setOnClickListener(this);
        binding.imgPlay.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.tvRerecord.setOnClickListener(this);
    }

    /**
     * 设置播放状态
     *
     * @param isPlay
     */
    public void setPlayAudio(boolean isPlay) {
        // Both states reset the ring and playRecordTime to 0 before starting or stopping the
        // timer, so each new play counts from zero.
        binding.ringView.setValue(0);
        if (isPlay) {
            binding.imgPlay.setImageResource(R.mipmap.ic_voice_action_playing);
            playRecordTime = 0;
            startTime();
        } else {
            binding.imgPlay.setImageResource(R.mipmap.common_play_big_pink_white);
            playRecordTime = 0;
            stopTime();
        }
    }

    /**
     * Handle of the ring timer; a non-null, undisposed value means a timer is active and stops
     * startTime from starting another.
     */
    private Disposable mDDisposable;

    /**
     * 开始计时
     **/
    public void startTime() {
        if (mDDisposable != null && !mDDisposable.isDisposed()) {
            return;
        }
        // The interval emits maxTime + 1 values, from playRecordTime up to playRecordTime + 60000,
        // one per millisecond with no initial delay, and they are observed on the main thread.
        binding.ringView.setVisibility(View.VISIBLE);
        //从playRecordTime开始，间隔1毫秒
        //注意setValue必须需要值等于360才会转一圈
        Observable.intervalRange(playRecordTime, maxTime + 1, 0, 1, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//在IO线程进行耗时操作
                .observeOn(AndroidSchedulers.mainThread())//切换至主线程去更新进度条
                .subscribe(
                        new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                mDDisposable = disposable;
                                Log.d("HGG", "onSubscribe");
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // The timer stops once elapsed whole seconds reach 60 (l is 0 for
                                // any tick from 60000 to 60999) or once the tick reaches the clip
                                // length in voiceTime; if voiceTime is still 0, the first tick at
                                // 0 stops it at once.
                                playRecordTime = aLong;
                                long l = maxTime / 1000 - playRecordTime / 1000;
                                if (l <= 0) {
                                    if (l == 0) {
                                        mDDisposable.dispose();
                                        binding.ringView.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if (voiceTime <= playRecordTime) {
                                    mDDisposable.dispose();
                                    binding.ringView.setVisibility(View.INVISIBLE);
                                }
                                //每一秒更新一次
                                if (playRecordTime / 1000F == (int) playRecordTime / 1000) {
                                    // The ring and the elapsed text update only on whole-second
                                    // ticks: 3000 gives 3.0 == 3 and passes, while 3500 gives 3.5
                                    // against 3 and is skipped; the ring value is the fraction of
                                    // 60 s times 360, so 30000 ms gives 180.
                                    binding.ringView.setValue(playRecordTime / (float) maxTime * 360);
                                    binding.tvTimeString.setText(TimeUtil.secondToTime(playRecordTime / 1000) + "s");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onComplete() {
                                // Reached only when every tick is emitted without disposal, since
                                // disposing the subscription suppresses this callback.
                                binding.tvTimeString.setText(TimeUtil.secondToTime(voiceTime / 1000) + "s");
                            }
                        }
                );
    }

    //暂停计时
    public void pauseTime() {
        // Unlike stopTime, this keeps the disposed handle and leaves playRecordTime unchanged, so
        // a later startTime passes its guard and counts on from the paused tick.
        if (mDDisposable != null) {
            mDDisposable.dispose();
            binding.ringView.setValue((float) (playRecordTime / (float) maxTime) * 360);
        }
    }

    //停止计时
    public void stopTime() {
        // Nulling the handle lets startTime subscribe again.
        if (mDDisposable != null) {
            mDDisposable.dispose();
            mDDisposable = null;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imgPlay) {
            // The play image toggles: it stops playback while the player is playing and otherwise
            // starts from the beginning, and the listener is told either way.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopVoice();
            } else {
                playVoice();
            }
            if (onDialogClickListener != null) {
                onDialogClickListener.onClick(binding.imgPlay);
            }
        } else if (v == binding.tvRerecord) {
            // Re-record and cancel notify the listener before closing; the dismissal then stops
            // playback through onDismiss.
            if (onDialogClickListener != null) {
                onDialogClickListener.onClick(binding.tvRerecord);
            }
            dismiss();
        } else if (v == binding.btnCancel) {
            if (onDialogClickListener != null) {
                onDialogClickListener.onClick(binding.btnCancel);
            }
            dismiss();
        } else if (v == binding.lyDialogChild) {
            // Taps inside the content panel are consumed, and any other tap, such as one on the
            // outer layout, closes the dialog.
            return;
        } else {
            dismiss();
        }
    }

    @Override
    protected int dialogWidth() {
        // Makes the dialog as wide as the display; mContext must be an Activity for the cast to
        // succeed.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);//获取宽高
        return dm.widthPixels;//宽度
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing the dialog ends playback and the timer, but the player stays allocated until
        // releaseVoice is called.
        stopVoice();
    }

    public interface OnDialogClickListener {
        void onClick(View v);
    }
}
