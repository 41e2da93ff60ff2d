/*
 * Mutable pair of an id and a message text, both empty by default.
 */
package com.bralatec.module_study.helper.h5

class Data {
    var id: String = ""
    var msg: String = ""
}
