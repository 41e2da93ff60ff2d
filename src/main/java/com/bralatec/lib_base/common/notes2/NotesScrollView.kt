package com.bralatec.lib_base.common.notes2

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * Scroll container of the notes editor.
 */
class NotesScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr)
