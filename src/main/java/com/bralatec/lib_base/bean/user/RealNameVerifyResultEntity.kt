/*
 * Holds a nullable verified flag, which is null until it is set.
 */
package com.bralatec.lib_base.bean.user

import com.bralatec.lib_base.bean.base.BaseEntity

class RealNameVerifyResultEntity : BaseEntity() {

    /**
     * 是否已认证
     */
    var isVerified: Boolean? = null
}
