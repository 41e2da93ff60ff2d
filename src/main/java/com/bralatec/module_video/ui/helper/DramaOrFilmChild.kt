/*
 * A child fragment that receives video collection visibility changes, with their source.
 */
package com.bralatec.module_video.ui.helper

import com.bralatec.lib_common.common.Fragments

interface DramaOrFilmChild : Fragments.ChildFragment {
    fun dispatchVideoCollectionVisibilityChanged(visible: Boolean, from: Any?)
}
