/*
 * Binds note entries into list rows, showing each note's update time and a rich-text preview in a
 * non-clickable RTEditText. The first bind renders the abstract, or the full content when the
 * abstract is empty, then stores the result on the entity for later binds to reuse.
 */
package com.bralatec.lib_base.common.notes2.ui

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.common.notes2.RTEditText
import com.bralatec.lib_base.common.notes2.RTManagerEx
import com.bralatec.lib_base.common.notes2.api.RTMediaFactory
import com.bralatec.lib_base.common.notes2.api.media.RTAudio
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.common.notes2.api.media.RTVideo
import com.bralatec.lib_common.R

class NotesAdapter : BaseQuickAdapter<NotesEntity, BaseViewHolder>(R.layout.adapter_item_notes_entry) {

    /**
     * Created once per adapter and shared by every row's editor.
     */
    private val mediaFactory: RTMediaFactory<RTImage, RTAudio, RTVideo> = RTManagerEx.createMediaFactory(Utils.getApp())

    init {
        // Clicks on this view reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_action_more)
    }

    override fun convert(holder: BaseViewHolder, item: NotesEntity) {
        holder.setText(R.id.tv_notes_created_at, item.updatedAtText)
        val styledAbstractContent = item.styledAbstractContent
        val editText: RTEditText = holder.getView(R.id.tv_note_content)

        // Runs on every bind because recycled rows reuse the same editor view.
        editText.register(null, mediaFactory)
        editText.isClickable = false
        editText.setDisableClick(true)

        if (styledAbstractContent != null) {
            holder.setText(R.id.tv_note_content, styledAbstractContent)
        } else {
            if (item.abstractContent.isNullOrEmpty()) {
                editText.setRichTextEditing(true, item.content, true, 100)
            } else {
                editText.setRichTextEditing(true, item.abstractContent)
            }

            // Caching here means the rendering branch runs only while styledAbstractContent is
            // null.
            item.styledAbstractContent = editText.text
        }
    }
}
