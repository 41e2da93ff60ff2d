/*
 * Loads study statistics under a fixed request key and can register the caller's observer for that
 * key in the same call. Registration happens before `requestOrLoadData` runs, so the observer is
 * in place when the request is made.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper

class WordCollectionViewModel : BaseStudyViewModel() {
    private val mTagLoadStudyStatics = "tag_study_statics"

    fun loadStudyStatics(showLoading: Boolean, userRefresh:Boolean, autoRemoveObserver: Boolean, owner: LifecycleOwner?, observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String>?, StudyStatisticsEntity, BusinessErrorException>>?) {
        var observer = observerParam

        val requestKey = mTagLoadStudyStatics
        // The observer is wrapped with `AutoRemoveObserver` only when asked to and when one
        // exists. A null observer skips registration, but the request is still sent.
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer)
        }

        observer?.let {
            removeObservers(requestKey)
            if (owner == null) {
                observeForever(requestKey, it)
            } else {
                observe(requestKey, owner, it)
            }
        }

        // The seventh argument is the inverse of `userRefresh`: a user refresh passes false, and
        // any other load passes true.
        requestOrLoadData(model.getStudyStatistic(), showLoading, requestKey, 0, ArgsWrapper<String>(null, userRefresh), true, !userRefresh, null, true, null)
    }
}
