/*
 * Contract for a container that attaches, detaches and checks a shared VideoView, and finds a
 * PlayerPrepareView by view id.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerPrepareView

interface SharedVideoContainer {

    fun addVideoView(view : VideoView<*>, extraObj: Any? = null)

    fun removeVideoView(view : VideoView<*>)

    fun isVideoViewAttached(view: VideoView<*>) : Boolean

    fun findPlayerPrepareView(viewId : Int) : PlayerPrepareView?

}
