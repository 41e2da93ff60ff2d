/*
 * Entry point for tapped push notifications. It reads the JSON string in the intent's data query
 * parameter. If the app is running, it hands that string to the push helper; otherwise it restarts
 * the task from the splash screen with the payload as the extra "e". The activity finishes itself
 * on every path, so it never stays on screen.
 */
package com.hyphenate.easeim.push

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.ActivityManager
import com.bralatec.lib_common.push.PushHelper

class TranslucentPushActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e("TranslucentPushActivity", "onCreate")

        val pushData = intent?.data?.getQueryParameter("data")

        if (ActivityManager.isAppRunning()) {
            if (pushData != null) {
                LogUtils.e("TranslucentPushActivity", "处理消息跳转")
                PushHelper.handlePushMsg(pushData)
            }
        } else {
            // 应用未运行时，带着推送数据从启动页重新启动
            Intent.makeRestartActivityTask(ComponentName(this@TranslucentPushActivity, Class.forName("com.bralatec.module_login.ui.activity.SplashActivity"))).apply {
                putExtra("e", pushData)
            }.also {
                startActivity(it)
            }
            finish()
        }

        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        extractIntentData(intent)
    }

    private fun extractIntentData(intent: Intent?) {
    }

}
