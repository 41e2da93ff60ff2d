/*
 * Shows a ProgressView as a floating window through the WindowManager, lets the user drag it, and
 * passes progress and cover-image updates to it. The constructor sets up the window params and
 * builds the first view with its colors, text size and touch listener. The window type depends on
 * API level and overlay permission, the size comes from dp, gravity is left and the format is
 * translucent. setVisible(true) adds the view to the window once, guarded by alreadAddFlag.
 * setVisible(false) removes the view and drops it, so the next show builds a fresh one with the
 * stored coverPath. onTouch keeps a drag offset and the last raw point, which updatePosition turns
 * into window x and y.
 */
package com.bralatec.module_main.widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_common.utils.DisplayUtils
import com.bralatec.module_main.R

/**
 * 类描述：显示在桌面上的view
 */
class NewFloatProgressUtil(
    private val context: Context,
    private val windowManager: WindowManager,
    private var widthDP:Int,
    private var heightDP:Int
) :
    OnTouchListener {
    //用以保存悬浮窗口的属性
    private val mWmParams =
        LayoutParams()

    /**
     * Returns the same LayoutParams object the window uses, typed as ViewGroup.LayoutParams, so
     * changes made through it reach the next addView or updateViewLayout call.
     */
    fun getMWmParams(): ViewGroup.LayoutParams{
        return mWmParams;
    }

    //创建的视图
    private var  progressView: ProgressView? = null
    fun setVisible(visible: Boolean) {
        if (visible) {
            progressView?.isVisible = true
            //首次显示时添加到window上
            if (!alreadAddFlag && progressView != null) {
                setProgress(0)
                windowManager.addView(progressView, mWmParams)
                alreadAddFlag = true
            } else if(progressView == null){
                // Reached after a hide has dropped the view. A new view is built with the same
                // settings as in init, and coverPath now holds whatever setBackground last stored,
                // so the cover carries over.
                progressView = ProgressView(getContext().applicationContext)
                progressView!!.mInnerColor =
                    context.applicationContext.resources.getColor(R.color.white)
                progressView!!.mOutColor =
                    context.applicationContext.resources.getColor(R.color.main_red)
                progressView!!.mTextColor = context.applicationContext.resources.getColor(R.color.white)
                progressView!!.mRoundWidth = 10F
                progressView!!.mTextSize = DisplayUtils.sp2px(getContext(), 10F).toFloat()
                val coverPath = coverPath
                if (!TextUtils.isEmpty(coverPath)) {
                    progressView!!.setBackgroundPath(coverPath)
                }
                progressView!!.setOnTouchListener(this)
                // This later assignment replaces the DisplayUtils value set a few lines up, so the
                // SizeUtils conversion is the one the view keeps.
                progressView!!.mTextSize = SizeUtils.sp2px(10F).toFloat()
                setProgress(0)
                windowManager.addView(progressView, mWmParams)
                alreadAddFlag = true
            }
        } else {
            if(progressView != null){
                // The view is removed and dropped only when it is attached. Otherwise it is kept
                // and only the flag is cleared, so a later show re-adds that same view in the
                // first branch.
                if (progressView!!.isAttachedToWindow) {
                    setProgress(0)
                    windowManager.removeViewImmediate(progressView)
                    progressView = null
                }
                alreadAddFlag = false;
            }
            progressView?.isVisible = false
        }
    }

    /**
     * Cover image path; empty means no background bitmap. It is kept here so that a view rebuilt
     * in setVisible gets the same cover.
     */
    private var coverPath = ""

    fun setProgress(progress:Int){
        progressView?.updateProgress(progress)
    }
    /**
     * Stores the path for views built later and applies it at once to the current view, if there
     * is one.
     */
    fun setBackground(coverPath: String){
        this.coverPath = coverPath
        progressView?.setBackgroundPath(coverPath)
    }

    /**
     * True while the current view has been added to the WindowManager. It keeps setVisible(true)
     * from calling addView twice for one view.
     */
    var alreadAddFlag = false

    fun getContext(): Context {
        return context
    }

    /**
     * startTouchX and startTouchY hold the offset between the raw finger position and the window
     * position. x and y hold the last raw point seen.
     */
    private var startTouchX = 0f
    private var startTouchY = 0f
    private var x = 0f
    private var y = 0f
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                // This adds how far the finger landed from the last touch point (down or move),
                // so a new drag continues from where the window stopped, also after a tap. For
                // example, a first drag pressed at 100 and released at 150 leaves x at 50.
                // Pressing again at 160 makes startTouchX 110, and moving to 170 gives x 60.
                MotionEvent.ACTION_DOWN -> {
                    //获取相对屏幕的坐标，即以屏幕左上角为原点
                    startTouchX += event.rawX - x
                    startTouchY += event.rawY - y
                    x = event.rawX
                    y = event.rawY
                }
                // Each move recomputes the window position as the raw point minus the stored
                // offset.
                MotionEvent.ACTION_MOVE -> {
                    //获取相对屏幕的坐标，即以屏幕左上角为原点
                    x = event.rawX
                    y = event.rawY

                    //随着手指的移动而更新UI位置
                    updatePosition()
                }
            }
        }
        // Returns true to consume every event, so the view keeps receiving the MOVE events of the
        // gesture.
        return true
    }

    /**
     * Chooses the window type. With overlay permission on API 23 and up, it uses the application
     * overlay type from API 26 and the phone type below that. Without permission on API 23 and up,
     * it uses an attached-dialog type. Below API 23 it uses system alert.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(
                getContext()
            )
        ) {
            mWmParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                LayoutParams.TYPE_PHONE
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWmParams.type = LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        } else { //android 6.0以下
            mWmParams.type = LayoutParams.TYPE_SYSTEM_ALERT
        }
        // The window takes no focus, so key input and touches outside it go to the windows beneath
        // it.
        mWmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE or
                LayoutParams.FLAG_LAYOUT_IN_SCREEN
        //设置悬浮窗口长宽数据，单位为dp
        mWmParams.width = if (widthDP == 0) LayoutParams.WRAP_CONTENT else SizeUtils.dp2px(
            widthDP.toFloat()
        )
        // As with the width, 0 dp means wrap content. Any other value is converted to pixels, so
        // 60 dp becomes 60 times the screen density.
        mWmParams.height = if (heightDP == 0) LayoutParams.WRAP_CONTENT else SizeUtils.dp2px(
            heightDP.toFloat()
        )
        // Only horizontal gravity is set, so the x offset from dragging counts from the left edge.
        mWmParams.gravity = Gravity.LEFT
        mWmParams.format = PixelFormat.TRANSLUCENT
        // The view is built up front, so the first setVisible(true) only has to attach it.
        // coverPath is still empty at this point, so no background is set yet.
        if(progressView == null){
            progressView = ProgressView(getContext().applicationContext)
            progressView!!.mInnerColor =
                context.applicationContext.resources.getColor(R.color.white)
            progressView!!.mOutColor =
                context.applicationContext.resources.getColor(R.color.main_red)
            progressView!!.mTextColor = context.applicationContext.resources.getColor(R.color.white)
            progressView!!.mRoundWidth = 10F
            progressView!!.mTextSize = DisplayUtils.sp2px(getContext(), 10F).toFloat()
            val coverPath = coverPath
            if (!TextUtils.isEmpty(coverPath)) {
                progressView!!.setBackgroundPath(coverPath)
            }
            progressView!!.setOnTouchListener(this)
            progressView!!.mTextSize = SizeUtils.sp2px(10F).toFloat()
        }

    }

    //移动时更新悬浮窗位置
    private fun updatePosition() {
        //更新浮动窗口位置参数
        mWmParams.x = (x - startTouchX).toInt()
        // The Float to Int conversion truncates toward zero, so fractional raw coordinates lose
        // their fraction.
        mWmParams.y = (y - startTouchY).toInt()

        //手指移动时更新视图数据
        windowManager.updateViewLayout(progressView, mWmParams)
    }
}
