/*
 * Extends NotesEntity with the ID of a draft being edited.
 */
package com.bralatec.lib_base.bean.notes

class NotesDetailEntity: NotesEntity() {
    /**
     * 笔记草稿编辑时有草稿ID标识
     */
    var relatedDraftId: String? = null

}
