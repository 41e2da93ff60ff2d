/*
 * Hosts the chat-mate profile home fragment full-screen and passes it the profile entity, if any,
 * together with a user id read from the intent.
 */
package com.bralatec.module_study.activity.chatmate

import android.os.Bundle

import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityChatPartnerTeacherHomePageV2Binding
import com.bralatec.module_study.fragment.ChatMateTeacherHomeFragment

/**
 * 陪练主页. Route /study/chat-mate/profile/home, extras "arg_entity" ([ChatmateUserEntity]) or
 * "arg_id" (user id). Hosts [ChatMateTeacherHomeFragment].
 */
class ChatMateTeacherHomeActivityV2 : BaseActivity<StudyActivityChatPartnerTeacherHomePageV2Binding, BaseViewModel>() {

    override fun layoutId(): Int {
        return R.layout.study_activity_chat_partner_teacher_home_page_v2
    }

    override fun initView(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the hosted fragment itself; replacing it
        // again would build a fresh fragment and discard the restored one.
        if (savedInstanceState != null) {
            return
        }
        val entity = intent.getSerializableExtra("arg_entity") as? ChatmateUserEntity
        // An "arg_id" extra wins when present, then the entity's userId, then 0. For example, only
        // an entity with userId 42 yields 42, and neither extra yields 0.
        val userId = intent.getLongExtra("arg_id", entity?.userId ?: 0L)
        supportFragmentManager.beginTransaction()
            .replace(binding.frameLayout.id, ChatMateTeacherHomeFragment.newInstance(entity, userId, true))
            .commitAllowingStateLoss()
    }
}
