/*
 * Adds click helpers to views. Throttled clicks keep the last click time and the allowed interval
 * in view tags, and clickEnable compares the two on each click before running the handler.
 * autoSpilt rewraps TextView text by measured width. setOnLoginClickListener starts login for
 * visitors and logged-out users instead of running the block.
 */
package com.bralatec.lib_base.extension

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager

/**
 * 显式设置子View点击事件时间响应范围
 */
fun <T : View> T.withTrigger(delay: Long = 800): T {
    triggerDelay = delay
    return this
}

/**
 * 简单设置单个View 点击事件，不用重复申明 onClickListener
 * @param block Function1<T, Unit> onClick方法
 * example: view.setOnClickListener{ } -> view.click{ }
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener {
    // Without withTrigger or clickWithTrigger the delay tag is unset and reads as -1, so every
    // click passes.
    if (clickEnable()) {
        block(it as T)
    }
}

/**
 * 简单设置单个View 长按事件，不用重复申明 onLongClickListener
 * @param block Function1<T, Unit>  onClick方法
 * example: view.setOnLongClickListener{ } -> view.longClick{ }
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.longClick(block: (T) -> Unit) = setOnLongClickListener {
    block(it as T)
    return@setOnLongClickListener true
}


/**
 * 设置单个View 点击事件，不用重复申明 onClickListener
 * @param time Long 延时间隔，避免重复点击
 * @param block Function1<T, Unit>  onClick方法
 * example: view.setOnClickListener{ } -> view.clickWithTrigger{ }
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long = 800, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}


/**
 * 声明触发点击事件时间
 */
private var <T : View> T.triggerLastTime: Long
    set(value) = setTag(1123460103, value)
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0

/**
 * 声明触发事件间隔
 */
private var <T : View> T.triggerDelay: Long
    set(value) = setTag(1123461123, value)
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1

/**
 * 判断是否满足快速点击事件
 * @return Boolean true: 符合，响应点击事件，反之
 */
private fun <T : View> T.clickEnable(): Boolean {
    val currentTime = System.currentTimeMillis()
    val lastTime = this.triggerLastTime
    // With a delay of 800, a click at 1500 after one at 1000 gives 500, which is below 800, so it
    // is ignored.
    val flag = currentTime - lastTime >= this.triggerDelay
    // The time is stored even for rejected clicks, so repeated taps keep pushing the window
    // forward.
    this.triggerLastTime = currentTime
    return flag
}

/**
 * 按控件可用宽度对文本手动换行
 */
fun <T : TextView> T.autoSpilt(): String {
    var text = text.toString()
    val paint = this.paint
    val mContentWidth = (this.width - this.paddingLeft).toFloat() - this.paddingRight
    val lines = text.replace("\r".toRegex(), "").split("\n".toRegex()).toTypedArray()
    val stringBuilder = StringBuilder()
    for (str in lines) {
        if (paint.measureText(str) <= mContentWidth) {
            stringBuilder.append(str)
        } else {
            var tempWidth = 0f
            var i = 0
            while (i != str.length) {
                val mWidth = paint.measureText(str[i].toString() + "")
                tempWidth = tempWidth + mWidth
                // tempWidth == mWidth keeps at least one character per line even when a single
                // glyph is wider than the content, so the loop still advances.
                if (tempWidth <= mContentWidth || tempWidth == mWidth) {
                    stringBuilder.append(str[i])
                } else {
                    stringBuilder.append("\n")
                    tempWidth = 0f
                    // Undoes the i++ below so the same character is retried on the new line.
                    i--
                }
                i++
            }
        }
        stringBuilder.append("\n")
    }
    // Every source line got a trailing newline, and the last one is dropped unless the original
    // text ended with one.
    if (!text.endsWith("\n"))
        stringBuilder.deleteCharAt(stringBuilder.length - 1);
    return stringBuilder.toString()
}

fun View.setOnLoginClickListener(block: () -> Unit) {
    setOnClickListener {
        if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
            val act = ActivityUtils.getTopActivity()
            if (act is AppCompatActivity) {
                // Login starts only when the top activity is an AppCompatActivity; otherwise the
                // click does nothing.
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(act, true)
            }
        } else {
            block()
        }
    }
}
