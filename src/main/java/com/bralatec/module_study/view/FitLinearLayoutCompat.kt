/*
 * Passes LinearLayoutCompat the insets rebuilt with only their top system-window value, and null
 * insets pass through as null.
 */
package com.bralatec.module_study.view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 只保留顶部系统栏inset的LinearLayoutCompat，左、右、底部的系统栏inset清零后再交给父类分发。
 */
open class FitLinearLayoutCompat : LinearLayoutCompat {

    /**
     * Only this constructor exists, so a non-null AttributeSet is required.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {

        var finalInsets = insets?.let { WindowInsetsCompat.toWindowInsetsCompat(it) }

        //只保留顶部状态栏的inset
       finalInsets = finalInsets?.replaceSystemWindowInsets(0, finalInsets.systemWindowInsetTop, 0, 0)

        // For example, left 0, top 63, right 0 and bottom 126 reach the parent as 0, 63, 0, 0.
        val callDispatchApplyWindowInsets = super.onApplyWindowInsets(finalInsets?.toWindowInsets() ?: insets)

        return callDispatchApplyWindowInsets
    }
}
