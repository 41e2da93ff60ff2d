/*
 * Shows one second-level category of free courses in a RecyclerView and handles taking them, the
 * expired-course purchase flow and ordering. Course lists and daily take statistics come from the
 * parent fragment and the hosting activity, each cast to a container interface. Status and
 * statistics changes go back to the activity container with this fragment as the source, and
 * changes announced by the container are applied in onFreeCourseStatusUpdated. A timestamp from
 * the first load lets onResume reload only when the shared list is newer, while a sticky
 * payment-finished event either marks bought courses or reloads everything. Taking and expiry
 * flows go through a FreeCourseDataHelper created on first use; ordering goes through the
 * activity-scoped view model and the order prepare page.
 */
package com.bralatec.module_study.activity.course

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.linkage.manager.RecyclerViewScrollHelper
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.DateUtilV2
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.dialog.ConfirmDialogEx
import com.bralatec.lib_common.floating.FloatWindowStarter
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.LayoutAutoPlayCoursesBinding
import com.bralatec.module_study.helper.FreeCourseDataHelper
import com.bralatec.module_study.helper.SharedFreeCoursesHolder
import com.bralatec.module_study.vm.FreeCourseViewModel

class PureAutoPlayCourseListFragmentV2 : BaseStateFragment<LayoutAutoPlayCoursesBinding, FreeCourseViewModel>(), FloatWindowStarter.FloatViewCallback, FreeCourseChildFragment {

    /**
     * Main-thread handler used only to delay the initial scroll in setSelectedPositionDelay.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both ids are set from the fragment arguments in onCreate; readIntentArgs turns missing keys
     * into empty strings, so after onCreate neither is null.
     */
    private var courseCategoryId: String? = null
    private var courseCategorySecondId: String? = null
    /**
     * Time of the last list load in milliseconds; -1 means never loaded, and then non-forced
     * refreshCourseData calls do nothing.
     */
    private var coursesUpdatedAt = -1L
    /**
     * Created on first use by ensureFreeCourseDataHelper and reused after that.
     */
    private var freeCourseDataHelper: FreeCourseDataHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentArgs(requireArguments()).apply {
            courseCategoryId = first
            courseCategorySecondId = second
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up changes made elsewhere while paused; without force this reloads only if the
        // container's list is newer than coursesUpdatedAt.
        refreshCourseData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun requestRefreshAll() {
        // Reloads every category and course through the shared view model; data.second is the
        // success flag.
        viewModel.loadAllFreeCoursesCategoryV2(this) { data ->
            val success = data.second
            val category = viewModel.allFreeCourseCategory
            val allFreeCourses = viewModel.allFreeCourses
            // Nothing is saved or refreshed on failure or when either result is missing.
            if (success && category != null && allFreeCourses != null) {
                // Publishes the new data to the shared holder, asks the activity container to
                // update all children, then forces this list to reload regardless of timestamps.
                SharedFreeCoursesHolder.saveAllFreeCourses(category, allFreeCourses)
                (activity as? CommonFreeCourseContainer)?.requestUpdateAllFreeCourses(this as FreeCourseChildFragment)
                refreshCourseData(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CommonFreeCourseContainer)?.registerChild(this, false)

        // Sticky observation delivers the last posted payment result as soon as the view lifecycle
        // starts. A List payload is taken as bought course ids, each cast to String; any other
        // payload triggers a full reload.
        LiveEventBus.get<Any>("order_payment_finish").observeSticky(viewLifecycleOwner, Observer {
            if (it is List<*>) {
                it.forEach { e ->
                    onCourseBought(e as String)
                }
            } else {
                requestRefreshAll()
            }

        })
    }

    override fun onDestroyView() {
        (activity as? CommonFreeCourseContainer)?.registerChild(this, true)
        // Detaches the adapter so the RecyclerView stops referencing it before the view is
        // destroyed.
        binding.rvCourses.adapter = null
        super.onDestroyView()
    }

    override fun layoutId(): Int {
        return R.layout.layout_auto_play_courses
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.labelsCourseClassifyContainer.visibility = View.GONE
        // The category label row is hidden; the list itself comes from the parent container
        // through loadData.
        loadData()
    }

    /**
     * Scopes the view model to the activity, so viewModel is shared with other fragments of that
     * activity that also use the activity store.
     */
    override fun getViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    private fun loadData() {
        val courses = fetchCourseData()
        showPageContent()
        populateData(courses)
        // Stamped after populating so later refreshCourseData calls have a time to compare with
        // the container's update time.
        coursesUpdatedAt = System.currentTimeMillis()
    }

    private fun fetchCourseData() : List<CourseItem> {
        // Requires the parent fragment to be a NestedFreeCoursesContainer and
        // courseCategorySecondId to be set; a null result from the container becomes an empty
        // list.
        return (parentFragment as NestedFreeCoursesContainer).getAllFreeCourses(courseCategorySecondId!!) ?: ArrayList()
    }

    private fun refreshCourseData(force: Boolean = false) {
        (activity as? CommonFreeCourseContainer)?.getAllFreeCoursesUpdatedAt()?.apply {
            // Copies the field into a local because inside apply the receiver this is the
            // container's Long timestamp.
            val coursesUpdatedAt = this@PureAutoPlayCourseListFragmentV2.coursesUpdatedAt

            // Without force, reload only when loaded once and the shared courses are newer
            if (force || (coursesUpdatedAt > 0 && coursesUpdatedAt < this)) {
                // Example: loaded at 1000 and shared list updated at 1500 reloads; updated at 900,
                // or never loaded (-1), leaves the list as is unless forced.
                val courses = fetchCourseData()
                (binding.rvCourses.adapter as FreeCourseAdapter).setList(courses)
                this@PureAutoPlayCourseListFragmentV2.coursesUpdatedAt = System.currentTimeMillis()
            }
        }
    }

    private fun populateData(all: List<CourseItem>) {
        // Builds a new adapter on each call and wires click handling before attaching it to the
        // list.
        val mAdapter = FreeCourseAdapter()

        binding.rvCourses.apply {
            layoutManager = FixedLinearLayoutManager(context)
        }

        mAdapter.apply {
            setList(all)

            setOnItemChildClickListener { adapter, view, firstVisibleItemPosition ->
                if (!isUiActive() || firstVisibleItemPosition < 0) {
                    return@setOnItemChildClickListener
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemChildClickListener
                }

                val item = adapter.getItem(firstVisibleItemPosition) as CourseItem
                // A tap on the card opens the course detail; on the action button the Integer tag
                // picks the flow: 1 opens detail, 2 runs the expiry alert and purchase flow, 3
                // takes the free course. A missing or non-Integer tag becomes -1 and does nothing.
                when (view.id) {
                    R.id.cl_course -> {
                        navigateCourseDetail(item)
                    }

                    R.id.tv_action_study_or_go -> {
                        when (view.tag as? Int ?: -1) {
                            1 -> {
                                navigateCourseDetail(item)
                            }

                            2 -> {
                                showFreeCourseExpireAlertAndBuyCourse(item)
                            }

                            3 -> {
                                onTakeFreeCourseClick(item)
                            }
                        }
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->
                if (!isUiActive() || position < 0) {
                    return@setOnItemClickListener
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemClickListener
                }

                val item = adapter.getItem(position) as CourseItem
            }
        }

        binding.rvCourses.apply {
            adapter = mAdapter

            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
        }

        // The hosting activity must implement SharedPlayerContainer; initialIndex.second is
        // matched against course ids to find the row to scroll to.
        val playerContainer = this.activity as SharedPlayerContainer
        val initialIndex = playerContainer?.getInitialCheckedPositions()
        val initialPositionLaidOut = playerContainer?.isInitialPositionLaidOut()

        // Scrolls only when the container has an initial selection not yet marked laid out and
        // this list contains that course; the container is then told it is laid out.
        if (initialIndex != null && initialPositionLaidOut == false) {
            val index = all.indexOfFirst {
                initialIndex.second == it.courseEntity?.id
            }

            if (index >= 0) {
                setSelectedPositionDelay(index)
                playerContainer?.markInitialPositionLaidOut()
            }
        }

        // If the list has a finished layout with none pending, padding is set now; otherwise a
        // one-shot listener removes itself on the first layout change and sets it then.
        if (ViewCompat.isLaidOut(binding.rvCourses) && !binding.rvCourses.isLayoutRequested) {
            configProperPadding()
        } else {
            binding.rvCourses.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    configProperPadding()
                }
            })
        }
    }

    private fun configProperPadding() {
    }

    private fun loadFreeCourseStatics(next: RunnableEx<FreeCourseStaticsEntity?>) {
        // Loads the daily take statistics; resultTuple.second is the success flag and forth the
        // statistics, which must be non-null on success.
        viewModel.loadFreeCourseSummary(viewLifecycleOwner, { resultTuple ->
            val success = resultTuple.second

            // On success the statistics go to the container before next runs with them; on failure
            // next is never called.
            if (success) {
                (activity as? CommonFreeCourseContainer)?.apply {
                    requestUpdateFreeCourseStatics(resultTuple.forth!!, this@PureAutoPlayCourseListFragmentV2)
                }
                next.run(resultTuple.forth)
            }
        }, true)
    }

    private fun showTakeFreeCourseAlert(item: CourseItem) {
        (activity as? CommonFreeCourseContainer)?.getFreeCourseStatics()?.apply {
            // Once the daily count reaches the limit the exceeding alert is shown instead of the
            // take dialog.
            if (freeCourseCount >= maxFreeCourseCount) {
                showFreeCourseExceedingAlert(item)
                return
            }

            val span = "每天限领${this.maxFreeCourseCount}个课程(${this.freeCourseCount}/${this.maxFreeCourseCount})，是否领取？"
            // Colours text from index 2 up to the first '个'. With a limit of 3 the text starts
            // 每天限领3个, so '个' is at index 5 and the range is 2 to 5.
            val spannable = SpanUtil.createForegroundColorSpanText(
                span,
                ContextCompat.getColor(requireContext(), R.color.colorAccent),
                2,
                span.indexOf('个')
            )

            ConfirmDialogEx.IntentBuilder(requireContext())
                .setCancelButtonText("再想想", null)
                .setConfirmButtonText("确定", null)
                .setCancelable(false)
                .setContent(spannable)
                .setTitle("确认领取该课程?")
                .setHasCloseView(true)
                .setTitleIcon(0)
                .setIsFullCircleStyleButton(true)
                .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                    override fun confirm() {
                       // Takes the course passing showAlert false, since this dialog has already
                       // been confirmed.
                       onTakeFreeCourseClick(item, false)
                    }

                    override fun cancel() {
                    }
                })
                .show(childFragmentManager, "tag-free_course-take")

        } ?: run {
            // loadFreeCourseStatics hands the loaded statistics to the container first, then the
            // retry reads them through getFreeCourseStatics.
            loadFreeCourseStatics {
                if (it != null) {
                    showTakeFreeCourseAlert(item)
                }
                true
            }
        }
    }

    /**
     * Creates the helper once; its callback updates the matching row by course id and forwards the
     * new statistics and status to the activity container with this fragment as the source.
     */
    private fun ensureFreeCourseDataHelper() {
        if (freeCourseDataHelper == null) {
            freeCourseDataHelper = FreeCourseDataHelper(this)
            freeCourseDataHelper!!.callback = object : FreeCourseDataHelper.Callback {
                override fun onTakeFreeCourseSucceed(courseId: String, returnCourse: FreeCourseEntity, data: FreeCourseStaticsEntity) {
                    val mAdapter = binding.rvCourses.adapter as FreeCourseAdapter
                    val i = mAdapter.data.indexOfFirst {
                        it.courseEntity?.id == courseId
                    }

                    if (i >= 0) {
                        val courseItem = mAdapter.getItem(i)
                        FreeCourseEntity.updateFreeCourseStatus(courseItem.courseEntity!!, returnCourse)
                        mAdapter.notifyItemChanged(i)
                    }

                    val container = activity as? CommonFreeCourseContainer

                    // Statistics are sent first, then the course status, each tagged with this
                    // fragment as the source.
                    container?.requestUpdateFreeCourseStatics(data, this@PureAutoPlayCourseListFragmentV2)
                    container?.requestUpdateFreeCourseStatus(courseId, returnCourse, this@PureAutoPlayCourseListFragmentV2)
                }

                override fun onNavigateCourseDetail(courseId: String) {
                    this@PureAutoPlayCourseListFragmentV2.navigateCourseDetail(courseId)
                }
            }
        }
    }

    private fun showFreeCourseExpireAlertAndBuyCourse(item: CourseItem) {
        ensureFreeCourseDataHelper()

        // Requires the item's course entity; the helper exists here because
        // ensureFreeCourseDataHelper ran just before.
        freeCourseDataHelper?.showFreeCourseExpireAlertAndBuyCourse(item.courseEntity!!.id)
    }

    private fun showFreeCourseExceedingAlert(item: CourseItem) {
        (activity as? CommonFreeCourseContainer)?.getFreeCourseStatics()?.apply {
            val span = "每天限领${this.maxFreeCourseCount}个课程(${this.freeCourseCount}/${this.maxFreeCourseCount})，请明日再来"
            // Highlight runs from index 2 to the first '个', as in the take dialog.
            val index = span.indexOf('个')
            val spanText = SpanUtil.createForegroundColorSpanText(
                span,
                ContextCompat.getColor(requireContext(), R.color.colorAccent),
                2,
                index
            )

            ConfirmDialogEx.IntentBuilder(requireContext())
                .setCancelButtonText("再想想", null)
                .setConfirmButtonText("去学习", null)
                .setCancelable(false)
                .setContent(spanText)
                .setTitle("确认领取该课程?")
                .setHasCloseView(true)
                .setTitleIcon(0)
                .setIsFullCircleStyleButton(true)
                .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                    override fun confirm() {

                    }

                    override fun cancel() {

                    }
                })
                .show(childFragmentManager, "tag-free_course-take")

        } ?: run {
            loadFreeCourseStatics {
                if (it != null) {
                    showFreeCourseExceedingAlert(item)
                }
                true
            }
        }
    }

    private fun showFreeCourseTakenAlert(item: CourseItem, returnCourse: FreeCourseEntity, data: FreeCourseStaticsEntity) {
        // The formatted fixedDuration is inserted into the message, and its length sets the first
        // highlighted range.
        val expireString = DateUtilV2.formatDateRange(returnCourse.fixedDuration)
        val span = "课程将在${expireString}后失效，抓紧时间学习吧！\n" + "*购买正价课，可解锁完整课程"

        val spans = mutableListOf<Tuple2<Int, Int>>()

        // The message starts with the four characters 课程将在, so the expiry text occupies indices 4
        // to 4 + its length; a 3-character range gives 4 to 7.
        Tuple2(4, 4 + expireString.length).apply {
            spans.add(this)
        }

        // Also highlights the single '*' character before the paid-course note.
        span.indexOf('*').let {
            Tuple2(it, it + 1)
        }.apply {
            spans.add(this)
        }

        val spanText = SpanUtil.createForegroundColorSpanText(
            span,
            ContextCompat.getColor(requireContext(), R.color.colorAccent),
            spans
        )

        ConfirmDialogEx.IntentBuilder(requireContext())
            .setCancelButtonText("去学习", null)
            .setConfirmButtonText("购买正价课", null)
            .setCancelable(false)
            .setContent(spanText)
            .setTitle("恭喜您获得免费课程")
            .setHasCloseView(true)
            .setTitleIcon(R.mipmap.ic_dialog_title_success)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(true)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                // Confirm starts an order for the course; cancel opens its detail page.
                override fun confirm() {
                    createCourseOrder(item.courseEntity!!.id)
                }

                override fun cancel() {
                    navigateCourseDetail(item)
                }
            })
            .show(childFragmentManager, "tag-free_course-take")
    }

    /**
     * Called for each id in a list payment-finished event; the matching row is marked applied and
     * redrawn, and ids not in this list are ignored.
     */
    private fun onCourseBought(courseId: String) {
        val mAdapter = binding.rvCourses.adapter as FreeCourseAdapter
        val i = mAdapter.data.indexOfFirst { it ->
            it.courseEntity?.id == courseId
        }

        if (i >= 0) {
            val courseItem = mAdapter.getItem(i)
            courseItem.courseEntity?.apply {
                isApply = true
            }
            mAdapter.notifyItemChanged(i)
        }
    }

    private fun onTakeFreeCourseSucceed(item: CourseItem, returnCourse: FreeCourseEntity, data: FreeCourseStaticsEntity) {
        val mAdapter = binding.rvCourses.adapter as FreeCourseAdapter
        // Matches the row by item equality rather than course id, unlike the other update paths.
        val i = mAdapter.data.indexOfFirst { it == item }
        if (i >= 0) {
            FreeCourseEntity.updateFreeCourseStatus(item.courseEntity!!, returnCourse)
            mAdapter.notifyItemChanged(i)
        }

        val container = activity as? CommonFreeCourseContainer
        container?.requestUpdateFreeCourseStatics(data, this@PureAutoPlayCourseListFragmentV2)
        container?.requestUpdateFreeCourseStatus(item.courseEntity!!.id, returnCourse, this@PureAutoPlayCourseListFragmentV2)

        // Statistics and status reach the container before the success dialog is shown.
        showFreeCourseTakenAlert(item, returnCourse, data)
    }

    private fun setSelectedPositionDelay(pos: Int) {
        // Runs 100 ms later on the main thread, when the view may already be gone;
        // isUiActive(true) skips the scroll in that case.
        handler.postDelayed({
            if (isUiActive(true)) {
                RecyclerViewScrollHelper.smoothScrollToPosition(binding.rvCourses, 1, pos)
            }
        }, 100)
    }

    /**
     * Applies a status change announced by the container; rows are found by course id, and ids not
     * in this list are ignored.
     */
    override fun onFreeCourseStatusUpdated(courseId: String, returnCourse: FreeCourseEntity, from: Any?) {
        val mAdapter = binding.rvCourses.adapter as FreeCourseAdapter
        val i = mAdapter.data.indexOfFirst {
            it.courseEntity?.id == courseId
        }

        if (i >= 0) {
            val item = mAdapter.getItem(i)
            FreeCourseEntity.updateFreeCourseStatus(item.courseEntity!!, returnCourse)
            mAdapter.notifyItemChanged(i)
        }
    }

    override fun onFreeCourseStaticsLoadOrUpdated(from: Any?) {

    }

    override fun onAllFreeCoursesUpdated(from: Any?) {

    }

    /**
     * Both overloads return quietly when detached and otherwise require the activity to be a
     * SharedPlayerContainer.
     */
    private fun navigateCourseDetail(courseId: String) {
        if (activity == null) {
            return
        }
        (activity as SharedPlayerContainer).navigateCourseDetail(courseId)
    }

    private fun navigateCourseDetail(course: CourseItem) {
        if (activity == null) {
            return
        }
        if (course.courseEntity == null) {
            return
        }
        (activity as SharedPlayerContainer).navigateCourseDetail(course.courseEntity!!)
    }

    /**
     * Wraps each entity as a CourseItem carrying its playable chapter and its second category id
     * as label; empty input gives an empty mutable list.
     */
    private fun transformCourses(courses: List<FreeCourseEntity>): MutableList<CourseItem> {
        return courses.map {
            CourseItem().apply {
                courseEntity = it
                playableItem = it.playableChapter
                label = it.secondCategory?.id
            }
        }.toMutableList()
    }

    /**
     * Also called from FreeCourseExpireConfirmListener. Prepares an order for this single course
     * and opens the order prepare page only on success; the same value 51 goes to both the request
     * and the navigation.
     */
    fun createCourseOrder(courseId: String) {
        val courseIds = listOf(courseId)
        val observer = Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>> {
            val success = it.second
            if (success) {
                val prepareEntity = it.forth!!
                RouterStudy.navigateOrderPreparePage(prepareEntity, 51, null, false)
            }
        }
        viewModel.prepareCoursesOrder(courseIds, 51, true, this, observer)
    }

    override fun onTakeDelayView(view: View) {
    }

    override fun onViewRemoved(view: View, mayReuse: Boolean, extraObj: Any?) {
        // Ignores removals unless the fragment is resumed and its activity is present and not
        // finishing.
        if (!isResumed || activity == null || requireActivity().isFinishing) {
            return
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewAttachToWindow(view: View, context: Context) {

    }

    override fun onViewDetachToWindow(view: View, context: Context) {

    }

    /**
     * showAlert defaults to true for the list button; the take dialog passes false. The helper is
     * created first if needed.
     */
    private fun onTakeFreeCourseClick(item: CourseItem, showAlert: Boolean = true) {
        ensureFreeCourseDataHelper()

        freeCourseDataHelper?.tryTakeFreeCourse(item.courseEntity!!.id, showAlert)
    }

    /**
     * Unpacks a successful take result whose forth element pairs the updated course with the new
     * statistics, then runs the same success path as onTakeFreeCourseSucceed.
     */
    private fun onTakeFreeCourseClickResult(item: CourseItem, resultTuple: Tuple5<*, Boolean, *, Tuple2<FreeCourseEntity, FreeCourseStaticsEntity>, *>) {
        val success = resultTuple.second
        if (success) {
            val returnTuple = resultTuple.forth!!
            val returnCourse = returnTuple.first
            val data = returnTuple.second
            onTakeFreeCourseSucceed(item, returnCourse, data)
        }
    }

    companion object {

        const val MSG_PLAY_ON_ATTACH = 11


        @JvmStatic
        fun readIntentArgs(arg: Bundle) : Tuple2<String, String> {
            val categoryId = arg.getString("_key_category_", "") ?: ""
            val secondCategorId = arg.getString("_key_category_second_", "") ?: ""
            return Tuple2(categoryId, secondCategorId)
        }

        fun readCourseCategoryId(arg: Bundle?): String {
            // Returns an empty string for a null bundle or a missing key.
            return arg?.getString("_key_category_", "") ?: ""
        }

        fun newInstance(categoryId: String, secondCategory: String): PureAutoPlayCourseListFragmentV2 {
            // Writes the same two keys that readIntentArgs reads in onCreate.
            return Bundle().apply {
                putString("_key_category_", categoryId)
                putString("_key_category_second_", secondCategory)
            }.run {
                PureAutoPlayCourseListFragmentV2().apply {
                    arguments = this@run
                }
            }
        }
    }
}
