/*
 * Lists study plan targets loaded through MyStudyTargetViewModel and opens the study target page
 * for the one tapped, passing on the source page from the launch extra. The page moves between the
 * loading, empty, content and error states. loadData is the one entry point, used at start and
 * again by the error page's retry.
 */
package com.bralatec.module_study.activity.plan

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.StudyPlanTargetsAdapter
import com.bralatec.module_study.databinding.StudyActivityStudyPlanTargetV3Binding
import com.bralatec.module_study.vm.MyStudyTargetViewModel

/**
 * 选择学习目标. Route /study/StudyPlanTarget, extra "arg_action" (the source page, passed on). The
 * plan targets by category; picking one opens that target's study plan. Beginners can start
 * from the phonetics page instead.
 */
class StudyPlanTargetActivity : BaseStateActivity<StudyActivityStudyPlanTargetV3Binding, MyStudyTargetViewModel>() {

    /**
     * Source page from "arg_action", 0 when absent. initParam reads it, and the target click
     * listener passes it unchanged to every target page.
     */
    private var sourcePage = 0

    private val mAdapter by lazy { StudyPlanTargetsAdapter() }

    override fun layoutId(): Int = R.layout.study_activity_study_plan_target_v3

    override fun getLoadingUiRoot(): View? = binding.flContent

    override fun initParam() {
        sourcePage = intent.getIntExtra("arg_action", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        binding.tvTitle.text = "选择你的学习目标"
        binding.tvDesc.text = "为你定制专属学习计划"
        binding.ivNavBack.setOnClickListener { finish() }
        binding.btnStudyPhonetic.setOnClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                RouteCenter.navigate("/study/beginner_starter")
            }
        }

        binding.rvTarget.layoutManager = LinearLayoutManager(this)
        binding.rvTarget.adapter = mAdapter
        mAdapter.setOnTargetClickListener { target ->
            RouterStudy.navigateStudyTarget(target.id, sourcePage)
        }

        loadData()
    }

    override fun initViewObservable() {
        // it.second is the success flag and it.forth is the target list. An empty list shows the
        // empty state instead of an empty content list. A failure shows the error's message, if
        // any, with a retry that reloads.
        viewModel.observeStudyPlanTarget(this) {
            if (it.second) {
                val targets = it.forth
                if (targets.isEmpty()) {
                    showPageEmpty(null)
                } else {
                    showPageContent()
                    mAdapter.setList(targets)
                }
            } else {
                showPageError(it.fifth?.message) {
                    loadData()
                }
            }
        }
    }

    private fun loadData() {
        showPageLoading(null)
        viewModel.loadStudyPlanTarget(false)
    }
}
