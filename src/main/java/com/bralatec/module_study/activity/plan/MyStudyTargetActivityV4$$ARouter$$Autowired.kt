/*
 * Copies route extras into MyStudyTargetActivityV4's fields when ARouter calls inject, using each
 * field's current value as the default.
 */
package com.bralatec.module_study.activity.plan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name.
class `MyStudyTargetActivityV4$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: MyStudyTargetActivityV4 = target as MyStudyTargetActivityV4
        // If the intent has no extras, or target_id is missing, mTargetId keeps the value it had.
        substitute.mTargetId = if (substitute.intent.extras == null
        ) substitute.mTargetId else substitute.intent.extras!!
            .getString("target_id", substitute.mTargetId)
        // getIntExtra returns the existing sourcePage when arg_action is absent, so a missing
        // extra leaves the field unchanged.
        substitute.sourcePage =
            substitute.intent.getIntExtra("arg_action", substitute.sourcePage)
    }
}
