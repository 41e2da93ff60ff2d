/*
 * A player control component: the player hands it a ControlWrapper through attach, then calls the
 * play-state, player-state, lock and controls-visibility callbacks. Most of these funnel into
 * updateVisibility, which can make the outer view visible but only hides the inner title
 * container. The outer view is hidden by the constructor, by play states in which playback has not
 * started, and by setVisibleWhenNormalPlayState. The like button's image is derived from mLiked
 * and the two drawable ids, and is refreshed whenever any of them changes.
 */
package com.bralatec.module_video.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_player.controller.ControlWrapper;
import com.bralatec.lib_player.controller.IPlayerControlComponent;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.util.PlayerUtils;
import com.bralatec.module_video.R;

/**
 * The bar over the top of the picture: back (full screen only), title, and like, comment and
 * share buttons. It shows and hides with the other controls, in full screen always and in the
 * normal player only when setVisibleWhenNormalPlayState(true); it stays hidden while the screen is
 * locked and before playback has started.
 */
public class PlayerTitleView extends FrameLayout implements IPlayerControlComponent {

    /**
     * Set by attach; the callbacks and isAllowedToShow read it without a null check, so they rely
     * on attach having run first.
     */
    private ControlWrapper mControlWrapper;
    private final View mTitleContainer;
    private final View mBack;
    private final TextView mTitle;
    private final ImageView mLike;
    private final ImageView mComment;
    private final ImageView mShare;

    /**
     * False by default, so until it is set the bar shows only in full screen.
     */
    private boolean mVisibleWhenNormalPlayState;
    private boolean mLiked;
    @DrawableRes
    private int mLikedRes = android.R.drawable.btn_star_big_on;
    @DrawableRes
    private int mUnlikedRes = android.R.drawable.btn_star_big_off;

    public PlayerTitleView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; only updateVisibility makes the whole view visible again.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_player_title_view, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mLike = findViewById(R.id.iv_player_title_like);
        mComment = findViewById(R.id.iv_player_title_comment);
        mShare = findViewById(R.id.iv_player_title_share);
        mBack.setOnClickListener(v -> {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            // Acts only when attached and in full screen, where toggling leaves full screen;
            // otherwise the click does nothing.
            if (activity != null && mControlWrapper != null && mControlWrapper.isFullScreen()) {
                mControlWrapper.toggleFullScreen(activity);
            }
        });
        // Applies the default unliked image, since mLiked starts false.
        updateLikeView();
    }

    /** true also shows the bar in the normal (not full screen) player. */
    public void setVisibleWhenNormalPlayState(boolean visible) {
        mVisibleWhenNormalPlayState = visible;
        // This can only hide the bar; turning the flag on waits for the next visibility callback
        // to show it.
        if (mControlWrapper != null && !isAllowedToShow()) {
            setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLikeStatus(boolean liked) {
        mLiked = liked;
        updateLikeView();
    }

    /** The like button's images for the liked and the not-liked state. */
    public void setLikeViewImageResources(@DrawableRes int likedRes, @DrawableRes int unlikedRes) {
        mLikedRes = likedRes;
        mUnlikedRes = unlikedRes;
        updateLikeView();
    }

    public void setLikeListener(OnClickListener listener) {
        mLike.setOnClickListener(listener);
    }

    public void setCommentListener(OnClickListener listener) {
        mComment.setOnClickListener(listener);
    }

    public void setShareListener(OnClickListener listener) {
        mShare.setOnClickListener(listener);
    }

    public void setLikeViewVisible(boolean visible) {
        mLike.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCommentViewVisible(boolean visible) {
        mComment.setVisibility(visible ? VISIBLE : GONE);
    }

    private void updateLikeView() {
        mLike.setImageResource(mLiked ? mLikedRes : mUnlikedRes);
    }

    private boolean isAllowedToShow() {
        return mVisibleWhenNormalPlayState || mControlWrapper.isFullScreen();
    }

    private boolean isPlaybackStarted() {
        // These are the same states that onPlayStateChanged hides the view for; any other state
        // counts as started.
        int state = mControlWrapper.getCurrentPlayState();
        return state != VideoView.STATE_IDLE && state != VideoView.STATE_START_ABORT
                && state != VideoView.STATE_PREPARING && state != VideoView.STATE_PREPARED
                && state != VideoView.STATE_ERROR && state != VideoView.STATE_PLAYBACK_COMPLETED;
    }

    /** Shows the bar as the controls are shown, where it may be shown at all. */
    private void updateVisibility(boolean controlsVisible, @Nullable Animation anim) {
        // All four must hold. For example, controls shown in the normal player with the flag false
        // leave the container hidden.
        if (controlsVisible && isAllowedToShow() && isPlaybackStarted() && !mControlWrapper.isLocked()) {
            setVisibility(VISIBLE);
            mTitleContainer.setVisibility(VISIBLE);
        } else {
            // Only the inner container is hidden; the outer view's own visibility is left as it
            // is.
            mTitleContainer.setVisibility(GONE);
        }
        // The animation plays only while the outer view is visible, on the container whichever way
        // it just changed.
        if (anim != null && getVisibility() == VISIBLE) {
            mTitleContainer.startAnimation(anim);
        }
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
        updateVisibility(isVisible, anim);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Hides the whole view, not just the container, before playback has started or
                // after it has ended.
                setVisibility(GONE);
                break;
            default:
                // isAlwaysShowing counts here, but the player-state and lock callbacks pass
                // isShowing alone.
                updateVisibility(mControlWrapper.isShowing() || mControlWrapper.isAlwaysShowing(), null);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        boolean fullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
        // The back button appears only in full screen, matching the click handler's full-screen
        // check.
        mBack.setVisibility(fullScreen ? VISIBLE : GONE);
        if (mControlWrapper.hasCutout()) {
            // In full screen the bar keeps clear of the cutout on the left.
            int left = fullScreen ? mControlWrapper.getCutoutHeight() : 0;
            mTitleContainer.setPadding(left, mTitleContainer.getPaddingTop(), mTitleContainer.getPaddingRight(), mTitleContainer.getPaddingBottom());
        }
        updateVisibility(mControlWrapper.isShowing(), null);
    }

    @Override
    public void onVideoProgressChanged(long duration, long position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking passes false and hides the container; unlocking shows it again only if the
        // controls are showing.
        updateVisibility(!isLocked && mControlWrapper.isShowing(), null);
    }

    @Override
    public void onToggleComponentOnLocked(boolean toVisible, Animation anim) {
    }
}
