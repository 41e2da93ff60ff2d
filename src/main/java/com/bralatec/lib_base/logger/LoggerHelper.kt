/*
 * Logging front for the app: isLogEnable gates both its own log calls and, through updateConfig,
 * the switch in LogUtils. Every reportCrash overload ends in the three-argument form, which writes
 * an error entry regardless of isLogEnable.
 */
package com.bralatec.lib_base.logger

import android.content.Context
import android.util.Log

/**
 * Logging and crash reporting. Reports are written to the log; nothing is sent anywhere.
 */
object LoggerHelper {

    private const val TAG = "LoggerHelper"

    @JvmStatic
    var isDebug: Boolean = true

    /**
     * The getter is renamed because its default JVM name would clash with the isLogEnable()
     * function below.
     */
    @get:JvmName("getLogEnable")
    @JvmStatic
    var isLogEnable: Boolean = true

    private var appContext: Context? = null

    @JvmStatic
    fun isLogEnable(): Boolean = isLogEnable

    @JvmStatic
    fun start(context: Context, config: Any?) {
        appContext = context.applicationContext
        updateConfig()
    }

    @JvmStatic
    fun updateConfig() {
        // Assigning isLogEnable alone does not reach LogUtils; this must be called again after
        // each change.
        LogUtils.getConfig().logSwitch = isLogEnable
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        if (isLogEnable) Log.d(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String, e: Throwable?) {
        if (isLogEnable) Log.d(tag, msg, e)
    }

    @JvmStatic
    fun reportCrash(msg: String) {
        reportCrash(msg, null, true)
    }

    @JvmStatic
    fun reportCrash(msg: String, isCaught: Boolean) {
        reportCrash(msg, null, isCaught)
    }

    @JvmStatic
    @JvmOverloads
    fun reportCrash(e: Throwable?, isCaught: Boolean = true) {
        // A null throwable gives an empty message.
        reportCrash(e?.message.orEmpty(), e, isCaught)
    }

    @JvmStatic
    fun reportCrash(msg: String, e: Throwable?, isCaught: Boolean) {
        Log.e(TAG, "crash report (caught=$isCaught): $msg", e)
    }
}
