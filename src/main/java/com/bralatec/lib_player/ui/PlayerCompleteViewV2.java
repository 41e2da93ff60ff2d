/*
 * Shows an overlay once playback completes, with replay, a way out of fullscreen and one of two
 * ways to offer the next video, chosen by setShowMode. In MODE_3S, setAutoPlayNext starts or
 * cancels a countdown label at once, and the host's onAutoPlayNext is called when the count
 * reaches zero. In MODE_NEXT, a next button appears only while auto-play is on and the player is
 * fullscreen; it is checked again on every player state change. Each countdown is a fresh
 * AutoPlayRunnable tracked in mCurRunnable, so only one is pending at a time. Replay turns
 * auto-play off before asking the host or the wrapper to restart.
 */
package com.bralatec.lib_player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_player.R;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.util.PlayerUtils;

/**
 * 播放完成界面
 */
public class PlayerCompleteViewV2 extends FrameLayout implements IPlayerControlComponent {
    protected ControlWrapper mControlWrapper;
    protected final ImageView mStopFullscreen;
    protected final RTextView mNextAutoPlayer;
    protected CompleteViewCallback mCompleteViewCallback;
    protected int mDuration = 3;
    protected boolean mAutoPlayNext;
    /**
     * Lets the user jump to the next video immediately; its visibility is set only by showNextBtn.
     */
    protected RTextView mBtnNext;

    /**
     * The countdown currently posted, or null; keeping it lets startRunnable and stopRunnable
     * cancel exactly that instance.
     */
    private Runnable mCurRunnable = null;

    /**
     * Chooses how setAutoPlayNext presents auto-play: MODE_3S uses the countdown label, MODE_NEXT
     * uses the next button.
     */
    private int mode = 0;
    public static final int MODE_3S = 0;
    public static final int MODE_NEXT = 1;

    public PlayerCompleteViewV2(Context context) {
        super(context);
        // Each constructor starts hidden; the layout must provide iv_replay, stop_fullscreen,
        // tv_next_auto_player and tv_next, which are looked up right after inflating.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplayClick();

            }
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mNextAutoPlayer = findViewById(R.id.tv_next_auto_player);
        mBtnNext = findViewById(R.id.tv_next);
        mBtnNext.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View view) {
                // Calls the same onAutoPlayNext hook the countdown uses, without waiting.
                if (mCompleteViewCallback != null) {
                    mCompleteViewCallback.onAutoPlayNext();
                }
            }
        });
        mStopFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the wrapper reports fullscreen, forcing portrait before leaving
                // it; if no Activity is found or it is finishing, the click does nothing.
                if (mControlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mControlWrapper.stopFullScreen();
                    }
                }
            }
        });
        //防止点击到下面的控制栏
        setClickable(true);
    }

    public PlayerCompleteViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplayClick();
            }
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mNextAutoPlayer = findViewById(R.id.tv_next_auto_player);
        mBtnNext = findViewById(R.id.tv_next);
        mBtnNext.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View view) {
                if (mCompleteViewCallback != null) {
                    mCompleteViewCallback.onAutoPlayNext();
                }
            }
        });
        mStopFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mControlWrapper.stopFullScreen();
                    }
                }
            }
        });
        //防止点击到下面的控制栏
        setClickable(true);
    }

    public PlayerCompleteViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplayClick();
            }
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mNextAutoPlayer = findViewById(R.id.tv_next_auto_player);
        mBtnNext = findViewById(R.id.tv_next);
        mBtnNext.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View view) {
                if (mCompleteViewCallback != null) {
                    mCompleteViewCallback.onAutoPlayNext();
                }
            }
        });
        mStopFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mControlWrapper.stopFullScreen();
                    }
                }
            }
        });
        //防止点击到下面的控制栏
        setClickable(true);
    }

    public void setShowMode(int mode) {
        // Only stores the mode; nothing on screen changes until the next setAutoPlayNext call, so
        // set the mode first.
        this.mode = mode;
    }

    protected void onReplayClick() {
        // Turning auto-play off first stops a running countdown and hides the label in MODE_3S, or
        // hides the next button in MODE_NEXT. mAutoPlayNext stays false until the host enables it
        // again.
        setAutoPlayNext(false);
        //回调返回 true 表示已自行处理重播
        boolean handled = mCompleteViewCallback != null && mCompleteViewCallback.onReplayClick();
        if (handled) {
            return;
        }
        // Reached when no callback is set or it returned false, so the wrapper restarts the
        // current video.
        mControlWrapper.replay(true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onVideoProgressChanged(long duration, long position) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        //如果是播放完了
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // The exit-fullscreen button is shown only while the player is fullscreen.
            mStopFullscreen.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
            //显示在最顶层
            bringToFront();

            // This method never starts or stops the countdown; that is left to setAutoPlayNext
            // alone.
            if (mCompleteViewCallback != null) {
                mCompleteViewCallback.onVideoFinished();
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        //11: 全屏, 10: 普通
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // Player states other than fullscreen and normal leave the button visibility as it
            // was.
            mStopFullscreen.setVisibility(VISIBLE);
        } else if (playerState == VideoView.PLAYER_NORMAL) {
            mStopFullscreen.setVisibility(GONE);
        }

        // Runs on every player state change whatever the mode, so entering or leaving fullscreen
        // shows or hides the next button while auto-play is on.
        showNextBtn();

        Activity activity = PlayerUtils.scanForActivity(getContext());
        // With a cutout, only landscape pushes the button right by the cutout height; portrait and
        // reverse landscape reset the margin to 0, and other orientations keep it.
        if (activity != null && mControlWrapper.hasCutout()) {
            int requestedOrientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            LayoutParams lp = (LayoutParams) mStopFullscreen.getLayoutParams();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                lp.setMargins(0, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                lp.setMargins(cutoutHeight, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                lp.setMargins(0, 0, 0, 0);
            }
        }

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onToggleComponentOnLocked(boolean right, Animation anim) {

    }

    public void setAutoPlayNext(boolean auto) {
        mAutoPlayNext = auto;
        // A mode other than MODE_3S or MODE_NEXT matches no case, so only the flag changes.
        switch (mode){
            case MODE_3S:
                // Enabling starts a fresh countdown at once, even while the overlay is hidden, and
                // disabling cancels it.
                mNextAutoPlayer.setVisibility(auto ? View.VISIBLE : View.GONE);
                if (auto){
                    startRunnable();
                } else {
                    stopRunnable();
                }
                break;
            case MODE_NEXT:
                // The label is left untouched here; showNextBtn reads mControlWrapper, so attach
                // must have happened first.
                showNextBtn();
                break;
        }
    }

    private void showNextBtn(){
        // Both conditions must hold: with auto-play on but the player at normal size, the button
        // is hidden.
        if (mAutoPlayNext &&  mControlWrapper.isFullScreen()){
            mBtnNext.setVisibility(VISIBLE);
        }else {
            mBtnNext.setVisibility(GONE);
        }
    }

    /**
     * Each instance owns its counter, copied from mDuration when it is created, so a restart
     * always begins from the full count and a change to mDuration affects only later countdowns.
     * With mDuration 3 it shows 3, 2, 1 and 0 a second apart, calls onAutoPlayNext on the tick
     * showing 0, then stops posting itself.
     */
    private class AutoPlayRunnable implements Runnable {
        int nDelay = mDuration;
        @Override
        public void run() {
            mNextAutoPlayer.setText(nDelay  + " 秒后自动播放下一条视频");
            if (nDelay == 0) {
                if (mCompleteViewCallback != null) {
                    mCompleteViewCallback.onAutoPlayNext();
                }
            } else {
                nDelay--;
                postDelayed(this, 1000L);
            }
        }
    }

    private void startRunnable(){
        // Cancelling the previous chain keeps two countdowns from ticking side by side when
        // auto-play is enabled twice in a row.
        if (mCurRunnable != null){
            removeCallbacks(mCurRunnable);
            mCurRunnable = null;
        }
        mCurRunnable = new AutoPlayRunnable();
        post(mCurRunnable);
    }

    private void stopRunnable(){
        // Does nothing when no countdown is tracked.
        if (mCurRunnable != null){
            removeCallbacks(mCurRunnable);
            mCurRunnable = null;
        }
    }

    public void setCompleteViewCallback(CompleteViewCallback callback) {
        this.mCompleteViewCallback = callback;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * onReplayClick returns whether the host handled replay itself; onAutoPlayNext is called both
     * by the countdown and by the next button.
     */
    public interface CompleteViewCallback {

        boolean onReplayClick();

        void onVideoFinished();

        void onAutoPlayNext();
    }
}
