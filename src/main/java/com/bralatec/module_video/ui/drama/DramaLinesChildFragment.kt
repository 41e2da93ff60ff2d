/*
 * Callbacks the drama host sends to a lines child: user-started play, item play, orientation
 * change.
 */
package com.bralatec.module_video.ui.drama

import com.bralatec.lib_base.data.pojo.DramaItemEntity

interface DramaLinesChildFragment: DramaChildFragment {

    fun onItemStartPlayFromUser(): Unit

    fun onSerialsItemPlay(item: DramaItemEntity): Unit

    fun onScreenOrientationChanged(): Unit
}
