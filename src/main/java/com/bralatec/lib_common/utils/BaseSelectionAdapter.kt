/*
 * Fixes the holder type of BaseSelectionAdapter0 to BaseViewHolder and keeps its single-item
 * selection.
 */
package com.bralatec.lib_common.utils

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSelectionAdapter<T>(
    data: MutableList<T>?,
    @LayoutRes layoutResId: Int
) : BaseSelectionAdapter0<T, BaseViewHolder>(data, layoutResId)
