/*
 * Forwards add-clicks on recommended courses to the optional cart page listener; when the listener
 * is null, the click is dropped.
 */
package com.bralatec.module_study.data.helper

import com.bralatec.module_study.data.CommonItems

internal class CourseCartDataHelperInit6(val cartListener: CourseCartDataHelper.CartPageClickListener?) :
    CourseCartDataHelper.RecommendCourseClickListenerInternal {
        override fun onCourseAddClick(item: CommonItems.StudyRecommendedCourseItem) {
            cartListener?.onRecommendedCourseAddClick(item)
        }

    }
