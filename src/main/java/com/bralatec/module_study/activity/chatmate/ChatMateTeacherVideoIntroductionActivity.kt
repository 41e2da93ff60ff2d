/*
 * Lists the chat mate's intro videos as numbered rows. A tap plays a video full-screen, a long
 * press removes it from the list and the screen, and the save action submits the remaining videos
 * under "videos".
 */
package com.bralatec.module_study.activity.chatmate

import android.widget.LinearLayout
import android.widget.TextView

import com.bralatec.lib_base.bean.media.RichMediaEntity
import com.bralatec.lib_common.router.RouterStudy

/**
 * 陪练视频介绍. Route /study/chat-mate/profile/video. 点击播放, 长按移除, 保存后提交剩下的视频.
 */
class ChatMateTeacherVideoIntroductionActivity : BaseChatMateEditionActivity() {

    private val videos = mutableListOf<RichMediaEntity>()

    override fun getEditionTitle(): CharSequence = "视频介绍"

    override fun onCreateContent(container: LinearLayout) {
        videos.addAll(chatMate?.videos ?: emptyList())
        // The placeholder is added only when the list starts out empty; removing every video later
        // does not add it.
        if (videos.isEmpty()) {
            val empty = TextView(this)
            empty.text = "还没有视频介绍"
            container.addView(empty)
        }
        videos.forEachIndexed { index, item ->
            val entry = TextView(this)
            // Labels are fixed when the rows are built, so removing 视频1 leaves the next row still
            // labelled 视频2.
            entry.text = "视频${index + 1}"
            entry.setPadding(0, 24, 0, 24)
            entry.setOnClickListener {
                // A video without a uri does nothing on tap.
                item.uri?.let { RouterStudy.navigateFullscreenPlayerScreen(it) }
            }
            entry.setOnLongClickListener {
                videos.remove(item)
                container.removeView(entry)
                true
            }
            container.addView(entry)
        }
    }

    override fun onSaveClick() {
        submitChanges(mapOf("videos" to videos))
    }
}
