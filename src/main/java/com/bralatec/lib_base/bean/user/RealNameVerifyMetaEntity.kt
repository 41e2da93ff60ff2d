/*
 * Carries the real-name certification ID and its certification URL.
 */
package com.bralatec.lib_base.bean.user

import com.bralatec.lib_base.bean.base.BaseEntity

class RealNameVerifyMetaEntity : BaseEntity() {

    /**
     * 统一认证标识ID,保持和后台接口API一致
     */
    var certifyId: String? = null

    /**
     * 认证地址
     */
    var certifyUrl: String? = null
}
