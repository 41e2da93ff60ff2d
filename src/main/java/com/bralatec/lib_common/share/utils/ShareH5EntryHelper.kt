/*
 * Turns an incoming deep-link intent into in-app navigation. handleIntentData reads type, id and
 * otherId from the URI query into a ShareH5DataModel. If the app is already running, it routes at
 * once through navigate; otherwise it posts the model to the LiveEventBus channel "share_h5_data"
 * so that a later observer can route it. navigate chooses a destination from the type string, and
 * every route needs both id and type to be non-empty. isForShare can be checked first to separate
 * these intents from others.
 */
package com.bralatec.lib_common.share.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.FilmRoomService
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.data.source.impl.NetDataImpl
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.share.bean.ShareH5DataModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.JvmStatic

object ShareH5EntryHelper {

    /**
     * True only for a URI with scheme "bralatec". A null intent or null data gives false.
     */
    @JvmStatic
    fun isForShare(intent: Intent?): Boolean {
        val uri = intent?.data
        return "bralatec" == uri?.scheme
    }

    fun handleIntentData(context: Context, intent: Intent?, isAppRunning: Boolean) {
        // A null intent, or one without a data URI, is ignored, and any missing query parameter
        // becomes a null field in the model.
        intent?.data?.let {
            val shareModel = ShareH5DataModel(
                it.getQueryParameter("type"),
                it.getQueryParameter("id"),
                it.getQueryParameter("otherId")
            )

            LogUtils.d("ShareH5EntryHelper", shareModel)

            if (isAppRunning) {
                navigate(context, shareModel)
            } else {
                LiveEventBus.get("share_h5_data", ShareH5DataModel::class.java)
                    .post(shareModel)
            }
        }
    }

    fun navigate(context: Context, model: ShareH5DataModel) {
        // This guard covers every route below, which is what lets the user branch's non-null
        // assertion hold; an unknown type falls through to the empty else branch and does nothing.
        if (model.id.isNullOrEmpty() || model.type.isNullOrEmpty()) {
            LogUtils.d("ShareH5EntryHelper", "id 和 type 不能为空")
            return
        }
        // For example, a URI whose query has type=film and id=12 ends at /film/detail with
        // "_film_id_" set to "12". The bundle key differs from one destination to the next
        // (arg_id, id, _film_id_, vlog_id, dynamicId), so each key has to stay paired with its own
        // route.
        when (model.type) {
            "course" -> {
                model.id?.let {
                    RouterStudy.navigateCourseDetailPage(it, 6, true)
                }
            }
            "teacher" -> {
                val bundle = Bundle()
                bundle.putString("arg_id", model.id)
                RouteCenter.navigate("/study/teacher-home", bundle)
            }
            "snippt" -> {
                val bundle = Bundle()
                bundle.putString("id", model.id)
                ARouter.getInstance().build("/video/drama/detail")
                    .with(bundle)
                    .navigation(context)
            }
            "word" -> {
                val bundle = Bundle()
                bundle.putString("arg_id", model.id)
                RouteCenter.navigate("/study/recite-words", bundle)
            }
            "watch" -> {
                // The join is posted to the main looper with zero delay, so it runs on the main
                // thread after the current message has finished rather than inline.
                Handler(Looper.getMainLooper()).postDelayed({
                    val entity = BaseRoomEntity()
                    entity.id = model.id
                    model.id?.let {
                        FilmRoomService.getInstance().joinRoomIfNecessary(it, "", false, true)
                    }
                }, 0)
            }
            "film" -> {
                val bundle = Bundle()
                bundle.putString("_film_id_", model.id)
                RouteCenter.navigate("/film/detail", bundle)
            }
            "moment-pic" -> {
                RouteCenter.getPostcard("/dynamic/moment/detail")
                    .withString("dynamicId", model.id)
                    .navigation()
            }
            "chatgroup" -> {
                CommonImHelper.startGroupChatDetail(context, model.id, "")
            }
            "moment-video" -> {
                val bundle = Bundle()
                bundle.putString("vlog_id", model.id)
                bundle.putString("vlog_video_entry_type", "share")
                ARouter.getInstance().build("/video/vlogs")
                    .with(bundle)
                    .navigation(context)
            }
            "user" -> {
                RouterUserCenter.navigateUserCenterScreen(model.id!!)
            }
            "chatmate" -> {
                model.id?.let {
                    navigateChatMateUserHomePage(it)
                }
            }
            else -> {}
        }
    }

    private fun navigateChatMateUserHomePage(id: String) {
        // Fetches the chatmate's profile on the IO scheduler and delivers it on the main thread,
        // where navigation happens; the whole fetched entity is passed as a Serializable under
        // "arg_entity".
        NetDataImpl.getInstance().getChatmatesInfo(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetCallback<ChatmateUserEntity>() {
                override fun onSuccess(entity: ChatmateUserEntity) {
                    val bundle = Bundle()
                    bundle.putSerializable("arg_entity", entity)
                    RouteCenter.navigate(
                        "/study/chat-mate/profile/home",
                        bundle
                    )
                }

                // Errors are swallowed here, so a failed lookup leads to no navigation and no
                // message to the user.
                override fun onErr(error: BusinessErrorException) {}
            })
    }
}
