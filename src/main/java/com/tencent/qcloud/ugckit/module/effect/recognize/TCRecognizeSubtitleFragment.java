/*
 * Runs speech-to-subtitle recognition on the edited video's path, shows an animated progress
 * screen meanwhile, then lists the recognized lines and keeps the current one highlighted as the
 * preview plays. When the view is created it hides the host activity's timeline and play controls,
 * shows the activity's subtitle group, and then either reuses lines cached in
 * TCRecognizeSubtitleManager or starts recognize(). Results and errors arrive through the view
 * model's LiveData, observed in initViewObservable; both stop the request and the progress ticker
 * and then switch the status. mIdentifyStatus decides what the cancel/retry button does. Player
 * listeners are attached in onStart and detached in onStop, and preview progress drives the list
 * scroll.
 */
package com.tencent.qcloud.ugckit.module.effect.recognize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.databinding.FragmentRecognizeSubtitleBinding;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.effect.PlayControlLayout;
import com.tencent.qcloud.ugckit.module.effect.TimeLineView;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.vm.RecognizeViewModel;
import com.bralatec.lib_base.base.BaseDialogFragment;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.third.xunfei.util.CancellationSignal;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TCRecognizeSubtitleFragment extends BaseDialogFragment<FragmentRecognizeSubtitleBinding, RecognizeViewModel> implements View.OnClickListener, PlayerManagerKit.OnPlayStateListener,
        PlayerManagerKit.OnPreviewListener {

    /**
     * 识别中状态
     */
    private static final int STATUS_IDENTIFYING = 1;
    /**
     * 识别成功状态
     */
    private static final int STATUS_IDENTIFY_SUCCESS = 2;
    /**
     * 识别失败状态
     */
    private static final int STATUS_IDENTIFY_ERR = 3;

    /**
     * Play icon taken from the activity's subtitle group; it is visible only while playback is
     * paused, stopped or finished.
     */
    private ImageView ivPlayStop;

    private Context mContext;

    private SubtitleAdapter mAdapter;

    private CenterLayoutManager mLayoutManager;

    /**
     * Holds one of the STATUS_ constants and is written only by identifyStatus; onClick reads it
     * to choose between cancelling and retrying.
     */
    private int mIdentifyStatus;
    /**
     * Display language index cycling 0, 1, 2; the same value is passed to the adapter and the
     * subtitle group.
     */
    private int mLang;

    private RecognizeSubtitleGroup mRecognizeSubtitleGroup;

    /**
     * 取消请求
     */
    private CancellationSignal mCancellationSignal;

    /**
     * 开启订阅
     */
    private Disposable mDisposable;

    /**
     * Subscription to the 300 ms ticker that animates the message and the progress bar;
     * cancelRecognize disposes it.
     */
    private Disposable mRecognizeIntervalDisposable;

    @Override
    public void onStart() {
        super.onStart();
        //每次启动都刷新
        mAdapter.setList(TCRecognizeSubtitleManager.getInstance().getVideoLines());
        // Listeners are paired with removal in onStop, so playback and preview callbacks reach
        // this fragment only between start and stop.
        PlayerManagerKit.getInstance().addOnPlayStateListener(this);
        PlayerManagerKit.getInstance().addOnPreviewListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerManagerKit.getInstance().removeOnPlayStateListener(this);
        PlayerManagerKit.getInstance().removeOnPreviewListener(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_recognize_subtitle;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }


    /**
     * The host activity must contain recognize_subtitle_group, because it is used without a null
     * check, unlike the timeline and play control views.
     */
    private void initView(View view) {
        mContext = getContext();
        Activity activity = getActivity();
        TimeLineView timeLineView = activity.findViewById(R.id.timeline_view);
        if (timeLineView != null) {
            timeLineView.setVisibility(View.GONE);
        }
        PlayControlLayout playControlLayout = activity.findViewById(R.id.play_control_layout);
        if (playControlLayout != null) {
            playControlLayout.setVisibility(View.GONE);
        }

        mRecognizeSubtitleGroup = activity.findViewById(R.id.recognize_subtitle_group);
        ivPlayStop = mRecognizeSubtitleGroup.getIvPlayStop();
        mRecognizeSubtitleGroup.setVisibility(View.VISIBLE);

        binding.btnCnEn.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnCancelOrRetry.setOnClickListener(this);

        ivPlayStop.setOnClickListener(this);
        mRecognizeSubtitleGroup.setOnClickListener(this);

        mAdapter = new SubtitleAdapter(mContext);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                toSubtitleEdit();
            }
        });

        mLayoutManager = new CenterLayoutManager(mContext);
        binding.rvSubtitle.setLayoutManager(mLayoutManager);
        binding.rvSubtitle.setAdapter(mAdapter);

        // Must run after mAdapter and mRecognizeSubtitleGroup are assigned, since switchLang calls
        // into both.
        switchLang(0);

        List<VideoLinesEntity> videoLines = TCRecognizeSubtitleManager.getInstance().getVideoLines();

        if (videoLines != null && !videoLines.isEmpty()) {
            //不重复识别，直接显示
            identifyStatus(STATUS_IDENTIFY_SUCCESS);
            mAdapter.setList(videoLines);
        } else {
            // A null or empty cache both lead here, so recognition runs on every open until lines
            // are saved.
            recognize();
        }
    }

    /**
     * 识别
     */
    private void recognize() {
        // The status is set first so the progress screen shows at once; cancelRecognize then drops
        // any earlier request and ticker, so only one ticker runs at a time.
        identifyStatus(STATUS_IDENTIFYING);

        //取消之前的请求
        cancelRecognize();
        // A fresh signal is needed each time because cancelRecognize cancels the previous one and
        // nulls it.
        mCancellationSignal = new CancellationSignal();
        mDisposable = viewModel.recognize(VideoEditerSDK.getInstance().getVideoPath(), mCancellationSignal);
        recognizeInterval();
    }

    /**
     * 识别间隙，显示进度和动画
     */
    private void recognizeInterval() {
        //300毫秒执行一次
        mRecognizeIntervalDisposable = Observable.interval(0L, 300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // Ticks arrive every 300 ms starting at 0. The dots change every third
                        // tick, for example tick 7 gives 7 / 3 = 2, then 2 % 4 = 2 and "..".
                        // Progress equals the tick count, so it reaches the 95 cap after about
                        // 28.5 s.
                        updateIdentifyingMessage(aLong.intValue() / 3);
                        updateIdentifyingProgress(aLong.intValue());
                    }
                });
    }

    private void updateIdentifyingMessage(int val) {
        // The tick count is never negative, so mod stays within 0..3 and the four cases cover
        // every step of the dot cycle.
        int mod = (val % 4);
        String str;
        switch (mod) {
            case 0:
                str = "   ";
                break;
            case 1:
                str = ".  ";
                break;
            case 2:
                str = ".. ";
                break;
            case 3:
                str = "...";
                break;
            default:
                str = "   ";
                break;
        }
        binding.tvMessage.setText("字幕识别中" + str);
    }

    /**
     * Caps the bar at 95 so it never reports completion; only the success state sets it to 100.
     */
    private void updateIdentifyingProgress(int val) {
        if (val < 95) {
            binding.cProgressBar.setProgress(val);
        } else {
            binding.cProgressBar.setProgress(95);
        }
    }

    /**
     * 取消订阅和请求
     */
    private void cancelRecognize() {
        // Each step checks for null and for an already disposed or cancelled state, so the
        // repeated calls from the observers and onDestroy do nothing extra once everything is
        // stopped.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }

        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }

        if (mRecognizeIntervalDisposable != null && !mRecognizeIntervalDisposable.isDisposed()) {
            mRecognizeIntervalDisposable.dispose();
            mRecognizeIntervalDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a recognition still running when the fragment is destroyed, so neither the ticker
        // nor the request outlives it.
        cancelRecognize();
    }

    @Override
    protected void initViewObservable() {
        viewModel.linesLiveData.observe(this, new Observer<List<VideoLinesEntity>>() {
            @Override
            public void onChanged(List<VideoLinesEntity> entities) {
                // The ticker is stopped before the success state is shown; otherwise its next tick
                // would overwrite the progress set to 100.
                cancelRecognize();
                identifyStatus(STATUS_IDENTIFY_SUCCESS);
                mAdapter.setList(entities);

                // The lines are cached in the shared manager so that the next open shows them
                // without recognizing again; the subtitle group gets a separate list built from
                // the same entries.
                TCRecognizeSubtitleManager.getInstance().saveVideoLines(entities);

                mRecognizeSubtitleGroup.setVideoLines(TCRecognizeSubtitleManager.getInstance().getVideoSubtitle());
            }
        });

        viewModel.recognizeErr.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String err) {
                cancelRecognize();
                // The error text itself is not shown; the fixed failure message set in
                // identifyStatus is displayed instead.
                identifyStatus(STATUS_IDENTIFY_ERR);
            }
        });


    }


    /**
     * Index 0, 1 and 2 each pick an icon; any other value is still stored and passed on, but
     * leaves the icon unchanged.
     */
    private void switchLang(int index) {
        mLang = index;
        mAdapter.setLang(mLang);
        mRecognizeSubtitleGroup.switchLang(mLang);
        if (mLang == 0) {
            binding.btnCnEn.setImageResource(R.drawable.common_svg_switch_cn_en);
        } else if (mLang == 1) {
            binding.btnCnEn.setImageResource(R.drawable.common_svg_switch_cn);
        } else if (mLang == 2) {
            binding.btnCnEn.setImageResource(R.drawable.common_svg_switch_en);
        }
    }

    /**
     * 识别状态修改
     *
     * @param status 1=识别中 2=识别成功 3=识别失败
     */
    private void identifyStatus(int status) {
        // The success case only sets the progress to 100 and swaps the containers, so the texts
        // and icons left from the identifying state stay as they were.
        mIdentifyStatus = status;
        switch (status) {
            case STATUS_IDENTIFYING:

                binding.llSubtitle.setVisibility(View.GONE);
                binding.llRecognize.setVisibility(View.VISIBLE);

                binding.cProgressBar.setVisibility(View.VISIBLE);
                binding.ivIdentifying.setVisibility(View.VISIBLE);
                binding.ivIdentifyErr.setVisibility(View.GONE);

                binding.tvMessage.setText("字幕识别中   ");
                binding.tvTips.setText("支持普通话原声和歌词识别");
                binding.btnCancelOrRetry.setText("取消");

                binding.cProgressBar.setProgress(0);

                break;
            case STATUS_IDENTIFY_SUCCESS:

                binding.cProgressBar.setProgress(100);

                binding.llSubtitle.setVisibility(View.VISIBLE);
                binding.llRecognize.setVisibility(View.GONE);

                break;
            case STATUS_IDENTIFY_ERR:

                binding.llSubtitle.setVisibility(View.GONE);
                binding.llRecognize.setVisibility(View.VISIBLE);

                binding.cProgressBar.setVisibility(View.GONE);
                binding.ivIdentifying.setVisibility(View.GONE);
                binding.ivIdentifyErr.setVisibility(View.VISIBLE);

                binding.tvMessage.setText("未识别到任何信息～");
                binding.tvTips.setText("没有识别到内容，请重新识别");
                binding.btnCancelOrRetry.setText("重新识别");

                binding.cProgressBar.setProgress(0);

                break;
        }
    }

    @Override
    public void onClick(View v) {


        int id = v.getId();
        if (id == R.id.btnCancelOrRetry) {
            // Cancelling during recognition also closes the host activity. In the success state
            // this button does nothing.
            if (mIdentifyStatus == STATUS_IDENTIFYING) {
                cancelRecognize();
                getActivity().finish();
            } else if (mIdentifyStatus == STATUS_IDENTIFY_ERR) {
                recognize();
            }

        } else if (id == R.id.btnCnEn) {
            // Cycles 0 → 1 → 2 → 0.
            switchLang((mLang + 1) % 3);

        } else if (id == R.id.btnDelete) {
            showDeleteDialog();

        } else if (id == R.id.btnEdit) {
            toSubtitleEdit();

        } else if (id == R.id.recognize_subtitle_group) {
            PlayerManagerKit.getInstance().playVideo(false);

        } else if (id == R.id.ivPlayStop) {
            PlayerManagerKit.getInstance().playVideo(false);

        }

    }

    /**
     * Opens the editor both from a list item tap and from the edit button.
     */
    private void toSubtitleEdit() {
        Intent intent = new Intent(mContext, SubtitleEditActivity.class);
        startActivity(intent);
    }

    /**
     * 显示删除确认弹窗
     */
    private void showDeleteDialog() {
        ConfirmDialog tipsDialog =
                ConfirmDialog.newInstance(null,
                        "确认删除所有字幕吗？",
                        "OK", "Cancel", new ConfirmDialog.OnYesOrNoClickListener() {
                            @Override
                            public void confirm() {
                                // Clears only the cached recognized lines, not the final subtitle,
                                // and then closes the activity; cancel leaves everything as it
                                // was.
                                TCRecognizeSubtitleManager.getInstance().removeVideoLines();
                                getActivity().finish();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
        tipsDialog.show(getChildFragmentManager(), "YesOrNoDialog");
    }

    /**
     * The subtitle group accepts clicks only while playing; when paused, the play icon is the
     * visible control.
     */
    private void playStatus(boolean isPlay) {
        if (isPlay) {
            ivPlayStop.setVisibility(View.GONE);
            mRecognizeSubtitleGroup.setEnabled(true);
        } else {
            ivPlayStop.setVisibility(View.VISIBLE);
            mRecognizeSubtitleGroup.setEnabled(false);
        }
    }


    /**
     * Acts only when the matched index changes, so frequent progress callbacks do not restart the
     * smooth scroll. An index of -1, meaning before the first line, scrolls to the top.
     */
    private void scrollToPosForTime(int time) {
        int pos = findPosForTime(time);
        if (pos != mAdapter.getCurItem()) {
            mAdapter.setCurItem(pos);
            if (pos != -1) binding.rvSubtitle.smoothScrollToPosition(pos);
            else binding.rvSubtitle.smoothScrollToPosition(0);
        }
    }

    /**
     * Returns the index of the last line whose time is strictly less than startTime, and relies on
     * the lines being sorted by ascending time. For times 0, 2000, 4000 and startTime 3000, it
     * sets 0, then 1, then stops at 4000 and returns 1. A startTime of 0, or an empty list,
     * returns -1.
     */
    private int findPosForTime(int startTime) {
        int selectEffectPos = -1;
        List<VideoLinesEntity> data = mAdapter.getData();
        int len = data.size();
        for (int i = 0; i < len; i++) {
            VideoLinesEntity entity = data.get(i);
            if (entity.getTime() >= startTime) {
                return selectEffectPos;
            }
            selectEffectPos = i;
        }
        return selectEffectPos;
    }

    @Override
    public void onPlayStateStart() {
        playStatus(true);
    }

    @Override
    public void onPlayStateResume() {
        playStatus(true);
    }

    @Override
    public void onPlayStatePause() {
        playStatus(false);
    }

    @Override
    public void onPlayStateStop() {

        playStatus(false);
    }

    @Override
    public void onPlayStateFinish() {

        playStatus(false);
    }

    @Override
    public void onPreviewProgress(int time) {
        // Preview progress keeps the highlighted line and the list scroll in step with playback.
        scrollToPosForTime(time);
    }

    @Override
    public void onPreviewFinish() {

    }


}
