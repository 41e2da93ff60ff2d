/*
 * Adds a Bearer Authorization header only for non-blank tokens, returning the same RxHttp request
 * for chaining.
 */
package com.bralatec.lib_base.data.source.impl

import rxhttp.wrapper.param.Param
import rxhttp.wrapper.param.RxHttp

fun <P : Param<*>, R : RxHttp<P, R>> RxHttp<P, R>.addTokenHeader(token: String?): RxHttp<P, R> {
    if (!token.isNullOrBlank()) {
        addHeader("Authorization", "Bearer $token")
    }
    return this
}
