/*
 * Settings hub of the chat-mate profile: three rows open the nickname, album and video editors,
 * each given the current profile under "arg_entity". A multi-line field edits the summary, and the
 * save action submits it trimmed under "summary".
 */
package com.bralatec.module_study.activity.chatmate

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bralatec.lib_base.route.RouteCenter

/**
 * 陪练资料设置. Route /study/chat-mate/profile/settings. 昵称、相册、视频介绍各有自己的编辑页;
 * 个人简介在这里修改保存.
 */
class ChatMateTeacherProfileEditionActivity : BaseChatMateEditionActivity() {

    private lateinit var etSummary: EditText

    override fun getEditionTitle(): CharSequence = "编辑资料"

    override fun onCreateContent(container: LinearLayout) {
        addEntry(container, "昵称", "/study/chat-mate/profile/nickname")
        addEntry(container, "相册", "/study/chat-mate/profile/album")
        addEntry(container, "视频介绍", "/study/chat-mate/profile/video")

        val label = TextView(this)
        label.text = "个人简介"
        container.addView(label)
        etSummary = EditText(this)
        etSummary.minLines = 4
        etSummary.setText(chatMate?.summary)
        container.addView(etSummary)
    }

    private fun addEntry(container: LinearLayout, name: String, path: String) {
        val entry = TextView(this)
        entry.text = "$name  >"
        entry.setPadding(0, 24, 0, 24)
        entry.setOnClickListener {
            val bundle = Bundle()
            // The sub-editors read their starting values from this extra, so each one opens with
            // the profile this screen was given.
            bundle.putSerializable("arg_entity", chatMate)
            RouteCenter.navigate(path, bundle)
        }
        container.addView(entry)
    }

    override fun onSaveClick() {
        // An empty summary is still sent, as an empty string; the nickname editor, by contrast,
        // refuses empty input.
        submitChanges(mapOf("summary" to etSummary.text.toString().trim()))
    }
}
