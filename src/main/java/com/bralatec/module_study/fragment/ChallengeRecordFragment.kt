/*
 * Shows a paged list of the user's challenge records, either in progress or historical depending
 * on the type passed to newInstance, with pull-to-refresh, load-more, an optional marquee and a
 * countdown on the current challenge. Rendering is delegated to dataUiHelper, and its click
 * callbacks call view model actions whose results update the list. Loads start from lazyData, and
 * the view model observers registered in onViewCreated decide between the content, empty and error
 * pages. onPause and onResume share two flags so that only the marquee or countdown that was
 * actually running gets resumed.
 */
package com.bralatec.module_study.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.challenge.ChallengeWithdrawActivityV2
import com.bralatec.module_study.activity.course.CourseClassifyActivityV4
import com.bralatec.module_study.data.helper.ChallengeRecordDataHelperV3
import com.bralatec.module_study.data.helper.HistoricalChallengeRecordDataHelper
import com.bralatec.module_study.data.helper.MarqueeEntry
import com.bralatec.module_study.data.helper.MarqueeHelper
import com.bralatec.module_study.databinding.StudyFragmentChallengeRecordBinding
import com.bralatec.module_study.dialog.ChallengeBottomDialogs
import com.bralatec.module_study.dialog.StudyEarnChallengeRecallDialog
import com.bralatec.module_study.vm.StudyChallengeRecordViewModel
import kotlin.jvm.JvmStatic

class ChallengeRecordFragment :
    BaseStateFragment<StudyFragmentChallengeRecordBinding, StudyChallengeRecordViewModel>() {

    companion object {
        /**
         * Values stored under KEY_RECORD_TYPE; only KEY_TYPE_CHALLENGE_HISTORY is tested, so any
         * other value behaves as in-progress.
         */
        const val KEY_TYPE_CHALLENGE_IN_PROGRESS = 0
        const val KEY_TYPE_CHALLENGE_HISTORY = 1
        const val KEY_RECORD_TYPE = "_record_type_"

        @JvmStatic
        fun newInstance(type: Int): ChallengeRecordFragment {
            val challengeRecordFragment = ChallengeRecordFragment()
            val arguments = Bundle()
            arguments.putInt(KEY_RECORD_TYPE, type)
            challengeRecordFragment.arguments = arguments
            return challengeRecordFragment
        }

    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_challenge_record
    }

    /**
     * Null until onViewCreated; the historical subclass is used for the history type and the base
     * helper otherwise.
     */
    internal var dataUiHelper: ChallengeRecordDataHelperV3? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the helper is chosen and the observers are registered, since
        // isHistoricalRecord reads challengeType.
        challengeType = requireArguments().getInt(KEY_RECORD_TYPE)

        dataUiHelper = if (isHistoricalRecord()) HistoricalChallengeRecordDataHelper() else ChallengeRecordDataHelperV3()

        dataUiHelper?.let {
            it.init(binding.recyclerView, object : ChallengeRecordDataHelperV3.PageActionClickListener{
                override fun onInviteUserClick() {
                    RouteCenter.navigate("/study/challenge-invitation")
                }

                override fun onBuyCourseClick() {
                    activity?.apply {
                        startActivity(CourseClassifyActivityV4.getLaunchIntent(this,null,0,-1))
                    }
                }

                override fun onInviteUserBuyCourseClick() {
                    activity?.apply {
                        startActivity(CourseClassifyActivityV4.getLaunchIntent(this,null,0,-1))
                    }
                }

                // On success, shows a toast only when it.forth.first is set, broadcasts the
                // change, and replaces the whole list with the returned records in
                // it.forth.second; an empty result switches to the empty page.
                override fun onOpenAChallengeClick(item : StudyEarnChallengeEntity) {
                    (viewModel as StudyChallengeRecordViewModel).openAChallengeWithQuery(true,true,item.id,viewLifecycleOwner){
                        if (it.second) {
                            if (it.forth.first) {
                                ToastUtil.showCenter("开启成功")
                            }

                            CommonEventHelper.postChallengePurchasedOrUpdated(null)
                            dataUiHelper?.populateOrAppendChallengeRecords(true, it.forth.second)

                            if (it.forth.second.isEmpty()) {
                                showChallengeEmpty()
                            }
                        }
                    }
                }

                override fun onRecallAChallengeClick(item: StudyEarnChallengeEntity) {
                    //显示挽回弹窗
                    val manager = childFragmentManager ?: return
                    // The poster comes from the last observed summary and is null if no summary
                    // has arrived yet.
                    val recallDialog = StudyEarnChallengeRecallDialog.newInstance(item, currentChallengeSummary?.challengePoster)
                    recallDialog.registerCallback(object : StudyEarnChallengeRecallDialog.OnCallback{
                        override fun onRecallClicked() {
                            (viewModel as StudyChallengeRecordViewModel).recallAChallengeWithQuery(true, true, item.id, isHistoricalRecord(), viewLifecycleOwner){
                                if (it.second) {
                                    if (it.forth.first) {
                                        ToastUtil.showCenter("挽回成功")
                                    }

                                    CommonEventHelper.postChallengePurchasedOrUpdated(null)
                                    dataUiHelper?.populateOrAppendChallengeRecords(true, it.forth.second)

                                    if (it.forth.second.isEmpty()) {
                                        showChallengeEmpty()
                                    }
                                }
                            }
                        }
                    })

                    recallDialog.show(manager, StudyEarnChallengeRecallDialog::class.java.simpleName)
                }

                override fun onWithdrawMoneyClick() {
                    activity?.apply {
                        startActivity(Intent(this, ChallengeWithdrawActivityV2::class.java))
                    }
                }

                override fun onViewChallengeFinishRecordClick(item: StudyEarnChallengeEntity) {
                    val activity = this@ChallengeRecordFragment.activity ?: return
                    val finishRecordDialog = ChallengeBottomDialogs.ChallengeFinishRecordDialogWrapper.newInstance(item)
                    // Shown on the activity's fragment manager rather than childFragmentManager,
                    // so the dialog is attached to the activity.
                    finishRecordDialog.show(activity.supportFragmentManager, ChallengeBottomDialogs.ChallengeFinishRecordDialogWrapper::class.java.simpleName)
                }

                // Fired when a countdown ends; skipped if the UI is inactive, otherwise reloads
                // that challenge and the summary and patches the one row in place instead of
                // reloading the page.
                override fun onChallengeTickFinished(item: StudyEarnChallengeEntity) {
                    if (!isUiActive()) {
                        return
                    }

                    (viewModel as StudyChallengeRecordViewModel).loadChallengeDetailAndCurrentChallengeSummary(false, true, item.id, viewLifecycleOwner){
                        if (it.second) {
                            dataUiHelper?.updateChallengeRecord(it.forth.first, it.forth.second)
                        }
                    }
                }
            })
        }

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load-more requests only the next page of records (refresh = false); the marquee and
            // summary are not reloaded.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (!isUiActive()) {
                    return
                }

                loadChallengeRecords(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (!isUiActive()) {
                    return
                }

                // Pull-to-refresh reloads the records, the marquee and, because refresh is true,
                // the summary.
                loadData(true)
            }
        })

        // Caches the summary for the recall dialog and for later full repopulations, and pushes it
        // to the rows already shown.
        viewModel.observeChallengeSummary(false, viewLifecycleOwner){
            if (it.second) {
                currentChallengeSummary = it.forth
                dataUiHelper?.updateChallengeRecords(it.forth)
            }
        }

        if (hasMarqueeView()) {
            (viewModel as StudyChallengeRecordViewModel).observeLoadChallengeMarquee(viewLifecycleOwner){
                if (it.second) {
                    populateMarquee(it.forth)
                }
            }
        }

        //监听进入我的挑战记录响应
        (viewModel as StudyChallengeRecordViewModel).observeLoadChallengeRecords(isHistoricalRecord(), viewLifecycleOwner){
            // Closed before checking success so the refresh or load-more indicator stops on
            // failures too.
            binding.smartRefreshLayout.closeHeaderOrFooter()

            if (it.second) {
                val extra = (it.third as PagedArgsWrapperExt)
                // Actions 1 and 2 replace the list and choose the empty or content page; any other
                // action appends a page without changing the page state.
                if (extra.requestAction == 1 || extra.requestAction == 2) {
                    dataUiHelper?.populateOrAppendChallengeRecords(true, it.forth, currentChallengeSummary)

                    if (it.forth.isEmpty()) {
                        showChallengeEmpty()
                    } else {
                        showPageContent()
                    }
                } else {
                    dataUiHelper?.populateOrAppendChallengeRecords(false, it.forth)
                }
            } else if ((it.third as PagedArgsWrapperExt).requestAction == 1) {
                showPageError(null, null)
            }
        }
    }

    private fun hasMarqueeView(): Boolean {
        return !isHistoricalRecord()
    }

    /**
     * The in-progress empty page has an action button, handled by onPageEmptyRetryClick; the
     * history page has none.
     */
    internal fun showChallengeEmpty() {
        if (isHistoricalRecord()) {
            showPageEmpty("您还未有过往挑战记录~", false, 0, false, false, null, false, null)
        } else {
            showPageEmpty("购物课程获得2倍挑战金\n完成后可兑换", false, 0, false, true, "获得更多挑战金", false, null)
        }
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        // Shows the loading page first, then reloads records, the marquee and, if not cached yet,
        // the summary.
        showPageLoading(null)
        loadData(false)
    }

    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()
        // History records have no empty-page action, so the click is ignored for them.
        if (!isHistoricalRecord()) {
            //跳转到课程分类选择页面
            navigateCourseCategoryScreen()
        }
    }

    private fun navigateCourseCategoryScreen() {
        activity?.apply {
            startActivity(CourseClassifyActivityV4.getLaunchIntent(this,null,0,-1))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //no need impl
    }

    override fun lazyData() {
        super.lazyData()
        // Runs the first load, using records the view model already holds when it has any.
        loadAndPopulateData()
    }

    override fun onDestroyView() {
        // Marquee and countdown are stopped before super.onDestroyView, while the binding and
        // views they use are still in place.
        stopMarquee()
        dataUiHelper?.cancelCountdownCurrentChallenge()
        super.onDestroyView()
        // Flags are reset so a recreated view does not resume timers from the old view.
        marqueePaused = false
        challengeCountdownPaused = false
        dataUiHelper?.markDestroy()
    }

    /**
     * Set in onPause, cleared in onResume; true means onResume must restart that timer.
     */
    private var marqueePaused : Boolean = false
    private var challengeCountdownPaused : Boolean = false
    private var currentChallengeSummary: UserChallengeSummaryEntity? = null

    override fun onPause() {
        super.onPause()
        // pauseMarquee returns true only when a marquee exists with more than one entry; with one
        // entry it returns false and onResume does not resume it.
        marqueePaused = pauseMarquee()
        challengeCountdownPaused = dataUiHelper?.pauseCountdownCurrentChallenge() ?: false
    }

    override fun onResume() {
        super.onResume()

        if (marqueePaused) {
            resumeMarquee()
            marqueePaused = false
        }

        if (challengeCountdownPaused) {
            dataUiHelper?.resumeCountdownCurrentChallenge()
            challengeCountdownPaused = false
        }
    }

    private fun pauseMarquee(): Boolean {
        // The current MarqueeHelper is kept in the TextSwitcher's tag; null means no marquee has
        // been populated.
        val marquee = binding.textSwitcher.tag as MarqueeHelper?
        marquee?.onPause()
        return marquee != null && marquee.marqueeEntrySize() > 1
    }

    private fun resumeMarquee() {
        (binding.textSwitcher.tag as MarqueeHelper?)?.onResume()
    }

    private fun stopMarquee() {
        (binding.textSwitcher.tag as MarqueeHelper?)?.onStop()
    }

    private fun populateMarquee(data: List<String>?) {
        // A null or empty list hides the whole marquee container.
        if (data.isNullOrEmpty()) {
            binding.layoutTextSwitcherParent.visibility = View.GONE
        } else {
            binding.layoutTextSwitcherParent.visibility = View.VISIBLE

            val textSwitcher = binding.textSwitcher
            val marquee = textSwitcher.tag as MarqueeHelper?
            //如果原来有marquee ,那么先暂停
            marquee?.onPause()
            val helper = MarqueeHelper().apply {
                initMarqueeView(textSwitcher)
            }
            // Each string is used for both fields of its entry, with the same icon on every entry.
            val marqueeData = data.map { MarqueeEntry(it, it, R.mipmap.study_icon_saleroom) }
            helper.populateMarqueeEntryData(marqueeData)
            textSwitcher.tag = helper
        }
    }

    internal fun isHistoricalRecord() : Boolean {
        return challengeType == KEY_TYPE_CHALLENGE_HISTORY
    }

    private fun loadAndPopulateData() {
        // A null result means nothing is cached and triggers a network load; an empty list is a
        // cached empty result and shows the empty page directly.
        val inMemoryData = (viewModel as StudyChallengeRecordViewModel).getChallengeRecords(isHistoricalRecord())
        if (inMemoryData != null) {
            // The page state is set before the list is populated; no summary is passed here,
            // unlike the observer path.
            if (inMemoryData.isEmpty()) showChallengeEmpty() else showPageContent()
            dataUiHelper?.populateOrAppendChallengeRecords(true, inMemoryData)
        } else {
            showPageLoading(null)
            loadData(false)
        }
    }

    /**
     * Used only by load-more, so it fetches records alone, unlike loadData.
     */
    private fun loadChallengeRecords(refresh: Boolean) {
        (viewModel as StudyChallengeRecordViewModel).loadChallengeRecords(
            refresh,
            isHistoricalRecord(),
            null,
            null
        )
    }

    private fun loadData(refresh: Boolean) {
        (viewModel as StudyChallengeRecordViewModel).loadChallengeRecords(
            refresh,
            isHistoricalRecord(),
            null,
            null
        )

        if (hasMarqueeView()) {
            (viewModel as StudyChallengeRecordViewModel).loadLoadChallengeMarquee(false, false, refresh, null, null)
        }

        // The summary is fetched once, then again only on explicit refreshes.
        if (currentChallengeSummary == null || refresh) {
            viewModel.loadChallengeSummary(false)
        }
    }

    /**
     * -1 until onViewCreated reads the argument; isHistoricalRecord treats it as in-progress.
     */
    private var challengeType: Int = -1
}
