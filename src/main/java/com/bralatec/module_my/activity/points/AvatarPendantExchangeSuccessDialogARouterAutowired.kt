/*
 * Copies the dialog's arguments into its public fields when the dialog calls ARouter's
 * inject(this), reading the keys that newInstance writes.
 */
package com.bralatec.module_my.activity.points

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bralatec.lib_base.bean.points.AvatarPendantEntity

// ARouter finds this class by the "$$ARouter$$Autowired" suffix on the target class name.
class `AvatarPendantExchangeSuccessDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AvatarPendantExchangeSuccessDialog
        // arguments!! throws if the dialog was created without arguments. A missing avatar or
        // isWearing key keeps the field's current value as the default.
        substitute.mAvatarPendantEntity =
            substitute.arguments!!.getParcelable<AvatarPendantEntity>("pendant")
        substitute.mAvatar = substitute.arguments!!
            .getString("avatar", substitute.mAvatar)
        substitute.mIsWearing = (substitute.arguments!!
            .getBoolean("isWearing", substitute.mIsWearing))
    }
}
