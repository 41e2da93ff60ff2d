package com.bralatec.module_study.data.helper

import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.module_study.data.SectionContent
import java.util.Comparator

class DraftTitleComparator : Comparator<Tuple3<String, Long, SectionContent>> {
    override fun compare(
        o1: Tuple3<String, Long, SectionContent>,
        o2: Tuple3<String, Long, SectionContent>
    ): Int {
        // When either second is positive, the larger sorts first. Otherwise the longer first sorts
        // first, with equal lengths in descending order.
        return if (o1.second > 0 || o2.second > 0) {
            o2.second.compareTo(o1.second)
        } else if (o1.first.length == o2.first.length) {
            o2.first.compareTo(o1.first)
        } else {
            o2.first.length.compareTo(o1.first.length)
        }
    }
}
