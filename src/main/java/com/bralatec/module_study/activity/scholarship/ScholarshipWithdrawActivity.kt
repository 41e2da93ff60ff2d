/*
 * Runs a scholarship withdrawal screen. It reads the amount, scholarship id and onlyCoin flag from
 * the launch intent, loads the withdraw summary through the view model, and hands it to
 * StudyChallengeWithdrawUiHelper to render the channels. Pressing withdraw runs a chain of checks:
 * summary loaded, user not blacklisted, channel chosen, then for Alipay or WeChat a fresh
 * real-name check and a fresh profile fetch, with an offer to bind through StandaloneSocialBinder
 * before posting. Each step hands over to the next through RunnableEx callbacks. userData caches
 * the last fetched profile and is patched in place after a bind succeeds.
 */
package com.bralatec.module_study.activity.scholarship

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.DefaultLoadingUserProfileLoaderListener
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.StandaloneSocialBinder
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.challenge.RealNameVerifyActivity
import com.bralatec.module_study.data.helper.StudyChallengeWithdrawUiHelper
import com.bralatec.module_study.databinding.StudyActivityScholarshipWithdrawBinding
import com.bralatec.module_study.vm.ScholarshipWithdrawViewModel

/**
 * BaseStateActivity supplies the loading, content and error states used by loadRule, scoped to the
 * view returned by getLoadingUiRoot.
 */
class ScholarshipWithdrawActivity : BaseStateActivity<StudyActivityScholarshipWithdrawBinding, ScholarshipWithdrawViewModel>() {

    /**
     * Read from the intent, defaulting to false, and passed only to dataUiHelper.initWithData.
     */
    private var onlyCoin = false
    /**
     * Passed through format() both for display and for the withdraw request, so the shown and
     * posted values are formatted the same way.
     */
    private var amount = 0f
    /**
     * The last profile delivered by fetchUser, or null until the first fetch completes.
     * checkThirdAccountBinding reads it to skip a network round trip.
     */
    private var userData: UserProfileWrapperEntity? = null
    /**
     * Set only after a successful loadRule. While it is null, tryToWithdraw returns at once and
     * the blacklist check reports false.
     */
    private var withdrawSummary: UserChallengeSummaryEntity? = null
    private var dataUiHelper = StudyChallengeWithdrawUiHelper()
    /**
     * Becomes an empty string when the extra is absent, and is sent unchanged to postWithdraw.
     */
    private var scholarshipId = ""

    override fun layoutId(): Int {
        return R.layout.study_activity_scholarship_withdraw
    }

    /**
     * Only the content container switches between loading, content and error states; the rest of
     * the window stays visible.
     */
    override fun getLoadingUiRoot(): View {
        return binding.layoutContentContainer
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarTextColor(window, true)
        amount = intent.getFloatExtra(KEY_AMOUNT, 0f)
        scholarshipId = intent.getStringExtra(KEY_SCHOLARSHIP_ID) ?: ""
        onlyCoin = intent.getBooleanExtra(KEY_ONLY_COIN, false)

        // Shown straight from the intent, before any data has loaded.
        binding.tvChallengeWithdrawAmount.text = format(amount)

        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setEnableRefresh(true)
        // Pull-to-refresh uses a partial reload, so the content stays on screen and only the
        // header closes when the result arrives.
        binding.smartRefreshLayout.setOnRefreshListener { loadData(true) }

        // Taps are debounced at 600 ms. The array holds one view, so the identity check only
        // confirms it is the withdraw button.
        ClickUtils.applyGlobalDebouncing(listOf(binding.btnActionWithdraw).toTypedArray(), 600L) { view: View? ->
            if (view === binding.btnActionWithdraw) {
                tryToWithdraw()
            }
        }

        // Checking a channel only checks binding. The dialog it may show is opened with
        // nextWithdraw false, so binding from here never posts a withdrawal.
        dataUiHelper.listener = object: StudyChallengeWithdrawUiHelper.PageActionClickListener {
            override fun onWithdrawChannelChecked(channel: Int) {
                checkThirdAccountBinding(channel)
            }
        }

        // The first load is a full one, showing the page loader and the error page on failure.
        loadData()
    }

    override fun initViewObservable() {
        // Any post on this key reloads the summary as a partial refresh, so the real-name state is
        // re-read without the full-page loader.
        LiveEventBus.get<Any>("real_name_verified").observe(this) {
            loadData(true)
        }
    }

    /**
     * The steps stop at the first failing condition: no summary, blacklisted, no channel chosen.
     * Only then does the channel-specific path run.
     */
    private fun tryToWithdraw() {
        if (withdrawSummary == null) {
            return
        }
        if (checkUserInBlackListAndShowAlert()) {
            return
        }
        val checkedWithdrawChannel = dataUiHelper.checkedWithdrawChannel
        if (checkedWithdrawChannel == null) {
            ToastUtil.showCenter("请选择提现渠道")
            return
        }
        // Only Alipay and WeChat require real-name verification and a bound account; any other
        // channel id posts straight away.
        if (checkedWithdrawChannel.idInt == CODE_WITHDRAW_CHANNEL_ALIPAY
            || checkedWithdrawChannel.idInt == CODE_WITHDRAW_CHANNEL_WECHAT) {
            // Verification is re-requested through loadRule rather than read from withdrawSummary,
            // so a verification finished since the last load is counted.
            checkUserRealNameVerified(object : RunnableEx<Boolean> {
                override fun run(verified: Boolean): Boolean {

                    // A verified user goes on to the binding check and withdrawal; an unverified
                    // one gets a dialog that opens RealNameVerifyActivity.
                    if (verified) {
                        checkThirdAccountBindingAndNext(checkedWithdrawChannel.idInt)
                    } else {
                        showRealNameVerifyAlertDialog()
                    }
                    return true
                }
            })
        } else {
            doWithdraw(checkedWithdrawChannel.idInt)
        }
    }

    /**
     * Uses the cached userData when present, otherwise fetches the profile with loading and error
     * display. In both cases an unbound Alipay or WeChat account only triggers the binding dialog,
     * and other channel ids do nothing.
     */
    private fun checkThirdAccountBinding(channelInt: Int) {
        val userData = userData

        if (userData != null) {
            when (channelInt) {
                CODE_WITHDRAW_CHANNEL_ALIPAY -> {
                    if (!extractThirdBoundStatus(channelInt, userData)) {
                        showChannelBindingAlertDialogAndNext(channelInt, false)
                    }
                }
                CODE_WITHDRAW_CHANNEL_WECHAT -> {
                    if (!extractThirdBoundStatus(channelInt, userData)) {
                        showChannelBindingAlertDialogAndNext(channelInt, false)
                    }
                }
                else -> {
                }
            }
        } else {
            checkThirdAccountBinderStatus(object : RunnableEx<UserProfileWrapperEntity> {

                override fun run(it: UserProfileWrapperEntity): Boolean {
                    when (channelInt) {
                        CODE_WITHDRAW_CHANNEL_ALIPAY -> {
                            if (!extractThirdBoundStatus(channelInt, it)) {
                                showChannelBindingAlertDialogAndNext(channelInt, false)
                            }
                        }
                        CODE_WITHDRAW_CHANNEL_WECHAT -> {
                            if (!extractThirdBoundStatus(channelInt, it)) {
                                showChannelBindingAlertDialogAndNext(channelInt, false)
                            }
                        }
                        else -> {
                        }
                    }
                    return true
                }
            })
        }
    }

    /**
     * Always fetches a fresh profile before deciding. A bound channel posts at once; an unbound
     * one shows a dialog whose confirm binds and then posts.
     */
    private fun checkThirdAccountBindingAndNext(channelInt: Int) {
        checkThirdAccountBinderStatus(object : RunnableEx<UserProfileWrapperEntity> {

            override fun run(it: UserProfileWrapperEntity): Boolean {
                when (channelInt) {
                    CODE_WITHDRAW_CHANNEL_ALIPAY -> {
                        if (!extractThirdBoundStatus(channelInt, it)) {
                            showChannelBindingAlertDialogAndNext(channelInt)
                        } else {
                            doWithdraw(channelInt)
                        }
                    }
                    CODE_WITHDRAW_CHANNEL_WECHAT -> {
                        if (!extractThirdBoundStatus(channelInt, it)) {
                            showChannelBindingAlertDialogAndNext(channelInt)
                        } else {
                            doWithdraw(channelInt)
                        }
                    }
                    else -> {
                    }
                }
                return true
            }
        })
    }

    /**
     * Marks the channel bound on the cached profile so a later checkThirdAccountBinding does not
     * prompt again. With a null account nothing changes.
     */
    private fun updateThirdBoundStatus(channelInt: Int, v: UserProfileWrapperEntity) {
        when (channelInt) {
            CODE_WITHDRAW_CHANNEL_ALIPAY -> {
                v.userEntity.account?.isAlipay = true
            }
            CODE_WITHDRAW_CHANNEL_WECHAT -> {
                v.userEntity.account?.isWeChat = true
            }
            else -> {
            }
        }
    }

    // A missing account is treated as bound
    private fun extractThirdBoundStatus(channelInt: Int, v: UserProfileWrapperEntity): Boolean {
        // For example, channel 2 with isWeChat false returns false and leads to the binding
        // dialog, while an unknown channel id always returns true.
        return when (channelInt) {
            CODE_WITHDRAW_CHANNEL_ALIPAY -> {
                v.userEntity.account?.isAlipay ?: true
            }
            CODE_WITHDRAW_CHANNEL_WECHAT -> {
                v.userEntity.account?.isWeChat ?: true
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Runs after a successful bind. It updates the cached profile and the channel row, then posts
     * only when nextWithdraw is true.
     */
    private fun bindThirdAccountAndWithdraw(channelInt: Int, nextWithdraw: Boolean = true) {
        bindThirdAccount(channelInt, object : RunnableEx<Any> {
            override fun run(it: Any): Boolean {
                userData?.let { updateThirdBoundStatus(channelInt, it) }
                dataUiHelper.updateWithdrawChannelBindStatus(binding.root, channelInt)

                if (nextWithdraw) doWithdraw(channelInt)

                return true
            }
        })
    }

    private fun doWithdraw(channel: Int) {
        // In the callback result, second carries the success flag and fifth carries the
        // BusinessErrorException on failure.
        viewModel.postWithdraw(format(amount), scholarshipId, channel, this) {
            val success = it.second as Boolean
            if (success) {
                // The event is broadcast with an empty payload before the dialog, so observers
                // hear of the success even though this page then finishes.
                LiveEventBus.get<Any>("scholarship_withdraw_success").post("")

                showPostWithdrawSuccessDialog()
            } else {
                val exception = it.fifth as BusinessErrorException
                ErrorHandler.showErrorMessage(exception)
            }

        }
    }

    //true - force keep
    private fun checkUserInBlackListAndShowAlert(): Boolean {
        // Returns true when the summary marks the user as blacklisted; tryToWithdraw then stops
        // after the toast.
        if (checkUserInBlackList()) {
            ToastUtil.showCenter("系统监测到您可能出现违规行为，已暂停您使用该功能，如有疑问请联系客服")
            return true
        }

        return false
    }

    private fun checkUserInBlackList(): Boolean {
        // A null summary or a null flag both count as not blacklisted.
        return withdrawSummary?.isInBlackList ?: false
    }

    private fun showPostWithdrawSuccessDialog() {
        val dialog = ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_success, true, "已提交",
            "已提交您的提现申请，我们将会在72小时内为您审核，请耐心等待审核结果，审核成功后注意关注对应账户资金变动",
            "OK", null, object : ConfirmDialog.OnYesOrNoClickListener {
                override fun cancel() {
                }

                override fun confirm() {
                }
            }
        )
        // The dialog cannot be dismissed by back or outside touch, and any dismissal finishes the
        // activity.
        dialog.isCancelable = false
        dialog.setOnDismissListener {
            finish()
        }
        dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    private fun showRealNameVerifyAlertDialog() {
        val dialog = ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_alert, true, "实名认证提示",
            "为保证活动安全性，我们邀请您进行实名认证，认证后您可以继续体验活动内容。",
            "前往认证", null, object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    startActivitySimple(RealNameVerifyActivity::class.java)
                }

                override fun cancel() {
                }
            }
        )
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    private fun showChannelBindingAlertDialogAndNext(channel: Int, nextWithdraw: Boolean = true) {
        // The mapped channel name fills both places in the message.
        val channelName = StudyChallengeWithdrawUiHelper.mapChannelName(channel)
        val dialog = ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_alert, true, "绑定提示",
            "您暂未绑定${channelName}，请绑定${channelName}之后再申请提现",
            "立即绑定", null, object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    bindThirdAccountAndWithdraw(channel, nextWithdraw)
                }

                override fun cancel() {
                }
            }
        )
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        // Retry from the error page runs a full load again, with the page loader.
        loadData()
    }

    /**
     * Delegates to loadRule; the profile fetch follows from there on success.
     */
    private fun loadData(partialRefresh: Boolean = false) {
        loadRule(partialRefresh)
    }

    /**
     * With partialRefresh false the page moves from loading to content or error. With true, both
     * outcomes only close the refresh header, keeping whatever content was shown.
     */
    private fun loadRule(partialRefresh: Boolean = false) {
        if (!partialRefresh) {
            showPageLoading(null)
        }

        viewModel.loadRule(this) {
            val success = it.second as Boolean
            if (success) {
                if (!partialRefresh) {
                    showPageContent()
                } else {
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }

                // The forth slot of the result holds the summary.
                val withdraw = it.forth as UserChallengeSummaryEntity
                withdrawSummary = withdraw
                // The UI is rebuilt from the summary first, then binding status is fetched
                // quietly, with no loader and no error toast, to mark bound channels.
                dataUiHelper.initWithData(binding.root, withdraw, onlyCoin)
                fetchAndUpdateThirdAccountBinderStatus()
            } else {
                if (!partialRefresh) {
                    showPageError(null, null)
                } else {
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }
            }
        }
    }

    private fun bindThirdAccount(channelInt: Int, next: RunnableEx<Any>) {
        // A new binder is made on each call. Its success callback runs next with true, and a
        // channel other than Alipay or WeChat connects nothing, so next never runs.
        val binder = StandaloneSocialBinder(this)
        binder.registerCallback(object : StandaloneSocialBinder.SocialBinderCallback {
            override fun onBindSocialAccountSuccess(thirdAccount: Int) {
                next.run(true)
            }
        })
        when (channelInt) {
            CODE_WITHDRAW_CHANNEL_ALIPAY -> {
                binder.connectAlipay()
            }
            CODE_WITHDRAW_CHANNEL_WECHAT -> {
                binder.connectThirdAccount(SHARE_MEDIA.WEIXIN)
            }
            else -> {}
        }
    }

    private fun checkUserRealNameVerified(next: RunnableEx<Boolean>) {
        viewModel.loadRule(this) {
            val success = it.second as Boolean
            if (success) {
                val withdraw = it.forth as UserChallengeSummaryEntity
                // next receives the summary's isRealNameVerified value.
                if (withdraw.isRealNameVerified) {
                    next.run(true)
                } else {
                    next.run(false)
                }
            }
        }
    }

    private fun fetchAndUpdateThirdAccountBinderStatus() {
        // Passes showError and showLoading as false, so a failed fetch falls back to stale cached
        // data when there is any.
        checkThirdAccountBinderStatus(object : RunnableEx<UserProfileWrapperEntity> {
            override fun run(it: UserProfileWrapperEntity): Boolean {
                dataUiHelper.updateWithdrawChannelBindStatus(binding.root, it)
                return true
            }
        }, false, false)
    }

    /**
     * Wraps UserManager.fetchUser with a zero argument. userData is updated before the UI check,
     * but next runs only while isUiActive(true) holds. On error with showError true, only the
     * message is shown and next is not run.
     */
    private fun checkThirdAccountBinderStatus(next: RunnableEx<UserProfileWrapperEntity>, showError: Boolean = true, showLoading: Boolean = true) {
        UserManager.getInstance().fetchUser(showLoading, object : DefaultLoadingUserProfileLoaderListener(supportFragmentManager) {
            override fun onUserProfileLoadedOrUpdated(profile: UserProfileWrapperEntity?, fromCache: Boolean, currentUserUpdatedAt: Long?) {
                userData = profile
                if (!isUiActive(true)) {
                    return
                }
                next.run(profile)
            }

            override fun onUserProfileLoadedOrUpdatedError(exception: BusinessErrorException?, staleCacheData: UserProfileWrapperEntity?, cacheUserUpdatedAt: Long?) {
                if (!isUiActive(true)) {
                    return
                }
                if (showError) {
                    ErrorHandler.showErrorMessage(exception)
                } else {
                    if (staleCacheData != null) {
                        next.run(staleCacheData)
                    }
                }
            }

            // Both one-shot hooks return true whatever the outcome.
            override fun isOneShot(isSuccess: Boolean): Boolean {
                return true
            }

            override fun isOneShotOnDisposed(): Boolean {
                return true
            }
        }, 0L)
    }

    companion object {
        private const val KEY_ONLY_COIN = "key_only_coin"
        private const val KEY_AMOUNT = "key_amount"
        private const val KEY_SCHOLARSHIP_ID = "key_scholarship_id"

        /**
         * Matched against the checked channel's idInt, sent to postWithdraw, and passed to
         * mapChannelName.
         */
        private const val CODE_WITHDRAW_CHANNEL_ALIPAY = 1
        private const val CODE_WITHDRAW_CHANNEL_WECHAT = 2

        /**
         * Packs the three extras that initView reads back; KEY_AMOUNT is stored as a Float to
         * match getFloatExtra.
         */
        fun getLaunchIntent(context: Context, amount: Float, scholarshipId: String, onlyCoin: Boolean): Intent {
            val intent = Intent(context, ScholarshipWithdrawActivity::class.java)
            intent.putExtra(KEY_AMOUNT, amount)
            intent.putExtra(KEY_SCHOLARSHIP_ID, scholarshipId)
            intent.putExtra(KEY_ONLY_COIN, onlyCoin)
            return intent
        }
    }
}
