/*
 * Builds and shows first-run guide overlays with the NewbieGuide library on an Activity or on
 * either kind of Fragment, with one guide page for each layout resource. Each guide is labelled
 * with a key made from the page name and, when userRelated is true, the current user id.
 * alwaysShow(false) lets the library skip a label it has already shown, and checkAppPageGuideShown
 * reads the same key from the "NewbieGuide" preferences. Every public show method passes its
 * arguments to the eight-argument showAppPageGuide. That method adds fade animations and, for any
 * layout with no listener in the map, a default listener that removes the guide on a tap.
 */
package com.bralatec.lib_common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.core.GuideLayout;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;

import java.util.List;

public class AppGuideHelper {

    /**
     * With page "home" and user id 42, a user-related key is "home_42". When the key is not
     * user-related or no user id is set, it is "home_none", so all signed-out users share one key.
     */
    private static String makePageKey(boolean userRelated, String page) {
        return String.format("%s_%s", page, userRelated && !TextUtils.isEmpty(UserProfileUtils.getUserIdString()) ? UserProfileUtils.getUserIdString() : "none");
    }

    static Builder newBuilder(Object page){
        return newBuilder(page, null, null);
    }

    /**
     * Null listeners are accepted, as the one-argument form passes. Anything other than an
     * Activity, an androidx Fragment or an android.app Fragment, including null, throws
     * IllegalArgumentException.
     */
    static Builder newBuilder(Object page, OnGuideChangedListener onGuideChangedListener, OnPageChangedListener onPageChangedListener){
        Builder builder;
        if (page instanceof Activity) {
            builder = NewbieGuide.with((Activity) page);
        }

        else if(page instanceof Fragment) {
            builder =  NewbieGuide.with((Fragment) page);
        }
        else if(page instanceof android.app.Fragment) {
            builder =  NewbieGuide.with((android.app.Fragment) page);
        }
        else {
            throw new IllegalArgumentException("Unknown page type " + page);
        }

        builder.setOnGuideChangedListener(onGuideChangedListener);
        builder.setOnPageChangedListener(onPageChangedListener);

        return builder;
    }

    /**
     * When show is true the guide is displayed now; when it is false the Controller is only built,
     * and the caller decides when to display it. Pages are added in list order, so an empty list
     * gives a guide with no pages.
     */
    public static Controller showAppPageGuide(boolean userRelated, boolean show, String page, Object activityOrFragment, @NonNull List<Integer> layoutResIds, ArrayMap<Integer, OnLayoutInflatedListener> layoutInflatedListenerMap, OnGuideChangedListener onGuideChangedListener, OnPageChangedListener onPageChangedListener) {
        String pageKey = makePageKey(userRelated, page);

        Builder builder = newBuilder(activityOrFragment, onGuideChangedListener, onPageChangedListener)
                .setLabel(pageKey)
                .alwaysShow(false);

        for (int layoutResId : layoutResIds) {
            // Each page gets its own 200 ms fade-in and fade-out, and setFillAfter keeps each fade
            // at its final alpha when it ends.
            Animation enterAnimation = new AlphaAnimation(0f, 1f);
            enterAnimation.setDuration(200);
            enterAnimation.setFillAfter(true);
            Animation exitAnimation = new AlphaAnimation(1f, 0f);
            exitAnimation.setDuration(200);
            exitAnimation.setFillAfter(true);

            OnLayoutInflatedListener layoutInflatedListener;
            // A page gets the default listener when no map is given or the map has no entry for
            // its layout.
            if (layoutInflatedListenerMap == null || layoutInflatedListenerMap.get(layoutResId) == null) {
                LogUtils.e("AppGuideHelper", "map里null 构造默认的 " + (layoutInflatedListenerMap == null));
                layoutInflatedListener = new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view) {
                        // If the inflated view sits directly in a GuideLayout and the page can be
                        // cancelled anywhere, a tap anywhere on the overlay removes it.
                        ViewParent parent = view.getParent();
                        if (view != null && parent instanceof GuideLayout) {
                            GuideLayout guideLayout = (GuideLayout) view.getParent();
                            if (guideLayout.guidePage.isEverywhereCancelable()) {
                                guideLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        guideLayout.remove();
                                        guideLayout.guidePage.setEnterAnimation(null);
                                    }
                                });
                            }
                        } else {
                            // Otherwise the view itself listens for taps and checks its parent
                            // again at tap time, removing the guide only if that parent is now a
                            // GuideLayout.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (view.getParent() instanceof GuideLayout) {
                                        GuideLayout guideLayout = (GuideLayout) v.getParent();
                                        guideLayout.remove();
                                        guideLayout.guidePage.setExitAnimation(null);
                                    }

                                }
                            });
                        }
                    }
                };
            } else {
                layoutInflatedListener = layoutInflatedListenerMap.get(layoutResId);
                LogUtils.e("AppGuideHelper", "map里获取之后 listener is null " + (layoutInflatedListener == null));
            }

            builder.addGuidePage(GuidePage.newInstance()
                    .setLayoutRes(layoutResId)
                    .setEnterAnimation(enterAnimation)
                    .setExitAnimation(exitAnimation)
                    .setOnLayoutInflatedListener(layoutInflatedListener));
        }

        if (show) {
            return builder.show();
        } else {
            return builder.build();
        }
    }

    /**
     * Shows the guide with no custom inflate listeners and no guide or page listeners.
     */
    public static Controller showAppPageGuide(boolean userRelated, boolean show, String page, Object activityOrFragment, @NonNull List<Integer> layoutResIds) {
        return showAppPageGuide(userRelated, show, page, activityOrFragment, layoutResIds, null, null, null);
    }

    public static Controller showFragmentPageGuide(boolean userRelated, String page, Fragment fragment, @NonNull List<Integer> layoutIds) {
        return showAppPageGuide(userRelated, true, page, fragment, layoutIds);
    }

    public static Controller showActivityPageGuide(boolean userRelated, String page, Activity activity, @NonNull List<Integer> layoutIds) {
        return showAppPageGuide(userRelated, true, page, activity, layoutIds);
    }

    public static Controller showFragmentPageGuide(boolean userRelated, String page, Fragment fragment, @NonNull List<Integer> layoutIds, OnGuideChangedListener onGuideChangedListener, OnPageChangedListener onPageChangedListener) {
        return showAppPageGuide(userRelated, true, page, fragment, layoutIds, null, onGuideChangedListener, onPageChangedListener);
    }

    public static Controller showFragmentPageGuide(boolean userRelated, String page, Fragment fragment, @NonNull List<Integer> layoutIds, ArrayMap<Integer, OnLayoutInflatedListener> layoutInflatedListenerMap, OnGuideChangedListener onGuideChangedListener, OnPageChangedListener onPageChangedListener) {
        return showAppPageGuide(userRelated, true, page, fragment, layoutIds, layoutInflatedListenerMap, onGuideChangedListener, onPageChangedListener);
    }

    public static Controller showActivityPageGuide(boolean userRelated, String page, Activity activity, @NonNull List<Integer> layoutIds, OnGuideChangedListener onGuideChangedListener, OnPageChangedListener onPageChangedListener) {
        return showAppPageGuide(userRelated, true, page, activity, layoutIds, null, onGuideChangedListener, onPageChangedListener);
    }

    /**
     * Reads an int stored under the same key in the private "NewbieGuide" preferences. A missing
     * key reads as 0, and any value of 1 or more counts as shown. userRelated and page must match
     * the values used when showing the guide, or the key will differ.
     */
    public static boolean checkAppPageGuideShown(Context context, boolean userRelated, String page) {
        String pageKey = makePageKey(userRelated, page);
        SharedPreferences sharedPreferences = context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(pageKey, 0) >= 1;
    }
}
