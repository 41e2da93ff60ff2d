/*
 * Holds a note's summary text, attached subject and optional video position, and converts it to
 * and from one JSON string through GsonUtil, so the summary can be stored as text and rebuilt
 * later.
 */
package com.bralatec.lib_base.bean.notes

import rxhttp.wrapper.utils.GsonUtil

class NotesAbstractEntity {
    /**
     * 笔记摘要内容，文本简单描述
     */
    var abstractContent: String? = null

    /**
     * 笔记所附科目的标题，比如导学xxx，视频xxx，
     */
    var subject: String? = null
    var subjectId: String? = null

    /**
     * 关联科目视频的话，则该字段表示视频的位置, 例如12:30
     */
    var location: String? = null

    companion object {
        fun toAbstractText(e: NotesAbstractEntity): String {
            return GsonUtil.toJson(e)
        }

        fun fromAbstractText(text: String): NotesAbstractEntity {
            return GsonUtil.fromJson(text, NotesAbstractEntity::class.java)
        }
    }


}
