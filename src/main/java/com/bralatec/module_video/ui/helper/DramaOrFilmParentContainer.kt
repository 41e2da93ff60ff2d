/*
 * A container of such children that is told when video collection visibility changes, with its
 * source.
 */
package com.bralatec.module_video.ui.helper

import com.bralatec.lib_common.common.Fragments

interface DramaOrFilmParentContainer : Fragments.FragmentContainer<DramaOrFilmChild> {
    fun notifyVideoCollectionVisibilityChanged(visible: Boolean, from: Any?)
}
