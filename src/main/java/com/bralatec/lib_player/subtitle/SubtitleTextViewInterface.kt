package com.bralatec.lib_player.subtitle

import android.graphics.Canvas

/**
 * An interface for views which need to expose some internal functions to their respective {@link
 * SubtitleTextViewDelegate}.
 */
interface SubtitleTextViewInterface {

    /**
     * Adds a {@link SubtitleTextViewDelegate} to this view.
     */
    fun addSubtitleTextViewDelegate(delegate: SubtitleTextViewDelegate)

    /**
     * Removes a {@link SubtitleTextViewDelegate} from this view.
     */
    fun removeSubtitleTextViewDelegate(delegate: SubtitleTextViewDelegate)

    /**
     * Default draw routine to be called by a {@link SubtitleTextViewDelegate}'s {@code delegateDraw(view, canvas)}
     * method.
     */
    fun defaultDraw(canvas: Canvas)

}
