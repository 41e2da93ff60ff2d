/*
 * Holds one commission record of a course order, with amounts kept as strings and createTime as a
 * nullable Long.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

data class StoreCommissionEntity(val commission: String?, val courseId: String?, val courseName: String?, val cover: String?, val orderSn: String?, val pricePaid: String?, val pricePayable: String?, val createTime: Long?) : BaseEntity()
