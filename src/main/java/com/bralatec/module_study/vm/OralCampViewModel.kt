/*
 * Loads oral camp labels, the courses under a label, and the order preparation for a course, all
 * through the tag-keyed request methods of BaseRequestViewModel. Each public method builds a
 * string tag, can wrap the caller's observer with AutoRemoveObserver, replaces any observers
 * already on that tag, and then calls requestDataInternal. Results arrive as a Tuple5 whose type
 * slots hold a tag, a Boolean, the ArgsWrapper of arguments, the data and a
 * BusinessErrorException. Course tags embed the label id, so each label keeps its own result,
 * which getCoursesForLabel reads and clearCoursesForLabel drops.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.oral.OralCampCourseEntity
import com.bralatec.lib_base.bean.oral.OralCampLabelEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BaseRequestViewModel
import io.reactivex.rxjava3.core.Observable

class OralCampViewModel : BaseRequestViewModel() {

    private val tagCampLabels = "tag_camp_label"
    private val tagPrefixCampLabelCourses = "tag_pre_label_course_"
    private val tagPrefixPrepareOrder = "tag_pre_prepare_order_"
    /**
     * This category is shared by the request for every label; loadCoursesForLabel passes it to
     * cancelRequests before starting its own request.
     */
    private val categoryCampLabelCourses = 100

    override fun shouldSaveState(): Boolean {
        return false
    }

    /**
     * Returns null because each load in this class builds its own Observable and passes it to
     * requestDataInternal.
     */
    override fun <T : Any?> onCreateRequestObservable(tag: Any, args: Any?): Observable<T>? {
        return null
    }

    /**
     * For labelId "12" the tag is "tag_pre_label_course_12", so two labels share a tag only when
     * their ids are equal.
     */
    private fun getCoursesForLabelTag(labelId: String ): String {
        return "$tagPrefixCampLabelCourses$labelId"
    }

    private fun getCoursesOrderTag(courseId: String ): String {
        return "$tagPrefixPrepareOrder$courseId"
    }

    /**
     * Returns the course list currently held under this label's tag, or null when nothing is held.
     */
    fun getCoursesForLabel(labelId: String) : MutableList<OralCampCourseEntity>? {
        return getCurrentData<MutableList<OralCampCourseEntity>>(getCoursesForLabelTag(labelId))
    }

    fun clearCoursesForLabel(labelId: String) {
        removeCacheData(getCoursesForLabelTag(labelId))
    }

    /**
     * Differs from loadCoursesForLabelV2 only in cancelling the course category before the request
     * and in passing false, rather than true, as the sixth argument of requestDataInternal.
     */
    fun loadCoursesForLabel(showLoading: Boolean, autoRemove: Boolean, labelId: String, owner: LifecycleOwner?, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, MutableList<OralCampCourseEntity>, BusinessErrorException>>?) {
        val courseTag = getCoursesForLabelTag(labelId)
        var watcher = observer
        // With autoRemove the observer is wrapped so it can detach itself. A null observer
        // attaches nothing, and the request then only updates the tag's data.
        if(autoRemove && observer != null) {
            watcher = AutoRemoveObserver.wrap(this, observer)
        }
        val category = categoryCampLabelCourses

        if (watcher != null) {
            // Clearing earlier observers on the tag keeps one observer per tag, so repeated loads
            // do not deliver each result to several callbacks.
            removeObservers(courseTag)
            // A null owner means observeForever, which stays attached with no lifecycle to end it,
            // so such callers depend on autoRemove or a later removeObservers.
            if (owner == null) {
                observeForever(courseTag, watcher)
            } else {
                observe(courseTag, owner, watcher)
            }
        }

        cancelRequests(categoryCampLabelCourses)

        // The label id travels in the ArgsWrapper, so an observer can tell which label a result
        // belongs to.
        requestDataInternal(model.getOralCampCourses(labelId), showLoading, courseTag, category, ArgsWrapper(labelId, false), false, null, true, null)

    }

    /**
     * Cancels by tag, so only this label's request stops and other labels' loads keep running.
     */
    fun cancelLoadCoursesForLabel(labelId: String) {
        cancelRequest(getCoursesForLabelTag(labelId))
    }

    fun loadCoursesForLabelV2(showLoading: Boolean, autoRemove: Boolean, labelId: String, owner: LifecycleOwner?, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, MutableList<OralCampCourseEntity>, BusinessErrorException>>?) {
        val courseTag = getCoursesForLabelTag(labelId)
        var watcher = observer
        if(autoRemove && observer != null) {
            watcher = AutoRemoveObserver.wrap(this, observer)
        }
        val category = categoryCampLabelCourses

        if (watcher != null) {
            removeObservers(courseTag)
            if (owner == null) {
                observeForever(courseTag, watcher)
            } else {
                observe(courseTag, owner, watcher)
            }
        }

        // There is no category cancel here, so loads for several labels can run at the same time.
        requestDataInternal(model.getOralCampCourses(labelId), showLoading, courseTag, category, ArgsWrapper(labelId, false), true, null, true, null)
    }

    fun loadCampLabels(showLoading: Boolean, autoRemove: Boolean, owner: LifecycleOwner?, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any?>, MutableList<OralCampLabelEntity>, BusinessErrorException>>?) {
        val tag = tagCampLabels
        // Category 0 is never passed to cancelRequests in this class.
        val category: Int = 0
        var watcher = observer

        if(autoRemove && observer != null) {
            watcher = AutoRemoveObserver.wrap(this, observer)
        }

        if (watcher != null) {
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, watcher)
            } else {
                observe(tag, owner, watcher)
            }
        }

        requestDataInternal(model.getOralCampLabels(), showLoading, tag, category, ArgsWrapper(null, false), true, null, true, null)
    }

    /**
     * 开通课程，准备下单
     *
     * @param owner 页面的LifecycleOwner，为null时永久观察
     * @param observer 接收下单准备的结果或错误
     */
    fun prepareCoursesOrder(
            courseId: String,
            source: Int,
            autoRemoveObserver: Boolean,
            owner: LifecycleOwner?,
            observer: Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>>
    ) {
        var watcher = observer

        // observer is non-null in this signature, so unlike the loaders this method always
        // attaches an observer.
        if(autoRemoveObserver) {
            watcher = AutoRemoveObserver.wrap(this, observer)
        }

        // The tag is per course, so preparing orders for two courses keeps two separate results.
        val tag = getCoursesOrderTag(courseId)
        val category: Int = 0

        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, watcher)
        } else {
            observe(tag, owner, watcher)
        }

        val arg = ArgsWrapper(listOf(courseId), false)
        // showLoading is fixed to true here, whatever the caller wants, and the course id is
        // wrapped in a one-element list.
        requestDataInternal(model.prepareCourseOrder("", courseId, source, ""), true, tag, category, arg, false, null, true, null)
    }
}
