/*
 * Shows study target categories from the view model in a list, pre-checks the user's saved targets
 * and saves the checked set back to the profile. The adapter is filled from the
 * observeStudyTargetV2 result. The save button sends the checked ids through
 * requestUpdateUserProfile, and the page closes only when that update succeeds.
 */
package com.bralatec.module_my.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.ActivityUserFavStudyTargetBinding
import com.bralatec.module_my.vm.UserProfileSettingViewModel

/**
 * Picks the user's favourite study targets from the categories of the v2 list; the user's
 * current targets start checked. Saving updates the profile and closes the page.
 */
class UserFavStudyTargetSettingActivity :
    BaseStateActivity<ActivityUserFavStudyTargetBinding, UserProfileSettingViewModel>() {

    companion object {
        /**
         * Screens under 700dp high keep the items' layout margins.
         */
        @JvmStatic
        fun isShortScreen(): Boolean {
            // Compares pixel heights: on a 1920 px tall screen at density 3 the threshold is 2100
            // px, so that screen counts as short.
            return ScreenUtils.getScreenHeight() < SizeUtils.dp2px(700f)
        }
    }

    /**
     * Created with the activity, so initView can set the checked ids before the list itself
     * arrives.
     */
    private val mAdapter = UserFavStudyTargetsAdapter()

    override fun layoutId(): Int {
        return R.layout.activity_user_fav_study_target
    }

    override fun getLoadingUiRoot(): View? {
        return binding.layoutContentContainer
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarWhite()

        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.text = "学习目标"
        binding.tvHint.text = "选择你感兴趣的学习目标"
        binding.tvActionGo.text = "保存"
        binding.tvActionGo.setOnClickListener { saveTargets() }

        binding.rvAllTargets.layoutManager = LinearLayoutManager(this)
        binding.rvAllTargets.adapter = mAdapter
        // Any null along the cached profile chain leaves nothing checked; duplicate ids collapse
        // in the set.
        UserManager.getInstance().getUserProfile().rawData?.userInfo?.studyTargetLabels?.let { labels ->
            mAdapter.updateCheckedItems(labels.map { it.id }.toSet())
        }

        // Registered before the first load. A failure shows the error page, whose retry reloads
        // through the same observer.
        viewModel.observeStudyTargetV2(this, Observer { tuple ->
            if (tuple.second) {
                mAdapter.setList(tuple.forth)
                showPageContent()
            } else {
                showPageError(null, null)
            }
        }, true)

        showPageLoading(null)
        viewModel.loadStudyTargetV2(false)
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        showPageLoading(null)
        viewModel.loadStudyTargetV2(false)
    }

    private fun saveTargets() {
        // Only a successful update closes the page; a failure leaves the selection in place.
        viewModel.observeUpdateUserProfile(this, Observer { tuple ->
            if (tuple.second) {
                finish()
            }
        })
        viewModel.requestUpdateUserProfile(
            true,
            UserProfileSettingViewModel.makeProfileUpdateArgsForStudyTarget(mAdapter.checkedItems.toList())
        )
    }
}
