package com.bralatec.lib_base.bean.notes

import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * A user's note: rich-text content (HTML), a plain abstract, and the subject (video, guide, ...)
 * it was written for, with the position in it.
 */
open class NotesEntity : BaseEntity() {

    /**
     * 笔记摘要内容
     */
    var abstractContent: String? = null

    /**
     * 笔记内容(富文本)
     */
    var content: String? = null

    /**
     * 笔记所附科目
     */
    var subject: String? = null

    var subjectId: String? = null

    /**
     * 关联科目视频的话，则该字段表示视频的位置
     */
    var location: String? = null

    var createTime: Long = 0

    var updateTime: Long = 0

    /**
     * The abstract as rendered once by the list, kept so later binds skip parsing.
     */
    @Transient
    var styledAbstractContent: CharSequence? = null

    /**
     * The times as text, filled in by the list request (see NetDataImpl.getNotesList).
     */
    var updatedAtText: String? = null

    var createdAtText: String? = null
}
