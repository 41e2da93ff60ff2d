// Stand-in for com.flonline.widge.floating's EasyFloat (library not served here).
package com.flonline.widge.floating;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * An in-app floating view that follows the user across activities. show() attaches it to the
 * activity's content frame (at once if showNow) and from then on moves it into each resumed
 * activity, unless that activity is in the black list or the decider says no. The content view is
 * made once by the creator and re-bound on each move through onUpdateContentView; a false answer
 * keeps it off that activity.
 */
public class EasyFloat {

    /** Says whether the floating view may show on an activity. */
    public interface BlackActivityDecider {
        boolean shouldDisplayFloatingView(Activity currentActivity);
    }

    /** Makes the content view, and re-binds it when it moves to another activity. */
    public interface ContentViewCreator {
        View onCreateContentView(Activity activity);

        boolean onUpdateContentView(Activity activity, View contentView);
    }

    private ContentViewCreator mCreator;
    private final List<Class<?>> mBlackList = new ArrayList<>();
    private BlackActivityDecider mDecider;
    private FrameLayout.LayoutParams mLayoutParams;
    private boolean mDragEnable = true;
    private boolean mAutoMoveToEdge = true;
    private View mCustomView;
    private FloatingMagnetView mContainer;
    private WeakReference<Activity> mAttached = new WeakReference<>(null);
    private Application mApplication;
    private Application.ActivityLifecycleCallbacks mCallbacks;

    public static EasyFloat createInstance() {
        return new EasyFloat();
    }

    public EasyFloat layout(ContentViewCreator creator) {
        mCreator = creator;
        return this;
    }

    public EasyFloat blackList(List<Class<?>> activities) {
        mBlackList.clear();
        if (activities != null) {
            mBlackList.addAll(activities);
        }
        return this;
    }

    public EasyFloat blackActivityDecider(BlackActivityDecider decider) {
        mDecider = decider;
        return this;
    }

    public EasyFloat layoutParams(FrameLayout.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
        return this;
    }

    public EasyFloat dragEnable(boolean enable) {
        mDragEnable = enable;
        return this;
    }

    public EasyFloat setAutoMoveToEdge(boolean autoMoveToEdge) {
        mAutoMoveToEdge = autoMoveToEdge;
        return this;
    }

    /** Starts following the activities; attaches to this one now when showNow. */
    public void show(Activity activity, boolean showNow) {
        register(activity.getApplication());
        if (showNow) {
            attach(activity);
        }
    }

    public View getCustomView() {
        return mCustomView;
    }

    /** Whether the view is on screen in this activity. */
    public boolean isShowing(Activity activity) {
        return isShowing() && mAttached.get() == activity;
    }

    /** Whether the view is on screen in some activity. */
    public boolean isShowing() {
        return mContainer != null && mContainer.getParent() != null && mContainer.getVisibility() == View.VISIBLE;
    }

    /** Takes the view off this activity; it comes back on the next allowed activity. */
    public void dismiss(Activity activity) {
        if (mAttached.get() == activity) {
            detach();
        }
    }

    /** Takes the view off and stops following the activities. */
    public void dismissAndClear() {
        detach();
        if (mApplication != null && mCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mCallbacks);
        }
        mCallbacks = null;
        mApplication = null;
        mCustomView = null;
        mContainer = null;
    }

    private boolean allowed(Activity activity) {
        for (Class<?> type : mBlackList) {
            if (type.isInstance(activity)) {
                return false;
            }
        }
        return mDecider == null || mDecider.shouldDisplayFloatingView(activity);
    }

    void attach(Activity activity) {
        if (activity == null || activity.isFinishing() || mCreator == null) {
            return;
        }
        if (!allowed(activity)) {
            detach();
            return;
        }
        if (mCustomView == null) {
            mCustomView = mCreator.onCreateContentView(activity);
            if (mCustomView == null) {
                return;
            }
        } else if (mAttached.get() != activity && !mCreator.onUpdateContentView(activity, mCustomView)) {
            detach();
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (mContainer == null) {
            mContainer = new FloatingMagnetView(activity);
            mContainer.addView(mCustomView);
        }
        mContainer.setDragEnable(mDragEnable);
        mContainer.setStickToEdgeMode(mAutoMoveToEdge ? FloatingMagnetView.STICK_SIDE : FloatingMagnetView.STICK_NONE);
        if (mContainer.getParent() != content) {
            detach();
            FrameLayout.LayoutParams params = mLayoutParams != null
                    ? new FrameLayout.LayoutParams(mLayoutParams)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            content.addView(mContainer, params);
        }
        mAttached = new WeakReference<>(activity);
    }

    private void detach() {
        if (mContainer != null && mContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        mAttached = new WeakReference<>(null);
    }

    private void register(Application application) {
        if (mCallbacks != null || application == null) {
            return;
        }
        mApplication = application;
        mCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                attach(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dismiss(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        };
        application.registerActivityLifecycleCallbacks(mCallbacks);
    }
}
