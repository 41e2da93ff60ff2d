/*
 * Binds a left-side image message: it loads imageUrl into the image view, using the same
 * placeholder for every loading state, and forwards taps on the image to the callback.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.module_study.R

class AssistantLeftImageProvider(var callback: ConversationCallback?) : BaseItemProvider<AssistantLeftImageConversationItem>() {

    override val itemViewType: Int
        get() = AssistantConversationAdapter.ITEM_TYPE_LEFT_IMAGE

    override val layoutId: Int
        get() = R.layout.layout_item_assistant_left_image

    /**
     * Both steps use getViewOrNull, so a layout without iv_msg_image binds nothing and does not
     * crash.
     */
    override fun convert(helper: BaseViewHolder, item: AssistantLeftImageConversationItem) {

        (helper.getViewOrNull<View>(R.id.iv_msg_image) as ImageView?)?.load(
            item.imageUrl,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder
        )

        (helper.getViewOrNull<View>(R.id.iv_msg_image) as ImageView?)?.setOnClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                // A null imageUrl is passed to the callback as an empty string.
                callback?.onLeftImageClick(helper.bindingAdapterPosition, item.imageUrl ?: "")
            }
        }
    }
}
