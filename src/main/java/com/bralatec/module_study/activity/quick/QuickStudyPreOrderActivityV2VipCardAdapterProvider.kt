/*
 * Singleton factory whose invoke builds a new VipCardAdapter on each call.
 */
package com.bralatec.module_study.activity.quick

import com.bralatec.module_study.adapter.VipCardAdapter

internal object QuickStudyPreOrderActivityV2VipCardAdapterProvider : kotlin.jvm.functions.Function0<VipCardAdapter> {

    override fun invoke() =  VipCardAdapter()
}
