/*
 * Lets a chat mate prune the profile album: each photo of the passed profile is shown as an image,
 * a long press removes it from both the list and the screen, and the save action submits the
 * photos that are left under the "albums" key through submitChanges.
 */
package com.bralatec.module_study.activity.chatmate

import android.widget.ImageView
import android.widget.LinearLayout

import com.bralatec.lib_base.bean.media.RichMediaEntity
import com.bralatec.lib_base.extension.load

/**
 * 陪练相册. Route /study/chat-mate/profile/album. 长按照片移除, 保存后提交剩下的照片.
 */
class ChatMateTeacherAlbumEditionActivity : BaseChatMateEditionActivity() {

    private val albums = mutableListOf<RichMediaEntity>()

    override fun getEditionTitle(): CharSequence = "相册"

    override fun onCreateContent(container: LinearLayout) {
        albums.addAll(chatMate?.albums ?: emptyList())
        // The loop runs over a copy, so the long-press removals from albums never touch the list
        // being iterated.
        for (item in albums.toList()) {
            val image = ImageView(this)
            image.adjustViewBounds = true
            image.load(item.cover ?: item.uri)
            image.setOnLongClickListener {
                albums.remove(item)
                container.removeView(image)
                true
            }
            container.addView(image)
        }
    }

    override fun onSaveClick() {
        submitChanges(mapOf("albums" to albums))
    }
}
