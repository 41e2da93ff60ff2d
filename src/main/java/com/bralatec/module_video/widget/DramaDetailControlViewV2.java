/*
 * Player control overlay for drama playback. It adds previous/next episode buttons, a lock button,
 * subtitle style buttons and a slide-out side panel that hosts a lines fragment and is shown only
 * in full screen. Construction looks up views in the layout from getLayoutId and routes their
 * clicks to onClick. Each attach to a window re-adds the lines fragment, first removing any
 * earlier instance found by tag. Player callbacks set the lock button and side panel from
 * mControlWrapper state and the inherited mIsHasLines flag. In full screen, the first layout pass
 * where the lock button has been measured swaps it for an inflated copy placed at the same offset
 * inside mContainerRoot.
 */
package com.bralatec.module_video.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.subtitle.SubtitleStyleSetting;
import com.bralatec.module_video.R;
import com.bralatec.module_video.ui.dialog.NormalSubtitleSettingsDialog;
import com.bralatec.module_video.ui.drama.DataLoadCallback;
import com.bralatec.module_video.ui.drama.FullscreenDramaLinesFragment;

public class DramaDetailControlViewV2 extends PlayerVodDetailControlView {
    protected TextView mActionPlayNext;
    protected TextView mActionPlayPrev;

    /**
     * Starts as the lock view from the layout; adjustLockButton repoints it to the inflated
     * replacement, so every later handler that reads it acts on the replacement.
     */
    protected View mLockButton;

    /**
     * onClick returns early while this is null, so the lock, subtitle, episode and panel-toggle
     * taps all do nothing until it is set.
     */
    private DramaDetailControlView.ControllerCallback mControllerCallback;

    private View mSubtitleSettingView;
    private View mSubtitleSettingViewFullscreen;

    /**
     * Set only by adjustLockButton; a non-null mRealLockButton stops the swap from inflating a
     * second button.
     */
    protected boolean mRealLockButtonLoaded;
    protected View mRealLockButton;
    private ViewGroup mLeftLinesContainerView;
    private View mLeftLinesToggleView;
    protected FrameLayout mContainerRoot;
    private View mNormalLayoutRoot;
    private ViewGroup mLeftLinesRoot;
    private View mAlwaysShownLayoutRoot;
    /**
     * Kept so onDetachedFromWindow unregisters on the same manager that setupLeftLines registered
     * with.
     */
    private FragmentManager mLinesFragmentManager;
    private FragmentManager.FragmentLifecycleCallbacks mLinesLifecycleCallbacks;

    public DramaDetailControlViewV2(Context context) {
        super(context);

        initView();
    }

    public DramaDetailControlViewV2(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public DramaDetailControlViewV2(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_layout_drama_detail_control_view_v3;
    }

    /**
     * The lock button, prev/next buttons and lines container views are dereferenced without null
     * checks, so the layout must contain them; the two subtitle setting buttons are optional.
     */
    private void initView() {
        mContainerRoot =  findViewById(R.id.layout_video_control_with_lines_root);

        mLockButton = findViewById(R.id.view_video_control_lock_screen);
        mLockButton.setOnClickListener(this);

        mNormalLayoutRoot = findViewById(R.id.layout_normal_root);
        mAlwaysShownLayoutRoot = findViewById(R.id.layout_always_shown_root);

        mActionPlayPrev = findViewById(R.id.btn_controller_prev);
        mActionPlayNext = findViewById(R.id.btn_controller_next);
        mActionPlayPrev.setOnClickListener(this);
        mActionPlayNext.setOnClickListener(this);

        ViewGroup leftLinesContainerRoot = findViewById(R.id.layout_left_lines_container);
        ViewGroup leftLinesContainerView = leftLinesContainerRoot.findViewById(R.id.layout_left_lines_content_container);
        ViewGroup leftLinesToggleContainerView = leftLinesContainerRoot.findViewById(R.id.view_left_line_toggle_container);
        View leftLinesToggleView = leftLinesToggleContainerView.findViewById(R.id.view_left_line_toggle);

        mLeftLinesRoot = leftLinesContainerRoot;
        mLeftLinesContainerView = leftLinesContainerView;
        mLeftLinesToggleView = leftLinesToggleView;

        leftLinesToggleContainerView.setOnClickListener(this);

        mSubtitleSettingView = findViewById(R.id.iv_player_subtitle_settings_normal);
        if (mSubtitleSettingView != null) {
            mSubtitleSettingView.setOnClickListener(this);
        }

        mSubtitleSettingViewFullscreen = findViewById(R.id.iv_player_subtitle_settings_fullscreen);
        if (mSubtitleSettingViewFullscreen != null) {
            mSubtitleSettingViewFullscreen.setOnClickListener(this);
        }

        // During construction the view is not yet attached, so this returns early; the fragment is
        // actually added from onAttachedToWindow.
        setupLeftLines();
        // Hides the normal controls root until the parent asks for it; the always-shown root is
        // not touched.
        updateRootViewVisibility(false);
        applySubtitleTextStyle();
    }

    /**
     * Does work only for an attached view hosted by an AppCompatActivity. The panel content and
     * toggle stay hidden until the fragment reports non-empty data.
     */
    private void setupLeftLines() {
        Activity activity = ViewsKt.scanForActivity(getContext());
        if (activity instanceof AppCompatActivity) {
            if (!isAttachedToWindow()) {
                return;
            }

            // The class's simple name serves as a fixed tag, so the next call finds and removes
            // this instance before adding another.
            String fragmentTag = FullscreenDramaLinesFragment.class.getSimpleName();

            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);

            // drop the lines fragment left from an earlier attach before adding a fresh one
            if (fragment != null) {
                if (fragment instanceof FullscreenDramaLinesFragment) {
                    ((FullscreenDramaLinesFragment)fragment).clearCallbacks();
                }
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }

            FullscreenDramaLinesFragment newInstance = FullscreenDramaLinesFragment.newInstance();
            // The callback can only show views; with empty data the container and toggle keep the
            // GONE set just below.
            newInstance.registerDataLoadCallback(new DataLoadCallback() {
                @Override
                public void onDataLoaded(boolean isEmpty) {
                    if (!isEmpty) {
                        mLeftLinesContainerView.setVisibility(VISIBLE);
                        mLeftLinesToggleView.setVisibility(VISIBLE);
                    }
                }
            }, true);

            // Hidden before the synchronous commit, so a data callback fired during the commit can
            // still make them visible afterwards.
            mLeftLinesContainerView.setVisibility(GONE);
            mLeftLinesToggleView.setVisibility(GONE);

            // commitNowAllowingStateLoss runs the add immediately and does not throw if the
            // activity state is already saved.
            appCompatActivity.getSupportFragmentManager().beginTransaction().add(R.id.layout_left_lines_content_container, newInstance, fragmentTag).commitNowAllowingStateLoss();

            mLinesLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                }
            };
            mLinesFragmentManager = fragmentManager;
            // Passing false limits the callbacks to fragments of this manager, not their child
            // fragments.
            fragmentManager.registerFragmentLifecycleCallbacks(mLinesLifecycleCallbacks, false);
        }
    }

    /**
     * Runs the setup again on every attach, replacing the lines fragment each time.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setupLeftLines();
    }

    /**
     * Only the lifecycle callbacks are dropped here; the fragment stays until the next setup
     * removes it by tag.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mLinesFragmentManager != null && mLinesLifecycleCallbacks != null) {
            mLinesFragmentManager.unregisterFragmentLifecycleCallbacks(mLinesLifecycleCallbacks);
        }
        mLinesLifecycleCallbacks = null;
        mLinesFragmentManager = null;
    }

    /**
     * Collapsed means a negative offset of one panel width, so any translation of 0 or more counts
     * as expanded.
     */
    private boolean isLeftLinesExpanded() {
        return mLeftLinesRoot.getTranslationX() >= 0;
    }

    /**
     * Rotation 180 on the toggle marks the expanded state, the same end state as the expand branch
     * of toggleExpandLeftLines.
     */
    private void expandLeftLines(boolean animate) {
        if (animate) {
            mLeftLinesRoot.animate().translationX(0).start();
            mLeftLinesToggleView.animate().rotation(180).start();
        } else {
            mLeftLinesRoot.setTranslationX(0);
            mLeftLinesToggleView.setRotation(180);
        }
    }

    /**
     * With a panel width W, collapsing animates the panel to -W and the toggle to 0. The next tap
     * reads a negative translation and animates back to 0. A tap during a collapse also sees a
     * negative value and expands.
     */
    private void toggleExpandLeftLines() {
        if (!isLeftLinesExpanded()) {
            mLeftLinesRoot.animate().translationX(0).start();
            mLeftLinesToggleView.animate().rotation(180).start();
        } else {
            // getDimension returns pixels as a float, so the panel slides out exactly its
            // full-screen width.
            mLeftLinesRoot.animate().translationX(-getContext().getResources().getDimension(R.dimen.dimen_lines_width_fullscreen)).start();
            mLeftLinesToggleView.animate().rotation(0).start();
        }
    }

    public void setPrevAndNextVisible(boolean visible) {
        if (mActionPlayPrev != null) {
            mActionPlayPrev.setVisibility(visible ? VISIBLE: GONE);
        }

        if (mActionPlayNext != null) {
            mActionPlayNext.setVisibility(visible ? VISIBLE: GONE);
        }
    }

    public void setNextEnabled(boolean enabled) {
        if (mActionPlayNext != null) {
            mActionPlayNext.setEnabled(enabled);
        }
    }

    public void setPrevEnabled(boolean enabled) {
        if (mActionPlayPrev != null) {
            mActionPlayPrev.setEnabled(enabled);
        }
    }

    public void setControllerCallback(DramaDetailControlView.ControllerCallback controllerCallback) {
        this.mControllerCallback = controllerCallback;
    }

    /**
     * super runs first, so the parent still handles its own views even when no controller callback
     * is set.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (mControllerCallback == null) {
            return;
        }

        // The lock is matched both by id and by reference, because after the swap the click may
        // come from the inflated button.
        if (v.getId() == R.id.view_video_control_lock_screen || v == mLockButton || v == mRealLockButton) {
            mControlWrapper.toggleLockState();
        } else if (v.getId() == R.id.iv_player_subtitle_settings_normal
                || v.getId() == R.id.iv_player_subtitle_settings_fullscreen) {
            boolean fullScreen = v.getId() == R.id.iv_player_subtitle_settings_fullscreen;
            // The dialog gets the current style and whether the full-screen or the normal button
            // was tapped.
            NormalSubtitleSettingsDialog dialog = NormalSubtitleSettingsDialog.newInstance(mSubtitleStyleSetting, fullScreen);

            Activity activity = ViewsKt.scanForActivity(this);
            // Without a FragmentActivity host the dialog cannot be shown, so the tap has no
            // effect.
            if (activity instanceof FragmentActivity) {
                dialog.setCallback(new NormalSubtitleSettingsDialog.Callback() {
                    @Override
                    public void onSubtitleSettingsChanged(SubtitleStyleSetting setting) {
                        // Stores the chosen setting and applies it right away to the subtitle
                        // text.
                        mSubtitleStyleSetting = setting;
                        applySubtitleTextStyle();
                    }
                });
                dialog.show(((FragmentActivity)activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
            }
        } else if (v.getId() == R.id.btn_controller_next) {
            mControllerCallback.onNextClick();
        } else if (v.getId() == R.id.btn_controller_prev) {
            mControllerCallback.onPreviousClick();
        } else if (v.getId() == R.id.view_left_line_toggle_container){
            toggleExpandLeftLines();
        }
    }

    /**
     * The selected state mirrors the lock. In full screen the button is visible only while the
     * controls are showing; otherwise it is made visible.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        super.onLockStateChanged(isLocked);

        View lockButton;
        lockButton = mLockButton;

        if (lockButton != null) {
            if (isLocked) {
                lockButton.setSelected(true);
            } else  {
                lockButton.setSelected(false);
            }

            if (mControlWrapper.isFullScreen()) {
                if (mControlWrapper.isShowing()) {
                    lockButton.setVisibility(VISIBLE);
                } else {
                    lockButton.setVisibility(GONE);
                }
            } else {
                lockButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Only full screen is handled. A hide always sets GONE, while a show sets VISIBLE only from
     * GONE, leaving INVISIBLE unchanged.
     */
    @Override
    public void onToggleComponentOnLocked(boolean isVisible, Animation anim) {
        super.onToggleComponentOnLocked(isVisible, anim);

        View lockButton;
        lockButton = mLockButton;

        if (lockButton != null) {
            if (mControlWrapper.isFullScreen()) {
                if (isVisible) {
                    if (lockButton.getVisibility() == GONE) {
                        lockButton.setVisibility(VISIBLE);
                    }
                } else {
                    lockButton.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Only the normal root is toggled, so views under the always-shown root stay as they are when
     * the controls hide.
     */
    @Override
    protected void updateRootViewVisibility(boolean visible) {
        if (mNormalLayoutRoot != null) {
            mNormalLayoutRoot.setVisibility(visible ? VISIBLE: GONE);
        }
    }

    /**
     * Idle only clears the lock's selected state; completion also hides the button.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);

        View lockButton;
        lockButton = mLockButton;

        switch (playState) {
            case VideoView.STATE_IDLE:
                if (lockButton != null) {
                    lockButton.setSelected(false);
                }
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                if (lockButton != null) {
                    lockButton.setVisibility(GONE);
                    lockButton.setSelected(false);
                }
                break;
        }
    }

    /**
     * Outside full screen the lock button and side panel are hidden. In full screen the panel
     * appears only when lines exist, and the lock button follows whether the controls are showing.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);

        View lockButton;
        lockButton = mLockButton;

        // 11 is the full-screen player state
        if (playerState != VideoView.PLAYER_FULL_SCREEN) {
            if (lockButton != null) {
                lockButton.setVisibility(GONE);
            }
            mLeftLinesRoot.setVisibility(GONE);
        } else {
            if (mIsHasLines) {
                mLeftLinesRoot.setVisibility(VISIBLE);
            }

            if (lockButton != null) {
                if (mControlWrapper.isShowing()) {
                    lockButton.setVisibility(VISIBLE);
                } else {
                    lockButton.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Same rule as onToggleComponentOnLocked, applied when the normal controls show or hide.
     */
    @Override
    public void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
        super.onControlComponentVisibilityChanged(isVisible, anim);

        View lockButton;
        lockButton = mLockButton;

        if (lockButton != null) {
            if (mControlWrapper.isFullScreen()) {
                if (isVisible) {
                    if (lockButton.getVisibility() == GONE) {
                        lockButton.setVisibility(VISIBLE);
                    }
                } else {
                    lockButton.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Overridden with an empty body, so an orientation change does not resize the lines text in
     * this view.
     */
    @Override
    protected void updateLinesTextSizeOnScreenOrientationChanged(int playerState) {
    }

    /**
     * The side panel needs both lines and full screen; the subtitle buttons depend on mIsHasLines
     * alone.
     */
    @Override
    public void showSwitchLineViewVisibility(boolean visible) {
        super.showSwitchLineViewVisibility(visible);

        if (!mIsHasLines) {
            mLeftLinesRoot.setVisibility(GONE);
        } else {
            if (mControlWrapper.isFullScreen()) {
                mLeftLinesRoot.setVisibility(VISIBLE);
            } else {
                mLeftLinesRoot.setVisibility(GONE);
            }
        }

        if (!mIsHasLines) {
            if (mSubtitleSettingView != null) {
                mSubtitleSettingView.setVisibility(GONE);
            }

            if (mSubtitleSettingViewFullscreen != null) {
                mSubtitleSettingViewFullscreen.setVisibility(GONE);
            }

        } else {
            if (mSubtitleSettingView != null) {
                mSubtitleSettingView.setVisibility(VISIBLE);
            }

            if (mSubtitleSettingViewFullscreen != null) {
                mSubtitleSettingViewFullscreen.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Runs on every full-screen layout pass; adjustLockButton does real work only until the swap
     * has happened.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mControlWrapper.isFullScreen()) {
            adjustLockButton();
        }
    }

    /**
     * A width of 0 means the lock button is not measured yet; the method returns and is retried on
     * a later layout pass.
     */
    private void adjustLockButton() {
        if (mRealLockButton != null) {
            return;
        }

        if (mLockButton.getWidth() == 0) {
            return;
        }

        Rect originLockRect = new Rect();
        // Offsetting an empty rect gives the lock button's top-left corner in mContainerRoot
        // coordinates. A button at (24, 300) inside the root yields left 24 and top 300.
        mContainerRoot.offsetDescendantRectToMyCoords(mLockButton, originLockRect);

        Rect coordinatesRect = new Rect();
        mContainerRoot.offsetRectIntoDescendantCoords(mLockButton, coordinatesRect);

        // Inflated with mContainerRoot for layout params but not attached, then added as the last
        // child so it draws above the other children.
        RTextView lockButton = (RTextView) LayoutInflater.from(getContext()).inflate(R.layout.view_room_lock_button, mContainerRoot, false);
        mContainerRoot.addView(lockButton);

        // Moves the new button by the original's measured offset inside mContainerRoot.
        lockButton.setTranslationX(originLockRect.left);
        lockButton.setTranslationY(originLockRect.top);

        int viewVisibleBefore = mLockButton.getVisibility();

        // INVISIBLE, unlike GONE, keeps the original's space in the layout so the surrounding
        // views do not shift.
        mLockButton.setVisibility(INVISIBLE);

        // the inflated button takes the place of the original lock button
        mLockButton = lockButton;
        mRealLockButton = lockButton;
        // Copies the original's visibility so the swap does not reveal a hidden button or hide a
        // shown one.
        lockButton.setVisibility(viewVisibleBefore);
        lockButton.setOnClickListener(this);
        mRealLockButtonLoaded = true;
    }
}
