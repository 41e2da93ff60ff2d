/*
 * Lets a subtitle view hand its drawing to a delegate that calls back defaultDraw.
 */
package com.bralatec.lib_player.subtitle

import android.graphics.Canvas

interface SubtitleTextViewDelegate {

    fun delegateDraw(view: SubtitleTextViewInterface, canvas: Canvas)
}
