/*
 * Shows each integer code point as its emoji: Character.toChars turns it into one or two UTF-16
 * chars for the item's text.
 */
package com.bralatec.module_video.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_common.R

class EmojiAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.common_recycl_item_emoji) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(
            R.id.tv_emoji_item,
            String(Character.toChars(item))
        )
    }
}
