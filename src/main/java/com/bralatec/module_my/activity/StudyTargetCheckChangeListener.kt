/*
 * Callback taking an id set, the toggled id and its new state; returns Boolean.
 */
package com.bralatec.module_my.activity

interface StudyTargetCheckChangeListener {
    fun onCheckChanged(all : Set<String>, id: String, toChecked: Boolean): Boolean
}
