/*
 * Singleton factory whose invoke builds a new QuickStudyOrderAdapterV2 on each call.
 */
package com.bralatec.module_study.activity.quick

import com.bralatec.module_study.adapter.QuickStudyOrderAdapterV2

internal object QuickStudyPreOrderActivityV2AdapterProvider : kotlin.jvm.functions.Function0<QuickStudyOrderAdapterV2> {

    override fun invoke() =  QuickStudyOrderAdapterV2()
}
