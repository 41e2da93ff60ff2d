/*
 * Question message with text, sender id and optional question id; requireModeration is true when
 * questionId is null or "", false for any other id.
 */
package com.bralatec.module_im.session

class ChatQuestionMsg : ChatMsg {

    var question:String = ""

    var userId:String = ""

    var questionId:String? = null


    override fun toString(): String {
        return "ChatQuestionMsg(question=$question, userId=$userId, questionId=$questionId)"
    }

    fun requireModeration(): Boolean {
        return questionId?.isEmpty() ?: true
    }
}
