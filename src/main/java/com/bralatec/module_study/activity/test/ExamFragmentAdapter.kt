/*
 * Pager adapter that creates one exam page per question wrapper; the position becomes the page
 * index that the fragment uses to fetch its question from the host.
 */
package com.bralatec.module_study.activity.test

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.bralatec.module_study.data.EnglishLevelQuestionWrapper

class ExamFragmentAdapter(fm: FragmentManager, data: List<EnglishLevelQuestionWrapper>) :
    FragmentPagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    var data: List<EnglishLevelQuestionWrapper> = data

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Fragment {
        // The wrapper's exam type selects the fragment subclass, and an unsupported type throws
        // inside newInstanceForExam.
        val wrapper = data[position]
        return BaseEnglishLevelTestFragment.newInstanceForExam(position,
            wrapper.getQuestionTypeForExam()
        )
    }
}
