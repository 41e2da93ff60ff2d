/*
 * Reports whether the user profile needs updating, and the check always answers true.
 */
package com.bralatec.module_main.utils

class HomeTaskHelper {

    fun isRequireUpdateUserProfile(): Boolean? {
        return true
    }
}
