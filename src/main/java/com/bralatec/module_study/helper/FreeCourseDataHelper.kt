/*
 * Walks a user through claiming a free course with a series of confirmation dialogs, driven by the
 * FreeCourseViewModel and the daily counts cached in SharedFreeCourseStatics. tryTakeFreeCourse
 * with the alert first checks the cached counts: when they are missing it loads them and runs the
 * same step again, when the limit is reached it shows the limit dialog, and otherwise it asks for
 * confirmation. Confirming sends the take request. On success the Callback is told, the shared
 * counts are updated, and a success dialog offers either buying the full course or going to its
 * details. The RequestingHelper overrides give the view model its loading dialog and lifecycle
 * owner.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.BaseFragmentCore
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.DateUtilV2
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.dialog.ConfirmDialogEx
import com.bralatec.lib_common.dialog.LoadingDialog
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.vm.FreeCourseViewModel

/**
 * Every dialog is shown on the fragment's child fragment manager and reads its context, so calls
 * are expected while the fragment is attached.
 */
class FreeCourseDataHelper(private val fragment: Fragment) : RequestingHelper() {
    private var loadingDialog: LoadingDialog? = null
    private var viewModel: FreeCourseViewModel? = null
    /**
     * Optional listener. When it is null, a successful claim still updates the shared counts and
     * shows its dialog, but the cancel button of the success dialog does nothing.
     */
    var callback: Callback? = null

    private val context: Context?
        get() = fragment.context

    /**
     * childFragmentManager throws when the fragment is not attached to a host. That case becomes
     * null here, and the dialog calls below then fail on their non-null assertion.
     */
    private val fragmentManager: FragmentManager?
        get() = try {
            fragment.childFragmentManager
        } catch (e: Exception) {
            null
        }

    interface Callback {
        fun onTakeFreeCourseSucceed(
            courseId: String,
            returnCourse: FreeCourseEntity,
            data: FreeCourseStaticsEntity
        )

        fun onNavigateCourseDetail(courseId: String)
    }

    /**
     * Opens the detail page directly through the router, without going through the Callback. A
     * child index of -1 is passed along with the fixed action value.
     */
    fun navigateCourseDetail(courseId: String) {
        val argument = Bundle()
        argument.putString("arg_id", courseId)
        argument.putBoolean("_is_from_free_course_", false)
        argument.putInt("arg_action", 61)
        argument.putInt("arg_child_index", -1)
        RouteCenter.navigate("/study/course/detail-v2", argument)
    }

    /**
     * Creates the view model on first use and caches it, so every request in this helper shares
     * one FreeCourseViewModel scoped to the fragment.
     */
    private fun getViewModel(): FreeCourseViewModel? {
        if (viewModel != null) {
            return viewModel
        } else {
            if (getViewModelStoreOwner() != null) {
                viewModel =
                    ViewModelProvider(getViewModelStoreOwner()).get(FreeCourseViewModel::class.java)
            }
            return viewModel
        }
    }

    /**
     * Shows loading before the request and dismisses it when the result arrives. next runs only
     * when the second element of the result is true, after the shared cache has been updated, so a
     * failed load leaves the caller with no dialog and no retry.
     */
    private fun loadFreeCourseStatics(next: RunnableEx<FreeCourseStaticsEntity>) {
        val courseViewModel = getViewModel()
        courseViewModel?.let {
            courseViewModel.showLoading(null)
            courseViewModel.loadFreeCourseSummary(getLifecycleOwner(), { tuple5 ->
                courseViewModel.dismissLoading()
                if (tuple5.second) {
                    onFreeCourseStaticsLoadedOrUpdated(tuple5.forth!!)
                    next.run(tuple5.forth)
                }
            }, false)

        }
    }

    fun onFreeCourseStaticsLoadedOrUpdated(data: FreeCourseStaticsEntity) {
        SharedFreeCourseStatics.updateSharedFreeCourseStatics(data)
    }

    /**
     * The item argument is only passed back into the retry after loading. The dialog text uses the
     * cached counts alone.
     */
    private fun showFreeCourseExceedingAlert(item: String) {
        val freeCourseStatics: FreeCourseStaticsEntity? =
            SharedFreeCourseStatics.getSharedFreeCourseStatics()
        if (freeCourseStatics == null) {
            // After a successful load the cache is filled, so the recursive call takes the display
            // path and does not load again.
            loadFreeCourseStatics({ freeCourseStaticsEntity ->
                if (freeCourseStaticsEntity != null) {
                    showFreeCourseExceedingAlert(item)
                }
                true
            })

            return
        }
        context!!
        val size: Int = freeCourseStatics.maxFreeCourseCount
        val taken: String =
            "每天限领" + size + "个课程(" + freeCourseStatics.freeCourseCount + "/" + size + ")，请明日再来"
        // Highlights from index 2 up to the index of the unit character. For example, with a limit
        // of 3 the text starts with four characters and then "3", so the unit character sits at
        // index 5 and the span is 2 to 5, which ends with the limit digit.
        val spannableString = SpanUtil.createForegroundColorSpanText(
            taken,
            ContextCompat.getColor(context!!, R.color.colorAccent),
            2,
            taken.indexOf('个')
        )
        ConfirmDialogEx.IntentBuilder(context!!)
            .setCancelButtonText("再想想", null)
            .setConfirmButtonText("去学习", null)
            .setCancelable(false)
            .setContent(spannableString)
            .setTitle("确认领取该课程?")
            .setHasCloseView(true)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(true)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                // Both buttons only close the dialog. Nothing is requested here.
                override fun confirm() {
                }

                override fun cancel() {
                }
            })
            .show(fragmentManager!!, "tag-free_course-ex")

    }

    private fun showTakeFreeCourseAlert(courseId: String) {
        val freeCourseStatics: FreeCourseStaticsEntity? =
            SharedFreeCourseStatics.getSharedFreeCourseStatics()
        if (freeCourseStatics == null) {
            loadFreeCourseStatics({ freeCourseStaticsEntity ->
                if (freeCourseStaticsEntity != null) {
                    showTakeFreeCourseAlert(courseId)
                }
                true
            })

            return
        }
        // A count equal to the maximum already counts as exhausted. For example, 3 of 3 shows the
        // limit dialog rather than the claim prompt.
        if ((freeCourseStatics.freeCourseCount >= freeCourseStatics.maxFreeCourseCount)) {
            showFreeCourseExceedingAlert(courseId)
            return
        }
        context!!

        val size = freeCourseStatics.maxFreeCourseCount;
        val taken = "每天限领" + size + "个课程(" + freeCourseStatics.freeCourseCount + "/" + size + ")，是否领取？"
        val spannableString = SpanUtil.createForegroundColorSpanText(
            taken,
            ContextCompat.getColor(context!!, R.color.colorAccent),
            2,
            taken.indexOf('个')
        )

        ConfirmDialogEx.IntentBuilder(context!!)
            .setCancelButtonText("再想想", null)
            .setConfirmButtonText("确定", null)
            .setCancelable(false)
            .setContent(spannableString)
            .setTitle("确认领取该课程?")
            .setHasCloseView(true)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(true)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    // showAlert is false so the request goes straight to the view model. Passing
                    // true would open this same dialog again.
                    tryTakeFreeCourse(courseId, false)
                }

                override fun cancel() {
                }
            }).show(fragmentManager!!, "tag-free_course-take")
    }

    /**
     * Entry point. With the default showAlert, the user confirms through the dialogs first. With
     * false, the take request is sent at once and no limit check is made here.
     */
    fun tryTakeFreeCourse(courseId: String, showAlert: Boolean = true) {
        if (showAlert) {
            showTakeFreeCourseAlert(courseId)
        } else {
            val viewModel = getViewModel()
            viewModel?.let {
                viewModel.takeFreeCourse(courseId, getLifecycleOwner(), { tuple5 ->
                    if (tuple5.second) {
                        val result2: Tuple2<FreeCourseEntity, FreeCourseStaticsEntity> =
                            tuple5.forth as Tuple2<FreeCourseEntity, FreeCourseStaticsEntity>
                        onTakeFreeCourseSucceed(courseId, result2.first, result2.second)
                    }
                })

            }
        }
    }

    /**
     * The order matters. The callback sees the new counts first, then the shared cache is
     * replaced, then the success dialog is shown. A null data fails at the assertions, before the
     * cache is touched.
     */
    private fun onTakeFreeCourseSucceed(
        courseId: String,
        returnCourse: FreeCourseEntity,
        data: FreeCourseStaticsEntity?
    ) {
        if (callback != null) {
            callback!!.onTakeFreeCourseSucceed(courseId, returnCourse, data!!)
        }
        SharedFreeCourseStatics.updateSharedFreeCourseStatics(data!!)
        showFreeCourseTakenAlert(courseId, returnCourse, data)
    }

    private fun showFreeCourseTakenAlert(
        courseId: String,
        returnCourse: FreeCourseEntity,
        data: FreeCourseStaticsEntity?
    ) {
        // The fixed duration of the returned course is formatted for display and highlighted
        // inside the message.
        val formatTime = DateUtilV2.formatDateRange(returnCourse.fixedDuration)
        val taken = "课程将在" + formatTime + "后失效，抓紧时间学习吧！\n*购买正价课，可解锁完整课程"
        val ranges: MutableList<Tuple2<Int, Int>> = ArrayList()
        // The message has four characters before the formatted time, so the first range is 4 to 4
        // + length. For example, a 6-character time gives 4 to 10. The second range colours only
        // the star character.
        ranges.add(Tuple2(4, 4 + formatTime.length))
        val starIndex = taken.indexOf('*')
        ranges.add(Tuple2(starIndex, starIndex + 1))
        val spannableString = SpanUtil.createForegroundColorSpanText(
            taken,
            ContextCompat.getColor(context!!, R.color.colorAccent), ranges
        )

        ConfirmDialogEx.IntentBuilder(context!!)
            .setCancelButtonText("去学习", null)
            .setConfirmButtonText("购买正价课", null)
            .setCancelable(false)
            .setContent(spannableString)
            .setTitleIcon(R.mipmap.ic_dialog_title_success)
            .setTitle("恭喜您获得免费课程")
            .setHasCloseView(true)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(true)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                // The confirm button leads to buying. The cancel button asks the Callback to open
                // the course details.
                override fun confirm() {
                    //购买
                    createCourseOrder(courseId)
                }

                override fun cancel() {
                    if (callback != null) {
                        callback!!.onNavigateCourseDetail(courseId)
                    }
                }
            })
            .show(fragmentManager!!, "tag-free_course-take")
    }

    /**
     * Used when a claimed course has expired. The dialog offers only the purchase path, and cancel
     * just closes it.
     */
    fun showFreeCourseExpireAlertAndBuyCourse(courseId: String) {
        context!!

        val tip = "*购买正价课，可解锁完整课程，且不再有时间限制"
        // Range 0 to 1 colours the leading star only.
        val spannableString = SpanUtil.createForegroundColorSpanText(
            tip,
            ContextCompat.getColor(context!!, R.color.colorAccent),
            0,
            1
        )
        ConfirmDialogEx.IntentBuilder(context!!)
            .setCancelButtonText("取消", null)
            .setConfirmButtonText("购买正价课", null)
            .setCancelable(false)
            .setContent(spannableString)
            .setTitle("您的课程已失效")
            .setHasCloseView(true)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(true)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    //购买
                    createCourseOrder(courseId)
                }

                override fun cancel() {
                }
            })
            .show(fragmentManager!!, "tag-free_course-exp")
    }

    /**
     * Prepares an order for this single course with the fixed type value 51, while the loading
     * dialog is up. On success it routes to the order preparation page. On failure the loading is
     * dismissed and nothing else happens.
     */
    private fun createCourseOrder(id: String) {
        val viewModel = getViewModel()
        val observer1 =
            Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>> { tuple5 ->
                viewModel?.dismissLoading()

                if (tuple5.second) {
                    // The fourth element is taken as the prepared order only when the second
                    // element reports success.
                    val orderPrepare: OrderPrepareEntity = tuple5.forth as OrderPrepareEntity
                    RouterStudy.navigateOrderPreparePage(
                        orderPrepare,
                        51,
                        null,
                        false
                    )
                }
            }
        viewModel?.let {
            viewModel.showLoading(null)
            viewModel.prepareCoursesOrder(
                listOf(id),
                51,
                true,
                getLifecycleOwner(),
                observer1,
                false
            )
        }
    }

    /**
     * Delegates to BaseFragmentCore with the wrapped fragment. The null check is always true
     * because the property type is non-null.
     */
    override fun isUiActive(): Boolean {
        if (fragment != null) {
            return BaseFragmentCore.isUiActive(fragment, true)
        }
        return false
    }

    /**
     * The title is ignored, and the generic loading text from the common resources is always
     * shown.
     */
    override fun showLoading(title: String?) {

        showLoadingProgress()
    }

    /**
     * Dismissal errors are swallowed and the reference is cleared in every case. Calling this with
     * no dialog shown does nothing.
     */
    override fun dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismissAllowingStateLoss()
            }
        } catch (ignored: Exception) {
        }
        loadingDialog = null
    }

    /**
     * A plain cast. Every Fragment implements ViewModelStoreOwner, so the result is the fragment
     * itself.
     */
    protected fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return fragment as ViewModelStoreOwner
    }

    /**
     * viewLifecycleOwner throws when the fragment has no view. This returns null in that case, so
     * observers are not tied to a view lifecycle.
     */
    override fun getLifecycleOwner(): LifecycleOwner? {
        try {
            return fragment.viewLifecycleOwner
        } catch (e: Exception) {
        }
        return null
    }


    /**
     * showNow adds the dialog right away, so it exists before the request starts. Each call
     * creates a new dialog and replaces the stored reference. Any failure, such as a missing
     * manager or a state error, is only printed.
     */
    protected fun showLoadingProgress() {
        try {
            val fragmentManager: FragmentManager? = this.fragmentManager
            if ((fragmentManager != null)) {
                val dialog = LoadingDialog.newInstance(
                    Utils.getApp().getString(com.bralatec.lib_common.R.string.loading)
                )
                dialog.showNow(fragmentManager, "loadingDialog")
                dialog.setCallback(object : LoadingDialog.Callback {
                    override fun onDialogCancel(dialog: LoadingDialog) {
                    }
                })
                loadingDialog = dialog
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
