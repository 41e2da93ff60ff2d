/*
 * Sets up process-wide services for the app and hands out one shared clipboard navigation helper.
 * attachBaseContext records the creation time and installs MultiDex. onCreate then starts ARouter,
 * the crash hook, the global LoadSir state pages and the event bus. A single flag records whether
 * an activity has started; hasActivityStared and isWarmStart both read it, and only
 * makeActivityStared sets it. Lifecycle logging is opt-in: the owner must call
 * registerActivityLifecycleCallbacks itself.
 */
package com.bralatec.lib_common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.kingja.loadsir.core.LoadSir
import com.bralatec.lib_base.base.ContentNavigatorHelper
import com.bralatec.lib_base.base.ContentNavigatorHelperProvider
import com.bralatec.lib_base.event.EventBusHelper
import com.bralatec.lib_base.logger.LogUtils as BaseLogUtils
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.lib_common.listener.ErrorCallback
import com.bralatec.lib_common.listener.LoadingCallback
import com.bralatec.lib_common.share.UmHelper

open class BaseApplication : Application(), ContentNavigatorHelperProvider {

    /**
     * Starts false, is set true only by makeActivityStared, and is never reset for the life of the
     * process.
     */
    private var activityStaredBefore = false
    /**
     * Stays 0 until attachBaseContext runs, so applicationCreatedAt reads 0 if it is used earlier.
     */
    private var createdAt = 0L
    private var contentNavigatorHelper: ContentNavigatorHelperImpl? = null

    val applicationCreatedAt: Long
        get() = createdAt

    fun hasActivityStared(): Boolean {
        return activityStaredBefore
    }

    /**
     * Reads the same flag as hasActivityStared, so a start counts as warm once any caller has
     * marked an activity as started.
     */
    fun isWarmStart(): Boolean {
        return activityStaredBefore
    }

    fun makeActivityStared() {
        activityStaredBefore = true;
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // The time is taken in attachBaseContext, before onCreate, so it also covers the framework
        // work done between the two.
        this.createdAt = System.currentTimeMillis();
        //多dex配置
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        RecordTracker.trackTime("[On onCreate]")
        // This switches off only the blankj logger; BaseLogUtils output below is separate and
        // unaffected.
        LogUtils.getConfig().setLogSwitch(false)
        ARouter.init(this)

        BaseLogUtils.d(javaClass.simpleName, "MeasureTime app onCreate ${System.currentTimeMillis()}")


        UmHelper.preInit(applicationContext)

        CrashUtils.init { crashInfo -> handleCrash(crashInfo) }

        // This builds the global default that BaseStateFragment reads through
        // LoadSir.getDefault(), so it must be committed before any such fragment creates its view.
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())//错误回调
            .addCallback(EmptyCallback())//空回调
            .addCallback(LoadingCallback())//加载回调
            .commit()

        EventBusHelper.init()
    }


    /**
     * Acts only when the crash is on the main thread and the top activity's class name contains
     * "MainActivity". It then opens the "/splash/splash" route with NEW_TASK and CLEAR_TASK, so
     * the splash page starts a fresh task with no old activities. Anything thrown while doing this
     * is printed and swallowed, so the handler never throws itself.
     */
    private fun handleCrash(crashInfo: CrashUtils.CrashInfo) {
        try {
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                if (ActivityUtils.getTopActivity() != null) {
                    val className = ActivityUtils.getTopActivity().componentName.className
                    if (className.contains("MainActivity")) {

                        //重新打开启动页
                        ARouter.getInstance().build("/splash/splash")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation(this)
                    }
                }
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    /**
     * Not called from onCreate; a caller must pass the application in, and each call adds another
     * listener, so calling it twice doubles every log line.
     */
    fun registerActivityLifecycleCallbacks(application: Application) {

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                BaseLogUtils.d("BaseApplication", "BaseApplication onActivityCreated " + activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                BaseLogUtils.d("BaseApplication", "BaseApplication onActivityResumed " + activity)
            }

            override fun onActivityPaused(activity: Activity) {
                BaseLogUtils.d("BaseApplication", "BaseApplication onActivityPaused " + activity)
            }

            override fun onActivityStopped(activity: Activity) {
                BaseLogUtils.d("BaseApplication", "BaseApplication onActivityStopped " + activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                BaseLogUtils.e("BaseApplication", "BaseApplication onActivityDestroyed " + activity)

                // Matches any activity whose class name contains "LoginAuthActivity" and logs the
                // stack that led to its destruction.
                if (activity.javaClass.name == "com.mobile.auth.gatewayauth.LoginAuthActivity" || activity.javaClass.name.contains("LoginAuthActivity")) {
                    BaseLogUtils.e(
                        "BaseApplication",
                        "BaseApplication onActivityDestroyed=> " + printCallStack()
                    )
                }
            }

            // Builds one "class:method:line" line per frame of a new Throwable, so the first frame
            // is this method itself, followed by the lifecycle callback and its framework callers.
            fun printCallStack(): String {
                val stackElements = Throwable().stackTrace
                val sb = StringBuilder()
                if (stackElements != null) {
                    for (i in stackElements.indices) {
                        sb.append(stackElements[i].className)
                        sb.append(":")
                        sb.append(stackElements[i].methodName)
                        sb.append(":")
                        sb.append(stackElements[i].lineNumber)
                        sb.append("\n")
                    }
                    return sb.toString()
                }
                return ""
            }
        })
    }

    /**
     * Creates the helper on the first call and returns the same instance afterwards, so its ready
     * flag set by markAppReady persists across callers.
     */
    override fun provideContentNavigatorHelper(): ContentNavigatorHelper {
        if (contentNavigatorHelper == null) {
            contentNavigatorHelper = ContentNavigatorHelperImpl()
        }
        return contentNavigatorHelper!!
    }

}
