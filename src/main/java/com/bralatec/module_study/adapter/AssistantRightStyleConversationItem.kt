/*
 * Holds the text, avatar URL and question id for a user-side message row.
 */
package com.bralatec.module_study.adapter

class AssistantRightStyleConversationItem(): ConversationItem(){

    /**
     * 消息内容
     * */
    var messageContent:CharSequence?= null
    /**
     * 用户头像
     * */
    var avatarUrl:String? = null

    /**
     * 话题id
     * */
    var questionId:String? = null

}
