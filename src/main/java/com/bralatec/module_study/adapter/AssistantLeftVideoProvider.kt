/*
 * Binds a video message row. It loads a cover image into the thumbnail view and passes throttled
 * taps on it to the callback, along with the row's position and item.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.module_study.R

class AssistantLeftVideoProvider(var callback:ConversationCallback?) : BaseItemProvider<AssistantLeftVideoConversationItem>(){
    override val itemViewType: Int
        get() = AssistantConversationAdapter.ITEM_TYPE_LEFT_VIDEO

    override val layoutId: Int
        get() = R.layout.layout_item_assistant_left_video

    override fun convert(helper: BaseViewHolder, item: AssistantLeftVideoConversationItem) {
        // The thumbnail is used when non-null; only a null thumbUrl falls back to videoUrl. The
        // same placeholder image covers loading, error and a null URL.
        val coverUrl = item.thumbUrl ?: item.videoUrl
        helper.getViewOrNull<ImageView>(R.id.iv_msg_image)?.load(
            coverUrl,
            placeholder = R.mipmap.common_video_placeholder,
            error = R.mipmap.common_video_placeholder,
            fallback = R.mipmap.common_video_placeholder
        )

        helper.getViewOrNull<ImageView>(R.id.iv_msg_image)?.setOnClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()){
                // bindingAdapterPosition is read at tap time, so it reflects the row's current
                // position rather than the position it had when bound.
                callback?.onLeftVideoClick(helper.bindingAdapterPosition, item)
            }

        }
    }
}
