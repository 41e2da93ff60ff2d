/*
 * Builds the camera screen's control panel: it inflates one layout, finds its buttons and routes
 * their clicks through onClick. Each click goes either to the host's Callback (beauty, music,
 * sound effect, speed, aspect, album) or to local actions that act on the VideoRecordSDK singleton
 * (torch, camera flip, delete, start). The host drives the display by calling startRecord,
 * pauseRecord, stopRecord and updateProgress as recording moves along. mConfig is read by
 * stopRecord, clickStart, switchCamera, the album click and mode selection, so setConfig must run
 * before any of them. mConfig.mVideoMode equal to 1 means photo mode, and stopRecord uses it to
 * choose which controls are visible.
 */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordButton;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordControl;
import com.tencent.qcloud.ugckit.module.record.interfaces.IRecordSpeedLayout;
import com.tencent.qcloud.ugckit.utils.UIAttributeUtil;
import com.tencent.ugc.TXUGCRecord;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.SingleClickListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class RecordControlPanel extends RelativeLayout implements View.OnClickListener,
        IRecordControl, AspectView.OnAspectListener {
    String TAG="RecordControlPanel";
    private ImageView       mIvBeauty;
    private TextView        mTvBeauty;
    private View            mGroupBeauty;

    private ImageView       mIvMusic;
    private TextView        mTvMusic;
    private View            mGroupMusic;
    private View            mMusicMask;

    private ImageView       mIvSoundEffect;
    private TextView        mTvSoundEffect;
    private View            mSoundEffectMask;
    private View            mGroupSoundEffect;

    private View            mGroupFlash;
    private ImageView       mIvFlash;
    View                    mGroupFlip;
    private ImageView       mIvFlip;
    private View            mGroupStart;
    private View            mStateRecord;
    private View            mDeleteView;
    private View            mSubmitView;
    private TextView        mTvProgressTime;
    private ProgressBar     mProgressView;
    private View            mGroupSpeed;
    private RecordSpeedPanel mSpeedPanel;

    private AspectView      mAspectView;
    private RecordModeView  mRecordModeView;

    private View            layoutAlbum;
    private ImageView       ivAlbum;
    private TextView        tvAlbum;

    /**
     * Panel's own record of whether the torch is on; toggleFlash flips it, while switchCamera and
     * closeFlash clear it without calling the recorder.
     */
    private boolean         mFlashOn;
    /**
     * Drawable ids: on and off come from theme attributes with built-in fallbacks, and disabled is
     * always the fixed ugc_torch_disable drawable.
     */
    private int             mFlashOnImage;
    private int             mFlashOffImage;
    private int             mFlashDisableImage;

    private Callback        mCallback;
    private IRecordButton.OnRecordButtonListener mRecordButtonListener;

    /**
     * Set in clickStart from the SDK state found at click time; it decides whether the inner
     * record view is drawn selected.
     */
    private boolean isRecoding ;
    /**是否需要音效*/
    private boolean mNeedSoundEffect=false;
    /** 是否需要选择模式 */
    private boolean mNeedRecordMode=true;
    /** 是否隐藏音乐图标 */
    private boolean mHideMusic = false;
    /** 是否隐藏相册 */
    private boolean mHideAlbum = false;

    /**
     * Assigned only by setConfig; it stays null until then, and every handler that reads it
     * depends on that call.
     */
    UGCKitRecordConfig mConfig;



    public RecordControlPanel(Context context) {
        super(context);
        init();
    }

    public RecordControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Holds the target listener through a WeakReference so this wrapper does not keep the panel
     * alive; once the panel is collected, clicks are dropped.
     */
    public static class MySingleClickListener extends SingleClickListener{
        WeakReference<View.OnClickListener> controlPanelWrf;

        public MySingleClickListener(View.OnClickListener listener){
            controlPanelWrf=new WeakReference<View.OnClickListener>(listener);
        }
        @Override
        public void onRealClick(View v) {
            View.OnClickListener panel=controlPanelWrf==null?null:controlPanelWrf.get();
            if (panel!=null){
                panel.onClick(v);
            }
        }
    }

    /**
     * Runs from every constructor after super() returns, so all field initializers (the flags,
     * submitClick, listener) are already set when it reads them.
     */
    private void init() {
        inflate(getContext(), R.layout.record_control_panel, this);
        mAspectView = (AspectView) findViewById(R.id.aspect_view);
        mAspectView.setOnAspectListener(this);

        mGroupSpeed = findViewById(R.id.layout_speed);
        mGroupSpeed.setOnClickListener(new OnSingleClickListener(this, 1000));

        mIvMusic = (ImageView) findViewById(R.id.iv_music);
        mTvMusic = (TextView) findViewById(R.id.tv_music);
        mMusicMask = findViewById(R.id.iv_music_mask);
        mGroupMusic = findViewById(R.id.layout_music);
        // Music uses the weak-reference wrapper; the other groups wrap this in
        // OnSingleClickListener with an interval argument of 1000 or 800.
        mGroupMusic.setOnClickListener(listener);

        mIvBeauty = findViewById(R.id.iv_beauty);
        mTvBeauty = findViewById(R.id.tv_beauty);
        mGroupBeauty = findViewById(R.id.layout_beauty);
        mGroupBeauty.setOnClickListener(new OnSingleClickListener(this, 1000));

        mIvSoundEffect = findViewById(R.id.iv_sound_effect);
        mTvSoundEffect = findViewById(R.id.tv_sound_effect);
        mSoundEffectMask = findViewById(R.id.iv_sound_effect_mask);
        mGroupSoundEffect = findViewById(R.id.layout_sound_effect);
        // mNeedSoundEffect still holds its initializer value false here, so the sound effect group
        // starts GONE; stopRecord only shows it again when the flag is true.
        if(!mNeedSoundEffect){
            mGroupSoundEffect.setVisibility(View.GONE);
        }
        mGroupSoundEffect.setOnClickListener(new OnSingleClickListener(this, 1000));

        mIvFlash = findViewById(R.id.iv_torch);
        mGroupFlash = findViewById(R.id.layout_torch);
        mGroupFlash.setOnClickListener(new OnSingleClickListener(this, 1000));
        mFlashOffImage = UIAttributeUtil.getResResources(getContext(), R.attr.recordTorchOffIcon, R.drawable.selector_torch_close);
        mFlashOnImage = UIAttributeUtil.getResResources(getContext(), R.attr.recordTorchOnIcon, R.drawable.selector_torch_open);
        mFlashDisableImage = R.drawable.ugc_torch_disable;
        // Starts on the off icon to match mFlashOn being false.
        mIvFlash.setImageResource(mFlashOffImage);

        mTvProgressTime = (TextView) findViewById(R.id.record_progress_time);
        mTvProgressTime.setText("00:00");
        // Timer text stays hidden until startRecord makes it visible.
        mTvProgressTime.setVisibility(INVISIBLE);

        mStateRecord = findViewById(R.id.video_state);
        mStateRecord.setBackground(getResources().getDrawable(R.drawable.video_record_default));

        mDeleteView = findViewById(R.id.layout_delete);
        mDeleteView.setOnClickListener(this);
        mSubmitView = findViewById(R.id.layout_submit);
        // Submit gets its own debounced wrapper around clickSubmit, so the layout_submit branch in
        // onClick is not reached through this view.
        mSubmitView.setOnClickListener(submitClick);

        mGroupStart = findViewById(R.id.layout_start);
        mGroupStart.setOnClickListener(new OnSingleClickListener(this, 800));

        mIvFlip = findViewById(R.id.iv_flip_camera);
        mGroupFlip = findViewById(R.id.layout_flip_camera);
        mGroupFlip.setOnClickListener(new OnSingleClickListener(this, 800));

        mProgressView = (ProgressBar) findViewById(R.id.record_progress);
        mSpeedPanel = (RecordSpeedPanel) findViewById(R.id.record_speed_layout);
        // A chosen speed is written both to the shared config singleton and to the SDK, so both
        // keep the same speed.
        mSpeedPanel.setOnRecordSpeedListener(new IRecordSpeedLayout.OnRecordSpeedListener() {
            @Override
            public void onSpeedSelect(int speed) {
                UGCKitRecordConfig.getInstance().mRecordSpeed = speed;
                VideoRecordSDK.getInstance().setRecordSpeed(speed);
            }
        });

        layoutAlbum = findViewById(R.id.layout_album);
        ivAlbum = findViewById(R.id.iv_album);
        tvAlbum = findViewById(R.id.tv_album);
        layoutAlbum.setOnClickListener(new OnSingleClickListener(this , 800));

        mRecordModeView = findViewById(R.id.record_mode_view);
        mRecordModeView.setVisibility(mNeedRecordMode?VISIBLE:GONE);
        // The new mode is stored in mConfig, then setConfig re-applies it; this ends in
        // stopRecord, which rebuilds the visible controls for that mode.
        mRecordModeView.setOnRecordModeListener(new RecordModeView.OnRecordModeListener() {
            @Override
            public void onRecordModeSelect(int mode) {
                mConfig.mVideoMode = mode;
                LogUtils.e("onRecordModeSelect","currentMode===>"+mode);
                setConfig(mConfig);
            }
        });

        mMusicMask.setVisibility(View.GONE);
    }

    /**
     * 防止双击事件
     */
    View.OnClickListener submitClick = new OnSingleClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clickSubmit();
        }
    },1000);

    MySingleClickListener listener=new MySingleClickListener(this);
    /**
     * Dispatches on view id. The beauty, music, sound effect, speed, aspect and album branches
     * call mCallback directly, so setCallback must come first. A speed click only notifies the
     * callback; opening the speed panel is done separately through toggleSpeed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_beauty) {
            mCallback.onShowBeautyPanel();
        } else if (id == R.id.layout_music) {
            mCallback.onShowMusicPanel();
        } else if (id == R.id.layout_sound_effect) {
            mCallback.onShowSoundEffectPanel();
        } else if (id == R.id.layout_speed) {
            mCallback.onShowSpeed();
        } else if (id == R.id.layout_torch) {
            toggleFlash();
        } else if (id == R.id.layout_flip_camera) {
            switchCamera();
        } else if (id == R.id.layout_delete) {
            clickDelete();
        } else if (id == R.id.layout_submit) {
            clickSubmit();
        } else if (id == R.id.layout_start) {
            clickStart();
        } else if (id == R.id.layout_album) {
            mCallback.onClickAlbum(mConfig.mVideoMode);
        }
    }

    /**
     * Resets the record button and progress, deletes every recorded part if any exist, clears the
     * music's playingPath and shows the mode selector again. Any Throwable in that block is
     * swallowed, so stopRecord and the callback still run.
     */
    private void clickDelete() {
        try {
            mStateRecord.setBackgroundResource(R.drawable.video_record_default);
            if(VideoRecordSDK.getInstance().getPartManager().getPartsPathList().size()>0){
                VideoRecordSDK.getInstance().getPartManager().deleteAllParts();
            }

            mTvProgressTime.setText("00:00");
            mProgressView.setProgress(0);
            if (RecordMusicManager.getInstance().getMusicInfo()!=null){
                RecordMusicManager.getInstance().getMusicInfo().playingPath = null;
            }
            LogUtils.e(TAG,"点击了删除，删除视频还有playingPath");
            mRecordModeView.setVisibility(VISIBLE);
        } catch (Throwable throwable) {
        }

        // Restores the idle layout; this reads mConfig.mVideoMode.
        stopRecord();
        if (mCallback != null) {
            mCallback.onClickDelete();
        }
    }

    private void clickSubmit() {
        if (mCallback != null) {
            mCallback.onClickSubmit();
        }
    }

    /**
     * Flips the camera flag in mConfig and resets the panel's torch state and icon to off without
     * calling toggleTorch. The recorder is switched only if the SDK currently has one.
     */
    private void switchCamera() {
        mConfig.mFrontCamera = !mConfig.mFrontCamera;
        mFlashOn = false;
        mIvFlash.setImageResource(mFlashOffImage);
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if (recorder != null) {
            recorder.switchCamera(mConfig.mFrontCamera);
        }
    }

    @Override
    public void onAspectSelect(int aspect) {
        mCallback.onAspectSelect(aspect);
    }

    @Override
    public void setMusicIconEnable(boolean enable) {
        if (enable) {
            mMusicMask.setVisibility(View.GONE);
            mIvMusic.setEnabled(true);
        } else {
            mMusicMask.setVisibility(View.VISIBLE);
            mIvMusic.setEnabled(false);
        }
    }

    @Override
    public void setAspectIconEnable(boolean enable) {
        // The selection animation is hidden before either branch.
        mAspectView.hideAspectSelectAnim();
        if (enable) {
            // An enabled icon means its mask is removed, so enable maps to disableMask.
            mAspectView.disableMask();
        } else {
            mAspectView.enableMask();
        }
    }

    @Override
    public void setSoundEffectIconEnable(boolean enable) {
        if (enable) {
            // Enabled hides the mask as INVISIBLE rather than GONE.
            mSoundEffectMask.setVisibility(View.INVISIBLE);
        } else {
            mSoundEffectMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void setMusicIconResource(int musicIcon) {
        mIvMusic.setImageResource(musicIcon);
    }

    @Override
    public void setMusicTextSize(int sp) {
        mTvMusic.setTextSize(sp);
    }

    @Override
    public void setMusicTextColor(int color) {
        // The argument is a color resource id resolved through getColor, unlike
        // setAspectTextColor, which passes its value straight to the view.
        mTvMusic.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setAspectTextSize(int sp) {
        mAspectView.setTextSize(sp);
    }

    @Override
    public void setAspectTextColor(int color) {
        mAspectView.setTextColor(color);
    }

    @Override
    public void setAspectIconList(int[] iconList) {
        mAspectView.setIconList(iconList);
    }

    @Override
    public void setBeautyIconResource(int icon) {
        mIvBeauty.setImageResource(icon);
    }

    @Override
    public void setBeautyTextSize(int sp) {
        mTvBeauty.setTextSize(sp);
    }

    @Override
    public void setBeautyTextColor(int color) {
        mTvBeauty.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setSoundEffectIconResource(int icon) {
        mIvSoundEffect.setImageResource(icon);
    }

    @Override
    public void setSoundEffectTextSize(int dimension) {
        // TextView.setTextSize(float) takes its value in sp.
        mTvSoundEffect.setTextSize(dimension);
    }

    @Override
    public void setSoundEffectTextColor(int color) {
        mTvSoundEffect.setTextColor(getResources().getColor(color));
    }

    /**
     * The progress bar maximum becomes mMaxDuration; updateProgress feeds raw milliseconds into
     * the same bar, so the two share one scale. The call ends with stopRecord, so applying a
     * config also resets the panel to its idle layout for config.mVideoMode.
     */
    public void setConfig(UGCKitRecordConfig config) {
        mConfig = config;
        mProgressView.setMax(config.mMaxDuration);
        mAspectView.setAspect(config.mAspectRatio);
        LogUtils.e("RecordControlPanel","setConfig(UGCKitRecordConfig config)   mConfig.mVideoMode="+mConfig.mVideoMode);
        stopRecord();
    }

    /**
     * The icon changes even when the SDK has no recorder; the torch call is made only if one
     * exists.
     */
    private void toggleFlash() {
        mFlashOn = !mFlashOn;
        if (mFlashOn) {
            mIvFlash.setImageResource(mFlashOnImage);
            TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
            if (recorder != null) {
                recorder.toggleTorch(true);
            }
        } else {
            mIvFlash.setImageResource(mFlashOffImage);
            TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
            if (recorder != null) {
                recorder.toggleTorch(false);
            }
        }
    }

    /**
     * Acts only if the torch is marked on, and then shows the disabled icon rather than the off
     * icon. The recorder is not called.
     */
    public void closeFlash() {
        if (mFlashOn) {
            mFlashOn = false;
            mIvFlash.setImageResource(mFlashDisableImage);
        }
    }

    public void setOnRecordButtonListener(IRecordButton.OnRecordButtonListener listener) {
        mRecordButtonListener = listener;
    }

    /**
     * The speed group's selected state serves as the open flag: from unselected, the panel becomes
     * VISIBLE and the group selected; the next call reverses both.
     */
    public void toggleSpeed() {
        boolean open = !mGroupSpeed.isSelected();
        mSpeedPanel.setVisibility(open ? VISIBLE : GONE);
        mGroupSpeed.setSelected(open);
    }

    /**
     * Changes clickability only; visibility is left to startRecord, pauseRecord and stopRecord.
     */
    public void setCommitImgBtnEnable(boolean value) {
        if (mSubmitView != null) {
            mSubmitView.setClickable(value);
        }
    }

    /**
     * Sets both enabled and clickable, so the start button's drawable state follows as well.
     */
    public void changeStartClickable(boolean value){
        if(mGroupStart!=null){
            mGroupStart.setEnabled(value);
            mGroupStart.setClickable(value);
        }
    }
    /**
     * 点击录制
     */
    private void clickStart() {
        // Without a record button listener a start click does nothing, not even a UI change.
        if (mRecordButtonListener == null) {
            return;
        }
        LogUtils.e("RecordControlPanel","mConfig.mVideoMode");
        // 模式 1 为拍照
        if (mConfig.mVideoMode == 1) {
            mGroupStart.setEnabled(false);
            mGroupStart.setVisibility(INVISIBLE);
            mAspectView.setVisibility(GONE);
            mGroupFlash.setVisibility(GONE);
            mGroupFlip.setVisibility(GONE);
            mGroupBeauty.setVisibility(GONE);
            layoutAlbum.setVisibility(GONE);
            mRecordModeView.setVisibility(GONE);
            mRecordButtonListener.onTakePhoto();
        } else {
            // SDK states 1 and 3 lead to a pause and states 2 and 4 to a start. Any other value
            // leaves isRecoding as it was and calls neither.
            int state = VideoRecordSDK.getInstance().getRecordState();
            switch (state) {
                case 1:
                    isRecoding = true;
                    mRecordButtonListener.onRecordPause();
                    break;
                case 2:
                    isRecoding = false;
                    LogUtils.e(TAG,"当前状态是暂停或者停止的 调用mRecordButtonListener.onRecordStart()");
                    mRecordButtonListener.onRecordStart();
                    break;
                case 3:
                    isRecoding = true;
                    mRecordButtonListener.onRecordPause();
                    break;
                case 4:
                    isRecoding = false;
                    LogUtils.e(TAG,"当前状态是暂停或者停止的 调用mRecordButtonListener.onRecordStart()");
                    mRecordButtonListener.onRecordStart();
                    break;
            }
            // Both branches set the same selector background; only the selected flag differs, and
            // it picks the drawn state.
            if (isRecoding) {
                mStateRecord.setBackgroundResource(R.drawable.record_btn_inner_selector);
                mStateRecord.setSelected(true);
            } else {
                mStateRecord.setBackgroundResource(R.drawable.record_btn_inner_selector);
                mStateRecord.setSelected(false);
            }
        }
    }
    /**
     * 开始录制
     */
    public void startRecord() {
        mGroupStart.setSelected(true);
        mGroupBeauty.setVisibility(GONE);
        mDeleteView.setVisibility(GONE);
        mSubmitView.setVisibility(GONE);

        mGroupMusic.setVisibility(GONE);
        layoutAlbum.setVisibility(GONE);
        mTvProgressTime.setVisibility(VISIBLE);
        if(mNeedRecordMode){
            mRecordModeView.setVisibility(GONE);
        }
    }

    /**
     * 暂停录制
     */
    public void pauseRecord() {
        mDeleteView.setVisibility(VISIBLE);
        mSubmitView.setVisibility(VISIBLE);
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        mGroupStart.setSelected(false);
        mGroupStart.setEnabled(true);
        mGroupStart.setVisibility(VISIBLE);
        mAspectView.setVisibility(VISIBLE);
        mGroupFlash.setVisibility(GONE);
        mGroupFlip.setVisibility(VISIBLE);
        mGroupBeauty.setVisibility(VISIBLE);
        if(mHideAlbum){
            layoutAlbum.setVisibility(GONE);
        }else {
            layoutAlbum.setVisibility(VISIBLE);
        }

        mDeleteView.setVisibility(GONE);
        mSubmitView.setVisibility(GONE);
        mTvProgressTime.setVisibility(GONE);
        mProgressView.setProgress(0);
        // Photo mode: the album entry shows the photo icon and label, and the music, speed and
        // torch groups are hidden. The speed panel is hidden only if it was open.
        if(mConfig.mVideoMode == 1){
            ivAlbum.setImageResource(R.mipmap.ugc_icon_album);
            tvAlbum.setText("照片");
            mGroupMusic.setVisibility(GONE);
            mGroupSpeed.setVisibility(GONE);
            mGroupFlash.setVisibility(GONE);
            if(mGroupSpeed.isSelected()){
                mSpeedPanel.setVisibility(GONE);
            }
            if(mNeedSoundEffect){
                mGroupSoundEffect.setVisibility(GONE);
            }
            mRecordModeView.selectedByModel(mConfig.mVideoMode);
            // takePictureOnly turns off both mode entries and forces mNeedRecordMode to false;
            // otherwise the flag is forced back to true, which overrides any earlier
            // setNeedRecordMode call.
            if (mConfig.takePictureOnly){
                mNeedRecordMode = false;
                mRecordModeView.disableTakePhoto();
                mRecordModeView.disableTakeVideo();
                LogUtils.e("RecordModeView","仅仅拍照--让顶部的选择拍照和拍视频按钮不可见");
            }else {
                mNeedRecordMode = true;
            }
            // Returning here skips the video-mode setup below.
            return;
        }

        ivAlbum.setImageResource(R.mipmap.ugc_icon_video);
        tvAlbum.setText("视频");
        if(mHideMusic){
            mGroupMusic.setVisibility(GONE);
        }else {
            mGroupMusic.setVisibility(VISIBLE);
        }

        mGroupSpeed.setVisibility(VISIBLE);
        mGroupFlash.setVisibility(GONE);
        // The speed panel reopens only if the speed group was left selected, so its open or closed
        // choice carries across a stop.
        if(mGroupSpeed.isSelected()){
            mSpeedPanel.setVisibility(VISIBLE);
        }
        if(mNeedSoundEffect){
            mGroupSoundEffect.setVisibility(VISIBLE);
        }
        if(mNeedRecordMode){
            mRecordModeView.setVisibility(VISIBLE);
        }
        // If the SDK reports state 1, it is moved to state 2, so the next clickStart goes to the
        // onRecordStart branch.
        if(VideoRecordSDK.getInstance().getRecordState() == 1){
            VideoRecordSDK.getInstance().setmCurrentState(2);
        }
        mRecordModeView.selectedByModel(mConfig.mVideoMode);
    }

    /**
     * The bar gets the raw value, while the text is floored to whole seconds and capped at one
     * minute. Examples: 12345 becomes 12000 and shows "00:12"; 75000 is capped to 60000 and shows
     * "01:00". The formatter uses GMT so the count is printed as an elapsed time, not a local
     * clock time.
     */
    public void updateProgress(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        mProgressView.setProgress((int)millisecond);
        millisecond = (long) (Math.floor(millisecond * 1.0 / 1000)) * 1000;
        if (millisecond > 60000) {
            millisecond = 60000;
        }

        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String formatTime = sdf.format(millisecond);

        mTvProgressTime.setText(formatTime);
    }

    /**
     * Only stores the flag; it takes effect at the next startRecord or stopRecord, and stopRecord
     * in photo mode overwrites it.
     */
    public void setNeedRecordMode(boolean needRecordMode) {
        mNeedRecordMode = needRecordMode;
    }

    /**
     * 设置是否隐藏音乐
     */
    public void setHideMusic(boolean isHide) {
        // Hiding takes effect at once, while un-hiding waits for the next video-mode stopRecord to
        // show the music group again.
        if(mHideMusic != isHide){
            mHideMusic = isHide;
            if(isHide){
                mGroupMusic.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置是否隐藏相册
     */
    public void setHideAlbum(boolean isHide) {
        // Hiding is immediate, while showing the album again waits for the next stopRecord.
        if(mHideAlbum != isHide){
            mHideAlbum = isHide;
            if(isHide){
                layoutAlbum.setVisibility(GONE);
            }
        }
    }
}
