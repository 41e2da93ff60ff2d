/*
 * Adds or clears FLAG_SECURE, which stops the window content from being captured in screenshots or
 * shown on non-secure displays. Every method returns early without changing flags when debug
 * logging is on, or when the configured environment equals 1.
 */
package com.bralatec.lib_common.utils

import android.view.Window
import android.view.WindowManager
import com.bralatec.lib_base.config.AppConfig
import com.bralatec.lib_base.logger.LoggerHelper
import kotlin.jvm.JvmStatic

object SecureUtils {

    @JvmStatic
    fun addSecureFlag(flags: Int): Int {
        // Returns the flags unchanged here, so callers building layout flags keep their other
        // bits; otherwise FLAG_SECURE is ORed in.
        if (LoggerHelper.isDebug && LoggerHelper.isLogEnable) return flags
        if (AppConfig.isEnvConfigured() && AppConfig.getEnv() == 1) return flags
        return flags or WindowManager.LayoutParams.FLAG_SECURE
    }

    @JvmStatic
    fun addSecureFlag(window: Window?) {
        if (LoggerHelper.isDebug && LoggerHelper.isLogEnable) return
        if (AppConfig.isEnvConfigured() && AppConfig.getEnv() == 1) return
        // A null window is skipped silently.
        if (window == null) return
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    @JvmStatic
    fun clearSecureFlag(window: Window?) {
        if (LoggerHelper.isDebug && LoggerHelper.isLogEnable) return
        if (AppConfig.isEnvConfigured() && AppConfig.getEnv() == 1) return
        if (window == null) return
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
