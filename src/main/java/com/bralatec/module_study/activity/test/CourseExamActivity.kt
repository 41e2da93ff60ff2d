/*
 * Exam screen whose behaviour comes from BaseEnglishExamActivity; it names
 * EnglishWordTestViewModel as its view model class and builds its own launch intent.
 */
package com.bralatec.module_study.activity.test

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelStore

import com.bralatec.module_study.vm.EnglishWordTestViewModel

class CourseExamActivity : BaseEnglishExamActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Only calls through to the parent implementation.
     */
    override fun getViewModelStore(): ViewModelStore {
        return super.getViewModelStore()
    }

    override val viewModelClass: Class<EnglishWordTestViewModel> get() {
        return EnglishWordTestViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            courseId: String,
            isReviewMode: Boolean,
            examId: String?
        ): Intent {
            // Creates an explicit intent for this activity, then has writeLaunchIntentArgs write
            // the course id, review flag and nullable exam id into it.
            val intent = Intent(
                context,
                CourseExamActivity::class.java
            )
            writeLaunchIntentArgs(
                intent,
                courseId,
                isReviewMode,
                examId
            )
            return intent
        }
    }
}
