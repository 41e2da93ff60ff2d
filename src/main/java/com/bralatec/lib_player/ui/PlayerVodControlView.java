/*
 * Bottom control bar for on-demand video, driven by callbacks from an attached ControlWrapper.
 * Play states decide whether the bar shows. Visibility callbacks swap the bottom container and
 * centre button against the thin bottom progress bar. Progress callbacks fill the times, both bars
 * and the subtitle line. A seek bar drag sets mIsDragging to hold off progress updates, and the
 * seek happens only when the touch ends. The subtitle language index lives in a
 * LineLanguageSwitcher that this view observes while attached to a window. Each child view may be
 * missing from a subclass layout, so every use checks it for null.
 */
package com.bralatec.lib_player.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_player.R;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.subtitle.GlobalSubtitleStyleSetting;
import com.bralatec.lib_player.subtitle.LineLanguageSwitcher;
import com.bralatec.lib_player.subtitle.LineLanguageSwitcherObserver;
import com.bralatec.lib_player.util.PlayerUtils;

/**
 * The on-demand control bar: play button, times, seek bar, subtitle language switch and full
 * screen button at the bottom, a play button in the middle, the current subtitle line, and a thin
 * progress bar while the controls are hidden. A subclass may give its own layout (getLayoutId)
 * with the same ids; views its layout lacks are left out.
 */
public class PlayerVodControlView extends FrameLayout
        implements IPlayerControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        LineLanguageSwitcherObserver {

    protected ControlWrapper mControlWrapper;
    @Nullable protected final View mBottomContainer;
    @Nullable protected final ImageView mPlayButton;
    @Nullable protected final ImageView mCenterPlayButton;
    @Nullable protected final SeekBar mVideoProgress;
    @Nullable protected final TextView mTotalTime;
    @Nullable protected final TextView mCurrTime;
    @Nullable protected final ImageView mFullScreen;
    @Nullable protected final ImageView mLinesSwitch;
    @Nullable protected final ProgressBar mBottomProgress;
    @Nullable protected final View mLinesContainer;
    @Nullable protected final TextView mLinesEn;
    @Nullable protected final TextView mLinesCn;

    private boolean mIsDragging;
    private boolean mShowCenterButton = true;
    private boolean mShowBottomProgress = true;
    private boolean mHasLines;
    /**
     * Obtained from GlobalSubtitleStyleSetting rather than created here; applyLineLanguage reads
     * its index after each change, from this view or from another observer.
     */
    private final LineLanguageSwitcher mLangIndexer = GlobalSubtitleStyleSetting.retrieveLineLanguageSwitcher();

    public PlayerVodControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        // Runs from the constructor, so an override must not read subclass fields.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        mPlayButton = findViewById(R.id.iv_play);
        mCenterPlayButton = findViewById(R.id.iv_center_play);
        mVideoProgress = findViewById(R.id.seekBar);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mFullScreen = findViewById(R.id.fullscreen);
        mLinesSwitch = findViewById(R.id.iv_lines_switch);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mLinesContainer = findViewById(R.id.layout_player_lines);
        mLinesEn = findViewById(R.id.tv_player_lines_en);
        mLinesCn = findViewById(R.id.tv_player_lines_cn);
        // Only these four views take clicks; onClick tells them apart by id, so a subclass layout
        // must keep these ids.
        for (View v : new View[]{mPlayButton, mCenterPlayButton, mFullScreen, mLinesSwitch}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        if (mVideoProgress != null) {
            mVideoProgress.setOnSeekBarChangeListener(this);
        }
        // Starts with no subtitle lines: the switch is hidden, and applyLineLanguage hides the
        // line container until showLinesSwitchButton(true) is called.
        showLinesSwitchButton(false);
    }

    protected int getLayoutId() {
        return R.layout.player_layout_vod_control_view;
    }

    /** Shows the play button in the middle of the picture (default on). */
    public void setCenterButtonVisibility(boolean visible) {
        mShowCenterButton = visible;
        if (mCenterPlayButton != null) {
            // The centre button shows now only if the controls are showing; otherwise
            // onControlComponentVisibilityChanged applies the flag the next time they appear.
            mCenterPlayButton.setVisibility(visible && mControlWrapper != null && mControlWrapper.isShowing() ? VISIBLE : GONE);
        }
    }

    /** Shows the thin progress bar while the controls are hidden (default on). */
    public void showBottomProgress(boolean show) {
        // Only stored; a bar that is already shown or hidden stays so until the next visibility
        // change reads the flag.
        mShowBottomProgress = show;
    }

    /** The video has subtitle lines: shows them and the language switch. */
    public void showLinesSwitchButton(boolean show) {
        mHasLines = show;
        if (mLinesSwitch != null) {
            mLinesSwitch.setVisibility(show ? VISIBLE : GONE);
        }
        // Re-applies the language index so the line container follows the new mHasLines at once.
        applyLineLanguage();
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
            // A null animation changes visibility without animating, as the calls from play state
            // and lock state do.
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
        }
        if (mCenterPlayButton != null) {
            mCenterPlayButton.setVisibility(isVisible && mShowCenterButton ? VISIBLE : GONE);
        }
        if (mBottomProgress != null) {
            // The thin bar is the inverse of the controls: it is visible only while they are
            // hidden and the flag allows it.
            mBottomProgress.setVisibility(!isVisible && mShowBottomProgress ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                // Idle and completed reset both bars and clear the subtitle text, so the next
                // video starts empty; abort, preparing, prepared and error only hide the view.
                setProgressBars(0, 0);
                setLineText(null);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                setVisibility(VISIBLE);
                setPlaying(true);
                // Either kind of showing counts, so a bar set to always show is laid out as
                // visible when playback starts.
                boolean showing = mControlWrapper.isShowing() || mControlWrapper.isAlwaysShowing();
                onControlComponentVisibilityChanged(showing, null);
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                setVisibility(VISIBLE);
                setPlaying(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // Buffering keeps the view's visibility and mirrors whether the wrapper still
                // reports playing.
                setPlaying(mControlWrapper.isPlaying());
                break;
            default:
                break;
        }
    }

    private void setPlaying(boolean playing) {
        if (mPlayButton != null) {
            mPlayButton.setSelected(playing);
        }
        if (mCenterPlayButton != null) {
            mCenterPlayButton.setSelected(playing);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (mFullScreen != null) {
            mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Padding changes only on a device with a cutout, and only when an activity can be found
        // behind the context.
        if (activity != null && mBottomContainer != null && mControlWrapper.hasCutout()) {
            // In full screen the bar keeps clear of the cutout on the left.
            int left = playerState == VideoView.PLAYER_FULL_SCREEN ? mControlWrapper.getCutoutHeight() : 0;
            // Only the left padding changes; the other three values are read back so they stay as
            // set.
            mBottomContainer.setPadding(left, mBottomContainer.getPaddingTop(), mBottomContainer.getPaddingRight(), mBottomContainer.getPaddingBottom());
        }
    }

    @Override
    public void onVideoProgressChanged(long duration, long position) {
        // While the user drags the seek bar, progress updates are dropped so they do not move the
        // thumb or the times under the finger.
        if (mIsDragging) {
            return;
        }
        if (mVideoProgress != null) {
            // A zero or negative duration disables seeking, and the bars keep their last values.
            mVideoProgress.setEnabled(duration > 0);
        }
        if (duration > 0) {
            // The position becomes a fraction of the duration scaled to the bar's max: position 30
            // of duration 120 with max 1000 gives 250.
            int pos = (int) (position * 1.0 / duration * getProgressMax());
            setProgressBars(pos, mControlWrapper.getBufferedPercentage());
        }
        if (mTotalTime != null) {
            mTotalTime.setText(PlayerUtils.stringForTimeSecond(duration));
        }
        if (mCurrTime != null) {
            mCurrTime.setText(PlayerUtils.stringForTimeSecond(position));
        }
        if (mHasLines) {
            setLineText(mControlWrapper.getCurrentVideoLines(position));
        }
    }

    private int getProgressMax() {
        // Uses the seek bar's max first, then the bottom bar's, and 1000 when the layout has
        // neither.
        return mVideoProgress != null ? mVideoProgress.getMax() : mBottomProgress != null ? mBottomProgress.getMax() : 1000;
    }

    private void setProgressBars(int progress, int bufferedPercent) {
        // From 95 % the buffer counts as full, so the bar does not stop just short of the end.
        for (ProgressBar bar : new ProgressBar[]{mVideoProgress, mBottomProgress}) {
            if (bar != null) {
                bar.setProgress(progress);
                // Below 95 the percent is scaled to this bar's own max: 40 with max 1000 gives
                // 400, while 96 gives the full 1000.
                bar.setSecondaryProgress(bufferedPercent >= 95 ? bar.getMax() : bufferedPercent * bar.getMax() / 100);
            }
        }
    }

    private void setLineText(SubtitleInterface line) {
        if (mLinesEn != null) {
            // A null line clears both texts instead of leaving the previous subtitle on screen.
            mLinesEn.setText(line == null ? "" : line.lineEn());
        }
        if (mLinesCn != null) {
            mLinesCn.setText(line == null ? "" : line.lineCn());
        }
    }

    /** Index 0 shows both lines, 1 only Chinese, 2 only English, 3 none. */
    private void applyLineLanguage() {
        int index = mLangIndexer.getLineIndex();
        if (mLinesContainer != null) {
            // The container shows only when the video has lines and the index is not 3. An index
            // outside 0 to 3 leaves both texts hidden inside a visible container.
            mLinesContainer.setVisibility(mHasLines && index != 3 ? VISIBLE : GONE);
        }
        if (mLinesEn != null) {
            mLinesEn.setVisibility(index == 0 || index == 2 ? VISIBLE : GONE);
        }
        if (mLinesCn != null) {
            mLinesCn.setVisibility(index == 0 || index == 1 ? VISIBLE : GONE);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bottom container and centre button, and may show the thin bar, through
        // the same method as a visibility change with no animation; unlocking shows the controls
        // again.
        onControlComponentVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onToggleComponentOnLocked(boolean toVisible, Animation anim) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play || id == R.id.iv_center_play) {
            mControlWrapper.togglePlay();
        } else if (id == R.id.fullscreen) {
            mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
        } else if (id == R.id.iv_lines_switch) {
            // Passes this view as the source; onLanguageTypeChanged ignores changes whose source
            // is this view, so the new index is applied here directly.
            mLangIndexer.increase(this);
            applyLineLanguage();
        }
    }

    @Override
    public void onLanguageTypeChanged(Object from) {
        if (this == from) return;
        applyLineLanguage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, which balances removeObserver in onDetachedFromWindow;
        // applying here picks up any change made while detached.
        mLangIndexer.addObserver(this);
        applyLineLanguage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLangIndexer.removeObserver(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Stops progress updates and the fade-out while the finger is on the bar, so neither moves
        // the thumb nor hides the controls mid-drag.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        // Maps the thumb back to a position against the wrapper's duration: progress 250 of max
        // 1000 with duration 120 gives 30. Multiplying before dividing keeps the fraction in long
        // arithmetic.
        long newPosition = duration * seekBar.getProgress() / seekBar.getMax();
        mControlWrapper.seekTo(newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as setProgress from onVideoProgressChanged, are ignored; only
        // a user drag updates the time label.
        if (!fromUser) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        // Shows the time the thumb points at without seeking; the seek waits for
        // onStopTrackingTouch.
        long newPosition = duration * progress / seekBar.getMax();
        if (mCurrTime != null) {
            mCurrTime.setText(PlayerUtils.stringForTimeSecond(newPosition));
        }
    }
}
