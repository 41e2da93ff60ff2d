package com.bralatec.module_study.activity.chatmate

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.widget.WidgetTopBar
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityChatPartnerTeacherHomePageV2Binding
import com.bralatec.module_study.vm.ChatMateTeacherViewModel

/**
 * Common frame of the chat-mate profile editors (/study/chat-mate/profile/...): a title bar with a
 * save action over the editor's content, the profile from extra "arg_entity", and the save through
 * POST /plaza/chatmates/edit. A saved change is announced with "one_for_one_uploaded", which makes
 * the profile home reload.
 */
abstract class BaseChatMateEditionActivity : BaseActivity<StudyActivityChatPartnerTeacherHomePageV2Binding, ChatMateTeacherViewModel>() {

    protected var chatMate: ChatmateUserEntity? = null

    override fun layoutId(): Int {
        return R.layout.study_activity_chat_partner_teacher_home_page_v2
    }

    // The editors extend this class, not BaseActivity directly, so the view model class is named here.
    override val viewModelClass: Class<ChatMateTeacherViewModel>
        get() = ChatMateTeacherViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        chatMate = intent.getSerializableExtra("arg_entity") as? ChatmateUserEntity

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val topBar = WidgetTopBar(this)
        topBar.centerTitleView.text = getEditionTitle()
        topBar.setOnBackClickListener { finish() }
        if (hasSaveAction()) {
            topBar.rightTextView.text = "保存"
            topBar.rightTextView.visibility = android.view.View.VISIBLE
            topBar.rightTextView.setOnClickListener { onSaveClick() }
        }
        root.addView(topBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        onCreateContent(root)
        binding.frameLayout.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    protected abstract fun getEditionTitle(): CharSequence

    protected abstract fun onCreateContent(container: LinearLayout)

    protected open fun hasSaveAction(): Boolean = true

    protected open fun onSaveClick() {
    }

    /**
     * Sends [changes] with the chat mate's id; the screen closes once the server accepts them.
     */
    protected fun submitChanges(changes: Map<String, Any?>) {
        val entity = chatMate
        if (entity == null) {
            ToastUtil.showCenter("资料加载失败")
            return
        }
        val map = HashMap<String, Any?>(changes)
        map["id"] = entity.id
        map["userId"] = entity.userId
        showLoading()
        viewModel.submitEditInfo(map as Map<String, Any>, object : NetCallback<String>() {
            override fun onSuccess(t: String) {
                dismissLoading()
                ToastUtil.showCenter("保存成功")
                LiveEventBus.get("one_for_one_uploaded", Boolean::class.java).post(true)
                finish()
            }

            override fun onErr(error: BusinessErrorException) {
                dismissLoading()
                ToastUtil.showCenter(error.msg ?: "保存失败")
            }
        })
    }
}
