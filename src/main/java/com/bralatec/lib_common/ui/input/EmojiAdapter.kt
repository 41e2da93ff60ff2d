/*
 * Binds each integer item, a Unicode code point, as a one-character string in the item's emoji
 * text view.
 */
package com.bralatec.lib_common.ui.input

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_common.R

class EmojiAdapter :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.common_recycl_item_emoji) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_emoji_item, intArrayOf(item).let { String(it, 0, it.size) })

    }
}
