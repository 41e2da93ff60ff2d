/*
 * Loads monthly and daily study-calendar statistics through the inherited model and request
 * helper, using string tags as keys. Each load method builds a tag from its arguments and can wrap
 * the caller's observer with AutoRemoveObserver. It replaces any observers already registered
 * under that tag and attaches the new one to the given owner, or forever when there is none. Only
 * then does it send the request with that same tag.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.CalendarDayStatisticEntity
import com.bralatec.lib_base.bean.study.CalendarMonthStatisticEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper

class StudyCalendarViewModel : BaseStudyViewModel() {

    private val mTagMonthStatistic = "tag_month_statistic_"
    private val mTagDayStatistic = "tag_day_statistic_"

    private fun retrieveMonthStatisticTag(
        targetMonth: String,
        location: LbsLocationEntity?
    ): String {
        // Kotlin templates print null as "null", so a null location yields a month tag ending in
        // "_null_null_null".
        return String.format("%s%s", mTagMonthStatistic, "${targetMonth}_${location?.province}_${location?.city}_${location?.area}")
    }

    private fun retrieveDayStatisticTag(
        targetDate: String
    ): String {
        return String.format("%s%s", mTagDayStatistic, targetDate)
    }

    fun loadMonthStatistic(
        showLoading: Boolean,
        targetMonth: String,
        location: LbsLocationEntity?,
        autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CalendarMonthStatisticEntity, BusinessErrorException>>?) {
        var observer = observerParam
        val tag = retrieveMonthStatisticTag(targetMonth, location);
        // Wrapping happens only when an observer is supplied, so a null observerParam stays null.
        if (autoRemoveObserver) {
            observer?.let {
                observer = AutoRemoveObserver.wrap(this, it)
            }
        }

        observer?.let {
            // Clearing the tag first keeps one observer per tag across repeated loads, but this
            // only runs when an observer is given; otherwise earlier observers remain.
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, it)
            } else {
                observe(tag, owner, it)
            }
        }

        // The request is sent even when no observer was registered.
        requestOrLoadData(
            model.getCalendarMonthStatistic(targetMonth, location?.province, location?.city, location?.area),
            showLoading,
            tag,
            0,
            ArgsWrapper<String>(null, false),
            true,
            true,
            null,
            true,
            null
        )
    }

    fun loadDayStatistic(
        showLoading: Boolean,
        targetDate: String,
        autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CalendarDayStatisticEntity, BusinessErrorException>>?
    ) {
        var observer = observerParam
        // The day tag depends only on the date, so repeated loads of one date share a tag.
        val tag = retrieveDayStatisticTag(targetDate);
        if (autoRemoveObserver) {
            observer?.let {
                observer = AutoRemoveObserver.wrap(this, it)
            }
        }

        observer?.let {
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, it)
            } else {
                observe(tag, owner, it)
            }
        }

        requestOrLoadData(
            model.getCalendarDayStatistic(targetDate),
            showLoading,
            tag,
            0,
            ArgsWrapper<String>(null, false),
            true,
            true,
            null,
            true,
            null
        )
    }
}
