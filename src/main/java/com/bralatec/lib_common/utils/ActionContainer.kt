/*
 * Holds a root view and optional close and send-line views together.
 */
package com.bralatec.lib_common.utils

import android.view.View

class ActionContainer(
    val rootView: View,
    val closeView: View?,
    val sendLineView: View?
)
