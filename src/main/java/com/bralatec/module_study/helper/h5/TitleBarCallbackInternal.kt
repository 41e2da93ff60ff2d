/*
 * Lets internal code ask the host to show or hide its title bar.
 */
package com.bralatec.module_study.helper.h5

internal interface TitleBarCallbackInternal {

    fun hideTitleBar(isHide: Boolean)
}
