/*
 * Hosts a single WordPlanSettingFragment. getLaunchIntent packs the task and the isFirst flag into
 * the intent extras with the fragment's own bundle builder, and always passes false as that
 * builder's third argument. initView hands those extras unchanged to the fragment.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityWordPlanSettingsBinding
import com.bralatec.module_study.fragment.WordPlanSettingFragment

class WordPlanSettingActivity: BaseActivity<StudyActivityWordPlanSettingsBinding, BaseViewModel>() {

    companion object {

        fun getLaunchIntent(context: Context, wordTask: ReciteWordTaskEntity, isFirst: Boolean): Intent {
            val intent = Intent(context, WordPlanSettingActivity::class.java)
            intent.putExtras(WordPlanSettingFragment.newInstanceBundle(wordTask, isFirst, false))
            return intent
        }
    }

    override fun layoutId(): Int = R.layout.study_activity_word_plan_settings

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window,false)
        val arguments = intent.extras
        val fragment = WordPlanSettingFragment.newInstance(arguments)
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.frameLayout,fragment,fragment.javaClass.simpleName)
        // commitNow runs the transaction synchronously, so the fragment is in frameLayout before
        // initView returns; its class simple name serves as the tag.
        beginTransaction.commitNow()
    }

}
