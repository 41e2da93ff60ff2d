/*
 * Copies launch extras from the intent into fields of QuickStudyPreOrderActivityV2 when inject is
 * called. The target must be that activity or the cast throws. Each field's current value acts as
 * its default, so values set before inject survive when the extra is missing.
 */
package com.bralatec.module_study.activity.quick

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `QuickStudyPreOrderActivityV2$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QuickStudyPreOrderActivityV2
        // When "arg_from" is absent, getIntExtra returns the existing sourceAction unchanged.
        substitute.sourceAction = substitute.intent.getIntExtra("arg_from", substitute.sourceAction)
        // A null extras bundle keeps the field, and so does a missing key, since the field is the
        // getString default.
        substitute.mInitialCouponId =
            if (substitute.intent.extras == null) substitute.mInitialCouponId else substitute.intent.extras!!.getString(
                "arg_order_initial_coupon", substitute.mInitialCouponId
            )
        substitute.mInitialTargetId =
            if (substitute.intent.extras == null) substitute.mInitialTargetId else substitute.intent.extras!!.getString(
                "target_id", substitute.mInitialTargetId
            )
        // An absent "course_ids" extra yields null, which replaces any earlier value.
        @Suppress("UNCHECKED_CAST")
        substitute.mInitialCourseIds = substitute.intent.getSerializableExtra("course_ids") as ArrayList<String>?
    }
}
