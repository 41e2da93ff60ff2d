package com.bralatec.lib_base.bean.qa

/**
 * 推荐搜索关键字
 *
 * {
 *     question,
 *     answer,
 *     image,
 *     questions(有相关问题列表)，
 * }
 *
 */
class AssistantRecommendedSearchEntity : AssistantQuestionAnswerEntity()
