/*
 * Loads the recent calendar records under one fixed tag. It can first register an observer,
 * optionally wrapped to remove itself automatically, before the request starts.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.CalendarRecentRecordEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper

class RecentRecordViewModel : BaseStudyViewModel() {

    private val mTagRecentRecord = "tag_recent_record_"

    fun loadRecentRecord(
        showLoading: Boolean,
        autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, List<CalendarRecentRecordEntity>?, BusinessErrorException?>>?
    ) {
        val tag = mTagRecentRecord
        var realObserver = observerParam
        if (autoRemoveObserver && observerParam != null) {
            // The null check in the same condition means the !! cannot throw.
            realObserver = AutoRemoveObserver.wrap(this, realObserver!!)
        }
        // Without an observer, earlier observers on the tag stay and only the request runs.
        if (realObserver != null) {
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, realObserver)
            } else {
                observe(tag, owner, realObserver)
            }
        }
        // The arguments 0 and 5 are fixed, so each call issues the same request.
        requestOrLoadData(
            model.getCalendarRecentRecord(0, 5),
            showLoading,
            tag,
            0,
            ArgsWrapper(null, false),
            true,
            false,
            null,
            false,
            null
        )
    }
}
