/*
 * Defines the dynamic module's route paths and two helpers that open the detail page, with every
 * path a const string under the private /dynamic prefix. The publish group resolves to the same
 * strings as the matching RouterPublish constants, so either object reaches the same page.
 */
package com.bralatec.lib_common.router

import com.bralatec.lib_base.route.RouteCenter

/**
 * 用来标记跳转的Url
 */
object RouterDynamic {

    private const val DYNAMIC = "/dynamic"

    const val DYNAMIC_SQUARE = "$DYNAMIC/square"

    const val DYNAMIC_TOPIC = "$DYNAMIC/topic"

    const val USER_CENTER_MOMENT_OR_LIKED = "$DYNAMIC/user-moments-or-likes-frag"

    const val DYNAMIC_PHOTO_DETAIL = "$DYNAMIC/moment/detail"

    /************************发布动态****************************/

    /**
     * 发布动态首页
     */
    const val PAGER_PUBLISH = "$DYNAMIC/publish/home"

    /**
     * 草稿箱列表页面
     */
    const val PUBLISH_DRAFT = "$DYNAMIC/publish/draft"

    /**
     * 动态发布页面
     */
    const val PUBLISH_PREVIEW_VIDEO_IMAGE = "$DYNAMIC/publish/preview"

    /**
     * 话题选择页面
     */
    const val PUBLISH_TOPIC = "$DYNAMIC/publish/topic"

    /**
     * 上传服务
     */
    const val PUBLISH_UPLOAD_SERVICE = "$DYNAMIC/publish/upload-service"

    /**
     * 动态频道 - 活动
     */
    const val DYNAMIC_SQUARE_ACTIVITY = "$DYNAMIC/square-activity"

    /**
     * 动态频道 - 关注
     */
    const val DYNAMIC_FOLLOW = "$DYNAMIC/follow"

    /**
     * Opens the detail route with the id stored under the dynamicId key, which the target page has
     * to read by that exact name.
     */
    @JvmStatic
    fun navigateDynamicDetailScreen(id: String){
        RouteCenter.getPostcard(DYNAMIC_PHOTO_DETAIL).withString("dynamicId", id).navigation()
    }

    /**
     * Same as the one-argument form, but it also sets the finish_when_data_null flag for the
     * detail page.
     */
    @JvmStatic
    fun navigateDynamicDetailScreen(id: String, finishPageWhenDataNull: Boolean){
        RouteCenter.getPostcard(DYNAMIC_PHOTO_DETAIL).withString("dynamicId", id)
            .withBoolean("finish_when_data_null", finishPageWhenDataNull).navigation()
    }
}
