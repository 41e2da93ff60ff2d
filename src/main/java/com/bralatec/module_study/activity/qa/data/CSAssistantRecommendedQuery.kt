/*
 * Marker type for recommended queries in the customer-service assistant mode, with no data.
 */
package com.bralatec.module_study.activity.qa.data

class CSAssistantRecommendedQuery : RecommendedQuery {

}
