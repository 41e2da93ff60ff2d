/*
 * Reuses the real-name verification screen as the first step of a part-time application, changing
 * the titles of its top bar and action button. When the base class reports that verification is
 * done, the page submits the application through a PartTimeViewModel scoped to this activity. On
 * success it opens the result page with the returned entity and closes itself. If the submission
 * fails, the page stays open.
 */
package com.bralatec.module_study.activity.parttime

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.bralatec.lib_base.bean.parttime.PartTimeApplyResultEntity
import com.bralatec.module_study.activity.challenge.RealNameVerifyActivity
import com.bralatec.module_study.vm.PartTimeViewModel
import com.bralatec.module_study.vm.RealNameVerifyViewModel

class PartTimeRealNameVerifyActivity : RealNameVerifyActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.widgetTopBar.getCenterTitleView().setText("提交资料")
        binding.tvActionStartVerify.text = "提交申请"
    }

    override fun onRealNameVerified() {
        applyPartTime()
    }

    private fun applyPartTime() {
        ViewModelProviders.of(this).get(PartTimeViewModel::class.java)
            .applyPartTime(true, true, this){it ->
            val isSuccess = it.second  as Boolean
            if (isSuccess) {
                val result = it.forth as PartTimeApplyResultEntity
                startActivity(PartTimeApplyResultActivity.getLaunchIntent(this, result))

                finish()
            }
        }
    }

    /**
     * The base verification flow gets RealNameVerifyViewModel, and the application uses the
     * separate PartTimeViewModel.
     */
    override val viewModelClass: Class<RealNameVerifyViewModel> get() {
        return RealNameVerifyViewModel::class.java
    }
}
