/*
 * Gathers the login module's route paths and two helpers that navigate through RouteCenter. Most
 * paths sit under /login, but the image preview path uses the /common prefix instead.
 */
package com.bralatec.lib_common.router

import android.os.Bundle

import com.bralatec.lib_base.route.RouteCenter

/**
 * 注册登陆模块的路由地址
 */
object RouterLogin {

    private const val LOGIN = "/login"

    @Deprecated("使用 LoginKt.checkLoginState 或者 LoginManager.loadLoginManager()")
    const val LOGIN_LOGIN = "$LOGIN/login"

    const val PAGER_LOGIN_THREAD_PHONE_BINDING = "$LOGIN/login_thread_phone_binding"

    const val PAGER_LOGIN_THREAD_POST_BASIC_INFO = "$LOGIN/login_thread_basic_info"

    /**
     * 反馈页面
     */
    const val PAGER_FEEDBACK = "$LOGIN/feedback"

    /**
     * 投诉页面
     */
    const val PAGER_REPORT = "$LOGIN/report"

    /**
     * 图片预览
     */
    const val PAGER_IMAGE_PREVIEW = "/common/image-view"

    const val PAGER_LOGIN_THREAD_POST_INVITE_CODE = "$LOGIN/login_thread_invite_code"

    const val PAGER_SET_OR_UPDATE_BASIC_INFO = "$LOGIN/update_basic_info"

    /**
     * 跳转至登录页面
     */
    fun navigateLoginScreen(){
        // Passes no arguments, and the target is the deprecated LOGIN_LOGIN path.
        RouteCenter.navigate(LOGIN_LOGIN)
    }

    /**
     * Wraps one url in a one-item image_urls list with image_position 0, so the preview opens on
     * that single image; for example, url u gives the list [u] at index 0.
     */
    @JvmStatic
    fun navigateLargeImageViewerScreen(url: String){
        RouteCenter.navigate(PAGER_IMAGE_PREVIEW, Bundle().also {
            it.putStringArrayList("image_urls", arrayListOf(url))
            it.putInt("image_position", 0)
        })
    }
}
