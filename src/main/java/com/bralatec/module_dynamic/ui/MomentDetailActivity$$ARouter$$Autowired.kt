/*
 * Copies launch extras into MomentDetailActivity's routed fields when ARouter injects it: the
 * "dynamicId" string and the "finish_when_data_null" boolean, each keeping the field's current
 * value when the extra is absent.
 */
package com.bralatec.module_dynamic.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MomentDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type, or null, makes this cast throw.
    target as MomentDetailActivity
    val extras = target.intent.extras
    target.dynamicId = (if (extras != null) extras.getString("dynamicId", target.dynamicId) else target.dynamicId)!!
    target.finishPageWhenDataNull = target.intent.getBooleanExtra("finish_when_data_null", target.finishPageWhenDataNull)
  }
}
