package com.bralatec.module_study.activity.member

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name.
class `VipMemberEquityActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: VipMemberEquityActivity = target as VipMemberEquityActivity
        // The field is named without an explicit key, so its own name is the extra's key.
        substitute.sourcePage =
            substitute.intent.getIntExtra("sourcePage", substitute.sourcePage)
    }
}
