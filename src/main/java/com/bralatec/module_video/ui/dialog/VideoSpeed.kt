/*
 * Holds one playback speed and a mutable checked flag, unchecked by default.
 */
package com.bralatec.module_video.ui.dialog

class VideoSpeed(val speed: Float, var isCheck: Boolean = false)
