/*
 * Declares the single string identifier contract that entities implement.
 */
package com.bralatec.lib_base.bean.base

interface EntityInterface {

    fun getId(): String
}
