/*
 * Fetches the explanation of one English word and publishes either the entity or the error message
 * through two separate `LiveData` fields.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData

import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class WordDialogViewModel : BaseViewModel() {
    /**
     * 获取单词解释成功，并处理
     */
    val wordDocument = MutableLiveData<EnglishWordEntity>()
    /**
     * 获取单词解释失败
     */
    val wordDocumentOnFail = MutableLiveData<String?>()


    /**
     * The first model argument is always an empty string, and only `word` varies. No RxLife step
     * is applied to this subscription, and failures post `error.msg`, which may be null.
     */
    fun getWordInfo(word: String) {
        model.getStudyWordInfo("",word)
            .subscribe(object : NetCallback<EnglishWordEntity>() {
                override fun onSuccess(bean: EnglishWordEntity) {
                    wordDocument.postValue(bean)
                }

                override fun onErr(error: BusinessErrorException) {
                    wordDocumentOnFail.postValue(error.msg)
                }
            })
    }
}
