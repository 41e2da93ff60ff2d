/*
 * Shows and hides a permission explanation dialog on the current top activity, and registers
 * itself as the proxy of PermissionsExplainExternalHelper the first time the object is used.
 * Showing waits 500 ms on a main-thread Handler. Every show or hide first removes all pending
 * handler callbacks, so only the latest request takes effect.
 */
package com.bralatec.lib_common.common

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.extra.PermissionsExplainExternalHelper
import com.extra.PermissionsExplainImpl
import com.bralatec.lib_base.logger.LogUtils

object PermissionsExplainHelper: PermissionsExplainImpl {

    init {
        PermissionsExplainExternalHelper.getInstance().setProxy(this)
    }

    @JvmStatic
    fun showExplainDelayed(explain: String) {
        showDelayed(explain)
    }

    @JvmStatic
    fun showExplainDelayed(explain: String, hideDelay: Boolean) {
        showDelayed(explain)
        if(hideDelay) {
            // Posted after showDelayed's own clearing, so both the 500 ms show and this 4000 ms
            // hide stay queued; any later show or hide call cancels this hide too.
            mHandler.postDelayed({
                hideExplain()
            }, 4000)
        }
    }

    @JvmStatic
    fun hideExplain() {
        hide()
    }

    private var mPermissionsExplainDialog: PermissionsExplainDialog? = null
    private val mHandler = Handler(Looper.getMainLooper())

    public override fun showDelayed(explain: String) {
        LogUtils.e("PermissionsExplainHelper", "准备显示说明弹窗")
        // Removes everything queued, including a pending auto-hide from the two-argument overload.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            showDialog(explain)
        }, 500)
    }

    public override fun hide() {
        mHandler.removeCallbacksAndMessages(null)
        dismiss()
    }

    private fun showDialog(explain: String) {
        LogUtils.e("PermissionsExplainHelper", "显示说明弹窗")
        val topActivity = ActivityUtils.getTopActivity()
        // With no top activity, or one that is not a FragmentActivity, nothing is shown and no
        // error is raised.
        if(topActivity != null && topActivity is FragmentActivity) {
            // Any earlier dialog is dismissed first, so at most one is tracked at a time.
            mPermissionsExplainDialog?.dismissAllowingStateLoss()
            mPermissionsExplainDialog = PermissionsExplainDialog.newInstance(explain)
            mPermissionsExplainDialog?.show(topActivity.supportFragmentManager, "PermissionsExplainDialog")
        }
    }

    private fun dismiss() {
        LogUtils.e("PermissionsExplainHelper", "隐藏说明弹窗")
        mPermissionsExplainDialog?.dismissAllowingStateLoss()
        mPermissionsExplainDialog = null
    }

}
