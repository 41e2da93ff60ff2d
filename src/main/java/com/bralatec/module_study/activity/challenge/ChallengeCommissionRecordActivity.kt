/*
 * Shows a commission total passed in the launching intent and a paged list of commission records,
 * loaded 20 at a time. initView sets up the list, shows the total and requests page 0. Each
 * success result from the view model fills the adapter and advances mPage, so every load-more
 * requests the next page. A failure shows the error page only when no records are listed yet.
 */
package com.bralatec.module_study.activity.challenge

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CommissionRecordAdapter
import com.bralatec.module_study.databinding.StudyActivityCommissionRecordBinding
import com.bralatec.module_study.vm.ChallengeCommissionRecordViewModel

class ChallengeCommissionRecordActivity :
    BaseStateActivity<StudyActivityCommissionRecordBinding, ChallengeCommissionRecordViewModel>() {

    /**
     * Index of the next page to request; reset to 0 by a refresh, advanced after each success.
     */
    private var mPage = 0
    private val mAdapter: CommissionRecordAdapter by lazy { CommissionRecordAdapter() }

    override fun layoutId(): Int {
        return R.layout.study_activity_commission_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecord()
        val entity = intent.getStringExtra("arg_entity")

        // With no "arg_entity" extra the total shows as "0.00元".
        binding.tvCommission.text = (entity?:"0.00")+"元"
        getStoreCommission(true)
    }

    override fun getLoadingUiRoot(): View? {
        return binding.smartRefreshLayout
    }

    private fun initRecord() {
               binding.rvRecord.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // Pull-to-refresh is off; only load-more fetches further pages.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setOnLoadMoreListener {
            getStoreCommission(false)
        }
    }

    override fun initViewObservable() {
        viewModel.getCommissionSuccess.observe(this) {
            binding.smartRefreshLayout.finishLoadMore()
            // A page 0 result replaces the rows and chooses the empty or content state; later
            // pages append.
            if (mPage == 0) {
                mAdapter.data.clear()
                mAdapter.data.addAll(it)
                if (mAdapter.data.isEmpty()) {
                    showPageEmpty("暂无佣金记录，佣金兑换后可查看～")
                } else {
                    showPageContent()
                }
            } else {
                mAdapter.data.addAll(it)
            }
            mAdapter.notifyDataSetChanged()
            // After page 0 arrives, mPage becomes 1, so the next load-more requests page 1.
            mPage ++
        }
        viewModel.getCommissionFail.observe(this){
            binding.smartRefreshLayout.finishLoadMore()
            // A failed load-more keeps the existing rows and only stops the spinner.
            if(mAdapter.data.isEmpty()) {
                showPageError(null) {
                    getStoreCommission(true)
                }
            }
        }

    }

    private fun getStoreCommission(isRefresh: Boolean) {
        if (isRefresh) mPage = 0
        viewModel.getStoreCommission(mPage, 20)
    }
}
