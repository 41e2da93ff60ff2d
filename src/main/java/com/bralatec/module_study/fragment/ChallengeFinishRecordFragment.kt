/*
 * Shows the records unlocked in one earn challenge, inside a parent DialogFragment, and pages in
 * more of them on load-more. The challenge and its id come from the bundle built by
 * newInstanceBundle and are read in onCreate, before initView runs. initView registers one
 * observer for this challenge id. It then either shows the empty state for a challenge that has
 * not started, or calls loadAndPopulateData. That method shows records the view model already
 * returns for the id, or else requests them. Each load result arrives through the observer, which
 * uses ChallengeFinishRecordUiHelper to replace or append rows depending on the request action.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.module_study.R
import com.bralatec.module_study.data.helper.ChallengeFinishRecordUiHelper
import com.bralatec.module_study.databinding.LayoutStudyEarnChallengeFinishRecordBinding
import com.bralatec.module_study.vm.StudyChallengeRecordViewModel

class ChallengeFinishRecordFragment : BaseStateFragment<LayoutStudyEarnChallengeFinishRecordBinding, StudyChallengeRecordViewModel>() {

    private lateinit var challenge: StudyEarnChallengeEntity
    private lateinit var challengeId: String
    /**
     * Created in initView; the observer reaches it through safe calls.
     */
    private var uiHelper: ChallengeFinishRecordUiHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there is no bundle, and the cast fails if the challenge entry
        // is missing or of another type. A missing id falls back to an empty string, which
        // initView treats as not started.
        challenge = requireArguments().getSerializable(KEY_CHALLENGE) as StudyEarnChallengeEntity
        challengeId = requireArguments().getString(KEY_CHALLENGE_ID) ?: ""
    }

    override fun layoutId(): Int {
        return R.layout.layout_study_earn_challenge_finish_record
    }

    override fun getLoadingUiRoot(): View {
        return binding.layoutContent
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The close icon and the OK button both dismiss the parent only when it is a
        // DialogFragment. dismissAllowingStateLoss does not throw if the state has already been
        // saved.
        binding.ivTitleActionClose.setOnClickListener {
            parentFragment?.let {
                if (it is DialogFragment) {
                    it.dismissAllowingStateLoss()
                }
            }
        }
        binding.tvActionOk.setOnClickListener {
            parentFragment?.let {
                if (it is DialogFragment) {
                    it.dismissAllowingStateLoss()
                }
            }
        }

        uiHelper = ChallengeFinishRecordUiHelper().apply {
            init(binding.root as ViewGroup)
        }

        // Pull-to-refresh is off, so refresh loads come only from the error retry, which calls
        // loadData(true).
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }
        })

        // In each tuple, second is the success flag, third holds the paging arguments and forth
        // holds the records. The observer is bound to viewLifecycleOwner, so it stops with the
        // view.
        viewModel.observeLoadChallengeFinishedRecords(challengeId, viewLifecycleOwner) { tuple ->
            binding.smartRefreshLayout.closeHeaderOrFooter()
            if (tuple.second) {
                showPageContent()

                val isRefreshAfterLoaded = (tuple.third as PagedArgsWrapperExt).isRefreshAfterLoaded
                // request actions 1 and 2 replace the list, anything else appends
                if ((tuple.third as PagedArgsWrapperExt).requestAction == 1 || (tuple.third as PagedArgsWrapperExt).requestAction == 2) {
                    // Passing true replaces the rows shown; an empty first result switches to the
                    // empty page.
                    uiHelper?.insertOrAppendChallengeData(
                        true,
                        tuple.forth
                    )

                    if (tuple.forth.isEmpty()) {
                        showPageEmpty("还没有解锁记录，完成任务解锁挑战金吧～")
                    } else {
                        showPageContent()
                    }
                } else {
                    // Any other request action appends the new records below the existing rows.
                    uiHelper?.insertOrAppendChallengeData(
                        false,
                        tuple.forth
                    )
                }
            } else {
                // A failure shows the error page only for request action 1. For other failures the
                // rows already shown stay, and only the footer is closed.
                if ((tuple.third as PagedArgsWrapperExt).requestAction == 1) {
                    showPageError(null, null)
                }
            }
        }

        // For status 0 or 6, or an empty id, no request is made: the start time reads as not
        // started and the empty page is shown.
        if (challenge.status == 0 || challenge.status == 6 || TextUtils.isEmpty(challengeId)) {
            binding.tvChallengeStartTime.setText("开始挑战时间:未开始～")
            showPageEmpty("还没有解锁记录，完成任务解锁挑战金吧～")
        } else {
            binding.tvChallengeStartTime.setText("开始挑战时间:" + DateUtil.formatDate(challenge.startedAt, "yyyy-MM-dd HH:mm:ss"))

            loadAndPopulateData()
        }
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        showPageLoading(null)
        loadData(true)
    }

    private fun loadAndPopulateData() {
        // A non-null list is shown without any request; uiHelper is non-null here because initView
        // creates it before calling this method.
        val challengeFinishedRecords = viewModel.getChallengeFinishedRecords(challengeId)
        if (challengeFinishedRecords != null) {
            uiHelper!!.insertOrAppendChallengeData(true, challengeFinishedRecords)
            if (challengeFinishedRecords.isEmpty()) {
                showPageEmpty("还没有解锁记录，完成任务解锁挑战金吧～")
            } else {
                showPageContent()
            }
        } else {
            showPageLoading(null)
            // The first request passes refresh as false; its result comes back through the
            // observer registered in initView.
            loadData(false)
        }
    }

    private fun loadData(refresh: Boolean) {
        viewModel.loadChallengeFinishedRecords(refresh, challengeId, null, null)
    }

    companion object {
        /**
         * newInstanceBundle writes these keys and onCreate reads them, so both must stay in sync.
         */
        const val KEY_CHALLENGE_ID = "_challenge_id_"
        const val KEY_CHALLENGE = "_challenge_"

        fun newInstanceBundle(challenge: StudyEarnChallengeEntity): Bundle {
            val args = Bundle()
            args.putString(KEY_CHALLENGE_ID, challenge.id)
            args.putSerializable(KEY_CHALLENGE, challenge)
            return args
        }
    }
}
