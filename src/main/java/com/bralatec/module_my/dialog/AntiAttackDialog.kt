/*
 * Hosts a caller-supplied view in a frameless dialog and sorts business errors into "show a
 * verification dialog" and "show a rate-limit message". The caller builds the view with
 * preloadWebView and hands it in through setContentView before the fragment creates its view.
 * onCreateView returns that view unchanged, and onDestroyView passes it to destroyWebView. The
 * companion's static helpers pass showing and view teardown to AntiAttackDialogHelper, and read
 * the code, message or error data of a BusinessErrorException.
 */
package com.bralatec.module_my.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FixLeakDialogFragmentV2
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.RegexUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.module_login.R
import kotlin.ranges.coerceAtMost

class AntiAttackDialog : FixLeakDialogFragmentV2() {
    /**
     * Supplied from outside rather than inflated, so it must be set before onCreateView runs or
     * the dialog has no content.
     */
    private var mView: View? = null
    private var mCallback: Callback? = null

    fun setContentView(view: View?) {
        mView = view
    }

    fun setCallback(c: Callback?) {
        mCallback = c
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_DialogPanel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if(null != dialog) {
            val magicWidth = requireContext().resources.displayMetrics
            // Width is 75% of the shorter screen side, so the dialog is not stretched in
            // landscape: 1080x2400 gives min(810, 1800) = 810 px, and 2400x1080 also gives 810.
            val width = (magicWidth.widthPixels * 0.75).toInt().coerceAtMost((magicWidth.heightPixels * 0.75).toInt())
            dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // Releases the view handed in through setContentView before the base class tears down the
        // view hierarchy.
        destroyWebView(mView)
        super.onDestroyView()
    }

    /**
     * Outcomes of a verification attempt; the implementation given to tryShow is forwarded to
     * AntiAttackDialogHelper.
     */
    interface Callback {
        fun onShowingVerifyDialog()
        fun onVerifyPassed()
        fun onVerifyFailed()
        fun onVerifyCancelled()
        fun onVerifyError(code: Int, msg: String?)
    }


    companion object {
        private const val USE_CACHE = true
        /**
         * Values for the scenario argument of tryShow; each trailing comment names the account
         * action it covers.
         */
        const val SCENARIO_LOGIN = "LOGIN" // 登录
        const val SCENARIO_UPDATE_PHONE = "MOBILE_CHANGE" // 修改手机号
        const val SCENARIO_CREATE_OR_RESET_PASSWORD = "PWD_RESET" // 新密码，忘记密码, 修改密码
        const val SCENARIO_UNREGISTER = "LOGOFF" // 注销账号

        @JvmStatic
        fun preloadWebView(context: Context): View? {
            return AntiAttackDialogHelper.preloadWebView(context)
        }

        @JvmStatic
        fun destroyWebView(view: View?) {
            AntiAttackDialogHelper.destroyWebView(view)
        }

        @JvmStatic
        fun tryShow(mobile: String, code: String, baseUrl: String?, scenario: String,
                    m: FragmentManager, context: Context, callback: Callback?) {
            // The helper takes scenario before baseUrl, the reverse of this method's parameter
            // order.
            AntiAttackDialogHelper.tryShow(mobile, code, scenario, baseUrl, m, context, callback)
        }

        @JvmStatic
        fun convertMessageMaxCountErrorText(e: BusinessErrorException?): CharSequence? {
            // Checks run in order, so a message containing the limit phrase is returned as it is
            // even if it also names a flow-control level. Day, hour and minute levels each map to
            // a fixed prompt, and null means no rate-limit text applies, including when the
            // message itself is null.
            val msg: String? = e?.msg
            return if (msg?.contains("已达上限") == true) {
                msg
            } else if (msg?.contains("天级流控") == true) {
                "今日请求短信验证码已达上限，请明日再试"
            } else if (msg?.contains("小时级流控") == true) {
                "请求短信验证码频繁，请1h后再次尝试"
            } else if (msg?.contains("分钟级流控") == true) {
                "请求频繁，请稍后重试"
            } else {
                null
            }
        }

        @JvmStatic
        fun isRobotOrMessageLimitationTriggered(e: BusinessErrorException?): Boolean {
            // Returns true for code 3068, or for a message containing the flow-control or limit
            // phrases that convertMessageMaxCountErrorText also checks; a null message matches
            // neither phrase.
            if(ErrorHandler.isInterestedBusinessError(e, 3068)){
                return true
            }

            if(e?.msg?.contains("流控") == true) {
                return true
            }

            if(e?.msg?.contains("已达上限") == true) {
                return true
            }

            return false
        }

        @JvmStatic
        fun extractDynamicVerifyUrl(e: BusinessErrorException?): String? {
            val errorData = e?.errorData
            // Only a String errorData that RegexUtils accepts as a URL is returned; any other type
            // or text yields null.
            if (errorData is String && RegexUtils.isURL(errorData)) {
                return errorData
            }

            return null
        }

        @JvmStatic
        fun shouldShowVerifyDialog(e: BusinessErrorException?): Boolean {

            // Unlike isRobotOrMessageLimitationTriggered, only code 3068 counts here, so a
            // rate-limit message alone does not open the verification dialog.
            if(ErrorHandler.isInterestedBusinessError(e, 3068)){
                return true
            }

            return false
        }
    }
}
