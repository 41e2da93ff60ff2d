package com.bralatec.lib_base.base

import android.text.TextUtils

/**
 * A shared link's content: besides who shared it ([BaseNavigatorContent]), the business object
 * to open, e.g. type [BaseNavigatorContent.TYPE_COURSE] with the course id.
 */
open class NavigatorContent : BaseNavigatorContent() {

    var id: String? = null

    var type: String? = null

    /**
     * True when both the object id and its type are given.
     */
    fun isValidBusinessArgs(): Boolean {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)
    }

    override fun toString(): String {
        return "NavigatorContent(id=$id, type=$type, ${super.toString()})"
    }
}
