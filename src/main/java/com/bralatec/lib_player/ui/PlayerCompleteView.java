/*
 * Shows an overlay once playback completes, offering replay, a way out of fullscreen and, when
 * enabled, a countdown that asks the host to play the next video. The controller hands over its
 * ControlWrapper through attach, then drives the view through onPlayStateChanged and
 * onPlayerStateChanged. Clicks and the countdown report back through CompleteViewCallback. The
 * countdown is a Runnable that posts itself again and shares mDuration with onPlayStateChanged,
 * which resets and restarts it on each completion and cancels it on any other state.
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
import com.bralatec.lib_player.R;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.util.PlayerUtils;

/**
 * 播放完成界面
 */
public class PlayerCompleteView extends FrameLayout implements IPlayerControlComponent {
    protected ControlWrapper mControlWrapper;
    protected final ImageView mStopFullscreen;
    protected final RTextView mNextAutoPlayer;
    protected CompleteViewCallback mCompleteViewCallback;
    /**
     * Seconds left in the countdown; the runnable decrements it on each tick and
     * onPlayStateChanged sets it back to 3 before each start.
     */
    protected int mDuration = 3;
    protected boolean mAutoPlayNext;

    private final Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // With mDuration 3 the label reads 3, 2, 1 and 0 on four ticks a second apart, and
            // only the tick that shows 0 calls onAutoPlayNext, about three seconds after the
            // first; after that the chain stops posting itself.
            mNextAutoPlayer.setText(mDuration  + " 秒后自动播放下一条视频");
            if (mDuration == 0) {
                if (mCompleteViewCallback != null) {
                    mCompleteViewCallback.onAutoPlayNext();
                }
            } else {
                mDuration--;
                postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Each constructor starts hidden and wires the same listeners; the inflated layout must
     * contain iv_replay, stop_fullscreen and tv_next_auto_player because they are looked up right
     * after inflating.
     */
    public PlayerCompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        // getLayoutId runs here during construction, before any subclass fields are initialised,
        // so an override must not depend on its own fields.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplayClick();
            }
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mNextAutoPlayer = findViewById(R.id.tv_next_auto_player);
        mStopFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the wrapper reports fullscreen; the orientation is forced to
                // portrait before fullscreen is left, and nothing happens if no Activity is found
                // or it is finishing.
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

    public PlayerCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplayClick();
            }
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mNextAutoPlayer = findViewById(R.id.tv_next_auto_player);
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

    public PlayerCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplayClick();
            }
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mNextAutoPlayer = findViewById(R.id.tv_next_auto_player);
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

    /**
     * Subclasses may override this to supply another layout that keeps the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.player_layout_complete_view;
    }

    protected void onReplayClick() {
        // Cancel any pending tick first so the countdown cannot fire onAutoPlayNext after the user
        // chose to replay.
        removeCallbacks(mAutoPlayRunnable);
        //回调返回 true 表示已自行处理重播
        boolean handled = mCompleteViewCallback != null && mCompleteViewCallback.onReplayClick();
        if (handled) {
            return;
        }
        // Reached when no callback is set or it returned false, so the wrapper restarts the
        // current video itself.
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
            // The exit-fullscreen button is shown only when the player is currently fullscreen.
            mStopFullscreen.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
            //显示在最顶层
            bringToFront();

            if (mAutoPlayNext) {
                // Removing any earlier chain before posting keeps a repeated completion from
                // running two countdowns that would each decrement mDuration every second.
                removeCallbacks(mAutoPlayRunnable);
                mDuration = 3;
                post(mAutoPlayRunnable);
            }

            if (mCompleteViewCallback != null) {
                mCompleteViewCallback.onVideoFinished();
            }
        } else {
            // Any state other than completed hides the overlay and cancels the countdown, for
            // example when replay starts playback again.
            setVisibility(GONE);
            removeCallbacks(mAutoPlayRunnable);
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
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // On screens with a cutout, only landscape shifts the button right by the cutout height;
        // portrait and reverse landscape reset the left margin to 0, and other orientations keep
        // the current margins. The margins are changed on the existing params object.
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

    /**
     * This shows or hides the label and sets mAutoPlayNext. Whether onPlayStateChanged starts the
     * countdown depends on mAutoPlayNext.
     */
    public void setAutoPlayNext(boolean auto) {
        mAutoPlayNext = auto;
        mNextAutoPlayer.setVisibility(auto ? View.VISIBLE : View.GONE);
    }

    public void setCompleteViewCallback(CompleteViewCallback callback) {
        // The callback is optional; every use of it here is null-checked.
        this.mCompleteViewCallback = callback;
    }

    public void destroyControlComponent() {
        // After this, clicks and the countdown no longer reach the host, and replay falls back to
        // the wrapper.
        mCompleteViewCallback = null;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * onReplayClick returns whether the host handled replay itself, onVideoFinished fires on each
     * completion, and onAutoPlayNext fires when the countdown reaches zero.
     */
    public interface CompleteViewCallback {

        boolean onReplayClick();

        void onVideoFinished();

        void onAutoPlayNext();

        boolean canAutoPlayNextVideoNow();
    }
}
