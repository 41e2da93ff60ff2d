/*
 * Extends the host contract so a host can be given an AssistantViewParent container.
 */
package com.bralatec.lib_base.common.assistant

interface AssistantViewHostContainerEx : AssistantViewHostContainer {

    fun provideAssistantViewContainer(container: AssistantViewParent)

}
