/*
 * View model behind the phone login screens, with three flows: password login, sending a
 * verification code, and verification-code login. The account, country code and code are held in
 * observable fields that the layout reads and writes, and the two binding commands start the code
 * flows. Each flow first checks its input, shows a centred toast and stops on bad values, then
 * subscribes to a model request. Requests are tied to this view model through lifeOnMain; success
 * goes to "/main/home", and failures are mapped by ExceptionHandel before ErrorHandler shows them.
 */
package com.bralatec.module_login.vm

import androidx.databinding.ObservableField

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.Utils
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.app.UserDeviceEntity
import com.bralatec.lib_base.binding.command.BindingAction
import com.bralatec.lib_base.binding.command.BindingCommand
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ToastUtil

class LoginViewModel : BaseViewModel() {

    var verifyAccount = ObservableField<String>("")
    /**
     * Defaults to "86"; verifyLogin strips any "+" before sending, but sendVerifyCode passes the
     * value exactly as stored.
     */
    var countryCode = ObservableField<String>("86")
    var verifyCode = ObservableField<String>("")

    val verifylogin =
        BindingCommand<Any>(object : BindingAction { override fun call() = verifyLogin() })

    val verifySend =
        BindingCommand<Any>(object : BindingAction { override fun call() = sendVerifyCode() })

    fun login(phoneNumber: String, pwd: String) {
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            ToastUtil.showCenter("手机号有误")
            return
        }
        // Loading shows on subscribe and is hidden in doFinally, so it is dismissed on success,
        // error and disposal alike.
        model.userLogin(phoneNumber, pwd)
            .doOnSubscribe { showLoading() }
            .doFinally { dismissLoading() }
            .lifeOnMain(this)
            .netCallback(onSuccess = {
                RouteCenter.navigate("/main/home")
            })
    }

    fun sendVerifyCode() {
        val account = verifyAccount.get()
        val prefix = countryCode.get()
        if (!RegexUtils.isMobileSimple(account)) {
            ToastUtil.showCenter("手机号有误")
            return
        }
        // The account cannot be null here, because the regex check above rejects null input.
        model.sendVerifyCode(prefix!!, account!!)
            .lifeOnMain(this)
            .subscribe(
                {
                    LogUtils.d(it)
                }
            ) {
                // Each failure is logged, then converted into a user-facing message.
                LogUtils.d(it)
                ErrorHandler.showErrorMessage(ExceptionHandel.handleException(it))
            }
    }

    fun verifyLogin() {
        val account = verifyAccount.get()
        val prefix = countryCode.get()
        val code = verifyCode.get()
        if (!RegexUtils.isMobileSimple(account)) {
            ToastUtil.showCenter("手机号有误")
            return
        }
        if (prefix.isNullOrBlank()) {
            ToastUtil.showCenter("地区有误")
            return
        }
        // Only the length is checked, so "123" and "12345" are rejected but any 4 characters pass.
        if (code == null || code.length != 4) {
            ToastUtil.showCenter("验证码有误")
            return
        }
        // For example "+86" becomes "86", and "86" stays unchanged.
        val prefixHandler = prefix.replace("+", "")
        model.verifyLogin(
            prefixHandler,
            account!!,
            code,
            UserDeviceEntity(Utils.getApp())
        )
            .lifeOnMain(this@LoginViewModel)
            .subscribe(
                {
                    RouteCenter.navigate("/main/home")
                }
            ) { e -> ErrorHandler.showErrorMessage(ExceptionHandel.handleException(e)) }
    }
}
