/*
 * Clears the shared room helper when the observed lifecycle owner is destroyed, by calling its
 * onClear.
 */
package com.bralatec.module_video.service

import androidx.lifecycle.LifecycleOwner

import com.bralatec.module_video.vm.global.VitaDestroyObserver

internal class SharedRoomHelperDestroyObserver(owner: LifecycleOwner, private val helper: SharedRoomHelper) :
    VitaDestroyObserver(owner) {

    override fun onLifeCycleDestroy() {
        helper.onClear()
    }
}
