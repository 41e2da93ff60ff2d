package com.bralatec.lib_base.bean.share

/**
 * The share wrappers parcel these by name, so keep constant names stable.
 */
enum class ShareType {
    MOMENT,//动态
    SNIPPET,//电影片段
    LINES,//电影台词
    USER,//用户
    ROOM,//群房间
    GROUP,//群组
    COURSE,//课程
    TEACHER,//老师
    CHAT_MATE,
    FILM,
    REWARD,
    WORD_TASK
}
