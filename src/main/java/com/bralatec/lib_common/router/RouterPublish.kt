/*
 * Lists the publish routes under a public base path. The first five resolve to the same strings as
 * RouterDynamic's publish group, while PAGER_GALLERY exists only here.
 */
package com.bralatec.lib_common.router

object RouterPublish {

    const val TAB_PUBLISH_BASE = "/dynamic/publish"

    /**
     * 发布动态首页
     */
    const val PAGER_PUBLISH = "$TAB_PUBLISH_BASE/home"

    /**
     * 草稿箱列表页面
     */
    const val PUBLISH_DRAFT = "$TAB_PUBLISH_BASE/draft"

    /**
     * 动态发布页面
     */
    const val PUBLISH_PREVIEW_VIDEO_IMAGE = "$TAB_PUBLISH_BASE/preview"

    /**
     * 话题选择页面
     */
    const val PUBLISH_TOPIC = "$TAB_PUBLISH_BASE/topic"

    /**
     * 上传服务
     */
    const val PUBLISH_UPLOAD_SERVICE = "$TAB_PUBLISH_BASE/upload-service"

    const val PAGER_GALLERY = "$TAB_PUBLISH_BASE/gallery"
}
