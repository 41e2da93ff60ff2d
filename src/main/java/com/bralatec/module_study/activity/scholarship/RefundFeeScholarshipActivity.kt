/*
 * Shows a paged list of scholarship entries with pull-to-refresh and load-more, sending requests
 * through the view model and drawing the results its observer delivers. initView wires the top-bar
 * link, sets up the list and refresh layout, shows the loading state and asks for the first page.
 * initViewObservable then gets each result, closes the refresh header or footer, and either
 * replaces or appends the adapter data. Item buttons open the withdraw screen, either directly or
 * through a rejection dialog, and a bus event reloads the list from the start.
 */
package com.bralatec.module_study.activity.scholarship

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.challenge.WithdrawRecordsActivity
import com.bralatec.module_study.adapter.ScholarshipAdapter
import com.bralatec.module_study.databinding.StudyActivityRefundFeeScholarshipBinding
import com.bralatec.module_study.vm.RefundFeeScholarshipViewMode

class RefundFeeScholarshipActivity : BaseStateActivity<StudyActivityRefundFeeScholarshipBinding, RefundFeeScholarshipViewMode>() {

    override fun getLoadingUiRoot(): View = binding.flContent

    /**
     * Retrying from the error or empty page repeats the first-load sequence: show the loader
     * again, then request a refreshed list.
     */
    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        showPageLoading(null)
        loadScholarship(true)
    }

    private val mAdapter: ScholarshipAdapter by lazy { ScholarshipAdapter() }

    override fun layoutId(): Int = R.layout.study_activity_refund_fee_scholarship

    override fun initView(savedInstanceState: Bundle?) {
        binding.widgetTopBar.rightTextView.setPadding(SizeUtils.dp2px(16f), 0, 0, 0)
        binding.widgetTopBar.rightTextView.setOnClickListener {
            // Taps that come too fast are dropped, so repeated taps cannot open the records screen
            // more than once.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            startActivitySimple(WithdrawRecordsActivity::class.java)
        }

        initScholarship()

        showPageLoading(null)
        loadScholarship(true)
    }

    private fun refreshScholarship() {
        viewModel.loadScholarship(true, 10)
    }

    private fun loadScholarship(refresh: Boolean) {
        // Passes the refresh flag and a fixed page size of 10 to the view model, so refresh and
        // load-more both request pages of 10.
        viewModel.loadScholarship(refresh, 10)
    }

    private fun initScholarship() {
        binding.smartRefreshLayout.apply {
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadScholarship(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadScholarship(false)
                }
            })
        }
        binding.rvScholarship.apply {
            addItemDecoration(
                RecyclerViewUtils.getItemDecorationV2(
                    RecyclerView.HORIZONTAL, 10))
            adapter = mAdapter
            layoutManager = FixedLinearLayoutManager(this@RefundFeeScholarshipActivity)

            // Only clicks on btnStatus act. A withdrawStatus of 0 opens the withdraw screen
            // directly, and 3 shows the rejection dialog. Any other status does nothing.
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemChildClickListener
                if (view.id == R.id.btnStatus) {
                    val item = mAdapter.getItem(position)
                    when (item.withdrawStatus) {
                        0 -> this@RefundFeeScholarshipActivity.navigateWithdraw(item)
                        3 -> showFailDialog(item)
                    }
                }
            }
        }
    }

    /**
     * The dialog shows the entry's rejection reason. Confirming opens the withdraw screen for the
     * same entry, and cancel does nothing.
     */
    private fun showFailDialog(it: ScholarshipEntity) {
        ConfirmDialog.IntentBuilder(this)
            .setTitle("审核失败")
            .setContent(it.withdrawRejectReason)
            .setCancelButtonText("关闭", null)
            .setConfirmButtonText("继续申请", null)
            .setHasCloseView(true)
            .setTitleIcon(R.mipmap.ic_dialog_title_alert)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    navigateWithdraw(it)
                }

                override fun cancel() {
                }
            })
            .show(this.supportFragmentManager, "ConfirmDialog")
    }

    /**
     * The withdraw screen gets the entry's amount, id and withdrawCoin through its launch intent.
     */
    private fun navigateWithdraw(item: ScholarshipEntity) {
        startActivity(
            ScholarshipWithdrawActivity.getLaunchIntent(
                this,
                item.amount,
                item.id, item.withdrawCoin
            )
        )
    }

    /**
     * Without appendData the old items are cleared first, so a refresh never keeps stale rows. The
     * whole list is then redrawn with notifyDataSetChanged.
     */
    private fun populateData(newList: List<ScholarshipEntity>, appendData: Boolean) {
        mAdapter.apply {
            if (!appendData) data.clear()
            data.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun initViewObservable() {
        viewModel.observeScholarship(this) {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            // second marks a successful result, third carries the request arguments and forth
            // carries the entries, with null treated as an empty list.
            if (it.second) {
                val list = it.forth ?: emptyList()
                val args = it.third
                // Actions 1 and 2 replace the list, any other action appends to it
                when (args.requestAction) {
                    1, 2 -> {
                        populateData(list, false)
                        if (list.isEmpty()) {
                            // An empty result on a replacing request switches to the empty page
                            // instead of showing a blank list.
                            showPageEmpty(null, false, 0, false, false, null, false, null, true, null)
                        } else {
                            showPageContent()
                        }
                    }
                    else -> {
                        populateData(list, true)
                    }
                }
            } else {
                // A failure shows the error page only for action 1. Other failed requests only
                // close the header or footer and keep the current list.
                if (it.third.requestAction == 1) {
                    showPageError(null, null)
                }
            }
        }

        // When a withdrawal succeeds elsewhere, the list is reloaded from the first page, which
        // replaces the current entries.
        LiveEventBus.get<Any>("scholarship_withdraw_success").observe(this) {
            loadScholarship(true)
        }
    }
}
