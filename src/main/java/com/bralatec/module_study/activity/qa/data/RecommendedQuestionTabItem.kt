package com.bralatec.module_study.activity.qa.data

/**
 * One category tab of the recommended questions: the category's id and display name.
 */
class RecommendedQuestionTabItem(val id: String, val name: String)
