package com.bralatec.lib_base.common.notes2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * A toolbar button with an on/off state, shown as the view's selected state.
 */
class RTToolbarImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    var isChecked: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }
}
