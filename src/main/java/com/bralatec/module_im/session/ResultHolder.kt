/*
 * Mutable pair of a business error and a message, both nullable; reset sets both back to null.
 */
package com.bralatec.module_im.session

import com.bralatec.lib_base.net.error.BusinessErrorException

class ResultHolder {
    var error: BusinessErrorException? = null

    var msg: String ? = null

    fun reset() {
        error = null
        msg = null
    }

    override fun toString(): String {
        return "ResultHolder(error=$error, msg=$msg)"
    }
}
