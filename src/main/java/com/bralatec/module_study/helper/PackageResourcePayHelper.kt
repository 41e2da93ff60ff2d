package com.bralatec.module_study.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Returns false for a Fragment not attached to an activity, and for any other owner type.
 */
fun LifecycleOwner.isChangingConfigurations(): Boolean {
    var isChangingConfigurations = false
    if (this is Fragment) {
        if (activity != null) {
            isChangingConfigurations = activity?.isChangingConfigurations == true
        }
    } else if (this is FragmentActivity) {
        isChangingConfigurations = this.isChangingConfigurations
    }
    return isChangingConfigurations
}
