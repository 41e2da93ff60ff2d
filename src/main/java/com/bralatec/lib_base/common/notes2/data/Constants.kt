/*
 * Integer states for an image upload: default, in progress, success and failure.
 */
package com.bralatec.lib_base.common.notes2.data

class Constants {
    companion object {
        const val IMAGE_UPLOAD_DEFAULT = 0
        const val IMAGE_UPLOAD_IN_PROGRESS = 1
        const val IMAGE_UPLOAD_SUCCESS = 2
        const val IMAGE_UPLOAD_FAILURE = 3
    }
}
