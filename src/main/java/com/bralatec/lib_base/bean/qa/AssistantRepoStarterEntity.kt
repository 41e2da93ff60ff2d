/*
 * Holds category question groups without inheriting any base entity fields.
 */
package com.bralatec.lib_base.bean.qa

class AssistantRepoStarterEntity {
    var categoryQuestions: List<AssistantCategoryQuestions>? = null
}
