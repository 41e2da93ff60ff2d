/*
 * Adapter in which every row except recommended-course view holders is laid out at full span; only
 * recommended-course rows are left at normal span.
 */
package com.bralatec.module_study.data.helper

import androidx.recyclerview.widget.RecyclerView

internal class CourseCartDataHelperInitAdapter1 :
    CourseCartDataHelper.MultiTypeAdapterEx() {
        override fun isFullSpan(holder: RecyclerView.ViewHolder): Boolean {
            return holder !is CourseCartDataHelper.StudyCartRecommendCourseViewBinder.ViewHolder
        }

    }
