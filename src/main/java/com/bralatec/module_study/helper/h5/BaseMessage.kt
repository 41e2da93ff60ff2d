/*
 * Plain holder for a message's type, category and target. All three are empty strings until set,
 * and toString prints them in a readable form.
 */
package com.bralatec.module_study.helper.h5

open class BaseMessage() {
    var type: String = "";
    var category: String = "";
    var target: String = "";

    override fun toString(): String {
        return "Message(" +
                "type='$type'" +
                ", category='$category'" +
                ", target='$target'" + ")"
    }

    companion object
}
