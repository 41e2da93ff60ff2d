/*
 * Receives a callback with the source object whenever the line language switcher steps.
 */
package com.bralatec.lib_player.subtitle

interface LineLanguageSwitcherObserver {

    fun onLanguageTypeChanged(from: Any?)
}
