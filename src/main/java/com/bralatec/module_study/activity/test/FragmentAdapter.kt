/*
 * Pages the level test: each EnglishLevelQuestionWrapper in data becomes a fragment built from its
 * position and question type. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page
 * resumed.
 */
package com.bralatec.module_study.activity.test

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.bralatec.module_study.data.EnglishLevelQuestionWrapper

class FragmentAdapter : FragmentPagerAdapter {

    var data: List<EnglishLevelQuestionWrapper>

    constructor(fm: FragmentManager, data: List<EnglishLevelQuestionWrapper>) : super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        this.data = data
    }

    override fun getCount(): Int  = data.size

    override fun getItem(position: Int): Fragment {
        val wrapper = data[position]
        return BaseEnglishLevelTestFragment.newInstance(position, wrapper.getQuestionTypeForLevelTest())
    }
}
