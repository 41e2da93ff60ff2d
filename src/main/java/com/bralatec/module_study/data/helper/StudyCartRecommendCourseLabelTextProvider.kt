/*
 * Supplies label text for recommended-course labels from each LabelEntity's name and returns an
 * empty URL for every label; data must not be null, because the !! throws on a null.
 */
package com.bralatec.module_study.data.helper

import android.view.View
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_common.widget.LabelsView

internal class StudyCartRecommendCourseLabelTextProvider :
    LabelsView.LabelTextProvider<LabelEntity> {
    override fun getLabelText(label: View?, position: Int, data: LabelEntity?): CharSequence {
        return data!!.name
    }

    override fun getLabelUrl(label: View?, position: Int, data: LabelEntity?): String? {
        return ""
    }

}
