/*
 * Opens the challenge main fragment as a standalone screen with a transparent status bar. The
 * fragment is added to frameLayout under the tag "study_challenge_frag".
 */
package com.bralatec.module_study.activity.challenge

import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityStudyChallengeBinding
import com.bralatec.module_study.fragment.StudyChallengeMainFragment

/**
 * Hosts [StudyChallengeMainFragment] in its own activity.
 */
class StudyChallengeActivity : BaseActivity<StudyActivityStudyChallengeBinding, BaseViewModel>() {

    override fun layoutId(): Int {
        return R.layout.study_activity_study_challenge
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)

        val fragment = StudyChallengeMainFragment().apply {
            arguments = Bundle().apply {
                // Passes the "_in_separate_act_" flag as true to the fragment.
                putBoolean("_in_separate_act_", true)
            }
        }

        // commitNow runs the add at once, so the fragment is attached before initView returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, fragment, "study_challenge_frag")
            .commitNow()
    }
}
