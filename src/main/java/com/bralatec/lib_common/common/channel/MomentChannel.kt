/*
 * Opens the detail screen that matches a moment's dynamic type, using routes from the app's
 * routing layer. Text and image moments open the moment detail route by id. Video moments open the
 * vlog player with a bundle holding a one-item list. Snippets open the drama detail screen. The
 * isComment flag adds an extra to the bundle, for the video and snippet routes only, that the
 * target screen reads to open on its comment view.
 */
package com.bralatec.lib_common.common.channel

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.route.RouteCenter

class MomentChannel {

    fun routeToDetail(
        context: Context,
        bean: BaseUserMessageEntity,
        isComment: Boolean = false
    ){

    }

    fun routeToDetail(context: Context, bean: CommonMomentWrapperEntity, isComment: Boolean = false) {
        when (bean.dynamicType) {
            DynamicType.MOMENT_TEXT, DynamicType.MOMENT_IMAGE -> {
                // This branch passes only the id, so isComment has no effect here, and
                // navigation() is called without the context.
                RouteCenter.getPostcard("/dynamic/moment/detail")
                    .withString("dynamicId", bean.id)
                    .navigation()
            }
            DynamicType.MOMENT_VIDEO -> {
                val bundle = Bundle()
                // The vlog screen takes a list, so the single moment is wrapped as a one-item
                // list; the sixth constructor argument is passed as null.
                val list = ArrayList<VlogVideoItemEntity>().apply {
                    add(
                        VlogVideoItemEntity(
                            bean.createTime,
                            bean.distance,
                            bean.id,
                            bean.match,
                            bean.moment,
                            null,
                            bean.subject,
                            bean.updateTime,
                        )
                    )
                }

                bundle.putParcelableArrayList("vlog_video_list", list)
                // vlog_id is only put when the moment is non-null, so a moment-less wrapper still
                // navigates with the list alone.
                bean.moment?.let {
                    bundle.putString("vlog_id", it.id)
                }

                if (isComment) {
                    bundle.putBoolean("vlog_show_comment", true)
                }

                ARouter.getInstance()
                    .build("/video/vlogs")
                    .with(bundle)
                    .navigation(context)
            }
            DynamicType.SNIPPET -> {
                // If the snippet is null or converts to null, nothing navigates and the call
                // returns silently.
                bean.snippet?.toDramaEntity()?.let { video ->
                    val bundle = Bundle()
                    bundle.putParcelable("video_info", video)
                    if (isComment) {
                        // Unlike the vlog path's boolean flag, the comment request here is sent as
                        // child_index 2.
                        bundle.putInt("child_index",2)
                    }

                    ARouter.getInstance().build("/video/drama/detail")
                        .with(bundle)
                        .navigation(context)
                }
            }
            else -> {}
        }
    }
}
