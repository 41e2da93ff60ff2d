/*
 * View and Context extensions that find the hosting Activity and throttle repeated clicks.
 * determineTriggerSingleClick holds the throttle: it keeps the last accepted click time as a view
 * tag, stored either on the page's decorView or on the view itself. The onSingleClick binding
 * adapter routes each click through it.
 */
package com.bralatec.lib_base.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.View
import android.view.View.OnClickListener

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter

import com.bralatec.lib_base.R

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found; any other Context, or
 * null, gives null.
 */
fun scanForActivity(context: Context?): Activity? {
    when (context) {
        null -> return null
        is Activity -> return context
        is ContextWrapper -> return scanForActivity(context.baseContext)
    }

    return null
}

fun View.scanForActivity(): Activity? {
    return scanForActivity(context)
}

fun View.scanForAppCompatActivity(): AppCompatActivity? {
    val activity = scanForActivity()
    return if(activity is AppCompatActivity) activity else null
}

/**
 * A null listener clears the view's click listener.
 */
@BindingAdapter("onSingleClick")
fun View.setOnSingleClickListener(clickListener: OnClickListener?) {
    if (clickListener != null) {
        setOnClickListener(OnSingleClickListener(clickListener))
    } else {
        setOnClickListener(null)
    }
}

fun View.getActivity(): Activity? {
    var context = context
    // Loop form of scanForActivity; a context that is not a ContextWrapper ends the loop and gives
    // null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }

        context = context.baseContext
    }

    return null
}

// 共享时以页面的 decorView 记录上次点击时间，整个页面共用一个点击间隔
fun View.determineTriggerSingleClick(
    interval: Int = SingleClickUtil.getSingleClickInterval(),
    isShareSingleClick: Boolean = true,
    listener: OnClickListener
) {
    ((if (isShareSingleClick) getActivity()?.window?.decorView else null) ?: this).apply {
        // A missing or non-Long tag counts as 0, so the first click passes once uptime exceeds the
        // interval. Example with interval 500: last accepted at 1000 ms, a click at 1300 is
        // dropped (300 < 500), and one at 1500 runs and stores its time.
        val lastSingleClickTime = getTag(R.id.tag_id_single_click_view) as? Long ?: 0L

        val timeNow = SystemClock.uptimeMillis()

        if (timeNow - lastSingleClickTime >= interval) {
            setTag(R.id.tag_id_single_click_view, SystemClock.uptimeMillis())
            // The listener receives the clicked view, not the decorView that may hold the tag.
            listener.onClick(this@determineTriggerSingleClick)
        }
    }
}

@BindingAdapter(requireAll = false, value = ["singleClickInterval", "isShareSingleClick", "onSingleClick"])
fun View.onSingleClick(
    interval: Int? = SingleClickUtil.getSingleClickInterval(),
    isShareSingleClick: Boolean? = true,
    listener: OnClickListener? = null
) {
    // With a null listener nothing is set, so an earlier click listener stays in place, unlike
    // setOnSingleClickListener, which clears it. A null interval or sharing flag falls back to the
    // defaults.
    listener?.let {
        setOnClickListener {
            determineTriggerSingleClick(
                interval ?: SingleClickUtil.getSingleClickInterval(),
                isShareSingleClick ?: true,
                listener
            )
        }
    }
}

inline fun SpannableStringBuilder.onSingleClick(
    listener: View.OnClickListener,
    interval: Int = SingleClickUtil.getSingleClickInterval(),
    isShareSingleClick: Boolean = true,
    noinline updateDrawStateAction: ((TextPaint) -> Unit)? = null,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val spannable = SingleClickableSpan(listener, interval, isShareSingleClick, updateDrawStateAction)
    // The span starts where the text ended before builderAction, so it covers only what
    // builderAction appends. SPAN_INCLUSIVE_EXCLUSIVE extends it to text inserted at its start but
    // not at its end.
    val start = length
    builderAction()
    setSpan(spannable, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    return this
}
