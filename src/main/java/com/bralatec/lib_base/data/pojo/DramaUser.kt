/*
 * Serializable user profile record, so it can be passed through Java serialization.
 */
package com.bralatec.lib_base.data.pojo

import java.io.Serializable

data class DramaUser(
    val avatar: String,//头像
    val id: Long,//用户id
    val name: String,//名字
    val rongYunId: String,//融云id
    val sex: String,
    val signature: String,//签名
    val userType: Int,
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var greeting = ""
}
