/*
 * Copies the launch-intent extras of a ChallengePayResultActivity into its public fields. Most
 * fields keep their current value when their extra is missing, but orderObj and courseIds are
 * always overwritten.
 */
package com.bralatec.module_study.activity.challenge

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bralatec.lib_base.bean.study.CommonOrderEntity

class `ChallengePayResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChallengePayResultActivity
        substitute.errorCode = substitute.intent.getIntExtra("_arg_error_code_", substitute.errorCode)
        // getExtras() can be null, so the string extras are read only when a bundle exists.
        // getString with a default returns the field's current value when the key is absent.
        substitute.errorMessage = if (substitute.intent.getExtras() == null) substitute.errorMessage else (substitute.intent.getExtras()!!.getString("_arg_error_msg_", substitute.errorMessage))
        substitute.orderId = if (substitute.intent.getExtras() == null) substitute.orderId else (substitute.intent.getExtras()!!.getString("_order_id_", substitute.orderId))
        // A missing extra makes these two fields null, whatever they held before.
        substitute.orderObj = substitute.intent.getSerializableExtra("_order_obj_") as CommonOrderEntity?
        substitute.courseIds = substitute.intent.getSerializableExtra("_course_ids_") as java.util.ArrayList<String>?
        substitute.isSuccessful = substitute.intent.getBooleanExtra("key_is_successful", substitute.isSuccessful)
    }
}
