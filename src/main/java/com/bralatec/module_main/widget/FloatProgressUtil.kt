/*
 * Shows a draggable circular progress view as a floating window through the given WindowManager.
 * Window params and the ProgressView are set up in a task posted to the main looper, so they are
 * not ready when the constructor returns. Until that task runs, setVisible and setProgress find
 * progressView null and do nothing, while setBackground only stores the path. The task ends with
 * setVisible(true), which adds the view, and alreadAddFlag records the added state so the view is
 * not added twice. onTouch tracks raw pointer coordinates, and updatePosition moves the window
 * with them.
 */
package com.bralatec.module_main.widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.module_main.R

class FloatProgressUtil(
    val context: Context,
    private val windowManager: WindowManager,
    widthDP: Int = 0,
    heightDP: Int = 0
) :
    View.OnTouchListener {

    private val mWmParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    private var progressView: ProgressView? = null
    /**
     * Last raw pointer position seen on ACTION_MOVE.
     */
    private var x = 0f
    private var y = 0f
    /**
     * Accumulated offset between the pointer and the window origin; it is subtracted from x/y to
     * place the window.
     */
    private var startTouchX = 0f
    private var startTouchY = 0f
    /**
     * True between addView and removal, and checked before adding again.
     */
    var alreadAddFlag = false
    private var initViewPlace = false
    /**
     * Kept so that a cover set before the view exists is applied when the view is created.
     */
    private var coverPath: String = ""

    init {
        Handler(context.mainLooper).post {
            // With overlay permission, TYPE_APPLICATION_OVERLAY is used on O and above and
            // TYPE_PHONE on M to N. Without permission on M and above, an attached-dialog type is
            // used, and below M it is TYPE_SYSTEM_ALERT.
            if (SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    //8.0新特性
                    mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    mWmParams.type = WindowManager.LayoutParams.TYPE_PHONE
                }
            } else if (SDK_INT >= Build.VERSION_CODES.M) {
                mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            } else {
                mWmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            mWmParams.flags =
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            //设置悬浮窗口长宽数据
            mWmParams.width = if (widthDP == 0) {
                WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                SizeUtils.dp2px(widthDP.toFloat())
            }
            mWmParams.height = if (heightDP == 0) {
                WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                SizeUtils.dp2px(heightDP.toFloat())
            }
            // With START and CENTER_VERTICAL, x is measured from the left edge and y from the
            // vertical center.
            mWmParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            mWmParams.format = PixelFormat.TRANSLUCENT
            if (progressView == null) {
                Log.e("FloatProgressUtil", "======>初始化ProgressView")
                // Built with the application context, with colors, ring width and a 10sp text size
                // set before the view is first shown.
                progressView = ProgressView(context.applicationContext).apply {
                    this.mInnerColor = context.applicationContext.resources.getColor(R.color.white)
                    this.mOutColor = context.applicationContext.resources.getColor(R.color.main_red)
                    this.mTextColor = context.applicationContext.resources.getColor(R.color.white)
                    this.mRoundWidth = 10f
                    this.mTextSize = SizeUtils.sp2px(10f).toFloat()
                    if (!TextUtils.isEmpty(coverPath)) {
                        this.setBackgroundPath(coverPath)
                    }
                    this.setOnTouchListener(this@FloatProgressUtil)
                }
            }
            setVisible(true)
        }
    }

    fun setVisible(visible: Boolean) {
        LogUtils.e("FloatProgressUtil","setVisible(visible:Boolean)visible= $visible  alreadAddFlag=$alreadAddFlag")
        if (visible) {
            progressView?.visibility = View.VISIBLE
            // Progress is reset to 0 before each add.
            if (!alreadAddFlag && progressView != null) {
                LogUtils.e("FloatProgressUtil","addView的操作")
                setProgress(0)
                windowManager.addView(progressView, mWmParams)
                alreadAddFlag = true
            }
        } else {
            LogUtils.e("FloatProgressUtil","--------here progressView=null ? ${progressView==null}")
            if (progressView != null) {
                LogUtils.e("FloatProgressUtil","windowManager.removeView progressView")
                // removeView is called only while the view is attached. The flag is cleared
                // whenever the view exists, so the next setVisible(true) adds it again.
                if (progressView?.isAttachedToWindow == true) {
                    setProgress(0)
                    windowManager.removeView(progressView)
                }
                alreadAddFlag = false
            }
            progressView?.visibility = View.GONE
        }
    }

    fun setProgress(progress: Int) {
        progressView?.updateProgress(progress)
    }

    fun setBackground(coverPath: String) {
        this.coverPath = coverPath
        progressView?.setBackgroundPath(coverPath)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Adds the pointer's offset from the last move position. Example: a first press at
                // 100 gives 100, and a move to 120 puts the window at 20. A second press at 130
                // gives 110, and a move to 150 puts the window at 40, so the drag continues from
                // where it left off.
                startTouchX += event.rawX - x
                startTouchY += event.rawY - y
            }
            MotionEvent.ACTION_MOVE -> {
                x = event.rawX
                y = event.rawY
                updatePosition()
            }
        }
        // Consumes every event so the view keeps receiving the following MOVE events.
        return true
    }

    private fun updatePosition() {
        // Window position is the pointer position minus the accumulated offset.
        mWmParams.x = (x - startTouchX).toInt()
        mWmParams.y = (y - startTouchY).toInt()
        windowManager.updateViewLayout(progressView, mWmParams)
    }
}
