package com.bralatec.lib_common.utils

import com.bralatec.lib_common.utils.keyboard.KeyboardDetector

/**
 * One keyboard state emitted by KeyboardDetector: whether the keyboard is up, and in which
 * orientation. The one-argument form carries no detector (used when nothing can be measured).
 */
class KeyboardNotifier(
    val detector: KeyboardDetector?,
    val landscape: Boolean,
    val keyboardVisible: Boolean
) {
    constructor(keyboardVisible: Boolean) : this(null, false, keyboardVisible)

    // Fields for the Java callers, which read them as fields.
    @JvmField
    val keyboardDetector: KeyboardDetector? = detector

    @JvmField
    val isKeyboardOpen: Boolean = keyboardVisible

    @JvmField
    val isLandscapeMode: Boolean = landscape

    fun valueEquals(detector: KeyboardDetector?, landscape: Boolean, keyboardVisible: Boolean): Boolean {
        return this.detector == detector && this.landscape == landscape && this.keyboardVisible == keyboardVisible
    }
}
