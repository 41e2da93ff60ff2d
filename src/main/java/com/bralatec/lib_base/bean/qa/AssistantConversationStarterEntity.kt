/*
 * Extends assistant settings with a list of category question groups.
 */
package com.bralatec.lib_base.bean.qa

class AssistantConversationStarterEntity : AssistantSettingsEntity() {
    var categoryQuestions: List<AssistantCategoryQuestions>? = null
}
