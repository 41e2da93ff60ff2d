/*
 * Plugs into ARouter's interceptor chain through IInterceptor; ARouter calls init once when its
 * interceptors start and process for each navigation that passes through them.
 */
package com.bralatec.lib_common.router

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

class LoginInterceptor : IInterceptor {

    private val checkPath = ArrayList<String>()

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
    }

    override fun init(context: Context?) {

    }
}
