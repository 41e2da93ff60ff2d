/*
 * Recommended query for the real assistant mode, holding the server search entity as data.
 */
package com.bralatec.module_study.activity.qa.data

import com.bralatec.lib_base.bean.qa.AssistantRecommendedSearchEntity

class RealAssistantRecommendedQuery(val data: AssistantRecommendedSearchEntity) : RecommendedQuery {

}
