/*
 * Holds a package intro image reference and loads it into the fragment's image view. If the intro
 * arrives before initView, it is kept and loaded once the view exists.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.extension.load
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyFragmentPlanPackageInfoBinding

class StudyPlanPackageInfoFragment : BaseFragment<StudyFragmentPlanPackageInfoBinding, BaseViewModel>() {

    private var packageIntro: String? = null
    private var isInit = false

    override fun layoutId(): Int {
        return R.layout.study_fragment_plan_package_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        isInit = true
        loadPackageIntro()
    }

    fun populatePackageIntro(packageIntro: String?) {
        this.packageIntro = packageIntro

        if (isInit) {
            loadPackageIntro()
        }
    }

    private fun loadPackageIntro() {
        // Called on every update after init, so a new intro reloads the image view; a null intro
        // is passed through unchanged.
        binding.ivPackageIntro.load(packageIntro, 0, 0, 0, true)
    }
}
