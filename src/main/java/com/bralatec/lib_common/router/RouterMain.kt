/*
 * Opens the main screen and scene home through RouteCenter.navigate, with each helper building a
 * Bundle and a launch flag. Every helper derives the flag from recreateActivity in the same way.
 * They differ only in which keys they write: full page args, a newcomer flag, a caller's bundle,
 * or tab, sub-tab and page ids.
 */
package com.bralatec.lib_common.router

import android.content.Intent
import android.os.Bundle

import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter

object RouterMain {

    private const val MAIN = "/main"

    const val MAIN_MAIN = "$MAIN/home"

    const val SCENE_HOME = "$MAIN/scene_home"

    const val MAIN_WEB_VIEW = "$MAIN/webview"

    const val MAIN_WEB_VIEW_X5 = "$MAIN/webview_x5"

    const val MAIN_FLUTTER_ACTIVITY = "$MAIN/flutter_activity"

    @JvmStatic
    @JvmOverloads
    fun navigateMainScreen(recreateActivity: Boolean, navigationArgs: PageArgsConstants.MainPageConstants.MainPageNavigationArgs){
        // With recreateActivity false, the flag is CLEAR_TOP or SINGLE_TOP, which lets Android
        // reuse an existing main activity and drop the activities above it. With true, the flag is
        // 0 and the route launches with default behaviour.
        val flag = if (!recreateActivity) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0

        val bundle = Bundle()
        // The third boolean is true only in this overload, which is also the only caller that
        // passes navigationArgs; the other buildBundle callers pass false and null.
        PageArgsConstants.MainPageConstants.buildBundle(bundle,false,  true, true, navigationArgs)
        RouteCenter.navigate(MAIN_MAIN, bundle, flag)
    }

    @JvmStatic
    fun navigateMainScreen(recreateActivity: Boolean, isNewer: Boolean = false){
        val flag = if (!recreateActivity) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0

        val bundle = Bundle()
        PageArgsConstants.MainPageConstants.buildBundle(bundle,false,  true, false, null)
        // Written after buildBundle, so the newcomer flag sits alongside the default page args.
        bundle.putBoolean("_main_is_newer_", isNewer)
        RouteCenter.navigate(MAIN_MAIN, bundle, flag)
    }

    @JvmStatic
    fun navigateMainScreen(recreateActivity: Boolean){
        val flag = if (!recreateActivity) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0

        val bundle = Bundle()
        PageArgsConstants.MainPageConstants.buildBundle(bundle,false,  true, false, null)
        RouteCenter.navigate(MAIN_MAIN, bundle, flag)
    }

    @JvmStatic
    fun navigateMainScreen(recreateActivity: Boolean, args: Bundle?){
        val flag = if (!recreateActivity) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0

        // Forwards args unchanged, possibly null, so no default main-page args are added.
        RouteCenter.navigate(MAIN_MAIN, args, flag)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateMainScreenForTab(recreateActivity: Boolean, tabId: Int){
        val flag = if (!recreateActivity) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0

        val bundle = Bundle()
        // Only the tab id is written, with none of the buildBundle defaults.
        bundle.putInt("main_key_tab", tabId)
        RouteCenter.navigate(MAIN_MAIN, bundle, flag)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateMainScreenForTab(recreateActivity: Boolean, tabId: Int, subTabId: Int){
        val flag = if (!recreateActivity) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0

        val bundle = Bundle()
        bundle.putInt("main_key_tab", tabId)
        // For example, tabId 2 and subTabId 1 put main_key_tab 2 and main_key_sub_tab 1 in the
        // bundle.
        bundle.putInt("main_key_sub_tab", subTabId)
        RouteCenter.navigate(MAIN_MAIN, bundle, flag)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateMainScreenForPage(recreateActivity: Boolean, pageId: Int){
        val flag = if (!recreateActivity) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0

        val bundle = Bundle()
        bundle.putInt("main_key_page", pageId)
        RouteCenter.navigate(MAIN_MAIN, bundle, flag)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateSceneHomeForTab(recreateActivity: Boolean, subTabId: Int){
        val flag = if (!recreateActivity) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0

        val bundle = Bundle()
        bundle.putInt("main_key_sub_tab", subTabId)
        // Targets SCENE_HOME rather than MAIN_MAIN but reuses the main_key_sub_tab key name.
        RouteCenter.navigate(SCENE_HOME, bundle, flag)
    }
}
