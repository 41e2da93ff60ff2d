package com.bralatec.lib_player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_player.player.VideoView;
import com.bralatec.lib_player.ui.PlayerPrepareView;
import com.bralatec.lib_player.util.PlayerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The layer over the picture. It owns the control components, tells them of play and player state
 * changes and of the progress (once a second while playing), shows and hides them (fading out
 * after 4 s unless always showing), locks them, and can turn to full screen with the device.
 * Subclasses give their layout through getLayoutId and find their views in initView.
 */
public abstract class BaseVideoController extends FrameLayout implements IVideoController {

    protected ControlWrapper mControlWrapper;
    @Nullable
    protected Activity mActivity;

    protected boolean mShowing;
    protected boolean mIsLocked;
    protected boolean mAlwaysShowing;
    protected int mDefaultTimeout = 4000;

    /** Turns to full screen when the device is turned, while playing. */
    protected boolean mEnableOrientation;
    private OrientationEventListener mOrientationListener;
    private int mLastOrientation = -1;

    private Boolean mHasCutout;
    private int mCutoutHeight;

    private boolean mIsStartProgress;

    /** Component to whether it lives outside this view (dissociate). */
    protected final LinkedHashMap<IPlayerControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();

    private final Animation mShowAnim;
    private final Animation mHideAnim;

    private final Runnable mFadeOut = this::hide;

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            if (mControlWrapper != null && mControlWrapper.isPlaying()) {
                postDelayed(this, 1000);
            } else {
                mIsStartProgress = false;
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShowAnim = new AlphaAnimation(0f, 1f);
        mShowAnim.setDuration(300);
        mHideAnim = new AlphaAnimation(1f, 0f);
        mHideAnim.setDuration(300);
        mActivity = PlayerUtils.scanForActivity(context);
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
        initView();
    }

    /** The controller's own layout, 0 for none. Runs from the constructor. */
    protected abstract int getLayoutId();

    /** Runs from the constructor after the layout is inflated. */
    protected void initView() {
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView<?> mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IPlayerControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.attach(mControlWrapper);
        }
    }

    // ---------------------------------------------------------------- components

    public void addControlComponent(IPlayerControlComponent... components) {
        for (IPlayerControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /**
     * A dissociate component gets the state calls but its view stays where it is (for example
     * the prepare view inside a list row); others are laid over the picture.
     */
    public void addControlComponent(IPlayerControlComponent component, boolean isDissociate) {
        if (component == null) {
            return;
        }
        mControlComponents.put(component, isDissociate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isDissociate) {
            addView(view, 0);
        }
    }

    public void removeControlComponent(IPlayerControlComponent component) {
        removeView(component.getView());
        mControlComponents.remove(component);
    }

    /**
     * Removes the components of the class; with exactMatch false subclasses count too.
     */
    public void removeControlComponent(Class<?> cls, boolean exactMatch) {
        Iterator<Map.Entry<IPlayerControlComponent, Boolean>> it = mControlComponents.entrySet().iterator();
        while (it.hasNext()) {
            IPlayerControlComponent component = it.next().getKey();
            if (matches(component, cls, exactMatch)) {
                removeView(component.getView());
                it.remove();
            }
        }
    }

    /** Removes the components laid over the picture; dissociate ones stay. */
    public void removeAllControlComponent() {
        Iterator<Map.Entry<IPlayerControlComponent, Boolean>> it = mControlComponents.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<IPlayerControlComponent, Boolean> next = it.next();
            if (!next.getValue()) {
                removeView(next.getKey().getView());
                it.remove();
            }
        }
    }

    public void removeAllDissociateComponents() {
        Iterator<Map.Entry<IPlayerControlComponent, Boolean>> it = mControlComponents.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue()) {
                it.remove();
            }
        }
    }

    /** The first component of the class (subclasses count), or null. */
    public <T> T getControlComponent(Class<T> cls) {
        return getControlComponent(cls, false);
    }

    /** The first component of the class, or null; with exactMatch false subclasses count too. */
    @SuppressWarnings("unchecked")
    public <T> T getControlComponent(Class<T> cls, boolean exactMatch) {
        for (IPlayerControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            if (matches(component, cls, exactMatch)) {
                return (T) component;
            }
        }
        return null;
    }

    private static boolean matches(Object component, Class<?> cls, boolean exactMatch) {
        return exactMatch ? component.getClass() == cls : cls.isInstance(component);
    }

    /**
     * True when a prepare view asks to hold playback back on a mobile network.
     */
    public boolean showNetWarning() {
        for (IPlayerControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            if (component instanceof PlayerPrepareView && ((PlayerPrepareView) component).showNetWarning()) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- states

    /** Called by the VideoView. */
    public void setPlayState(int playState) {
        for (IPlayerControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }

    /** Called by the VideoView. */
    public void setPlayerState(int playerState) {
        for (IPlayerControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                mIsLocked = false;
                mShowing = false;
                removeCallbacks(mFadeOut);
                stopProgress();
                break;
            case VideoView.STATE_PLAYING:
                startProgress();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_ERROR:
                mIsLocked = false;
                stopProgress();
                hide();
                break;
            default:
                break;
        }
    }

    protected void onPlayerStateChanged(int playerState) {
    }

    // ---------------------------------------------------------------- show and hide

    @Override
    public void show() {
        if (!mShowing) {
            handleVisibilityChanged(true, mShowAnim);
            mShowing = true;
        }
        startFadeOut();
    }

    @Override
    public void hide() {
        stopFadeOut();
        if (mShowing && !mAlwaysShowing) {
            handleVisibilityChanged(false, mHideAnim);
            mShowing = false;
        }
    }

    /** Shows the controls, or hides them, at once. */
    public void showControl(boolean show) {
        if (show) {
            show();
        } else {
            hide();
        }
    }

    /** Shows the controls and keeps them from fading out. */
    public void showControlViewAlways() {
        mAlwaysShowing = true;
        show();
    }

    public void showControlViewIfNecessary() {
        if (!mShowing) {
            show();
        }
    }

    public void hideControlView() {
        boolean always = mAlwaysShowing;
        mAlwaysShowing = false;
        hide();
        mAlwaysShowing = always;
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public boolean isAlwaysShowing() {
        return mAlwaysShowing;
    }

    @Override
    public void startFadeOut() {
        stopFadeOut();
        if (!mAlwaysShowing) {
            postDelayed(mFadeOut, mDefaultTimeout);
        }
    }

    @Override
    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    public void setDismissTimeout(int timeout) {
        mDefaultTimeout = timeout > 0 ? timeout : 4000;
    }

    private void handleVisibilityChanged(boolean isVisible, Animation anim) {
        for (IPlayerControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            if (mIsLocked) {
                component.onToggleComponentOnLocked(isVisible, anim);
            } else {
                component.onControlComponentVisibilityChanged(isVisible, anim);
            }
        }
        onControlComponentVisibilityChanged(isVisible, anim);
    }

    protected void onControlComponentVisibilityChanged(boolean isVisible, Animation anim) {
    }

    // ---------------------------------------------------------------- lock

    @Override
    public void setLocked(boolean locked) {
        mIsLocked = locked;
        for (IPlayerControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onLockStateChanged(locked);
        }
        onLockStateChanged(locked);
    }

    @Override
    public boolean isLocked() {
        return mIsLocked;
    }

    protected void onLockStateChanged(boolean isLocked) {
    }

    // ---------------------------------------------------------------- progress

    @Override
    public void startProgress() {
        if (mIsStartProgress) {
            return;
        }
        mIsStartProgress = true;
        post(mShowProgress);
    }

    @Override
    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    private void setProgress() {
        if (mControlWrapper == null) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        long position = mControlWrapper.getCurrentPosition();
        for (IPlayerControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onVideoProgressChanged(duration, position);
        }
        onVideoProgressUpdated(duration, position);
    }

    /** Progress in seconds, once a second while playing. */
    protected void onVideoProgressUpdated(long duration, long position) {
    }

    // ---------------------------------------------------------------- full screen

    /** Back to portrait and out of full screen; false without a live activity. */
    public boolean stopFullScreen() {
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mControlWrapper.stopFullScreen();
        return true;
    }

    public boolean startFullScreen() {
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mControlWrapper.startFullScreen();
        return true;
    }

    /** True when the back press was used (the default uses none). */
    public boolean onBackPressed() {
        return false;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
        updateOrientationListener();
    }

    private void updateOrientationListener() {
        if (mEnableOrientation && isAttachedToWindow() && mActivity != null) {
            if (mOrientationListener == null) {
                mOrientationListener = new OrientationEventListener(getContext().getApplicationContext()) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        onDeviceOrientationChanged(orientation);
                    }
                };
            }
            mOrientationListener.enable();
        } else if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * Upright leaves full screen, either side enters it in that landscape. Only while playing,
     * unlocked, and once per change of side.
     */
    protected void onDeviceOrientationChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || mControlWrapper == null
                || mActivity == null || mActivity.isFinishing() || mIsLocked || !mControlWrapper.isPlaying()) {
            return;
        }
        int side;
        if (orientation >= 340 || orientation <= 20) {
            side = 0;
        } else if (orientation >= 260 && orientation <= 280) {
            side = 270;
        } else if (orientation >= 70 && orientation <= 110) {
            side = 90;
        } else {
            return;
        }
        if (side == mLastOrientation) {
            return;
        }
        mLastOrientation = side;
        if (side == 0) {
            if (mControlWrapper.isFullScreen()) {
                stopFullScreen();
            }
        } else {
            mActivity.setRequestedOrientation(side == 270
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            if (!mControlWrapper.isFullScreen()) {
                mControlWrapper.startFullScreen();
            }
        }
    }

    // ---------------------------------------------------------------- cutout

    @Override
    public boolean hasCutout() {
        if (mHasCutout == null) {
            checkCutout();
        }
        return mHasCutout != null && mHasCutout;
    }

    @Override
    public int getCutoutHeight() {
        return mCutoutHeight;
    }

    private void checkCutout() {
        if (mActivity == null) {
            return;
        }
        boolean cutout = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
            if (insets == null) {
                // Not laid out yet: asked again later.
                return;
            }
            cutout = insets.getDisplayCutout() != null;
        }
        mHasCutout = cutout;
        if (cutout) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            mCutoutHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateOrientationListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }
}
