/*
 * Draws and drives the on-screen controls of an Android video player: play buttons, a seek bar
 * with time labels, a thin bottom progress bar, speed and fullscreen buttons, and two subtitle
 * lines (English and Chinese). The player reports play state, normal/fullscreen mode, progress
 * ticks and lock changes through the IPlayerControlComponent callbacks, and the view answers
 * through the ControlWrapper handed to attach, which must therefore arrive before any of those
 * callbacks. The subtitle language choice is a global LineLanguageSwitcher shared with other
 * views. This view observes it only while attached to a window, so a change made elsewhere also
 * changes which subtitle lines it shows.
 */
package com.bralatec.module_video.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ResourceUtils;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.CommonDisplayUtils;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.floating.FloatWindowStarter;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.subtitle.GlobalSubtitleStyleSetting;
import com.bralatec.lib_player.subtitle.LineLanguageSwitcher;
import com.bralatec.lib_player.subtitle.LineLanguageSwitcherObserver;
import com.bralatec.lib_player.subtitle.SubtitleStyleSetting;
import com.bralatec.lib_player.util.PlayerUtils;
import com.bralatec.module_video.R;
import com.bralatec.module_video.ui.dialog.HalfWidthSpeedDialogFragment;
import com.bralatec.module_video.ui.dialog.NormalSpeedDialogFragment;

/**
 * The view listens to its own buttons and seek bar, and onClick dispatches on the view id.
 */
public class PlayerVodDetailControlView extends FrameLayout
        implements IPlayerControlComponent,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        LineLanguageSwitcherObserver {

    /**
     * Left padding of the bottom bar as inflated. Both the normal and fullscreen paddings are
     * computed from this saved value, so switching modes repeatedly never adds the extra padding
     * twice.
     */
    private int mBottomControllerPaddingLeft = 0;
    /**
     * Controls whether the fullscreen button is shown in onPlayerStateChanged and whether a click
     * on it does anything.
     */
    private boolean mIsCanFullScreen = true;
    /**
     * Overlay that is shown and hidden with the controls; it also gets the display-cutout padding.
     */
    protected final FrameLayout mControlRootLayout;
    protected final ViewGroup mBottomControllerParent;
    protected ControlWrapper mControlWrapper;
    /**
     * Exactly one of the normal and fullscreen roots is visible, swapped in onPlayerStateChanged.
     */
    protected final ViewGroup mControlRootNormal;
    protected final ViewGroup mControlRootFullscreen;

    protected final ImageView mSpeedButton;
    protected final ImageView mSpeedButtonFullscreen;

    protected ImageView mLanguageSwitchButton;
    protected ImageView mLanguageSwitchButtonFullscreen;

    /**
     * Receives SubtitleInterface.lineEn(); the Chinese view below receives lineCn().
     */
    protected final TextView mVideoLinesEnglishTextView;
    protected final TextView mViewLinesChineseTextView;
    protected ImageView mFullScreenSwitchButton;
    protected final SeekBar mVideoSeekBar;
    protected final TextView mTotalTimeTextView; //总时长
    protected final TextView mCurrTimeTextView;   //当前播放位置

    protected final RTextView mPlayButtonBottom;  //底部控制条播放按钮
    protected final RTextView mPlayButtonCenter; //视频中间播放按钮
    protected final ProgressBar mVideoBottomProgressBar; //底部进度条
    @Deprecated
    protected final ImageView mOpenRoomButtonFullscreen;
    @Deprecated
    protected final ImageView mOpenRoomButton;

    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, progress ticks are ignored
     * so the thumb is not pulled away from the finger.
     */
    private boolean mIsDragging;
    /**
     * Whether subtitles exist; when false, both subtitle views and both language buttons stay
     * hidden.
     */
    protected boolean mIsHasLines;
    /**
     * When false, visibility callbacks leave the thin bottom bar alone, and the PLAYING state
     * hides it.
     */
    private boolean mIsShowBottomProgress = true;
    /**
     * When false, visibility callbacks and the PLAYING state leave mControlRootLayout as
     * showControlRootVisibility set it.
     */
    private boolean mIsShowControlRoot = true;
    /**
     * Its index 0 to 3 selects bilingual, Chinese only, English only or no subtitles in
     * applySubtitleLanguageType.
     */
    private LineLanguageSwitcher mLangIndexer = GlobalSubtitleStyleSetting.retrieveLineLanguageSwitcher();
    protected SubtitleStyleSetting mSubtitleStyleSetting = GlobalSubtitleStyleSetting.retrieveTextSetting();

    public PlayerVodDetailControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerVodDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerVodDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId may be overridden, but any replacement layout must contain every id looked
        // up below, most of which are used without a null check.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        // The control root and the subtitle container are searched only under the lines root.
        View linesRoot = findViewById(R.id.layout_video_control_with_lines_root);
        mControlRootLayout = linesRoot.findViewById(R.id.layout_video_control_root);
        ViewGroup linesContainer = linesRoot.findViewById(R.id.layout_video_lines_container);
        mBottomControllerParent = findViewById(R.id.layout_video_bottom_bar);
        // Must be read before onPlayerStateChanged changes the padding.
        mBottomControllerPaddingLeft = mBottomControllerParent.getPaddingLeft();

        mControlRootNormal = findViewById(R.id.layout_control_root_normal);
        mControlRootFullscreen = findViewById(R.id.layout_control_root_fullscreen);

        mSpeedButton = findViewById(R.id.btn_controller_speed_normal);
        // The two speed buttons are optional here, so the constructor skips listeners for missing
        // ones.
        if (mSpeedButton != null) {
            mSpeedButton.setOnClickListener(this);
        }

        mSpeedButtonFullscreen = findViewById(R.id.btn_controller_speed);
        if (mSpeedButtonFullscreen != null) {
            mSpeedButtonFullscreen.setOnClickListener(this);
        }

        mLanguageSwitchButton = findViewById(R.id.btn_controller_switch_lang_normal);
        mLanguageSwitchButton.setOnClickListener(this);

        // The fullscreen language button is looked up inside the fullscreen root only.
        mLanguageSwitchButtonFullscreen = mControlRootFullscreen.findViewById(R.id.btn_controller_switch_lang_fullscreen);
        mLanguageSwitchButtonFullscreen.setOnClickListener(this);

        mVideoLinesEnglishTextView = linesContainer.findViewById(R.id.tv_video_lines_en);
        mViewLinesChineseTextView = linesContainer.findViewById(R.id.tv_video_lines_cn);

        mFullScreenSwitchButton = findViewById(R.id.btn_controller_fullscreen_switch);
        mFullScreenSwitchButton.setOnClickListener(this);
        mVideoSeekBar = findViewById(R.id.sb_video_progress_seek);
        mVideoSeekBar.setThumbOffset(0);

        mVideoSeekBar.setOnSeekBarChangeListener(this);
        mTotalTimeTextView = findViewById(R.id.tv_video_total_duration);
        mCurrTimeTextView = findViewById(R.id.tv_video_curr_time);
        mPlayButtonBottom = findViewById(R.id.btn_controller_play);
        mPlayButtonCenter = findViewById(R.id.view_video_center_play);

        mPlayButtonBottom.setOnClickListener(this);
        mPlayButtonCenter.setOnClickListener(this);

        mVideoBottomProgressBar = findViewById(R.id.pb_video_bottom_progress);
        mOpenRoomButtonFullscreen = findViewById(R.id.btn_controller_open_room);
        mOpenRoomButton = findViewById(R.id.iv_player_open_room);

        // On API 22 and lower the seek bar height is forced to wrap_content.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mVideoSeekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Starts hidden until a play state shows it. With mIsHasLines still false, this also hides
        // the subtitle lines and language buttons.
        updateRootViewVisibility(false);
        applySubtitleLanguageType();
    }

    /**
     * 底部控制栏是否显示
     */
    public void setButtonControlBarVisibility(boolean show) {
        if (mBottomControllerParent != null) {
            mBottomControllerParent.setVisibility(show ? VISIBLE : GONE);
        }
    }

    protected int getLayoutId() {
        return R.layout.video_layout_vod_detail_control_view;
    }

    /**
     * 设置双语显示区域的字体尺寸
     */
    public void setLinesTextSize(float sizePt) {
        // The value is applied in sp, the same unit applySubtitleTextStyle uses.
        mVideoLinesEnglishTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePt);
        mViewLinesChineseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizePt);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * 是否展示状态的组件,主要是两个组件进行返回隐藏
     *
     * @param isshow 是否进行展示
     */
    public void showControlRootVisibility(boolean isshow) {
        // The flag is kept so later visibility and play-state callbacks respect this choice.
        mIsShowControlRoot = isshow;
        mControlRootLayout.setVisibility(isshow ? VISIBLE : GONE);
    }

    public void showBottomProgress(boolean isShow) {
        // Only stores the flag; it takes effect at the next visibility change or PLAYING state.
        mIsShowBottomProgress = isShow;
    }

    /**
     * Subclasses return true to keep the controls visible while the player is preparing.
     */
    protected boolean displayOnPreparing() {
        return false;
    }

    /**
     * 显示字幕切换按钮
     */
    public void showSwitchLineViewVisible() {
        this.showSwitchLineViewVisibility(true);
    }

    /**
     * 字幕切换按钮 是否显示
     *
     * @param isShow 是否显示
     */
    public void showSwitchLineViewVisibility(boolean isShow) {
        // The subtitle views and buttons are updated at once instead of waiting for the next mode
        // change.
        mIsHasLines = isShow;
        applySubtitleLanguageType();
    }

    /**
     * 是否显示倍速按钮
     */
    public void setSpeedViewVisibility (boolean isShow) {
        mSpeedButton.setVisibility(isShow ? VISIBLE : GONE);
        mSpeedButtonFullscreen.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void onSpeedButtonClick () {
        // Runs onClick with the normal speed button, which opens the normal speed dialog.
        mSpeedButton.callOnClick();
    }

    /**
     * 开房的按钮视图
     *
     * @param isshow 是否需要显示
     */
    @Deprecated
    public void showOpenRoom(boolean isshow) {
        if (isshow) {
            mOpenRoomButton.setVisibility(VISIBLE);
            mOpenRoomButtonFullscreen.setVisibility(VISIBLE);
        } else {
            mOpenRoomButton.setVisibility(GONE);
            mOpenRoomButtonFullscreen.setVisibility(GONE);
        }
    }

    @Deprecated
    public void setOpenRoomListener(OnClickListener listener) {
        mOpenRoomButton.setOnClickListener(listener);
        mOpenRoomButtonFullscreen.setOnClickListener(listener);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Every later callback and click handler calls this wrapper, so this must run first.
        mControlWrapper = controlWrapper;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
        // The overlay and the thin bottom bar are opposites: when the controls show the bar hides,
        // and when they hide the bar fades back in.
        if (isVisible) {
            if (mIsShowControlRoot){
                //显示状态展示组件
                mControlRootLayout.setVisibility(VISIBLE);
                if (anim != null) {
                    mControlRootLayout.startAnimation(anim);
                }
            }
            if (mIsShowBottomProgress){
                //隐藏底部进度条
                mVideoBottomProgressBar.setVisibility(GONE);
            }
        } else {
            if (mIsShowControlRoot){
                mControlRootLayout.setVisibility(GONE);
                if (anim != null) {
                    mControlRootLayout.startAnimation(anim);
                }
            }
            if (mIsShowBottomProgress){
                //隐藏为正常播放状态时候的底部进度条，显示出来
                mVideoBottomProgressBar.setVisibility(VISIBLE);
                // Fades the bar in from transparent to opaque over 300 ms.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(300);
                mVideoBottomProgressBar.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * 重写此方法，可以控制控制栏的显示逻辑
     */
    protected void updateRootViewVisibility(boolean isRootVisible) {
        if(isRootVisible) {
            this.setVisibility(VISIBLE);
        }
        else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                updateRootViewVisibility(false);
                break;
            case VideoView.STATE_IDLE:
                // IDLE clears the subtitles and then falls through to the same reset as playback
                // completion.
                clearSubtitleText();
                // 继续执行重置逻辑
            case VideoView.STATE_PLAYBACK_COMPLETED:
                updateRootViewVisibility(false);
                // Both bars are zeroed, so a replay starts from an empty track.
                mVideoBottomProgressBar.setProgress(0);
                mVideoBottomProgressBar.setSecondaryProgress(0);
                mVideoSeekBar.setProgress(0);
                mVideoSeekBar.setSecondaryProgress(0);
                clearSubtitleText();
                break;
            case VideoView.STATE_PREPARING://准备播放状态
                // Hidden while preparing unless a subclass opts in through displayOnPreparing.
                if (!displayOnPreparing()) {
                    updateRootViewVisibility(false);
                }
                break;
            case VideoView.STATE_PLAYING:
                // Selected means playing for both play buttons.
                mPlayButtonBottom.setSelected(true);
                mPlayButtonCenter.setSelected(true);
                //开始播放
                if (mIsShowControlRoot) {
                    //正常显示和隐藏控制器栏位
                    if (mIsShowBottomProgress) {
                        // Mirrors onControlComponentVisibilityChanged: if the controls are
                        // currently shown or pinned, the overlay is visible and the thin bar
                        // hidden; otherwise the reverse.
                        if (mControlWrapper.isShowing() || mControlWrapper.isAlwaysShowing()) {
                            //正常播放中
                            mControlRootLayout.setVisibility(VISIBLE);
                            mVideoBottomProgressBar.setVisibility(GONE);//进度条隐藏了
                        } else {
                            mControlRootLayout.setVisibility(GONE);//总的根布局隐藏了
                            mVideoBottomProgressBar.setVisibility(VISIBLE);
                        }
                    } else {
                        mVideoBottomProgressBar.setVisibility(GONE);
                    }
                }
                // Playback makes the view visible and restarts progress updates on the wrapper.
                updateRootViewVisibility(true);
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                //暂停播放
                mPlayButtonBottom.setSelected(false);
                mPlayButtonCenter.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // During buffering the buttons reflect whether the wrapper still reports playing.
                mPlayButtonBottom.setSelected(mControlWrapper.isPlaying());
                mPlayButtonCenter.setSelected(mControlWrapper.isPlaying());
                break;
            default:
                break;
        }
    }

    /**
     * Subtitles use 13 sp in normal mode and 17 sp in fullscreen; any other mode leaves the size
     * unchanged. applySubtitleTextStyle can later override these sizes.
     */
    protected void updateLinesTextSizeOnScreenOrientationChanged(int playerState) {
        if (VideoView.PLAYER_NORMAL == playerState) { //普通模式下
            setLinesTextSize(13);
        } else if (VideoView.PLAYER_FULL_SCREEN == playerState) {//全屏模式下
            setLinesTextSize(17);
        }
    }
    //根据播放器的状态变化，决定底部控制栏是否展示
    @Override

    public void onPlayerStateChanged(int playerState) {
        // Text size is applied first, then the layout for the new mode.
        updateLinesTextSizeOnScreenOrientationChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                if (mBottomControllerParent != null) {
                    // The saved left padding is applied to both left and right, undoing the
                    // fullscreen extra.
                    mBottomControllerParent.setPadding(mBottomControllerPaddingLeft, mBottomControllerParent.getPaddingTop(), mBottomControllerPaddingLeft, mBottomControllerParent.getPaddingBottom());
                }
                mFullScreenSwitchButton.setSelected(false);
                mFullScreenSwitchButton.setVisibility(mIsCanFullScreen ? VISIBLE : GONE);

                if (mIsHasLines) {
                    mLanguageSwitchButton.setVisibility(VISIBLE);
                } else {
                    mLanguageSwitchButton.setVisibility(GONE);
                }

                if (mControlRootNormal != null) {
                    mControlRootNormal.setVisibility(VISIBLE);
                }
                mControlRootFullscreen.setVisibility(GONE);

                mVideoSeekBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.video_drama_shape_seekbar));
                mVideoSeekBar.setThumb(ResourceUtils.getDrawable(R.drawable.video_shape_thumb_seekbar_button));
                mVideoSeekBar.setThumbOffset(0);

                break;
            case VideoView.PLAYER_FULL_SCREEN:
                if (this.mBottomControllerParent != null) {
                    // Example: with a saved padding of 16 px and a density of 3, 30 dp is 90 px,
                    // so both sides become 106 px.
                    int padding = CommonDisplayUtils.dp2px(getContext(), 30);
                    mBottomControllerParent.setPadding(
                            mBottomControllerPaddingLeft + padding,
                            mBottomControllerParent.getPaddingTop(),
                            mBottomControllerPaddingLeft + padding,
                            mBottomControllerParent.getPaddingBottom()
                    );
                }

                mFullScreenSwitchButton.setSelected(true);
                mFullScreenSwitchButton.setVisibility(mIsCanFullScreen ? VISIBLE : GONE);
                // Fullscreen uses only the language button inside the fullscreen root.
                mLanguageSwitchButton.setVisibility(GONE);

                if (mControlRootNormal != null) {
                    mControlRootNormal.setVisibility(GONE);
                }

                mControlRootFullscreen.setVisibility(VISIBLE);

                if (mIsHasLines) {
                    mLanguageSwitchButtonFullscreen.setVisibility(VISIBLE);
                } else {
                    mLanguageSwitchButtonFullscreen.setVisibility(GONE);
                }
                // The same drawables are set in both modes.
                mVideoSeekBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.video_drama_shape_seekbar));
                mVideoSeekBar.setThumb(ResourceUtils.getDrawable(R.drawable.video_shape_thumb_seekbar_button));
                // setThumb recomputes the thumb offset from the new drawable, so the zero offset
                // must be set again after each swap.
                mVideoSeekBar.setThumbOffset(0);
                break;
        }

        // Cutout padding is applied only when a host activity is found and the wrapper reports a
        // cutout.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();

            // A subclass returning false skips only the cutout padding; the mode layout above is
            // already applied.
            if (!adjustCutout()) {
                return;
            }

            // Portrait needs no side padding. Landscape pads the left and reverse landscape the
            // right. Any other requested orientation leaves the padding as it was.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mControlRootLayout.setPadding(0, 0, 0, 0);
                mVideoBottomProgressBar.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mControlRootLayout.setPadding(cutoutHeight, 0, 0, 0);
                mVideoBottomProgressBar.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mControlRootLayout.setPadding(0, 0, cutoutHeight, 0);
                mVideoBottomProgressBar.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    /**
     * Hook that lets subclasses turn off the cutout padding.
     */
    protected boolean adjustCutout() {
        return true;
    }

    @Override
    public void onVideoProgressChanged(long duration, long position) {
        // Ignores ticks while the user is dragging.
        if (mIsDragging) {
            return;
        }
        if (mVideoSeekBar != null) {
            if (duration > 0) {
                mVideoSeekBar.setEnabled(true);
                // Floating-point math keeps the fraction, which integer long division would
                // truncate to 0. Example: position 30000, duration 120000 and max 1000 give 250.
                int pos = (int) (1.0 * position / duration * mVideoSeekBar.getMax());
                mVideoSeekBar.setProgress(pos);
                mVideoBottomProgressBar.setProgress(pos);
            } else {
                // An unknown or zero duration disables seeking and leaves the progress where it
                // was.
                mVideoSeekBar.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            // At 95 percent or more the buffer is shown as full.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                mVideoSeekBar.setSecondaryProgress(mVideoSeekBar.getMax());
                mVideoBottomProgressBar.setSecondaryProgress(mVideoBottomProgressBar.getMax());
            } else {
                // The secondary progress is percent times 10, so 50 percent buffered sets 500
                // whatever the bar's max is.
                mVideoSeekBar.setSecondaryProgress(percent * 10);
                mVideoBottomProgressBar.setSecondaryProgress(percent * 10);
            }
        }

        if (mTotalTimeTextView != null)
            mTotalTimeTextView.setText(PlayerUtils.stringForTimeSecond(duration));
        if (mCurrTimeTextView != null)
            mCurrTimeTextView.setText(PlayerUtils.stringForTimeSecond(position));


        // A null line from the wrapper leaves the previous subtitle text on screen.
        populateVideoLine(mControlWrapper.getCurrentVideoLines(position));

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls and unlocking shows them, both without animation.
        onControlComponentVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onToggleComponentOnLocked(boolean toVisible, Animation animation) {
    }

    @Override
    public void onClick(View v) {
        Activity activity = null;
        // A click from a floating window skips the activity check. The activity then stays null,
        // so neither speed dialog opens from there.
        if (!FloatWindowStarter.INSTANCE.isViewFloating(v)) {
            activity = ViewsKt.scanForActivity(getContext());
            // Otherwise the click is dropped if the button is detached or the activity is missing,
            // finishing or destroyed.
            if (!v.isAttachedToWindow() || activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        int id = v.getId();

        Activity finalActivity = activity;
        if (id == R.id.btn_controller_play || id == R.id.view_video_center_play) {
            mControlWrapper.togglePlay();
        } else if (id == R.id.btn_controller_fullscreen_switch) {
            if (!mIsCanFullScreen) {
                return;
            }
            toggleFullScreen();
        } else if (id == R.id.btn_controller_switch_lang_normal || id == R.id.btn_controller_switch_lang_fullscreen) {
            if (!mIsHasLines) {
                return;
            }

            // Advances the shared index and passes this view as the origin, so its own
            // onLanguageTypeChanged skips it; the local update follows directly.
            mLangIndexer.increase(this);
            applySubtitleLanguageType();
        } else if (id == R.id.btn_controller_speed) {
            // The controls are hidden before the half-width speed dialog opens.
            mControlWrapper.hide();
            if (finalActivity instanceof FragmentActivity) {
                HalfWidthSpeedDialogFragment halfWidthSpeedDialogFragment = HalfWidthSpeedDialogFragment.Companion.newInstance(mControlWrapper.getSpeed());
                // The listener returns null because its signature requires a return value; the
                // chosen speed goes straight to the wrapper.
                halfWidthSpeedDialogFragment.setPlayerListener(speed -> {
                    mControlWrapper.setSpeed(speed);
                    return null;
                });
                halfWidthSpeedDialogFragment.show(((FragmentActivity) finalActivity).getSupportFragmentManager(), halfWidthSpeedDialogFragment.getClass().getSimpleName());
            }
        } else if (id == R.id.btn_controller_speed_normal) {
            // Unlike the fullscreen case, the controls stay as they are and the dialog is created
            // even when it cannot be shown.
            NormalSpeedDialogFragment normalSpeedDialogFragment = NormalSpeedDialogFragment.Companion.newInstance(mControlWrapper.getSpeed());
            normalSpeedDialogFragment.setPlayerListener(speed -> {
                mControlWrapper.setSpeed(speed);
                return null;
            });
            if (finalActivity instanceof FragmentActivity) {
                normalSpeedDialogFragment.show(((FragmentActivity) finalActivity).getSupportFragmentManager(), normalSpeedDialogFragment.getClass().getSimpleName());
            }
        } else if (id == R.id.btn_controller_share_normal) {
            // Share only writes a log entry.
            LogUtils.e("PlayerVodDetailControl", "分享");
        }
    }

    private void clearSubtitleText() {
        mVideoLinesEnglishTextView.setText("");
        mViewLinesChineseTextView.setText("");
    }

    private void applySubtitleLanguageType() {
        // Without subtitles everything is hidden and the stored index is not consulted.
        if (!mIsHasLines) {
            mVideoLinesEnglishTextView.setVisibility(GONE);
            mViewLinesChineseTextView.setVisibility(GONE);
            mLanguageSwitchButton.setVisibility(GONE);
            mLanguageSwitchButtonFullscreen.setVisibility(GONE);
            return;
        }

        mLanguageSwitchButton.setVisibility(VISIBLE);
        mLanguageSwitchButtonFullscreen.setVisibility(VISIBLE);

        // Index 0 shows both lines, 1 only Chinese, 2 only English and 3 neither; each case sets
        // the matching icon on both buttons.
        int lineType = mLangIndexer.getLineIndex();
        switch (lineType){
            case 0:
                mLanguageSwitchButton.setImageResource(R.drawable.common_svg_switch_cn_en);//双语显示
                mLanguageSwitchButtonFullscreen.setImageResource(R.drawable.common_svg_switch_cn_en);
                mVideoLinesEnglishTextView.setVisibility(VISIBLE);
                mViewLinesChineseTextView.setVisibility(VISIBLE);
                break;
            case 1:
                mLanguageSwitchButton.setImageResource(R.drawable.common_svg_switch_cn);
                mLanguageSwitchButtonFullscreen.setImageResource(R.drawable.common_svg_switch_cn);
                mVideoLinesEnglishTextView.setVisibility(GONE);
                mViewLinesChineseTextView.setVisibility(VISIBLE);
                break;
            case 2:
                mLanguageSwitchButton.setImageResource(R.drawable.common_svg_switch_en);
                mLanguageSwitchButtonFullscreen.setImageResource(R.drawable.common_svg_switch_en);
                mVideoLinesEnglishTextView.setVisibility(VISIBLE);
                mViewLinesChineseTextView.setVisibility(GONE);
                break;
            case 3:
                mLanguageSwitchButton.setImageResource(R.drawable.common_svg_switch_no);
                mLanguageSwitchButtonFullscreen.setImageResource(R.drawable.common_svg_switch_no);
                mVideoLinesEnglishTextView.setVisibility(GONE);
                mViewLinesChineseTextView.setVisibility(GONE);
                break;
            // Any other index leaves the icons and visibility unchanged.
            default:
                break;
        }
    }

    protected void applySubtitleTextStyle() {
        // A null setting is replaced by a default that is kept locally; a non-null one is pushed
        // to the global style setting.
        SubtitleStyleSetting setting = mSubtitleStyleSetting;
        if (setting == null) {
            setting = SubtitleStyleSetting.createDefault();
            mSubtitleStyleSetting = setting;
        } else {
            GlobalSubtitleStyleSetting.updateTextSetting(setting);
        }
        float textSize = setting.getTextSize();
        // A size of zero or less keeps the current sizes. English is drawn 1.5 sp larger: a size
        // of 14 gives Chinese 14 sp and English 15.5 sp.
        if (textSize > 0) {
            mViewLinesChineseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            mVideoLinesEnglishTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 1.5f);
        }
        // Both lines always get the foreground color, even when the size is skipped.
        int textColor = setting.getForegroundColor();
        mViewLinesChineseTextView.setTextColor(textColor);
        mVideoLinesEnglishTextView.setTextColor(textColor);

        // getTextSize returns pixels, so the English line height is its text size in px plus 1.
        int lineHeight = (int) mVideoLinesEnglishTextView.getTextSize();
        TextViewCompat.setLineHeight(mVideoLinesEnglishTextView, lineHeight + 1);
    }

    /**
     * 切换全面屏
     */
    public void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // The wrapper performs the switch using the host activity found from this view's context.
        mControlWrapper.toggleFullScreen(activity);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Progress and fade-out are stopped so the controls stay visible and still during the
        // drag.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        // Multiplying before dividing keeps precision. Example: duration 120000, progress 250 and
        // max 1000 give 30000.
        long newPosition = (duration * seekBar.getProgress()) / seekBar.getMax();
        mControlWrapper.seekTo(newPosition);
        // The flag is cleared only after the seek so that a tick arriving earlier cannot move the
        // thumb back.
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes are ignored; only drags update the time label.
        if (!fromUser) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        long newPosition = (duration * progress) / mVideoSeekBar.getMax();
        if (mCurrTimeTextView != null)
            mCurrTimeTextView.setText(PlayerUtils.stringForTime((int) newPosition));
    }


    private void populateVideoLine(SubtitleInterface line) {
        // Null means no subtitle for this position, and the old text stays.
        if (line == null) {
            return;
        }

        mVideoLinesEnglishTextView.setText(line.lineEn());
        mViewLinesChineseTextView.setText(line.lineCn());
    }

    /**
     * 设置开房按钮 是否可视
     * @param visible 是否显示
     */
    @Deprecated
    public void setOpenRoomButtonVisible(boolean visible) {
        // Nothing changes if either button is missing from the layout.
        if (mOpenRoomButton == null || mOpenRoomButtonFullscreen == null) return;
        if(visible) {
            mOpenRoomButton.setVisibility(VISIBLE);
            mOpenRoomButtonFullscreen.setVisibility(VISIBLE);
        }
        else {
            mOpenRoomButton.setVisibility(GONE);
            mOpenRoomButtonFullscreen.setVisibility(GONE);
        }
    }

    /**
     * 设置切换全面屏是否可视
     */
    public void showSwitchFullScreenViewVisibility(boolean visible){
        // The flag is saved so later mode changes and clicks respect it.
        mIsCanFullScreen = visible;
        mFullScreenSwitchButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment and undone in onDetachedFromWindow, so a
        // detached view gets no language changes.
        mLangIndexer.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLangIndexer.removeObserver(this);
    }

    @Override
    public void onLanguageTypeChanged(Object from) {
        // Changes this view started are skipped because onClick has already applied them.
        if (this == from) return;

        applySubtitleLanguageType();
    }
}
