/*
 * Links a third-party account to the current user, either Alipay or QQ, WeChat or Weibo through
 * the social SDK's authorization. For Alipay, connectAlipay fetches authorization metadata from
 * AlipayViewModel, requestAlipayAuth runs the Alipay login with it, and bindAlipay sends the
 * returned auth code and user id to ThirdAccountViewModel. For the social platforms,
 * connectThirdAccount starts authorization, MyUmAuthListener extracts the token and uid, and
 * bindAccount sends them to the same view model. Both paths observe connectSocialMediaNotifier,
 * drop the observer on its first emission, and report success to the registered callback with a
 * platform number, 18 for Alipay.
 */
package com.bralatec.lib_common.utils

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.Utils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.user.AlipayAuthorizationMetaEntity
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.dialog.LoadingDialog
import com.bralatec.lib_common.payment.alipay.AliPayTools
import com.bralatec.lib_common.payment.interfaces.AliAuthResult
import com.bralatec.lib_common.share.UmHelper
import com.bralatec.lib_common.vm.AlipayViewModel
import com.bralatec.lib_common.vm.ThirdAccountViewModel

class StandaloneSocialBinder(activity: AppCompatActivity) {

    /**
     * Nullable; the !! uses below assume it is set.
     */
    private var activity: AppCompatActivity? = activity

    private var callback: SocialBinderCallback? = null
    private var aliPayTools: AliPayTools? = null
    private var umHelper: UmHelper? = null
    private var loadingDialog: LoadingDialog? = null

    interface SocialBinderCallback {
        fun onBindSocialAccountSuccess(thirdAccount: Int)
    }

    public fun registerCallback(callback: SocialBinderCallback?) {
        this.callback = callback
    }

    private fun checkContextValid(): Boolean {
        // With a null activity both comparisons are null == false, so the check fails rather than
        // throwing.
        return activity?.isDestroyed == false && activity?.isFinishing == false
    }

    private fun requestAlipayAuth(authorizationMetaEntity: AlipayAuthorizationMetaEntity) {
        if (!checkContextValid()) return
        // Releases the previous tools instance, if any, before a new one replaces it.
        aliPayTools?.detach()
        val mAuthInfo = authorizationMetaEntity.authorizationMeta

        aliPayTools = AliPayTools()
        // The result observer is registered before login is started, and it removes itself on the
        // first result it receives.
        aliPayTools!!.observeAlipayLogin(activity!!) { result: Tuple2<Boolean, AliAuthResult> ->
            activity?.let { aliPayTools?.removeAlipayLogin(it) }
            if (result.first!!) {
                bindAlipay(result.second!!)
            } else {
                // Status "6001" is shown as user cancellation; any other failure shows a general
                // Alipay failure toast.
                if ("6001" == result.second!!.resultStatus) {
                    ToastUtil.showCenter("用户取消授权")
                } else {
                    ToastUtil.showCenter("支付宝授权失败")
                }
            }
        }
        aliPayTools?.login(activity!!, mAuthInfo, null)
    }

    private fun bindAlipay(authResult: AliAuthResult) {
        if (!checkContextValid()) return
        val authCode = authResult.authCode
        val userId = authResult.userId
        val thirdAccountViewModel: ThirdAccountViewModel =
            ViewModelProviders.of(activity!!).get(ThirdAccountViewModel::class.java)
        // Registered before connectSocialMedia is called. On the first emission it hides the
        // loading dialog and removes every observer this activity has on the notifier, so a later
        // bind registers afresh. It reports 18 only when the second value is true.
        thirdAccountViewModel.connectSocialMediaNotifier.observe(
            activity!!
        ) { tuple5 ->
            dismissLoadingProgress()

            activity?.let { thirdAccountViewModel.connectSocialMediaNotifier.removeObservers(it) }
            if (tuple5.second) {
                if (callback != null) {
                    callback?.onBindSocialAccountSuccess(18)
                }
            }
        }
        // The dialog is shown after the observer is in place and before the request, so the first
        // emission closes it.
        showLoadingProgress()
        thirdAccountViewModel.connectSocialMedia(authCode, "alipay", userId, false)
    }

    private fun showLoadingProgress() {
        try {
            // showNow can throw, for example after the activity's state is saved; such failures
            // are only printed and the bind continues.
            loadingDialog = LoadingDialog.newInstance(Utils.getApp().getString(R.string.loading))
            loadingDialog?.showNow(getChildFragmentManager()!!, "loadingDialog")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun dismissLoadingProgress() {
        try {
            // Allowing state loss lets the dialog close even after the activity's state is saved.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        } catch (ignore: java.lang.Exception) {
        }
    }

    private fun getChildFragmentManager(): FragmentManager? {
        return activity?.supportFragmentManager
    }

    //授权 QQ、微信、新浪
    private fun bindAccount(accessToken: String?, oauthType: String, openid: String?) {
        // A null or empty token ends the bind here, with no request and no callback.
        if (TextUtils.isEmpty(accessToken)) return

        val thirdAccountListVM =
            ViewModelProviders.of(activity!!).get(ThirdAccountViewModel::class.java)
        thirdAccountListVM.connectSocialMediaNotifier.observe(activity!!) { pair ->
            dismissLoadingProgress()

            activity?.let { thirdAccountListVM.connectSocialMediaNotifier.removeObservers(it) }
            if (pair.second) {
                // The oauthType string is mapped back to a platform; if it has no mapping, success
                // is not reported.
                val media = UmHelper.convertStringToSocialMediaEnum(oauthType)
                if (media == null) {
                    return@observe
                }
                val thirdAccountId = UmHelper.convertSocialMediaToInt(media)
                if (callback != null) {
                    callback?.onBindSocialAccountSuccess(thirdAccountId)
                }
            }
        }
        thirdAccountListVM.connectSocialMedia(accessToken, oauthType, openid, false)
    }

    //支付宝
    fun connectAlipay() {
        val alipayVM = ViewModelProviders.of(activity!!).get(AlipayViewModel::class.java)
        // Only a result whose second value is true continues, and its fourth value is used as the
        // Alipay authorization metadata.
        alipayVM.requestAlipayAccountAuthorizationMeta(true, activity, { result ->
            // 获取授权请求的信息
            if (result.second) {
                requestAlipayAuth(result.forth!!)
            }
        }, true)
    }

    fun connectThirdAccount(socialMedia: Int) {
        val media = UmHelper.convertIntToSocialMediaEnum(socialMedia)
        // An unmapped platform number is ignored without feedback.
        if (media == null) {
            return
        }
        connectThirdAccount(media)
    }

    //各种
    fun connectThirdAccount(socialMedia: SHARE_MEDIA) {
        if (!checkContextValid()) return
        // Created lazily on first use and reused for later authorizations.
        if (umHelper == null) {
            umHelper = UmHelper()
        }
        // The listener is built with mShowError false, so errors and cancellations stay silent.
        umHelper?.getThirdAccount(activity!!, socialMedia, MyUmAuthListener(false))
    }

    private inner class MyUmAuthListener(private var mShowError: Boolean) : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String?>) {
            // Each supported platform is bound under its own type string, "qq", "wechat" or
            // "weibo"; any other platform is ignored.
            when (platform) {
                SHARE_MEDIA.QQ -> {
                    bindAccount(
                        UmHelper.extractUserAccessToken(
                            SHARE_MEDIA.QQ,
                            data
                        ), "qq", UmHelper.extractUid(SHARE_MEDIA.QQ, data)
                    )
                }

                SHARE_MEDIA.WEIXIN -> {
                    bindAccount(
                        UmHelper.extractUserAccessToken(
                            SHARE_MEDIA.WEIXIN,
                            data
                        ), "wechat", UmHelper.extractUid(SHARE_MEDIA.WEIXIN, data)
                    )
                }

                SHARE_MEDIA.SINA -> {
                    bindAccount(
                        UmHelper.extractUserAccessToken(
                            SHARE_MEDIA.SINA,
                            data
                        ), "weibo", UmHelper.extractUid(SHARE_MEDIA.SINA, data)
                    )
                }
                else -> {}
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            // Toasts only when the listener was built with mShowError true.
            if (mShowError) {
                ToastUtil.showCenter("授权失败")
            }
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            if (mShowError) {
                ToastUtil.showCenter("已取消授权")
            }
        }

    }
}
