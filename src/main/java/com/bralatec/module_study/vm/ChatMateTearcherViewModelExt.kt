/*
 * Adds to ChatMateTeacherViewModel a lookup of one chat mate's user info by id, posting the entity
 * to getChatmatesInfoSuccess or the failure to getChatmatesInfoFail.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

/**
 * 扩展的一对一老师类
 */
class ChatMateTearcherViewModelExt : ChatMateTeacherViewModel() {

    val getChatmatesInfoSuccess = MutableLiveData<ChatmateUserEntity>()
    val getChatmatesInfoFail = MutableLiveData<BusinessErrorException>()

    /**
     * 获取用户信息
     */
    fun getChatmatesInfo(userId: Long) {
        // RxLife.toMain(this) ties the request to this view model's lifecycle and delivers the
        // callbacks on the main thread.
        model.getChatmatesInfo(userId)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<ChatmateUserEntity>() {
                override fun onSuccess(entity: ChatmateUserEntity) {
                    getChatmatesInfoSuccess.postValue(entity)
                }

                // The whole exception is posted rather than its message, and super.onErr is not
                // called here.
                override fun onErr(e: BusinessErrorException) {
                    getChatmatesInfoFail.postValue(e)
                }
            })

    }

}
