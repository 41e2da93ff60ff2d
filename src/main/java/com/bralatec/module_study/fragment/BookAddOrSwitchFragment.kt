/*
 * Shows the user's word-study plans in a list and lets them switch the active plan, delete a plan
 * or open the add-book screen. requestData puts the page into its loading state and asks the view
 * model for plans with the arguments 0 and 50. The view model answers through LiveData watched in
 * initViewObservable, which either fills the adapter or shows the error page. Confirming a switch
 * calls updateStudyPlan, and its success opens the study home screen and finishes the host
 * activity. Confirming a delete calls deleteStudyPlan, and its success removes that row.
 */
package com.bralatec.module_study.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.word.WordPlanSelectBookActivity
import com.bralatec.module_study.activity.word.WordStudyHomeActivityV3
import com.bralatec.module_study.adapter.VocabularyBookSettingAdapterV2
import com.bralatec.module_study.databinding.StudyFragmentBookAddOrSwitchBinding
import com.bralatec.module_study.vm.VocabularyBookSettingModel

class BookAddOrSwitchFragment : BaseStateFragment<StudyFragmentBookAddOrSwitchBinding, VocabularyBookSettingModel>() {

    private val mAdapter: VocabularyBookSettingAdapterV2 by lazy {
        VocabularyBookSettingAdapterV2()
    }

   override fun layoutId(): Int = R.layout.study_fragment_book_add_or_switch

    /**
     * Retrying after an error reloads the whole list through the same path as the first load.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        requestData()
    }

    override fun getLoadingUiRoot() = binding.smartRefreshLayout

    override fun initView(savedInstanceState: Bundle?) {
        initBooksList()
        initListener()
        requestData()
    }

    private fun initBooksList() {
        // Load-more is turned off, so in practice only the refresh callback fires. Both callbacks
        // send the same request, and the success observer replaces the list rather than appending
        // to it.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData()
            }
        })

        binding.rvBooks.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { _, _, i ->
            if (i < 0) return@setOnItemClickListener
            if (!isUiActive()) return@setOnItemClickListener

            val item: StudyWordPlanEntity = mAdapter.getItem(i)

            // The plan already being studied is not switched again; the user gets a toast instead
            // of the confirm dialog.
            if (item.isSelected) {
                ToastUtil.showCenter("正在学习")
                return@setOnItemClickListener
            }

            showConfirmDialog(item)
        }

        mAdapter.setOnItemChildClickListener{ _, v, i ->
            if (v.id == R.id.ivDel) {
                val item: StudyWordPlanEntity = mAdapter.getItem(i)

                showDeleteDialog(item)
            }
        }
    }

    private fun initListener() {
        binding.btnAdd.setOnClickListener(OnSingleClickListener({
            startActivity(
                Intent(
                    context,
                    WordPlanSelectBookActivity::class.java
                )
            )
        }, 1000))
    }

    override fun initViewObservable() {
        // A failed load switches to the error page, whose retry calls requestData again.
        viewModel.wordsPlansFail.observe(this) {
            showPageError(null, null)
        }

        viewModel.wordsPlansSuccess.observe(this) {
            // closeHeaderOrFooter ends the refresh animation started by a pull, so the header does
            // not stay open after the data arrives.
            showPageContent()
            binding.smartRefreshLayout.closeHeaderOrFooter()

            // The list is cleared and rebuilt from each result, and a null result leaves it empty.
            // notifyDataSetChanged is needed because the backing list was changed directly.
            mAdapter.data.clear()
            if (it != null) {
                mAdapter.data.addAll(it)
            }
            mAdapter.notifyDataSetChanged()
        }

        viewModel.updatePlanSuccess.observe(this) {
            // The switch succeeded, so the user leaves this screen.
            toWordStudyHomeActivity()
        }
        viewModel.deletePlanSuccess.observe(this) {
            // The emitted value goes to the adapter's remove, so only that row disappears and no
            // reload happens.
            mAdapter.remove(it)
        }
    }

    private fun showConfirmDialog(studyPlanBean: StudyWordPlanEntity) {

        // The title includes the book name. Confirm sends only the plan id to the view model;
        // cancel does nothing beyond closing the dialog.
        ConfirmDialog.newInstance(
            getString(
                R.string.study_title_change_plan,
                studyPlanBean.book.name
            ), "",
            getString(R.string.confirm_en), getString(R.string.confirm_cn),
            getString(R.string.cancel_en), getString(R.string.cancel_cn),
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    viewModel.updateStudyPlan(studyPlanBean.id)
                }

                override fun cancel() {

                }
            }).show(childFragmentManager, "confirmDialog")
    }

    private fun showDeleteDialog(studyPlanBean: StudyWordPlanEntity) {

        // This is the same dialog as showConfirmDialog but with the delete title, and confirm
        // passes the whole entity on to deletePlan.
        ConfirmDialog.newInstance(
            getString(
                R.string.study_title_delete_plan,
                studyPlanBean.book.name
            ), "",
            getString(R.string.confirm_en), getString(R.string.confirm_cn),
            getString(R.string.cancel_en), getString(R.string.cancel_cn),
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    deletePlan(studyPlanBean)
                }

                override fun cancel() {

                }
            }).show(childFragmentManager, "confirmDialog")
    }

    private fun toWordStudyHomeActivity() {
        val intent = Intent(context, WordStudyHomeActivityV3::class.java)
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing study home activity in the task has the
        // activities above it cleared instead of a second copy being stacked. Afterwards the host
        // activity is finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        activity?.finish()
    }

    private fun requestData() {
        // The loading state shown here is later replaced by content or the error page from the
        // observers.
        showPageLoading(null)
        viewModel.getWordsPlans(0, 50)
    }

    private fun deletePlan(plan: StudyWordPlanEntity) {
        viewModel.deleteStudyPlan(plan)
    }
}
