package com.bralatec.lib_base.common.notes2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Root layout of the notes editor screen: its parts stacked vertically.
 */
class NotesContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }
}
