/*
 * Drives playback of one voice clip for a profile screen and keeps its views in step: play icon,
 * frame animation and duration text. VoicePlayer callbacks go through the logger, which restores
 * the idle UI on finish, error or stop. A 200 ms RxJava interval counts the shown seconds down
 * while playing. An optional VoiceRecordDialog lets the owner play, re-record or cancel. player,
 * voiceRecordDialog and timerDisposable are shared between these paths. clear() releases the
 * player, after which play requests from the dialog are ignored.
 */
package com.bralatec.module_my.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Log;

import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.player.VoicePlayer;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyOthersPcV3Binding;
import com.bralatec.module_my.dialog.VoiceRecordDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VoicePlayerHelper {

    /**
     * Only gates dialog clicks; clear() sets it to false.
     */
    private boolean isUiActive = true;

    private VoiceRecordDialog voiceRecordDialog;
    private Context context;
    private MyOthersPcV3Binding binding;
    private String voiceUrl;

    private AnimationDrawable animationDrawable;
    private VoicePlayer player;

    /**
     * voiceDuration is in seconds and is stored in voiceDurationSecond for the countdown and the
     * idle duration text.
     */
    public VoicePlayerHelper(Context context, MyOthersPcV3Binding binding, AnimationDrawable animationDrawable, String voiceUrl, long voiceDuration) {
        this.context = context;
        this.binding = binding;
        this.voiceUrl = voiceUrl;
        this.animationDrawable = animationDrawable;
        this.voiceDurationSecond = voiceDuration;

        player = VoicePlayer.getInstance(context, Uri.parse(voiceUrl));
        // The logger field initializer has already run by this point, because field initializers
        // execute before the constructor body, so a non-null logger is installed.
        player.setLogger(logger);
    }

    /**
     * Runs on the player's callbacks. All three end states restore the idle icon and duration
     * text, stop the animation and reset the dialog.
     */
    VoicePlayer.VoicePlayerLogger logger = new VoicePlayer.VoicePlayerLogger() {
        @Override
        public void onStartPlay(Uri uri) {
            binding.ivVoiceForPlay.setImageResource(R.drawable.ic_voice_playing);
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }

        @Override
        public void onPlayFinished(Uri uri) {
            binding.ivVoiceForPlay.setImageResource(R.drawable.ic_voice_to_play);
            // A duration of 15 shows "15s"; zero or a negative value leaves the text empty.
            if (voiceDurationSecond > 0) {
                binding.duration.setText(voiceDurationSecond + "s");
            } else {
                binding.duration.setText("");
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            //未播放后，需要重置dialog，那么 进度条回到原点
            if (voiceRecordDialog != null) {
                voiceRecordDialog.reset();
                voiceRecordDialog.setPlayAudio(false);
            }
            stopTimer();
            // Unlike the error and stop callbacks, a natural finish also stops the player here.
            stop(false);
        }

        @Override
        public void onPlayError(Uri uri) {
            stopTimer();
            binding.ivVoiceForPlay.setImageResource(R.drawable.ic_voice_to_play);
            if (voiceDurationSecond > 0) {
                binding.duration.setText(voiceDurationSecond + "s");
            } else {
                binding.duration.setText("");
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            //未播放后，需要重置dialog，那么 进度条回到原点
            if (voiceRecordDialog != null) {
                voiceRecordDialog.reset();
                voiceRecordDialog.setPlayAudio(false);
            }
        }

        @Override
        public void onPlayStopped(Uri uri) {
            stopTimer();
            binding.ivVoiceForPlay.setImageResource(R.drawable.ic_voice_to_play);
            if (voiceDurationSecond > 0) {
                binding.duration.setText(voiceDurationSecond + "s");
            } else {
                binding.duration.setText("");
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            //未播放后，需要重置dialog，那么 进度条回到原点
            if (voiceRecordDialog != null) {
                voiceRecordDialog.reset();
                voiceRecordDialog.setPlayAudio(false);
            }
        }
    };

    /**
     * Stores the dialog so the logger and stop() can reset its progress. Dismissing it by any
     * route clears the reference and stops playback.
     */
    public void showPlayDialogForMe() {
        long voiceDuration = voiceDurationSecond;
        VoiceRecordDialog dialog = new VoiceRecordDialog(context);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onRecordDialogDismissed();
            }
        });
        dialog.show();
        dialog.setDuration(voiceDuration);
        dialog.reset();
        voiceRecordDialog = dialog;

        // Clicks are ignored once the UI is inactive or after the player has been released.
        voiceRecordDialog.setOnDialogClickListener(v -> {
            if (!isUiActive) {
                return;
            }

            VoicePlayer vPlayer = player;
            if (vPlayer != null) {

                if (v.getId() == R.id.img_play) {
                    if (vPlayer.isPlayingOrPreparing()) {
                        stop();
                    } else {
                        playVoiceForMe();
                    }
                } else if (v.getId() == R.id.tv_rerecord) {
                    stop();
                    dismissRecordDialog();
                    RouteCenter.navigate("/user/profile/voice");
                } else if (v.getId() == R.id.btn_cancel) {
                    stop();
                    dismissRecordDialog();
                }
            }
        });
    }

    /**
     * Also reached when dismissRecordDialog dismisses the dialog, so stop() then runs a second
     * time.
     */
    private void onRecordDialogDismissed() {
        voiceRecordDialog = null;
        stop();
    }


    /**
     * Drops the reference even if the dialog is no longer showing.
     */
    private void dismissRecordDialog() {
        if (voiceRecordDialog != null) {
            if (voiceRecordDialog.isShowing()) {
                voiceRecordDialog.dismiss();
            }
            voiceRecordDialog = null;
        }
    }


    //播放自己的音频文件
    void playVoiceForMe() {
        // Returns early after clear(), since releaseVoiceMediaPlayer nulls the player.
        VoicePlayer voicePlayer = player;

        if (voicePlayer == null) {
            return;
        }

        // The network check comes before the dialog is switched to its playing state, so an
        // offline tap leaves the dialog idle.
        if (!FixedNetworkUtils.isNetworkAvailable()) {
            ToastUtil.showCenter("网络不给力，请检查网络链接");
            return;
        }

        if (voiceRecordDialog != null) {
            voiceRecordDialog.setPlayAudio(true);
        }

        // The countdown starts only when play() reports that playback began.
        if (voicePlayer.play()) {
            startTimer();
        }
    }

    /**
     * Toggles playback. When starting, the countdown waits for the callback to report success
     * instead of starting at once.
     */
    void playOrStopVoiceForOther() {
        if (player.isPlayingOrPreparing()) {
            stopTimer();
            player.stop(false);
        } else {
            if (!FixedNetworkUtils.isNetworkAvailable()) {
                ToastUtil.showCenter("网络不给力，请检查网络链接");
                return;
            }

            RxJavas.RunnableEx<Boolean> playCallback = new RxJavas.RunnableEx<Boolean>() {
                @Override
                public boolean run(Boolean success) {
                    if (success){
                        startTimer();
                    }
                    return true;
                }
            };

            player.play(playCallback);
        }
    }

    private Disposable timerDisposable;
    /**
     * Set in onSubscribe, so each countdown measures elapsed time from its own start.
     */
    long timerStartAt;

    private void startTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Zero initial delay makes the first tick immediate; results are observed on the main
        // thread because they write to views.
        Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timerDisposable = d;
                        timerStartAt = System.currentTimeMillis();
                    }

                    @Override
                    public void onNext(Long time) {
                        // Elapsed wall time is rounded to whole seconds: 2600 ms gives 3, so a
                        // 10-second clip shows "7s". The value is clamped at 0. The timer stops on
                        // the first tick after 10000 ms have passed, because it needs a strict
                        // "greater than".
                        long timeInterval = System.currentTimeMillis() - timerStartAt;
                        int score = Math.round(timeInterval * 1f / 1000);

                        long countdownTime = Math.max(voiceDurationSecond - score, 0);
                        binding.duration.setText(String.format("%ds", countdownTime));

                        if (timeInterval > voiceDurationSecond * 1000) {
                            stopTimer();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("VoicePlayerHelper", "startTimer error", e);
                        binding.duration.setText(String.format("%ds", voiceDurationSecond));
                        stopTimer();
                    }

                    @Override
                    public void onComplete() {
                        binding.duration.setText(String.format("%ds", voiceDurationSecond));
                        stopTimer();
                    }
                });
    }

    /**
     * Stops the animation as well, so cutting the timer off alone also freezes the speaker
     * animation.
     */
    void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }

        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * stop(true) hands release to the player; nulling the field makes the play and dialog paths
     * return early afterward.
     */
    private void releaseVoiceMediaPlayer() {
        if (player != null) {
            player.stop(true);
            player = null;
        }
    }

    public void stop() {
        stop(false);
    }

    /**
     * Any exception is caught and ignored, including the one a released (null) player throws after
     * the timer and dialog have been reset.
     */
    public void stop(boolean releasePlayer) {
        try {
            stopTimer();
            if (voiceRecordDialog != null) {
                voiceRecordDialog.reset();
                voiceRecordDialog.setPlayAudio(false);
            }

            player.stop(releasePlayer);
        } catch (Exception ex) {
        }
    }

    public void setUiActive(boolean active) {
        this.isUiActive = active;
    }

    /**
     * The UI is marked inactive first so dialog clicks arriving during teardown are ignored; the
     * player is then stopped with release and dropped.
     */
    public void clear() {
        try {
            isUiActive = false;
            stop(true);
            releaseVoiceMediaPlayer();
        } catch (Exception ex) {
        }
    }

    public boolean isUiActive() {
        return isUiActive;
    }

    /**
     * Set once in the constructor; the countdown and every idle duration text read it.
     */
    private long voiceDurationSecond;

    public String getVoiceUrl() {
        return voiceUrl;
    }
}
