/*
 * A left-side text message that can also carry recommended questions. The three factories are the
 * intended way to build it, and each one sets every flag. An answer item holds the answer text and
 * its questions. A candidate item shows a fixed prompt above the questions. When there are no
 * questions, a candidate item falls back to the empty item, which shows only the default text.
 */
package com.bralatec.module_study.adapter

import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity

class AssistantLeftStyleConversationItem : ConversationItem() {

    var messageContent: CharSequence? = null

    var hasAnswer : Boolean = false

    var hasRecommendedQuestions : Boolean = false

    var recommendedQuestions : List<AssistantQuestionEntity>? = null

    var hasAssistantRepo : Boolean = false

    companion object{

        /**
         * hasRecommendedQuestions is set to true even when recommendedQuestions is null or empty.
         */
        fun createAAnswerItem(answer: CharSequence?, recommendedQuestions: List<AssistantQuestionEntity>?) : AssistantLeftStyleConversationItem {
            val item = AssistantLeftStyleConversationItem()
            item.messageContent = answer
            item.hasAnswer = true
            item.hasRecommendedQuestions = true
            item.recommendedQuestions = recommendedQuestions
            item.hasAssistantRepo = false
            return item
        }

        fun createACandidateQuestionItem(defaultEmptyAnswer: String?, recommendedQuestions: List<AssistantQuestionEntity>?) : AssistantLeftStyleConversationItem {

            // For example, a null list or listOf() produces the empty item with defaultEmptyAnswer
            // as its text, and a list of 3 questions produces the prompt item with those 3
            // questions.
            if (recommendedQuestions == null || recommendedQuestions.isEmpty()) {
                return createAnEmptyCandidateQuestionItem(defaultEmptyAnswer)
            }

            val item = AssistantLeftStyleConversationItem()
            item.messageContent = "您好，您是想问："
            item.hasAnswer = false
            item.hasRecommendedQuestions = true
            item.recommendedQuestions = recommendedQuestions
            item.hasAssistantRepo = true
            return item
        }

        /**
         * This item has no answer and no questions, but hasAssistantRepo is true, the same as for
         * the candidate item.
         */
        fun createAnEmptyCandidateQuestionItem(defaultEmptyAnswer: String?) : AssistantLeftStyleConversationItem {
            val item = AssistantLeftStyleConversationItem()
            item.messageContent = defaultEmptyAnswer
            item.hasAnswer = false
            item.hasRecommendedQuestions = false
            item.recommendedQuestions = null
            item.hasAssistantRepo = true
            return item
        }
    }
}
