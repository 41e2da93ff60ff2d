/*
 * Predicate that matches a cart item against the item bound to a view holder, by identity, by an
 * equal nested course, or by the same nested course id. Two items that both lack a course
 * therefore match. holder.itemData must be a StudyCartCourseItem unless it equals the item, or the
 * cast throws.
 */
package com.bralatec.module_study.data.helper

import com.bralatec.module_study.data.CommonItems

internal class CourseItemCheckedChanged(
    private val holder: CourseCartDataHelper.StudyCartCourseItemViewBinder.ViewHolder
) :
    Function1<CommonItems.StudyCartCourseItem, Boolean> {
    override fun invoke(item: CommonItems.StudyCartCourseItem): Boolean {
        return (holder.itemData == item) || (item.courseItem == (holder.itemData as CommonItems.StudyCartCourseItem).courseItem) || (item.courseItem?.id == (holder.itemData as CommonItems.StudyCartCourseItem).courseItem?.id)
    }
}
