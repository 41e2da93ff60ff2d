/*
 * Describes one note draft as a serializable, mutable record: its disk file, related note, subject
 * and location, owner, abstract, timestamps and extension data. Instances come from the empty
 * constructor, the eight-argument constructor, or the companion factory, which calls that
 * constructor and then sets the related-note, subject and location links.
 */
package com.bralatec.lib_base.common.notes2.db

import java.io.Serializable

class NotesDraftModel : Serializable {

    /**
     * 关联笔记的本地（磁盘文件)位置
     */
    var draftPath: String? = null

    /**
     * 关联的新笔记id
     */
    var relatedNotesId: String? = null

    /**
     * 标记是否为功课笔记, 如果是，则此处为功课id; 否则为null.
     */
    var relatedSubject: String? = null
    var relatedSubjectId: String? = null

    var relatedLocation: String? = null

    // 草稿项目id
    var id: String = ""

    var user: String = ""

    var abstractContent: String = ""

    /**
     * Defaults to -1 until set by the secondary constructor or the factory.
     */
    var createdAt: Long = -1L

    var updatedAt: Long = -1L

    // 扩展字段
    var ext: String? = null

    var extObj: Any? = null

    var uploaded = false

    constructor()

    constructor(
        id: String,
        user: String,
        abstractContent: String,
        draftPath: String?,
        createdAt: Long,
        updatedAt: Long,
        ext: String?,
        extObj: Any?
    ) {
        this.id = id
        this.user = user
        this.abstractContent = abstractContent
        this.draftPath = draftPath
        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.ext = ext
        this.extObj = extObj
    }

    companion object {
        /**
         * Builds a draft with ext and extObj null and uploaded false; a null id becomes "draft-"
         * followed by the value of System.currentTimeMillis() at the call.
         */
        fun createDraftRecord(
            id: String?,
            relatedNotesId: String?,
            user: String,
            abstractContent: String,
            draftPath: String,
            relatedSubject: String?,
            relatedSubjectId: String?,
            relatedLocation: String?,
            createdAt: Long,
            updatedAt: Long
        ): NotesDraftModel {
            // 未指定id时按当前时间生成
            val model = NotesDraftModel(
                id ?: "draft-${System.currentTimeMillis()}",
                user,
                abstractContent,
                draftPath,
                createdAt,
                updatedAt,
                null,
                null
            )

            // These links are not constructor parameters, so they are assigned after construction.
            model.relatedNotesId = relatedNotesId

            model.relatedSubject = relatedSubject
            model.relatedSubjectId = relatedSubjectId
            model.relatedLocation = relatedLocation

            return model
        }
    }
}
