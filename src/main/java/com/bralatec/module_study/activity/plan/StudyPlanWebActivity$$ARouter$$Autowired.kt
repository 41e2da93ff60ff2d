/*
 * Copies route extras into StudyPlanWebActivity's fields, and its onCreate calls inject before
 * super.onCreate so the values are in place first.
 */
package com.bralatec.module_study.activity.plan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name.
class `StudyPlanWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: StudyPlanWebActivity = target as StudyPlanWebActivity
        // If the intent has no extras, or target_id is missing, mTargetId keeps its current value.
        substitute.mTargetId = if (substitute.intent.extras == null
        ) substitute.mTargetId else substitute.intent.extras!!
            .getString("target_id", substitute.mTargetId)
        // A missing arg_action leaves sourcePage at its current value, which starts at 0.
        substitute.sourcePage =
            substitute.intent.getIntExtra("arg_action", substitute.sourcePage)
    }
}
