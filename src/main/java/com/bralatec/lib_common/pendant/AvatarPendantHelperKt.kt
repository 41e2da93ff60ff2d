/*
 * Gives every avatar bind through these extensions the newer displayAvatarV2 path; the JvmName
 * lets Java call them as static methods of AvatarPendantHelperKt.
 */
@file:JvmName("AvatarPendantHelperKt")

package com.bralatec.lib_common.pendant

import androidx.lifecycle.LifecycleOwner

import com.bralatec.lib_common.widget.EqualPendantAvatarLayout

fun EqualPendantAvatarLayout.displayAvatar(avatar: String?) {
    AvatarPendantHelper.displayAvatarV2(this, avatar, null)
}

fun EqualPendantAvatarLayout.displayAvatar(avatar: String?, lifecycleOwner: LifecycleOwner?) {
    AvatarPendantHelper.displayAvatarV2(this, avatar, lifecycleOwner)
}
