/*
 * Pairs a root view with one text view so they can be passed together.
 */
package com.bralatec.lib_common.utils

import android.view.View
import android.widget.TextView

class ActionViewSendVoice(
    val rootView: View,
    val sendVoiceTextView: TextView
)
