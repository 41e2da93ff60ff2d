/*
 * Lets the user withdraw an earned challenge amount: the screen loads a withdrawal summary and a
 * list of withdrawable challenges, lets the user pick one and a payout channel, then posts the
 * withdrawal. Pull-to-refresh and the error-retry button both go through loadData, which reloads
 * the summary (then the user's bound-account status) and the challenge list. A withdrawal starts
 * in tryToWithdraw, which checks the blacklist flag, the selection and the channel. Channels 1 and
 * 2 then go through a real-name check, a bound-account check and possibly a binding dialog before
 * doWithdraw. The fields withdrawSummary, userData, selectedChallenge and allChallenges are filled
 * by async callbacks and read by the later steps, so each step depends on earlier loads having
 * finished.
 */
package com.bralatec.module_study.activity.challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.DefaultLoadingUserProfileLoaderListener
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.StandaloneSocialBinder
import com.bralatec.module_study.R
import com.bralatec.module_study.data.helper.StudyChallengeWithdrawUiHelper
import com.bralatec.module_study.databinding.LayoutStudyEarnWithdrawV2Binding
import com.bralatec.module_study.dialog.SelectChallengeAmountDialog
import com.bralatec.module_study.vm.ChallengeWithdrawViewModel

/**
 * The binding and viewModel come from BaseStateActivity, and its page-state calls
 * (showPageLoading, showPageContent, showPageError) frame only the first, non-refresh load.
 */
class ChallengeWithdrawActivityV2 : BaseStateActivity<LayoutStudyEarnWithdrawV2Binding, ChallengeWithdrawViewModel>() {

    companion object {
        private const val KEY_WITHDRAW_TYPE = "_key_withdraw_type_"
        private const val WITHDRAW_TYPE_COURSE_STUDY_CHALLENGE = 0
        @JvmStatic
        fun getLaunchIntentForChallenge(context: Context) : Intent {
            return Intent(context, ChallengeWithdrawActivityV2::class.java).apply {
                putExtra(KEY_WITHDRAW_TYPE, WITHDRAW_TYPE_COURSE_STUDY_CHALLENGE)
            }
        }

        /**
         * Returns 0 when the extra is missing, so a plain intent without the key reads the same as
         * one built by getLaunchIntentForChallenge.
         */
        fun readWithdrawType(intent: Intent) : Int {
            return intent.getIntExtra(KEY_WITHDRAW_TYPE, WITHDRAW_TYPE_COURSE_STUDY_CHALLENGE)
        }
    }

    override fun layoutId(): Int {
        return R.layout.layout_study_earn_withdraw_v2
    }

    /**
     * Gives the content container to BaseStateActivity as the root its loading UI works on.
     */
    override fun getLoadingUiRoot(): View? {
        return binding.layoutContentContainer
    }

    /**
     * Set from the launch intent at the start of initView, before anything else runs.
     */
    private var withdrawType = WITHDRAW_TYPE_COURSE_STUDY_CHALLENGE

    override fun initView(savedInstanceState: Bundle?) {
        withdrawType = readWithdrawType(intent)

        StatusBarUtil.setStatusBarTextColor(window, true)

        // These four views share one debounced click handler, below, which dispatches on the
        // clicked view.
        val views = listOf(
            binding.tvActionWithdrawRecords,
            binding.btnActionWithdraw,
            binding.tvChallengeWithdrawAmount,
            binding.tvSelectChallengeAmount
        )

        // The screen supports pull-to-refresh only and never pages, so load-more is turned off.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setEnableRefresh(true)

        binding.smartRefreshLayout.setOnRefreshListener {
            // refresh=true keeps the current content on screen and only closes the refresh header
            // when the summary result arrives.
            loadData(true)
        }

        // Clicks on any of the listed views within 600 ms of the last accepted one are dropped,
        // which stops double submits from btnActionWithdraw.
        ClickUtils.applyGlobalDebouncing(views
            .toTypedArray(), 600) {
            when(it) {
                binding.tvActionWithdrawRecords -> {
                    startActivitySimple(WithdrawRecordsActivity::class.java)
                }
                binding.btnActionWithdraw -> {
                    tryToWithdraw()
                }

                // The amount text and the select label both open the same challenge picker.
                binding.tvChallengeWithdrawAmount -> {
                    showSelectChallengeAmount()
                }
                binding.tvSelectChallengeAmount -> {
                    showSelectChallengeAmount()
                }

            }

        }

        // Ticking a channel only checks whether it is bound (nextWithdraw=false), so binding from
        // here does not start a withdrawal.
        dataUiHelper.listener = object : StudyChallengeWithdrawUiHelper.PageActionClickListener {
            override fun onWithdrawChannelChecked(channel: Int) {
                checkThirdAccountBinding(channel)
            }
        }

        // The listener is set before the first load, so channel checks work as soon as the helper
        // shows the channels.
        loadData(false)
    }

    /**
     * The checks run in a fixed order: summary loaded, blacklist, challenge chosen, channel
     * chosen. Any failure stops the flow with at most a toast.
     */
    private fun tryToWithdraw() {
        // A null summary means the meta load has not succeeded yet, and the blacklist flag lives
        // in that summary.
        if (withdrawSummary == null) {
            return
        }

        if (checkUserInBlackListAndShowAlert()) {
            return
        }

        if (selectedChallenge == null) {
            ToastUtil.showCenter("请选择挑战金")
            return
        }

        val channel = dataUiHelper.checkedWithdrawChannel
        if (channel == null) {
            ToastUtil.showCenter("请选择提现渠道")
            return
        }
        // Channel 2 is WeChat, channel 1 is Alipay; both need real-name verification and a bound account
        if (channel.idInt == 2 || channel.idInt == 1) {
            // The callback fires only when the challenge summary loads successfully, so a failed
            // load ends the flow with no message from this method.
            checkUserRealNameVerified(object : RunnableEx<Boolean> {
                override fun run(v: Boolean): Boolean {
                    val channelInt = channel.idInt
                    if (v) {
                        checkThirdAccountBindingAndNext(channelInt)
                    } else {
                        showRealNameVerifyAlertDialog()
                    }
                    return true
                }
            })
        } else {
            // Any other channel skips both real-name and binding checks and posts at once.
            doWithdraw(selectedChallenge!!, channel.idInt)
        }
    }

    /**
     * Uses the cached profile in userData when it is present; the run branch, which fetches the
     * profile, runs only when userData is null.
     */
    private fun checkThirdAccountBinding(channelInt: Int) {
        userData?.let { user ->
            when(channelInt) {
                2 -> {
                    // Example: a profile whose WeChat flag is false makes extractThirdBoundStatus
                    // return false, so the binding dialog opens without a follow-up withdrawal.
                    if (!extractThirdBoundStatus(channelInt, user)) {
                        showChannelBindingAlertDialogAndNext(channelInt, false)
                    }
                }
                1 -> {
                    if (!extractThirdBoundStatus(channelInt, user)) {
                        showChannelBindingAlertDialogAndNext(channelInt, false)
                    }
                }
            }
        }?:run {
            checkThirdAccountBinderStatus(object : RunnableEx<UserProfileWrapperEntity> {
                override fun run(v: UserProfileWrapperEntity): Boolean {
                    v.let { user ->
                        when(channelInt) {
                            2 -> {
                                if (!extractThirdBoundStatus(channelInt, user)) {
                                    showChannelBindingAlertDialogAndNext(channelInt, false)
                                }
                            }
                            1 -> {
                                if (!extractThirdBoundStatus(channelInt, user)) {
                                    showChannelBindingAlertDialogAndNext(channelInt, false)
                                }
                            }
                        }
                    }
                    return true
                }
            })
        }
    }

    /**
     * Unlike checkThirdAccountBinding, this always fetches the profile and withdraws directly when
     * the channel is already bound.
     */
    private fun checkThirdAccountBindingAndNext(channelInt: Int) {
        checkThirdAccountBinderStatus(object : RunnableEx<UserProfileWrapperEntity> {
            override fun run(v: UserProfileWrapperEntity): Boolean {
                v.let { user ->
                    when(channelInt) {
                        2 -> {
                            if (!extractThirdBoundStatus(channelInt, user)) {
                                showChannelBindingAlertDialogAndNext(channelInt)
                            } else {
                                // selectedChallenge is read when the callback runs, not when the
                                // flow started, and doWithdraw returns quietly if it is null.
                                doWithdraw(selectedChallenge, channelInt)
                            }
                        }
                        1 -> {
                            if (!extractThirdBoundStatus(channelInt, user)) {
                                showChannelBindingAlertDialogAndNext(channelInt)
                            } else {
                                doWithdraw(selectedChallenge, channelInt)
                            }
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Mirrors a successful binding into the in-memory profile so later checks pass without a
     * refetch; nothing changes when account is null.
     */
    private fun updateThirdBoundStatus(channelInt: Int, user: UserProfileWrapperEntity) {
        when(channelInt) {
            2 -> {
                user.userEntity.account?.isWeChat = true
            }
            1 -> {
                user.userEntity.account?.isAlipay = true
            }
        }
    }

    /**
     * Returns false only when the channel flag is exactly false. A null account or null flag
     * counts as bound, so for channel 2 with isWeChat == null the result is true. Unknown channels
     * also return true.
     */
    private fun extractThirdBoundStatus(channelInt: Int, user: UserProfileWrapperEntity) : Boolean {
        return when(channelInt) {
            2 -> {
                user.userEntity.account?.isWeChat?.not() != true
            }
            1 -> {
                user.userEntity.account?.isAlipay?.not() != true
            }
            else -> {
                true
            }
        }
    }

    /**
     * Runs after the social binder reports success. It updates userData and the channel UI, then
     * withdraws only when nextWithdraw is true.
     */
    private fun bindThirdAccountAndWithdraw(channelInt : Int, nextWithdraw: Boolean = true) {
        bindThirdAccount(channelInt, object : RunnableEx<Any> {
            override fun run(v: Any?): Boolean {
                userData?.let { user ->
                    updateThirdBoundStatus(channelInt, user)
                }
                dataUiHelper.updateWithdrawChannelBindStatus(binding.root, channelInt)
                if (nextWithdraw) {
                    doWithdraw(selectedChallenge, channelInt)
                }
                return true
            }
        })
    }

    /**
     * Posts the chosen challenge's full gained amount with its id and the channel code.
     */
    private fun doWithdraw(entity: StudyEarnChallengeEntity?, channel: Int) {
        if (entity == null) {
            return
        }

        viewModel.postWithdraw(entity.gainedChallengeAmount, entity.id, channel, this) {
            // On success the returned summary replaces withdrawSummary before the UI helper
            // redraws from it.
            if (it.second) {
                withdrawSummary = it.forth.second
                dataUiHelper.updateWithdrawSummaryData(binding.root, withdrawSummary!!, userData)
                // Without a loaded profile the helper cannot show binding status, so a quiet fetch
                // fills it in.
                if (userData == null) {
                    fetchAndUpdateThirdAccountBinderStatus()
                }
                showPostWithdrawSuccessDialog()
                // refresh=true reloads without the full-page loading state.
                loadData(true)
            } else {
                // Error code 7005 gets the insufficient-balance dialog; every other error goes to
                // the shared ErrorHandler.
                if (it.fifth.code == 7005) {
                    showAmountInsufficientAlertDialog()
                } else {
                    ErrorHandler.showErrorMessage(it.fifth)
                }
            }
        }
    }

    private fun checkUserInBlackListAndShowAlert() : Boolean {
        if (checkUserInBlackList()) {
            ToastUtil.showCenter("系统监测到您可能出现违规行为，已暂停您使用该功能，如有疑问请联系客服")
            return true
        }
        return false
    }

    /**
     * Treats a null summary or a null isInBlackList as not blacklisted.
     */
    private fun checkUserInBlackList() : Boolean {
        return withdrawSummary?.let {
            it.isInBlackList?:false
        }?: false
    }

    /**
     * Both button handlers are empty and setCancelable(false) blocks back or outside dismissal, so
     * the dialog closes only through its own buttons.
     */
    private fun showPostWithdrawSuccessDialog() {
        ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_success,
            true,
            "已提交",
            "已提交您的提现申请，我们将会在72小时内为您审核，请耐心等待审核结果，审核成功后注意关注对应账户资金变动",
            "OK",
            null,
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun cancel() {

                }

                override fun confirm() {

                }
            })
            .apply {
                setCancelable(false)
            }.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    private fun showAmountInsufficientAlertDialog() {
        ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_alert,
            true,
            "余额不足提示",
            "当前挑战金账户余额不足，请解锁更多挑战金后再申请提现",
            "完成任务获得更多",
            null,
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun cancel() {

                }

                // Sends the user to the main screen with the fixed tab arguments 3 and 33.
                override fun confirm() {
                    RouterMain.navigateMainScreenForTab(
                        false,
                        3,
                        33
                    )
                }
            })
            .apply {
                setCancelable(true)
            }.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    private fun showRealNameVerifyAlertDialog() {
        ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_alert,
            true,
            "实名认证提示",
            "为保证活动安全性，我们邀请您进行实名认证，认证后您可以继续体验活动内容。",
            "前往认证",
            null,
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun cancel() {

                }

                // Opens verification. Nothing here re-runs the withdrawal afterwards, so the user
                // must press withdraw again.
                override fun confirm() {
                    startActivitySimple(RealNameVerifyActivity::class.java)
                }
            })
            .apply {
                setCancelable(true)
            }
            .show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    /**
     * nextWithdraw is passed through to bindThirdAccountAndWithdraw, so a channel-check caller can
     * bind without withdrawing.
     */
    private fun showChannelBindingAlertDialogAndNext(channel: Int, nextWithdraw: Boolean = true) {
        val channelName = StudyChallengeWithdrawUiHelper.mapChannelName(channel)
        val message = "您暂未绑定${channelName}，请绑定${channelName}之后再申请提现"

        ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_alert,
            true,
            "绑定提示",
            message,
            "立即绑定",
            null,
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    bindThirdAccountAndWithdraw(channel, nextWithdraw)
                }
                override fun cancel() {

                }
            })
            .apply {
                setCancelable(true)
            }
            .show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    /**
     * Filled by the meta load and by a successful withdrawal; tryToWithdraw and the blacklist
     * check read it.
     */
    private var withdrawSummary: UserChallengeSummaryEntity? = null
    /**
     * Written by every profile fetch, even when the UI is no longer active.
     */
    private var userData: UserProfileWrapperEntity? = null
    private val dataUiHelper : StudyChallengeWithdrawUiHelper = StudyChallengeWithdrawUiHelper()

    /**
     * Retry uses refresh=false, so the full-page loading and error states apply again.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadData(false)
    }

    /**
     * The summary load and the challenge-list load run independently; nothing orders their
     * results.
     */
    private fun loadData(refresh: Boolean = false) {
        loadWithdrawMeta(refresh)
        loadWaitWithdrawChallenges()
    }

    /**
     * On a first load the page shows loading, then content or error. On refresh only the refresh
     * header is closed, whatever the outcome.
     */
    private fun loadWithdrawMeta(refresh: Boolean = false) {
        if (!refresh) {
            showPageLoading(null)
        }

        viewModel.observeWithdrawMeta(true, this) {
            if (it.second) {
                if (!refresh) {
                    showPageContent()
                } else {
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }
                withdrawSummary = it.forth.second
                // The helper is initialised from the summary first, then the bound-account status
                // is fetched quietly to update it.
                dataUiHelper.initWithData(binding.root, withdrawSummary!!)
                fetchAndUpdateThirdAccountBinderStatus()
            } else {
                if (!refresh) {
                    showPageError(null, null)
                } else {
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }
            }
        }

        // The callback is registered before the request is started.
        viewModel.loadWithdrawMeta()
    }

    private var allChallenges: ArrayList<StudyEarnChallengeEntity>? = null
    private var selectedChallenge: StudyEarnChallengeEntity? = null

    private fun loadWaitWithdrawChallenges() {
        viewModel.loadWaitWithdrawChallenges(false, this) {
            if (it.second) {
                // Copies the returned list into an ArrayList. A null list stays null and clears
                // the selection.
                allChallenges = it.forth?.let(::ArrayList)
                if (allChallenges.isNullOrEmpty()) {
                    setSelectChallenge(null)
                } else {
                    // Defaults the selection to the first challenge in the list. A failed load
                    // leaves both fields unchanged.
                    setSelectChallenge(allChallenges!![0])
                }
            }
        }
    }

    private fun setSelectChallenge(entity: StudyEarnChallengeEntity?) {
        selectedChallenge = entity
        if (selectedChallenge != null) {
            // Example: a gainedChallengeAmount of 5 is shown as "5元" with the size argument 18.
            binding.tvChallengeWithdrawAmount.text = SpanUtil.getAbsoluteSizeText(selectedChallenge!!.gainedChallengeAmount.toString() + "元", 18)
        } else {
            binding.tvChallengeWithdrawAmount.text = ""
        }
    }

    /**
     * Registers the success callback before starting the connection. For channel values other than
     * 1 and 2 no connection is started here.
     */
    private fun bindThirdAccount(channelInt: Int, next: RunnableEx<Any>) {
        StandaloneSocialBinder(this).apply {
            registerCallback(object : StandaloneSocialBinder.SocialBinderCallback {
                override fun onBindSocialAccountSuccess(thirdAccount: Int) {
                    next.run(true)
                }
            })
           when(channelInt) {
               2 -> {
                   connectThirdAccount(SHARE_MEDIA.WEIXIN)
               }
               1 -> {
                   connectAlipay()
               }
           }
        }
    }

    private fun checkUserRealNameVerified(next: RunnableEx<Boolean>) {
        // On a failed summary load next is never called.
        viewModel.loadChallengeSummary(true, this) {
            if (it.second) {
                val summary = it.forth
                if (summary.isRealNameVerified) {
                    next.run(true)
                } else {
                    next.run(false)
                }
            }
        }
    }

    /**
     * Runs without loading UI or error messages. On a fetch error the stale cached profile, if
     * any, is still used to update the channel status.
     */
    private fun fetchAndUpdateThirdAccountBinderStatus() {
        checkThirdAccountBinderStatus(object : RunnableEx<UserProfileWrapperEntity> {
            override fun run(v: UserProfileWrapperEntity?): Boolean {
                v?.let {
                    dataUiHelper.updateWithdrawChannelBindStatus(binding.root, it)
                }
                return true
            }
        }, false, false)
    }

    /**
     * Fetches the profile through UserManager and hands it to next. showError chooses between an
     * error message and falling back to stale cache data.
     */
    private fun checkThirdAccountBinderStatus(next: RunnableEx<UserProfileWrapperEntity>, showError: Boolean = true, showLoading: Boolean = true) {
        UserManager.getInstance().fetchUser(showLoading, object : DefaultLoadingUserProfileLoaderListener(supportFragmentManager) {
            override fun onUserProfileLoadedOrUpdated(
                profile: UserProfileWrapperEntity?,
                fromCache: Boolean,
                currentUserUpdatedAt: Long?
            ) {
                userData = profile
                // userData is stored first, but next runs only while the screen is active, so no
                // UI is touched after it is gone.
                if (!isUiActive(true)) {
                    return
                }

                next.run(profile)
            }

            override fun onUserProfileLoadedOrUpdatedError(
                exception: BusinessErrorException?,
                staleCacheData: UserProfileWrapperEntity?,
                cacheUserUpdatedAt: Long?
            ) {
                if (!isUiActive(true)) {
                    return
                }

                if (showError) {
                    ErrorHandler.showErrorMessage(exception)
                } else {
                    // With showError=false a failed fetch still reaches next when stale cache data
                    // exists; with no cache, next is not called.
                    staleCacheData?.let {
                        next.run(it)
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

    private fun showSelectChallengeAmount() {
        // Guards the dialog, which needs a non-empty list; allChallenges stays null or empty until
        // the challenge load returns items.
        if (allChallenges.isNullOrEmpty()) {
            ToastUtil.showCenter("没有挑战金")
            return
        }

        val selectChallengeDialog = SelectChallengeAmountDialog(
            allChallenges!!,
            selectedChallenge
        )
        selectChallengeDialog.setOnSelectListener { entity ->
            setSelectChallenge(entity)
        }
        selectChallengeDialog.show(supportFragmentManager, "SelectChallengeAmountDialog")
    }


}
