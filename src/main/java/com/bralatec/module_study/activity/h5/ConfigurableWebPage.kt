/*
 * Web page contract that adds one call to request or leave fullscreen display.
 */
package com.bralatec.module_study.activity.h5

interface ConfigurableWebPage : BaseWebPage {
    fun requestFullscreenOrNot(fullscreen: Boolean)
}
