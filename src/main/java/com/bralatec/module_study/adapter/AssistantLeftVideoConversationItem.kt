/*
 * Holds the avatar, video and thumbnail URLs for an incoming video message.
 */
package com.bralatec.module_study.adapter

class AssistantLeftVideoConversationItem() : ConversationItem(){
    /**
     * 用户头像
     * */
    var avatarUrl:String? = null
    var videoUrl:String? = null
    var thumbUrl:String? = null

}
