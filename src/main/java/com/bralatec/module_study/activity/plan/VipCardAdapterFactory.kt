/*
 * A singleton function object that builds a new VipCardAdapter on each call.
 */
package com.bralatec.module_study.activity.plan

import com.bralatec.module_study.adapter.VipCardAdapter

internal object VipCardAdapterFactory : () -> VipCardAdapter {
    override fun invoke(): VipCardAdapter {
        return VipCardAdapter()
    }
}
