/*
 * Hosts a part-time web page in BaseH5Activity and answers its share clicks and JS messages. A
 * share click is parsed from JSON into H5ArgsEntity and needs both shareUrl and code. It then
 * opens PartTimeShareDialogFragment with cached poster URLs, or first loads part-time settings
 * through PartTimeViewModel and caches their background images. Other JS messages go to a
 * PartTimeH5JsMessageHandler that is created on the first message and reused. Its callbacks bind
 * Alipay or WeChat through StandaloneSocialBinder and switch the page between fullscreen and
 * normal mode.
 */
package com.bralatec.module_study.activity.parttime

import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.payment.H5ArgsEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.utils.StandaloneSocialBinder
import com.bralatec.module_study.activity.h5.BaseH5Activity
import com.bralatec.module_study.dialog.PartTimeShareDialogFragment
import com.bralatec.module_study.helper.h5.BaseH5JsMessageHandler
import com.bralatec.module_study.helper.h5.JsCallbackInternal
import com.bralatec.module_study.helper.h5.JsMessage
import com.bralatec.module_study.helper.h5.PartTimeH5JsMessageHandler
import com.bralatec.module_study.vm.PartTimeViewModel

import java.util.ArrayList

class PartTimeActivityV2 : BaseH5Activity<PartTimeViewModel>() {

    override fun getWebUrl(): String {
        return "https://share.app.example/info/"
    }

    /**
     * This stays null until a settings load succeeds with background images. Once set, later share
     * clicks skip the network load.
     */
    private var sharePosters: ArrayList<String>? = null
    /**
     * This is created lazily in handleJsMessageReceived, so it exists only after the page has sent
     * at least one message.
     */
    private var jsMessageHandler: PartTimeH5JsMessageHandler? = null

    override fun createJsCallback(): JsCallbackInternal {
        return JsCallbackInternalImpl()
    }

    inner class JsCallbackInternalImpl : DefaultJsCallbackInternal() {

        override fun onReceiveJsMessage(msg: JsMessage) {
            super.onReceiveJsMessage(msg)
        }

        override fun onShareH5Click(shareObj: String) {
            super.onShareH5Click(shareObj)

            // Clicks that AntiShakeHelper reports as too fast are dropped without any feedback.
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                var h5ArgsEntity: H5ArgsEntity? = null
                // Malformed JSON is swallowed here and leaves the entity null, so the click is
                // silently ignored.
                try {
                    h5ArgsEntity = GsonUtils.fromJson(shareObj, H5ArgsEntity::class.java)
                } catch (e: Exception) {
                }

                // Both shareUrl and code must be present. For example, a payload with a shareUrl
                // but no code shows nothing.
                if (h5ArgsEntity?.shareUrl != null && h5ArgsEntity.code != null) {
                    if (sharePosters != null) {
                        showShareDialog(h5ArgsEntity.shareUrl!!, h5ArgsEntity.code!!, sharePosters!!)
                    } else {
                        // Passing true asks the view model to show a loading hint while the
                        // settings are fetched.
                        loadPartTimeSettingsAndShare(
                            true,
                            h5ArgsEntity.shareUrl!!,
                            h5ArgsEntity.code!!
                        )
                    }
                }
            }
        }
    }

    override fun handleJsMessageReceived(msg: JsMessage) {
        super.handleJsMessageReceived(msg)

        if (jsMessageHandler == null) {
            // This requires h5Helper to be non-null when the first JS message arrives; otherwise
            // the !! throws.
            jsMessageHandler = PartTimeH5JsMessageHandler(h5Helper!!)
            jsMessageHandler?.setCallback(object : PartTimeH5JsMessageHandler.Callback {
                override fun onBindAlipay(completeListener: BaseH5JsMessageHandler.CompleteListener?) {
                    // The page's completeListener is only notified from the bind-success callback.
                    // If binding never succeeds, the page is never told the work finished.
                    bindThirdAccount(1) {
                        completeListener?.finishWork(null)
                        true
                    }
                }

                override fun onBindWechat(completeListener: BaseH5JsMessageHandler.CompleteListener?) {
                    bindThirdAccount(2) {
                        completeListener?.finishWork(null)
                        true
                    }
                }

                override fun onRequestUpdatePageMode(isFullscreen: Boolean) {
                    // If configurableWebPage is null, the mode request is dropped.
                    configurableWebPage?.requestFullscreenOrNot(isFullscreen)
                }
            })
        }

        jsMessageHandler?.handleMessageReceived(msg)
    }

    // channelInt: 1 = Alipay, 2 = WeChat
    private fun bindThirdAccount(channelInt: Int, next: RunnableEx<Any?>) {

        // A new binder is created for each request, and the callback is registered before
        // connecting so the success result can reach it.
        var mLoginHelper = StandaloneSocialBinder(this)
        val callback = object : StandaloneSocialBinder.SocialBinderCallback {
            override fun onBindSocialAccountSuccess(thirdAccount: Int) {
                next.run(true)
            }
        }
        mLoginHelper.registerCallback(callback)

        // Any channel other than 1 or 2 starts no binding, so next never runs.
        when (channelInt) {
            1 -> {
                mLoginHelper.connectAlipay()
            }
            2 -> {
                mLoginHelper.connectThirdAccount(SHARE_MEDIA.WEIXIN)
            }
        }
    }

    private fun showShareDialog(shareUrl: String, code: String, posters: ArrayList<String>) {
        val dialog = PartTimeShareDialogFragment.newInstance(shareUrl, code, posters)
        // Share passes true and save passes false to checkPermissionAndSharePoster, along with the
        // dialog's poster view.
        dialog.callback = object : PartTimeShareDialogFragment.Callback {
            override fun onPosterShareClick(posterImageView: View) {
                checkPermissionAndSharePoster(true, posterImageView)
            }

            override fun onPosterSaveClick(posterImageView: View) {
                checkPermissionAndSharePoster(false, posterImageView)
            }
        }

        dialog.show(supportFragmentManager, PartTimeShareDialogFragment::class.java.simpleName)
    }

    private fun loadPartTimeSettingsAndShare(
        shouldShowLoadingHint: Boolean,
        shareUrl: String,
        code: String
    ) {
        viewModel.observePartTimeSettings(this) {
            // The second slot is the success flag and the fourth is the settings data. A failed or
            // empty load leaves sharePosters null, so the next click tries again.
            val success = it.second
            if (success) {
                val data = it.forth
                val bgImages = data?.partTimeSetting?.bgImages
                // The image list is cast to ArrayList so it can be cached and handed to the dialog
                // factory.
                sharePosters = bgImages as ArrayList<String>?
                if (sharePosters != null) {
                    showShareDialog(shareUrl, code, sharePosters!!)
                }
            }
        }

        // The load starts only after the observer is registered, so its result reaches the
        // callback above.
        viewModel.loadPartTimeSettings(shouldShowLoadingHint)
    }

}
