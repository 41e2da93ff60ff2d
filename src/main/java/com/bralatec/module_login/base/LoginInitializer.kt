/*
 * App Startup initializer whose create step does no setup work, returns an empty string and
 * depends on no other initializers.
 */
package com.bralatec.module_login.base

import android.content.Context

import androidx.startup.Initializer

class LoginInitializer : Initializer<String> {

    override fun create(context: Context): String {
        return ""
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
