/*
 * Receives close clicks and position changes, each with the AssistantViewHelper that fired it,
 * plus visibility updates.
 */
package com.bralatec.lib_base.common.assistant

interface SharedAssistantViewCallback {

    fun onFloatingAssistantViewCloseClick(trigger: AssistantViewHelper)

    fun onFloatingAssistantViewPositionChanged(tx: Float, ty: Float, trigger: AssistantViewHelper)

    fun onAssistantViewVisibilityUpdated(visible: Boolean)
}
