/*
 * Edits the chat mate's nickname in a single-line field filled from the passed profile, and
 * submits the trimmed name under "name" on save.
 */
package com.bralatec.module_study.activity.chatmate

import android.widget.EditText
import android.widget.LinearLayout

import com.bralatec.lib_base.util.ToastUtil

/**
 * 修改陪练昵称. Route /study/chat-mate/profile/nickname.
 */
class ChatMateTeacherNicknameEditionActivity : BaseChatMateEditionActivity() {

    private lateinit var etName: EditText

    override fun getEditionTitle(): CharSequence = "修改昵称"

    override fun onCreateContent(container: LinearLayout) {
        etName = EditText(this)
        etName.hint = "请输入昵称"
        etName.setSingleLine()
        etName.setText(chatMate?.name)
        container.addView(etName)
    }

    override fun onSaveClick() {
        // Trimming first makes a name of only spaces count as empty, so it is rejected before any
        // request is sent.
        val name = etName.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtil.showCenter("昵称不能为空")
            return
        }
        submitChanges(mapOf("name" to name))
    }
}
