/*
 * Result page of real-name verification; its outcome is the boolean extra that getLaunchIntent
 * puts under KEY_IS_SUCCESSFUL and that initView reads to choose which section to show.
 */
package com.bralatec.module_study.activity.challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityRealnameVerifyResultBinding

/**
 * 实名认证结果. Success shows the success section with an OK button that closes the page; failure
 * shows the failure section, whose button opens the verification again.
 */
class RealNameVerifyResultActivity : BaseActivity<StudyActivityRealnameVerifyResultBinding, BaseViewModel>() {

    companion object {
        const val KEY_IS_SUCCESSFUL = "key_is_successful"

        /**
         * Pairs the activity class with the extra key that initView reads.
         */
        fun getLaunchIntent(context: Context, isSuccessful: Boolean): Intent {
            return Intent(context, RealNameVerifyResultActivity::class.java)
                .putExtra(KEY_IS_SUCCESSFUL, isSuccessful)
        }
    }

    override fun layoutId(): Int = R.layout.study_activity_realname_verify_result

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        binding.widgetTopBar.centerTitleView.text = "实名认证"

        // A missing extra reads as false, so an Intent built without getLaunchIntent shows the
        // failure section.
        val isSuccessful = intent.getBooleanExtra(KEY_IS_SUCCESSFUL, false)
        // The two assignments are exact opposites, so exactly one section is visible.
        binding.layoutVerifySuccess.visibility = if (isSuccessful) View.VISIBLE else View.GONE
        binding.layoutVerifyFail.visibility = if (isSuccessful) View.GONE else View.VISIBLE

        binding.tvActionOkForSuccess.setOnClickListener {
            finish()
        }
        binding.tvActionVerifyAgainForFailure.setOnClickListener {
            // Guarded by checkIfTooFast, so only a click it does not flag opens the verification
            // page.
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                startActivity(Intent(this, RealNameVerifyActivity::class.java))
                // Finishing here removes the result page, so backing out of the new verification
                // does not return to this stale result.
                finish()
            }
        }
    }
}
