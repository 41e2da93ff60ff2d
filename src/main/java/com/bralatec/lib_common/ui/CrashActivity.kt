/*
 * Shows the stack trace text passed under EXTRA_STACK_TRACE and relaunches the app when the
 * restart view is tapped. The lazy view fields are first read after setContentView, so their
 * lookups find the inflated views.
 */
package com.bralatec.lib_common.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.bralatec.lib_common.R

class CrashActivity: AppCompatActivity() {

    private val tvCrashInfo: TextView by lazy {
        findViewById(R.id.tv_crash_content)
    }

    private val btnRestart: TextView by lazy {
        findViewById(R.id.tv_restart)
    }

    private var crashContent: String? = ""

    companion object {
        const val EXTRA_STACK_TRACE = "extra_stack_trace"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)

        // If the extra is missing, this is null, and the text view is given null.
        crashContent = intent.getStringExtra(EXTRA_STACK_TRACE)
        tvCrashInfo.text = crashContent
        // AppUtils.relaunchApp is called with true to restart the whole application, not just this
        // activity.
        btnRestart.setOnClickListener {
            AppUtils.relaunchApp(true)
        }
    }
}
