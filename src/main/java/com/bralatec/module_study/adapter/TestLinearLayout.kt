package com.bralatec.module_study.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 双列免费课条目的容器。
 */
class TestLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
