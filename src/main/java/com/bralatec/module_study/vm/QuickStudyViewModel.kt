/*
 * Loads the quick-study category list and prepares course orders, each under a tag string shared
 * by the observer registration and the request. Callers can register with
 * observeLoadQuickStudyCategoryList and then load without an observer. Or they can pass the
 * observer straight to the load, which registers it before requesting. prepareCoursesOrder builds
 * its tag from the course IDs, so each ID list has its own observer.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.quick.QuickStudyCategoryEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BaseRequestViewModel

import io.reactivex.rxjava3.core.Observable

/**
 * This class loads categories and also has a prepareCoursesOrder like
 * QuickStudyPreOrderViewModel's.
 */
class QuickStudyViewModel : BaseRequestViewModel() {
    override fun <T : Any?> onCreateRequestObservable(tag: Any, args: Any?): Observable<T>? {
        // No request is built here, because both loads pass their own observable to
        // requestDataInternal.
        return null
    }

    override fun shouldSaveState(): Boolean {
        return false
    }

    private val tagQuickStudyCategory = "_tag_quick_study_"

    fun observeLoadQuickStudyCategoryList(
        owner: LifecycleOwner,
        autoRemove: Boolean,
        observer: Observer<Tuple5<Any,Boolean,ArgsWrapper<Any>,List<QuickStudyCategoryEntity>,BusinessErrorException>>){
        // Unlike the load method, this does not clear the tag first, so each call adds one more
        // observer. The owner is required, so the observer always follows that lifecycle.
        val tag = tagQuickStudyCategory
        var realObserver = observer
        if (autoRemove) {
            realObserver = AutoRemoveObserver.wrap(this, realObserver)
        }
        observe(tag,owner,realObserver)
    }

    /**
     * @param observer when `autoRemove` is true, this observer will be auto removed when request finish
     */
    fun loadQuickStudyCategoryList(showLoading: Boolean, autoRemove: Boolean, owner: LifecycleOwner?, observer: Observer<Tuple5<Any,Boolean,ArgsWrapper<Any>,List<QuickStudyCategoryEntity>,BusinessErrorException>>?) {

        val tag = tagQuickStudyCategory
        var realObserver = observer
        // A null observer leaves the tag's current observers untouched and only starts the
        // request; autoRemove then has no effect.
        if (autoRemove && observer != null) {
            realObserver = AutoRemoveObserver.wrap(this, observer)
        }
        if (realObserver != null) {
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, realObserver)
            } else {
                observe(tag, owner, realObserver)
            }
        }
        val observable = model.getQuickStudyCourseCategory()
        requestDataInternal(observable, showLoading, tag, 0, ArgsWrapper(null,false),true,null,true,null)
    }

    private val mTagPrefixCoursesPreOrder = "tag_pre_courses_pre_order"

    /**
     * The tag is the prefix plus each ID preceded by its length and a colon. For example,
     * ["a","b"] gives "1:a1:b". Order matters.
     */
    private fun retrievePrepareCoursesOrderTag(courseIds: List<String>): String {
        val sb = StringBuilder()
        // For example, ["ab"] gives tag_pre_courses_pre_order2:ab and ["a","b"] gives
        // tag_pre_courses_pre_order1:a1:b, so the length prefix keeps such lists apart. An empty
        // list gives the bare prefix.
        courseIds.forEach { sb.append(it.length).append(':').append(it) }
        return String.format(
            "%s%s",
            mTagPrefixCoursesPreOrder,
            sb.toString()
        )
    }

    fun prepareCoursesOrder(
        courseIds: List<String>,
        source: Int,
        autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>>
    ) {

        var realObserver = observer
        if (autoRemoveObserver) {
            realObserver = AutoRemoveObserver.wrap(
                this,
                realObserver
            )
        }

        val tag = retrievePrepareCoursesOrderTag(courseIds)
        // Clearing the tag means a repeat call with the same IDs replaces its observer.
        // Registering before the request keeps that observer attached from the start.
        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, realObserver)
        } else {
            observe(tag, owner, realObserver)
        }

        // toMutableList gives the model a new list, while the original courseIds travel in the
        // ArgsWrapper.
        requestDataInternal(
            model.prepareCoursesOrder("", courseIds.toMutableList(), source, ""),
            true,
            tag,
            0,
            ArgsWrapper(courseIds, false),
            false,
            null,
            true,
            null
        )
    }
}
