/*
 * Ties a fragment that is a DramaOrFilmChild to its parent DramaOrFilmParentContainer for the life
 * of the fragment's view. It calls registerChild with false when that view lifecycle is created
 * and with true when it is destroyed; a parent of another type is skipped.
 */
package com.bralatec.module_video.ui.helper

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bralatec.lib_common.common.Fragments

class Helper {
    companion object {
        /**
         * This must run while the fragment's view exists, because viewLifecycleOwner throws
         * otherwise. If the observer is added after the view lifecycle has reached CREATED, it
         * still receives ON_CREATE when added.
         */
        fun register(f: Fragment) {
            if (f is DramaOrFilmChild) {
                f.viewLifecycleOwner.lifecycle.addObserver(object: LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_CREATE) {
                            (f.parentFragment as? DramaOrFilmParentContainer)?.registerChild(f as DramaOrFilmChild, false)
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            // The observer detaches itself before the final call, so it does not
                            // stay on the finished lifecycle.
                            f.viewLifecycleOwner.lifecycle.removeObserver(this)
                            (f.parentFragment as? DramaOrFilmParentContainer)?.registerChild(f as DramaOrFilmChild, true)
                        }
                    }
                })
            }
        }
    }
}
