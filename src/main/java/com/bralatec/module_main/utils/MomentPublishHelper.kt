/*
 * Tracks background publishing of moments for a host activity. init registers LiveEventBus
 * observers tied to the activity's lifecycle. They start the upload check service when the network
 * returns, show a floating progress view with the cover image, and react to publish results with a
 * top popup, a "publish_finished" event and Callback calls. The shared
 * PublishConstants.isPublishing flag is set when a cover path arrives and is cleared on
 * completion, hide, failure or logout. The floating view and its progress, background and result
 * observers are created lazily when the first cover path arrives.
 */
package com.bralatec.module_main.utils

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.publish.PublishMainChangeFragmentMsg
import com.bralatec.lib_base.bean.publish.PublishResponseEntity
import com.bralatec.lib_base.constant.PublishConstants
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_common.common.ConnectionChangeReceiver
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.utils.TopPopwindowUtils
import com.bralatec.module_main.ui.MainActivity
import com.bralatec.module_main.widget.NewFloatProgressUtil
import com.bralatec.module_publish.initializer.PublishInitializer
import com.bralatec.module_publish.service.UploadCheckService
import java.io.File
import java.lang.ref.SoftReference

class MomentPublishHelper {

    private var coverPathUpload: String? = null
    /**
     * Stays null until the first non-null cover path arrives. Until then, uses outside the
     * observers that initFloatProgressView registers go through ?. or a null check.
     */
    private var floatProgressUtil: NewFloatProgressUtil? = null
    private var netReceiver: ConnectionChangeReceiver? = null

    /**
     * Receives the publish type ("IMAGE", "TEXT" or "VIDEO") when a publish starts or finishes,
     * and is notified after the success popup has been shown.
     */
    interface Callback {

        fun onPublishNotificationShown()

        fun onStartPublish(type: String)

        fun onPublishFinished(type: String)
    }

    private var callback: Callback? = null

    /**
     * Held softly so the helper does not keep the activity alive. Once the reference is cleared,
     * every getHost call returns null and the observers that use it return early.
     */
    private var host: SoftReference<AppCompatActivity>? = null

    /**
     * Every observer is bound to the given activity's lifecycle and stops when it ends. Each call
     * registers another full set, so call this once per activity.
     */
    fun init(a: AppCompatActivity) {
        host = SoftReference(a)
        PublishInitializer.init(a.applicationContext)

        // When network type 1 is reported and nothing is publishing, this starts
        // UploadCheckService. Exceptions from startService are swallowed, and any other value is
        // only logged.
        LiveEventBus.get<Int>("common_net_type")
            .observe((a) as LifecycleOwner) {
            val host = getHost(true) ?: return@observe
            if (it != null && it == 1) {
                Log.e("MainActivityService", "有网络")
                if (!PublishConstants.isPublishing) {
                    try {
                        val intent = Intent(host, UploadCheckService::class.java)
                        host.startService(intent)
                    } catch (e: Exception) {

                    }
                }
            } else {
                Log.e("MainActivity", "没网络了")
            }
        }

        LiveEventBus.get("publish_show_img", String::class.java)
            .observe((a) as LifecycleOwner, Observer { coverPath ->
                if (coverPath != null) {
                    // A non-empty path marks a publish as running. The view is shown only when the
                    // path names an existing file.
                    PublishConstants.isPublishing = !TextUtils.isEmpty(coverPath)
                    // The floating view is built only once. Later cover paths only update its
                    // background and visibility.
                    if (floatProgressUtil == null) {
                        initFloatProgressView(coverPath)
                    }
                    val file = File(coverPath)
                    if (file.exists()) {
                        LogUtils.e(MainActivity.TAG, "显示侧边栏----------------》")
                        floatProgressUtil?.setBackground(coverPath)
                        floatProgressUtil?.setVisible(true)
                    }
                }
            })

        // Any non-null message hides the floating view and clears the running flag.
        LiveEventBus.get("publish_hidden_progress_key", String::class.java)
            .observe((a) as LifecycleOwner, Observer { s ->
                s?.let {
                    PublishConstants.isPublishing = false
                    floatProgressUtil?.setVisible(false)
                }
            })

        LiveEventBus.get(
            "publish_noti_for_text", PublishResponseEntity::class.java
        )
            .observe((a) as LifecycleOwner, Observer { state ->
                getHost(true) ?: return@Observer
                // Acts only while a publish is flagged as running, and clears the flag first so
                // that a repeated result post is ignored. A result that is not published only
                // clears the flag.
                if (PublishConstants.isPublishing) {
                    PublishConstants.isPublishing = false
                    if (state.isPublished) {
                        showNotification(state)
                        LiveEventBus.get<PublishResponseEntity>("publish_finished")
                            .post(state)
                    }
                }
            })

        LiveEventBus.get(
            "noti_main_changed", PublishMainChangeFragmentMsg::class.java
        )
            .observe((a) as LifecycleOwner, Observer {
                // The flag follows the outcome, so it is false on the failure
                // paths below.
                PublishConstants.isPublishing = it.isPublished
                // Both type branches call onStartPublish in the same way, and any other type gets
                // no callback. On failure, the toast wording depends on whether the network is
                // available.
                if (it.isPublished) {
                    when (it.type) {
                        "IMAGE", "TEXT" -> {
                            callback?.onStartPublish(it.type!!)
                        }

                        "VIDEO" -> {
                            callback?.onStartPublish(it.type!!)
                        }
                    }
                } else if (!FixedNetworkUtils.isAvailable()) {
                    ToastUtil.getInstance().showFailureToast("当前网络不可用,请稍后再试")
                } else {
                    ToastUtil.getInstance().showFailureToast("发布失败...")
                }
            })
    }

    private fun getHost(): AppCompatActivity? {
        return host?.get()
    }

    /**
     * With checkActive true, this also returns null for a finishing or destroyed activity, so UI
     * work is skipped for a dying host.
     */
    private fun getHost(checkActive: Boolean): AppCompatActivity? {
        val host = host?.get() ?: return null

        return host.takeIf {
            if (checkActive) {
                !it.isFinishing && !it.isDestroyed
            } else {
                true
            }
        }
    }

    /**
     * After the success popup, a cached profile that reports zero moments has its count set to 1
     * in place. A null profile, user info or statistic leaves noMoment false and nothing is
     * changed.
     */
    private fun showNotification(bean: PublishResponseEntity) {
        val host = getHost(true) ?: return
        TopPopwindowUtils.show(host, "发布成功", bean)

        val noMoment: Boolean = host.let {
            val userProfileInRealTime =
                UserManager.getInstance().getUserProfile().rawData
            userProfileInRealTime?.userInfo?.userStatistic?.momentCount == 0
        }

        if (noMoment) {
            UserManager.getInstance().getUserProfile().rawData?.userInfo?.userStatistic?.momentCount = 1
        }

        callback?.onPublishNotificationShown()
    }

    /**
     * Called on logout. It has an effect only when a publish is flagged as running.
     */
    fun notifyUserLogout() {
        userExitAndHideProgress()
        if (PublishConstants.isPublishing) {
            LogUtils.e("MainActivity", "用户退出，进度要隐藏")
            PublishConstants.isPublishing = false
            if (floatProgressUtil != null) {
                floatProgressUtil!!.setVisible(false)
                LogUtils.e("MainActivity", "用户退出，进度要隐藏 setVisible false")
            }
        }
    }

    /**
     * Clears the running flag and the pending upload tasks, then hides the floating view if it
     * exists.
     */
    private fun userExitAndHideProgress() {
        if (PublishConstants.isPublishing) {
            LogUtils.e("MainActivity", "用户退出，进度要隐藏")
            PublishConstants.isPublishing = false
            // Locks on the UploadCheckService class object, so the clear cannot interleave with
            // other code that synchronizes on that same object.
            synchronized(UploadCheckService::class.java) { UploadCheckService.taskList.clear() }
            if (floatProgressUtil != null) {
                floatProgressUtil!!.setVisible(false)
                LogUtils.e("MainActivity", "用户退出，进度要隐藏 setVisible false")
            }
        }
    }

    /**
     * Returns without creating anything if the host is gone, which leaves floatProgressUtil null
     * so the next cover path tries again. The four observers below use !! because they are
     * registered only after the view exists.
     */
    private fun initFloatProgressView(coverPath: String) {
        val host = getHost(true) ?: return
        coverPathUpload = coverPath
        floatProgressUtil = NewFloatProgressUtil(
            host.applicationContext,
            host.windowManager,
            50,
            70
        )
        floatProgressUtil!!.setBackground(coverPath)

        LiveEventBus.get("noti_background_changed", String::class.java)
            .observe((host) as LifecycleOwner, Observer {
                floatProgressUtil!!.setBackground(it)
            })

        LiveEventBus.get("noti_progress", Int::class.java)
            .observe((host) as LifecycleOwner, Observer {
                floatProgressUtil!!.setProgress(it)
            })

        // Only a published result clears the flag, shows the popup and posts "publish_finished". A
        // failed result changes nothing, and the floating view stays as it is.
        LiveEventBus.get(
            "publish_noti_after_progress", PublishResponseEntity::class.java
        ).observe((host) as LifecycleOwner, Observer { bean ->
            LogUtils.e(
                "MainActivity", "收到PUBLISH_NOTIFICATION_AFTER_PROGRESS_KEY state.isPublished=true才会改状态=》当前：" + PublishConstants.isPublishing
            )
            if (bean.isPublished) {
                PublishConstants.isPublishing = false
                showNotification(bean)
                LiveEventBus.get<PublishResponseEntity>("publish_finished").post(bean)
            }
        })

        // Unlike the observer above, this one clears the flag for any result and shows a failure
        // toast when the result is not published. It ends by hiding the floating view in both
        // cases.
        LiveEventBus.get(
            "noti_in_progress", PublishResponseEntity::class.java
        ).observe((host) as LifecycleOwner, Observer { state ->
            LogUtils.e(
                "MainActivity", "610行左右 PUBLISH_CHANGE_FRAGMENT_KEY_IN_PROGRESS==>state.isPublished=" + state.isPublished + " isPublish=" + PublishConstants.isPublishing
            )
            PublishConstants.isPublishing = false
            if (state.isPublished) {
                showNotification(state)
                LiveEventBus.get<PublishResponseEntity>("publish_finished")
                    .post(state)
                when (state.type) {
                    "IMAGE", "TEXT" -> {
                        callback?.onPublishFinished(state.type!!)
                    }

                    "VIDEO" -> {
                        callback?.onPublishFinished(state.type!!)
                    }
                }
            } else {
                ToastUtil.getInstance().showFailureToast("发布失败...")
            }
            floatProgressUtil!!.setVisible(false)
        })
    }

    /**
     * Passing null stops the callbacks, while events still update the flag, the popup and the
     * floating view.
     */
    fun setCallback(b: Callback?) {
        callback = b
    }
}
