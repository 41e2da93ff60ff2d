package com.bralatec.lib_base.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * First interceptor of the app's clients. The headers (token, channel, version) are added per
 * request by the callers, so the request goes on as it is.
 */
class BaseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
