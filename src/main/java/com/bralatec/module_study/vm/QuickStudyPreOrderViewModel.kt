/*
 * Extends the course-order view model with quick-study calls. The package and wallet lookups
 * subscribe directly and publish through the public LiveData fields. prepareCoursesOrder registers
 * an observer under a tag built from the course IDs and then starts the request under that tag, so
 * each ID list gets its own observer.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.payment.UserWalletEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.bean.study.QuickStudyPackageEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper

open class QuickStudyPreOrderViewModel : CourseOrderViewModel() {

    private val mTagPrefixCoursesPreOrder = "tag_pre_courses_pre_order"
    /**
     * Each result is paired with the studyTargetId that was requested, so an observer can tell
     * which target it belongs to. quickStudyFail carries the error message in place of the
     * package.
     */
    val quickStudySuccess = MutableLiveData<Tuple2<String,QuickStudyPackageEntity>>()
    val quickStudyFail = MutableLiveData<Tuple2<String,String>>()
    val walletSuccess = MutableLiveData<UserWalletEntity>()

    fun getQuickStudyCourses(studyTargetId:String){
        // RxLife.toMain ties the subscription to this view model and delivers the callbacks on the
        // main thread, where postValue then updates the LiveData.
        model.getQuickStudyCourses(studyTargetId).to(RxLife.toMain(this)).subscribe(object :
            NetCallback<QuickStudyPackageEntity>() {
            override fun onSuccess(entity: QuickStudyPackageEntity) {
                quickStudySuccess.postValue(Tuple2(studyTargetId,entity))
            }

            override fun onErr(e: BusinessErrorException) {
                quickStudyFail.postValue(Tuple2(studyTargetId,e.msg))
            }

        })
    }

    fun getUserWallet(){
        model.getUserWallet().to(RxLife.toMain(this)).subscribe(object : NetCallback<UserWalletEntity>() {
            override fun onSuccess(entity: UserWalletEntity) {
                walletSuccess.postValue(entity)
            }

            // Only the inherited handling runs on failure, and walletSuccess keeps its last value.
            override fun onErr(e: BusinessErrorException) {
                super.onErr(e)
            }

        })
    }

    /**
     * The tag is the prefix plus each ID preceded by its length and a colon. For example,
     * ["a","b"] gives tag_pre_courses_pre_order1:a1:b. Order matters, and an empty list gives the
     * bare prefix.
     */
    private fun retrievePrepareCoursesOrderTag(courseIds: List<String>): String {
        val sb = StringBuilder()
        // The length prefix keeps different lists apart: ["ab"] gives 2:ab, while ["a","b"] gives
        // 1:a1:b.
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
        observer: Observer<Tuple5<String?, Boolean?, ArgsWrapper<List<String?>?>?, OrderPrepareEntity?, BusinessErrorException>>
    ) {

        var realObserver = observer
        if (autoRemoveObserver) {
            realObserver = AutoRemoveObserver.wrap(
                this,
                realObserver
            )
        }

        val tag = retrievePrepareCoursesOrderTag(courseIds)
        // Clearing before registering means a second call with the same IDs replaces the earlier
        // observer. Registering comes before the request, so the observer is already attached when
        // the request starts.
        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, realObserver)
        } else {
            observe(tag, owner, realObserver)
        }

        // The IDs go into the ArgsWrapper, the slot the observer's tuple types as an ID list.
        // toMutableList hands the model a new list, separate from courseIds.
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
