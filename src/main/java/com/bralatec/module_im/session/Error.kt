/*
 * Immutable error value built only through create; the message-only form sets errId to 0.
 */
package com.bralatec.module_im.session

class Error private constructor(val errId: Int, val errMsg: String?) {
    companion object {
        fun create(errMsg: String): Error {
            return Error(0, errMsg)
        }

        fun create(errId: Int, errMsg: String): Error {
            return Error(errId, errMsg)
        }
    }
}
