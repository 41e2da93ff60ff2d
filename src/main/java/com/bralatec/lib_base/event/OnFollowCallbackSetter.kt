/*
 * Lets callers hand an OnFollowCallback to any implementing object.
 */
package com.bralatec.lib_base.event

interface OnFollowCallbackSetter {
    fun setFollowCallback(callback: OnFollowCallback)
}
