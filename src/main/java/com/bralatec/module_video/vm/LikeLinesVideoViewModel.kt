/*
 * Loads one page of liked-lines video entries for a subject through the inherited model and
 * reports the outcome through two LiveData fields. One field carries the list on success; the
 * other carries the error message on failure.
 */
package com.bralatec.module_video.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_common.vm.DramaPlayerViewModel

class LikeLinesVideoViewModel : DramaPlayerViewModel() {

    val getLikeLinesVideoSuccess = MutableLiveData<List<DynamicCollectEntity>>()
    val getLikeLinesVideoFail: MutableLiveData<String?> = MutableLiveData()

    fun getLikeLinesVideo(subject: String, page: Int, size: Int) {
        model.getLikeLinesVideo(subject, page, size)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<DynamicCollectEntity>>() {
                override fun onSuccess(list: List<DynamicCollectEntity>) {
                    getLikeLinesVideoSuccess.postValue(list)
                }

                // Runs the base callback's error handling before posting. The message can be null,
                // which is why the failure LiveData holds String?.
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    getLikeLinesVideoFail.postValue(e.message)
                }
            })
    }

}
