/*
 * Drives a screen that records a voice clip of about 60 seconds at most, then lets the user play
 * it back, discard it or upload it. One main button walks a state machine kept in mIsRecording,
 * mIsRecordFinished and isPause: when idle it checks permissions and starts RecordAudioManager, a
 * tap while recording finalizes the file, and later taps toggle MediaPlayer playback. A single
 * RxJava 1 ms interval timer from startTime moves the seconds label and ring view for both
 * recording and playback, and ends a recording at the limit. Uploads go through
 * VoiceRecordViewModel, picked by the injected action type.
 */
package com.bralatec.module_my.activity;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityMineRecordBinding;
import com.bralatec.module_my.record.FileUtil;
import com.bralatec.module_my.record.RecordAudioManager;
import com.bralatec.module_my.vm.VoiceRecordViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VoiceRecordActivity extends BaseActivity<MyActivityMineRecordBinding, VoiceRecordViewModel> implements RecordAudioManager.AudioStageListener {

    /**
     * Injected from "arg_action": TYPE_MINE_RECORD uploads the user's own clip and TYPE_1V1_RECORD
     * uploads for mTargetUserId; any other value makes submit send nothing.
     */
    int mTypeAction = TYPE_MINE_RECORD;

    /**
     * Injected from "arg_id"; submit skips the 1v1 upload while it is null.
     */
    String mTargetUserId;

    private final static int TYPE_MINE_RECORD = 0;
    private final static int TYPE_1V1_RECORD = 1;

    private RecordAudioManager mAudioManager;
    private long mStartAt;
    /**
     * mIsRecording holds from a successful start until stopRecord; mIsRecordFinished marks that a
     * clip exists, switching the main button to play/pause.
     */
    boolean mIsRecording, mIsRecordFinished;
    /**
     * Whole seconds of the finished clip as set by stopRecord; submit rejects values below 1, e.g.
     * a 900 ms recording gives 0.
     */
    private float mTime = 0f;
    private final int mMaxRecordTime = 60;
    private Disposable mDisposable;
    private File file;
    LoadingDialog mLoadingDialog;

    /**
     * 当前计时进度与录音总时长,以毫秒为单位
     */
    private long playRecordTime, playRecordTimeTotal;

    private MediaPlayer mPlayer;
    /**
     * Set once the player has been prepared; stop() is only valid from then on.
     */
    private boolean mPlayerPrepared;

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlHead);
        init();
        initListener();
    }

    private void init() {
        binding.layoutRecordCancel.setVisibility(View.INVISIBLE);
        binding.layoutRecordSave.setVisibility(View.INVISIBLE);
        // Main-looper handler used to post runnableUi back from the background level loop.
        mHandler = new Handler(Looper.getMainLooper());
        String directory = FileUtil.getAppRecordDir(this).toString();

        // Shared manager bound to the app's record directory, with this activity as its stage
        // listener.
        mAudioManager = RecordAudioManager.getInstance(directory);
        mAudioManager.setPageFlag(true);
        mAudioManager.setOnAudioStageListener(this);

        mPlayer = new MediaPlayer();
        // Natural end of playback is treated as a stop, so the next play tap reloads the file from
        // the start.
        mPlayer.setOnCompletionListener(mp -> stopAudio(1));

        binding.ringView.setValueNow(360);
    }

    private void initListener() {
        binding.btnBack.setOnClickListener(v -> finish());

        // With a finished clip the tap toggles play and pause by isPause; otherwise it stops an
        // active recording or, after the permission check, starts one.
        binding.imgPlay.setOnClickListener(v -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            if (!isUiActive()) {
                return;
            }

            if (mIsRecordFinished) {
                if (isPause) {
                    playAudio();
                } else {
                    pauseAudio(1);
                }
            } else {
                if (mIsRecording) {
                    stopRecord(1);
                } else {
                    checkPermissionsAndRecord();
                }
            }
        });

        binding.imgCancel.setOnClickListener(v -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            cancelRecord();
        });

        binding.imgOk.setOnClickListener(v -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            if (!isUiActive()) {
                return;
            }

            submit();
        });
    }

    /**
     * Finalizes an active recording first so uriPath and mTime describe the clip; with no recorded
     * file nothing is sent.
     */
    private void submit() {
        stopRecord(1);

        if (!StringUtil.isEmpty(uriPath)) {
            int duration = (int) mTime;
            if (duration < 1) {
                ToastUtil.showCenter("录音时间太短");
            } else {
                // The own-clip upload takes whole seconds and its finish comes through
                // observeVoiceUpdate; the 1v1 upload takes seconds as a long and finishes here
                // with result 1 on success.
                if (mTypeAction == TYPE_MINE_RECORD) {
                    viewModel.uploadAudio(uriPath, duration);
                } else if (mTypeAction == TYPE_1V1_RECORD && mTargetUserId != null) {
                    viewModel.upload1v1Audio(this, uriPath, (long) mTime, mTargetUserId, new NetCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            setResult(1);
                            finish();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showLoading(String message, boolean cancelable, Object tag) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.newInstance(getString(R.string.sending));
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.showNow(getSupportFragmentManager(), "loadingDialog");
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.my_activity_mine_record;
    }

    @Override
    public void initViewObservable() {
        // When the update's first value is true, a saved toast is shown and the screen closes with
        // result code 1.
        viewModel.observeVoiceUpdate(this, tuple -> {
            if (tuple.first) {
                ToastUtil.showCenter("保存成功");
                setResult(1);
                finish();
            }
        });
    }

    /**
     * Returns the screen to idle; clearing uriPath and mTime means a later submit sends nothing
     * until a new clip exists.
     */
    private void resetView() {
        binding.ringView.setValueNow(360);
        stopTime();
        mIsRecordFinished = false;
        isPlayFinish = false;
        isPause = false;
        uriPath = "";
        mTime = 0;
        binding.tvTipTime.setText(R.string.mine_record_tip);
        binding.imgPlay.setImageResource(R.mipmap.ic_voice_action_record);
        binding.layoutRecordCancel.setVisibility(View.INVISIBLE);
        binding.layoutRecordSave.setVisibility(View.INVISIBLE);
        binding.tvTitle.setText(getString(R.string.make_friend));
        binding.tvRecordStatus.setText(getString(R.string.record));
    }


    @Override
    public void wellPrepared() {
    }

    /**
     * Resetting playRecordTime makes startTime empty the ring and count from zero. The timer
     * starts before the recorder, so a failed start relies on resetView to stop it.
     */
    private void startRecord() {
        playRecordTime = 0;
        startTime();

        mIsRecording = true;
        mIsRecordFinished = false;
        //换图标
        binding.imgPlay.setImageResource(R.mipmap.ic_voice_action_record);
        mAudioManager.prepareAudio();
        if (mAudioManager.getCurrentFilePath() == null) {
            // prepareAudio cancelled a recorder that failed to start.
            mIsRecording = false;
            resetView();
            ToastUtil.showCenter("录音失败");
            return;
        }
        binding.tvTitle.setText(getString(R.string.my_Recording));
        binding.tvRecordStatus.setText(getString(R.string.my_recording));
    }

    /**
     * Stops playback and finalizes any recording before resetView drops the clip state; with type
     * 0 the button icon is only touched while recording.
     */
    private void cancelRecord() {
        stopAudio(0);
        stopRecord(0);
        if (mIsRecording) {
            mIsRecording = false;
            if (mAudioManager != null) {
                mAudioManager.cancel();
            }
            mIsRecordFinished = false;
        }
        resetView();
    }

    /**
     * No-op unless recording. Elapsed milliseconds become whole seconds, e.g. playRecordTime 12345
     * gives mTime 12 and label 12s, while the full millisecond count is kept in
     * playRecordTimeTotal to scale the ring during playback.
     */
    private void stopRecord(int type) {
        if (mIsRecording) {
            binding.layoutRecordCancel.setVisibility(View.VISIBLE);
            binding.layoutRecordSave.setVisibility(View.VISIBLE);
            int seconds = (int) (playRecordTime / 1000);
            mTime = seconds;
            binding.tvTipTime.setText(seconds + "s");
            playRecordTimeTotal = playRecordTime;
            playRecordTime = 0;
            binding.ringView.setValueNow(360);
            stopTime();
            if (type == 0) {
                binding.imgPlay.setImageResource(R.mipmap.ic_ugc_begin_record);
                binding.tvRecordStatus.setText(getString(R.string.record));
            } else {
                binding.imgPlay.setImageResource(R.mipmap.ic_ugc_begin_record);
                binding.tvRecordStatus.setText(R.string.play);
            }
            mIsRecording = false;
            binding.tvTitle.setText(getString(R.string.make_friend));
            // The path is read before release so the finished file can be played and uploaded.
            if (!StringUtil.isEmpty(mAudioManager.getCurrentFilePath())) {
                uriPath = mAudioManager.getCurrentFilePath();
                file = new File(mAudioManager.getCurrentFilePath());
            }
            if (mAudioManager != null) {
                mAudioManager.release();
            }
            // isPause makes the next tap start playback and isPlayFinish makes playAudio load the
            // file anew.
            mIsRecordFinished = true;
            isPause = true;
            isPlayFinish = true;

        }
    }

    private void startTime() {
        // A live timer is left running so repeated calls never start a second counter; a paused,
        // disposed one may restart.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        if (playRecordTime == 0) {
            binding.ringView.setValueNow(0);
        }
        // Emits 60101 values 1 ms apart starting at playRecordTime, so a fresh count runs 0 to
        // 60100 and a resumed one continues from the paused value.
        Observable.intervalRange(playRecordTime, 60101, 0, 1, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long t) {
                        // Counts down in 100 ms steps and reaches 0 at t = 60100; there the timer
                        // is disposed and recording finalized. During playback stopRecord does
                        // nothing, so only the timer ends.
                        long currentSecond = 601 - (t / 100);
                        if (currentSecond <= 0) {
                            //关闭计时
                            if (currentSecond == 0) {
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                    stopRecord(1);
                                }
                            }
                        }

                        // 每满一秒刷新一次界面
                        if (t / 1000f == t / 1000) {
                            float duration;
                            int durationTime = (int) (t / 1000);
                            binding.tvTipTime.setText(durationTime + "s");

                            if (mIsRecording) {//录制时按60秒上限从0到360变化，播放时按录音总时长playRecordTimeTotal从0到360变化
                                // E.g. t 15000 gives 90 degrees while recording; during playback,
                                // t 5000 of a 20000 ms clip also gives 90.
                                duration = (t / 60000f) * 360f;
                                binding.ringView.setValue(duration);
                            } else {
                                duration = ((float) t / playRecordTimeTotal) * 360f;
                                binding.ringView.setValue(duration);
                            }
                        }

                        // Kept on every tick so a pause and a later resume continue from the last
                        // value.
                        playRecordTime = t;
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

    public void pauseTime() {
        // Disposes without clearing mDisposable, so startTime may resume from playRecordTime; the
        // ring shows the played share, e.g. 10000 of 40000 ms gives 90.
        if (mDisposable != null) {
            mDisposable.dispose();
            //暂停的时候要更新UI
            float duration = ((float) playRecordTime / playRecordTimeTotal) * 360f;
            binding.ringView.setValue(duration);
        }
    }

    private void stopTime() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen keeps a recording in progress as a finished clip or stops playback,
        // then detaches from and releases the shared recorder.
        doDestroyJob();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            // The player is released only here; stop and reset elsewhere keep it reusable.
            mPlayer = null;
        }
    }

    protected void doDestroyJob() {
        if (mIsRecording) {
            stopRecord(1);
        } else {
            stopAudio(0);
        }

        if (mAudioManager != null) {
            mAudioManager.setOnAudioStageListener(null);
            mAudioManager.release();
        }
    }

    private void dialogDismiss() {
        // Dismisses only a visible dialog and keeps the reference, unlike dismissLoading.
        if (mLoadingDialog != null && mLoadingDialog.isVisible()) {
            mLoadingDialog.dismiss();
        }
    }

    private Handler mHandler;
    private final String UNIT = "s";
    /**
     * isPause true means the next tap on a finished clip starts playback; isPlayFinish true means
     * that start reloads the file instead of resuming.
     */
    private boolean isPause = false;
    boolean isPlayFinish = true;
    /**
     * Path of the last finished recording; empty means nothing to play or submit.
     */
    String uriPath = "";

    /**
     * Runs off the UI thread: while recording it adds 0.1 to mTime per 100 ms sleep and, once
     * mTime passes 60, posts runnableUi to the main handler and exits. An interrupt is printed and
     * the loop goes on.
     */
    private final Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (mIsRecording) {
                try {
                    if (mTime > 60) {
                        mHandler.post(runnableUi);
                        return;
                    }
                    Thread.sleep(100);
                    mTime += 0.1f;
                    Log.e("mTime = ", mTime + "");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            stopRecord(1);
        }
    };

    private final long maxTime = 60 * 1000;

    /**
     * After a finish or stop the player is reset and prepared synchronously from the file and the
     * counter restarts at 0; after a pause both player and timer resume. A failure stops the timer
     * and leaves the flags set for a fresh load.
     */
    private void playAudio() {
        try {
            if (isPlayFinish) {
                mPlayer.reset();
                mPlayer.setDataSource(file.getAbsolutePath());
                mPlayer.prepare();
                mPlayerPrepared = true;
                playRecordTime = 0;
            }
            startTime();
            mPlayer.start();
            binding.imgPlay.setImageResource(R.mipmap.ic_voice_action_playing);
            binding.tvRecordStatus.setText(getString(R.string.my_Click_pause));
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
            stopTime();
            isPause = true;
            isPlayFinish = true;
            ToastUtil.showCenter("播放失败");
        }
    }


    private void pauseAudio(int type) {
        // Type 1 always acts; type 0 acts only while recording. Setting isPlayFinish false makes
        // the next playAudio resume.
        if (type == 1 || mIsRecording && type == 0) {
            binding.imgPlay.setImageResource(R.mipmap.ic_ugc_begin_record);
            binding.tvRecordStatus.setText(getString(R.string.play));
            if (mPlayer.isPlaying()) {
                isPause = true;
                mPlayer.pause();
                pauseTime();
                isPlayFinish = false;
            }
        }
    }


    private void stopAudio(int type) {
        // Pauses first only while playing, then forces the stopped state; stop() waits until the
        // player was prepared.
        if (!isPause) {
            pauseAudio(type);
        }

        isPause = true;
        isPlayFinish = true;

        if (mPlayerPrepared) {
            mPlayer.stop();
        }

        playRecordTime = 0;
        binding.ringView.setValueNow(360);
        stopTime();
    }

    final int REQUEST_CODE = 101;

    private void checkPermissionsAndRecord() {
        // Records at once when PERMISSIONS_CHAT is granted, otherwise asks for it.
        if (PermissionUtils.isGranted(viewModel.PERMISSIONS_CHAT)) {
            startRecord();
        } else {
            requestPermission();
        }
    }

    public void requestPermission() {
        // A grant only hides the explanation, so recording begins on the next tap; a denial opens
        // the settings dialog.
        PermissionUtils.permission(viewModel.PERMISSIONS_CHAT)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        PermissionsExplainHelper.hideExplain();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        PermissionsExplainHelper.hideExplain();
                        showRefusePermissionDialog();
                    }
                })
                .explain((activity, deniedPermissions, shouldRequest) -> {
                    // Lets the system request proceed and shows the explanation text shortly
                    // after.
                    shouldRequest.start(true);
                    PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_storage_audio));
                })
                .request();
    }

    private void showRefusePermissionDialog() {
        // Custom-view dialog sending the user to the app's permission settings; its confirm button
        // ignores repeat taps within 1000 ms.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View contentView = LayoutInflater.from(this).inflate(R.layout.gallery_refuse_permission_dialog, null);
        TextView txtContent = contentView.findViewById(R.id.txtContent);
        txtContent.setText("您需要开启录音、存储权限, 请前往设置-示例应用-权限设置-录音、存储中开启。");
        contentView.findViewById(R.id.llConfirm).setOnClickListener(new OnSingleClickListener(v -> {
            SimplePermissionChecker.openPermissionSetting(VoiceRecordActivity.this);
            alertDialog.dismiss();
        }, 1000));
        View llCancel = contentView.findViewById(R.id.llCancel);
        llCancel.setVisibility(View.VISIBLE);
        llCancel.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is 85% of the screen, e.g. 918 px on a 1080 px screen.
        lp.width = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * 0.85);
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.show();
        alertDialog.setContentView(contentView);
    }

}
