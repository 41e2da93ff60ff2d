package com.bralatec.module_study.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 供自动滚动列表使用的 LinearLayoutManager。
 */
class AutoScrollLinearLayoutManager(context: Context?, orientation: Int) :
    LinearLayoutManager(context, orientation, false)
