/*
 * Carries an authorization metadata string on top of BaseEntity.
 */
package com.bralatec.lib_base.bean.user

import com.bralatec.lib_base.bean.base.BaseEntity

class AlipayAuthorizationMetaEntity: BaseEntity() {

    /**
     * 元数据
     */
    var authorizationMeta: String? = null
}
