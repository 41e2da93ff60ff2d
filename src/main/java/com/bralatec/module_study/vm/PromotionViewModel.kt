/*
 * Serves two one-off loads, part-time settings and the teacher plan, each under its own tag
 * string. A screen registers through the matching observe method and calls the load. The load
 * hands the model's observable to a base-class request helper under that same tag. The overridden
 * request factories emit nothing, since both loads supply their observables directly.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.bean.study.TeacherPlanEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BasePagedViewModel

import io.reactivex.rxjava3.core.Observable

class PromotionViewModel : BasePagedViewModel() {

    private val mTagLoadSettings = "tag_load_settings"
    private val mTagLoadTeacherPlan = "tag_teacher_plan"

    @Suppress("UNCHECKED_CAST")
    override fun <T> onCreateNormalRequestObservable(tag: Any, args: Any?): Observable<T> {
        // Observable.empty completes at once without emitting, so nothing is produced from this
        // factory.
        return Observable.empty()
    }

    override fun onCreatePagedRequestObservable(
        tag: Any,
        args: Any?,
        page: Int,
        reset: Boolean
    ): Observable<List<Any>> {
        return Observable.empty()
    }

    override fun shouldSaveState(): Boolean {
        return false
    }

    fun observeSettings(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, PartTimeSettingsEntity, BusinessErrorException>>
    ) {
        val tag = mTagLoadSettings
        // Clearing the tag first makes a repeated call replace the observer rather than add
        // another. With a null owner, the observer is registered forever and stays until the next
        // removal.
        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, observer)
        } else {
            observe(tag, owner, observer)
        }
    }

    fun loadSettings() {
        requestOrLoadData(model.getPartTimeSettingsSettings(), false, mTagLoadSettings, 0, ArgsWrapper(null, false), false, false, null, true, null)
    }

    /**
     * userRefresh  from user refresh UI or internal refresh
     */
    fun loadTeacherPlan(userRefresh: Boolean) {
        val tag = mTagLoadTeacherPlan
        // userRefresh travels in the ArgsWrapper given to the request, which is the wrapper type
        // the teacher-plan observer receives.
        requestDataInternal(model.getTeacherPlan(), false, tag, 0, ArgsWrapper(null, userRefresh), true, null, false, null)
    }

    fun observeLoadTeacherPlan(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any?>, TeacherPlanEntity, BusinessErrorException>>
    ) {
        val tag = mTagLoadTeacherPlan
        removeObservers(mTagLoadTeacherPlan)
        if (owner == null) {
            observeForever(tag, observer)
        } else {
            observe(tag, owner, observer)
        }
    }
}
