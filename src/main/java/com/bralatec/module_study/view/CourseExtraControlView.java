/*
 * Overlay attached to a player controller, holding a control area and a rolling comment list with
 * an on/off toggle. The controller drives it through the IPlayerControlComponent callbacks:
 * controller visibility shows or hides the control root, play state shows or hides the whole
 * overlay, and full screen rescales the toggle and shifts the list. The toggle's checked state
 * decides whether appended comments are shown, and clicks flip it while pausing or resuming
 * scrolling. The append and populate methods create or feed the rolling handle, which
 * cancelMessageRolling stops and drops.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2;
import com.bralatec.lib_common.widget.CheckableImageView;
import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_study.R;

import java.util.List;

public class CourseExtraControlView extends FrameLayout implements IPlayerControlComponent, View.OnClickListener {

    private ControlWrapper mControlWrapper;
    private int mCurrentPlayStatus;
    protected final FrameLayout mControlRootLayout;
    private final RecyclerView mMessageView;
    private final CheckableImageView mMessageToggleView;
    /**
     * Checked state the toggle starts with. True means comments show as soon as they arrive
     * through appendCommentsIfNecessary.
     */
    private boolean mMessageToggleOnDefault = true;
    /**
     * Handle from RollingMessageRvHelper2 that drives the list's auto-scroll. It is null until
     * comments are first populated, and null again after cancelMessageRolling.
     */
    private RollingMessageRvHelper2.ItemRolling mItemRollingHandle;

    public CourseExtraControlView(Context context) {
        super(context);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_course_extra_control_view, this, true);
        mControlRootLayout = findViewById(R.id.layout_control_root);
        // The control root stays hidden until the controller reports itself visible. The list and
        // toggle stay GONE until a comment method makes them visible.
        mControlRootLayout.setVisibility(GONE);
        mMessageView = findViewById(R.id.rv_message_container);
        mMessageToggleView = findViewById(R.id.iv_message_toggle);
        mMessageToggleView.setOnClickListener(this);
        mMessageView.setVisibility(GONE);
        mMessageToggleView.setVisibility(GONE);
        mMessageToggleView.setChecked(mMessageToggleOnDefault);
        mMessageToggleView.setOnClickListener(this);
    }

    /**
     * Inflation and initial visibility match the one-argument constructor; only the superclass
     * call differs.
     */
    public CourseExtraControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_course_extra_control_view, this, true);
        mControlRootLayout = findViewById(R.id.layout_control_root);
        mControlRootLayout.setVisibility(GONE);
        mMessageView = findViewById(R.id.rv_message_container);
        mMessageToggleView = findViewById(R.id.iv_message_toggle);
        mMessageToggleView.setOnClickListener(this);
        mMessageView.setVisibility(GONE);
        mMessageToggleView.setVisibility(GONE);
        mMessageToggleView.setChecked(mMessageToggleOnDefault);
        mMessageToggleView.setOnClickListener(this);
    }

    public CourseExtraControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_course_extra_control_view, this, true);
        mControlRootLayout = findViewById(R.id.layout_control_root);
        mControlRootLayout.setVisibility(GONE);
        mMessageView = findViewById(R.id.rv_message_container);
        mMessageToggleView = findViewById(R.id.iv_message_toggle);
        mMessageToggleView.setOnClickListener(this);
        mMessageView.setVisibility(GONE);
        mMessageToggleView.setVisibility(GONE);
        mMessageToggleView.setChecked(mMessageToggleOnDefault);
        mMessageToggleView.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The animation is applied to the toggle only; the control root switches visibility at once.
     */
    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
        toggleShowControlViews(isVisible);
        if (anim != null) {
            mMessageToggleView.startAnimation(anim);
        }
    }

    /**
     * Delay in milliseconds before the fade task posted by startFadeOut hides the control root.
     */
    protected int mDefaultTimeout = 2000;

    @Override
    public void onPlayStateChanged(int playState) {
        mCurrentPlayStatus = playState;
        // These states hide the whole overlay and the playing state shows it. Any other state leaves the
        // visibility unchanged.
        if (playState == VideoView.STATE_ERROR || playState == VideoView.STATE_START_ABORT || playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_PREPARED) {
            setVisibility(GONE);
        } else if (playState == VideoView.STATE_PLAYING) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

        // In full screen the toggle shrinks to 80% and the list shifts down by 80dp. The pivot at
        // 0,0 keeps the toggle's top-left corner fixed while it scales. Every other state restores
        // scale 1 and no offset.
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            mMessageToggleView.setPivotX(0f);
            mMessageToggleView.setPivotY(0f);
            mMessageToggleView.setScaleX(0.8f);
            mMessageToggleView.setScaleY(0.8f);
            mMessageView.setTranslationY(ConvertUtils.dp2px(80));
        } else {
            mMessageToggleView.setPivotX(0f);
            mMessageToggleView.setPivotY(0f);
            mMessageToggleView.setScaleX(1f);
            mMessageToggleView.setScaleY(1f);
            mMessageView.setTranslationY(0);
        }

    }

    @Override
    public void onVideoProgressChanged(long duration, long position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onToggleComponentOnLocked(boolean toVisible, Animation anim) {
    }

    @Override
    public void onClick(View view) {
        // toggle flips the checked state first, so isChecked below reads the new state. Checked
        // shows the list and resumes scrolling with 500; unchecked hides the list and pauses
        // scrolling.
        int viewId = view.getId();
        if (viewId == R.id.iv_message_toggle) {
            mMessageToggleView.toggle();

            if (mMessageToggleView.isChecked()) {
                mMessageView.setVisibility(VISIBLE);
                if (mItemRollingHandle != null) {
                    mItemRollingHandle.resumeAutoScrollIfNecessary(500);
                }
            } else {
                mMessageView.setVisibility(GONE);

                if (mItemRollingHandle != null) {
                    mItemRollingHandle.pauseAutoScroll();
                }
            }
        }
    }

    private boolean isCommentsRollingHidden() {
        // True when the toggle is unchecked. The append path reads list visibility from here.
        return !mMessageToggleView.isChecked();
    }

    /**
     * With a non-empty list, the toggle is shown and the list follows the toggle. An existing
     * handle receives the new comments and resumes scrolling only while the list is visible. Null
     * or empty input with forceToShow only sets the two visibilities; without forceToShow nothing
     * changes.
     */
    public void appendCommentsIfNecessary(List<CommentEntity> comments, boolean forceToShow) {
        if (comments != null && comments.size() > 0) {
            mMessageView.setVisibility(isCommentsRollingHidden() ? GONE : VISIBLE);
            mMessageToggleView.setVisibility(VISIBLE);

            if (mItemRollingHandle != null) {
                mItemRollingHandle.appendData(comments);
                if (!isCommentsRollingHidden()) {
                    mItemRollingHandle.resumeAutoScrollIfNecessary(500);
                }
            } else {
                // A first batch creates the handle, whose last argument is true exactly when the
                // list is visible. For example, toggle unchecked and 3 comments gives a GONE list,
                // a VISIBLE toggle, and a handle made with false.
                if (!isCommentsRollingHidden()) {
                    mItemRollingHandle = RollingMessageRvHelper2.populateComments(mMessageView, comments, true);
                } else {
                    mItemRollingHandle = RollingMessageRvHelper2.populateComments(mMessageView, comments, false);
                }
            }
        } else if (forceToShow) {
            mMessageView.setVisibility(isCommentsRollingHidden() ? GONE : VISIBLE);
            mMessageToggleView.setVisibility(VISIBLE);
        }
    }

    public void appendCommentsIfNecessary(List<CommentEntity> comments) {
        // Same as above with forceToShow false, so null or empty input changes nothing.
        appendCommentsIfNecessary(comments, false);
    }

    /**
     * Unlike append, this shows the list whatever the toggle says, and always builds a new handle
     * with true, overwriting mItemRollingHandle. For example, with the toggle unchecked and 2
     * comments, the list becomes VISIBLE while the toggle stays unchecked, and the next click
     * checks the toggle and leaves the list visible.
     */
    public void populateCommentsIfNecessary(List<CommentEntity> comments, boolean forceToShow) {
        if (comments != null && comments.size() > 0) {
            mMessageView.setVisibility(VISIBLE);
            mMessageToggleView.setVisibility(VISIBLE);
            mItemRollingHandle = RollingMessageRvHelper2.populateComments(mMessageView, comments, true);
        } else if (forceToShow) {
            mMessageView.setVisibility(VISIBLE);
            mMessageToggleView.setVisibility(VISIBLE);
        }
    }

    private void toggleShowControlViews(boolean show) {
        if (show) {
            mControlRootLayout.setVisibility(VISIBLE);
        } else {
            mControlRootLayout.setVisibility(GONE);
        }
    }

    public void cancelMessageRolling() {
        // stopAll runs, then the handle is dropped, so the next append creates a fresh handle
        // instead of feeding the stopped one.
        if (mItemRollingHandle != null) {
            mItemRollingHandle.stopAll();
            mItemRollingHandle = null;
        }
    }

    /**
     * Hides only the control root; the list, the toggle and the overlay keep their current
     * visibility.
     */
    protected final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            toggleShowControlViews(false);
        }
    };

    private void startFadeOut() {
        // Removing the pending task first leaves at most one fade queued, so each call restarts
        // the mDefaultTimeout countdown, 2000 ms by default.
        stopFadeOut();
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    private void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }
}
