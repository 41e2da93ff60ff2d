/*
 * Typed server reply; the message is read from JSON key "msg" or "message".
 */
package com.bralatec.lib_base.base

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(var currentServerTime:Long, var code: Int, @SerializedName(value = "msg", alternate = ["message"])val msg: String?, val data:T )
