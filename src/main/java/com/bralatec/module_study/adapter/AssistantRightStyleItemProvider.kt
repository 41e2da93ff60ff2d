/*
 * Binds a user-side message row by setting its text and loading the avatar. The default avatar
 * image is shown while loading, on error and when the URL is null. The question id is not read
 * here.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.extension.load
import com.bralatec.module_study.R

class AssistantRightStyleItemProvider: BaseItemProvider<AssistantRightStyleConversationItem>(){
    override val itemViewType: Int
        get() = AssistantConversationAdapter.ITEM_TYPE_RIGHT_STYLE

    override val layoutId: Int
        get() = R.layout.layout_item_assistant_common_right

    override fun convert(helper: BaseViewHolder, item: AssistantRightStyleConversationItem) {
        // getViewOrNull lets the provider skip the text without failing if the layout lacks that
        // view.
        helper.getViewOrNull<TextView>(com.bralatec.module_study.R.id.tv_msg_content)?.let {
            it.text = item.messageContent
        }

        helper.getViewOrNull<ImageView>(R.id.iv_user_avatar)?.load(
            item.avatarUrl,
            placeholder = R.mipmap.common_default_avatar,
            error = R.mipmap.common_default_avatar,
            fallback = R.mipmap.common_default_avatar
        )

    }
}
