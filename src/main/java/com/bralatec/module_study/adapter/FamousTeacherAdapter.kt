/*
 * Renders the sections of a study home page as one multi-type list, mapping integer item types to
 * layouts and sending each bind to a per-type binder. Most binders build a nested RecyclerView and
 * its adapter the first time a holder is bound, then on every bind load item.obj into that adapter
 * and refresh it. The type-30 free-course section keeps a TabLayout and a paged horizontal card
 * list in step in both directions. It stores the selected tab in the shared PlayableFreeCourses
 * object, so the choice survives rebinding and the public update methods can refresh cards in
 * place. Course taps go out through the lambda given to setOnCourseClickListener, labelled with
 * the section's item type, and free-course events go out through freeCourseCallback.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.statistic.ExposureEntity
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.study.CourseCommentEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.FamousTeacherMultiItemEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.LifeCycleUtils
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.setExposureTag
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.lib_common.widget.FixedRecyclerView
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.course.CourseClassifyActivityV4
import com.bralatec.module_study.helper.FamousTeacherHelper
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.view.AutoScrollLinearLayoutManager
import com.bralatec.module_study.view.AutoScrollRecyclerView
import com.bralatec.module_study.view.CourseNewsRecyclerView
import com.bralatec.module_study.view.HomeVideoContainerLayout
import com.bralatec.module_study.view.InfiniteScrollHelper

class FamousTeacherAdapter : BaseMultiItemQuickAdapter<FamousTeacherMultiItemEntity, BaseViewHolder>() {

    private var freeCourseItemLayout: ViewGroup? = null
    /**
     * Arguments are (eventType, position, item, extras). eventType is the item type of the section
     * that was tapped: 35, 40 or 80 in this class. Every call made here passes null for extras.
     */
    private var mOnCourseClickListener: ((eventType: Int, position: Int, item: CourseEntity?, extras: Any?) -> Unit)? = null


    /**
     * Receives the item view of the type-50 section once that view has a valid layout. It may be
     * called again on each rebind.
     */
    var assistantAnchorListener : AssistantAnchorListener? = null
    /**
     * Receives card and action clicks from the type-30 free-course section, plus a notice each
     * time a tab there is selected.
     */
    var freeCourseCallback : FreeCourseCallback? = null

    /**
     * Lets a host read the bounds of the type-50 section's view. The callback fires only after
     * layout, so the view's size and position are final when it runs.
     */
    interface AssistantAnchorListener {
        fun onAnchorViewLaidOut(view: View)
    }

    /**
     * Event sink for the free-course section. Card and action clicks reach it only after a
     * non-negative position check and AntiShakeHelper debouncing.
     */
    interface FreeCourseCallback {
        @Deprecated("4.2不用了")
        fun onFreeCourseClick(data: PlayableFreeCourses, index: Int)

        /**
         * Called from every tab selection in the free-course section, including selections caused
         * by scrolling, and always with delay = true here.
         */
        fun onFreeCourseDisplayChanged(data: PlayableFreeCourses, delay: Boolean)

        /**
         * action is passed through unchanged from
         * HomeFreeCourseAdapter.Callback.onItemActionClick.
         */
        fun onFreeCourseActionClick(item: FreeCourseEntity, action: Int)

        /**
         * Reports one tapped course from a paired card. This is the click path used by
         * convertFreePlaza.
         */
        fun onFreeCourseClick(data: FreeCourseEntity)
    }

    /**
     * These type numbers must match the itemType values on FamousTeacherMultiItemEntity, and
     * convert dispatches on the same numbers. A type with a layout here but no branch in convert
     * would inflate but stay unbound.
     */
    init {
        addItemType(30, R.layout.study_adapter_famous_teacher_free_plaza)
        addItemType(35, R.layout.study_adapter_famous_teacher_welfare_v2)
        addItemType(40, R.layout.study_adapter_famous_teacher_gold_medal)

        addItemType(60, R.layout.study_adapter_famous_teacher_classify_v2)
        addItemType(50, R.layout.study_adapter_famous_teacher_my_study)
        addItemType(70, R.layout.study_adapter_famous_teacher_major_quick_v2)
        addItemType(65, R.layout.study_adapter_famous_teacher_modules)

        addItemType(80, R.layout.study_adapter_famous_teacher_recommend)

        // Taps on views with these ids go to the base adapter's item child click listener, not to
        // mOnCourseClickListener. Only ids that exist in the inflated layout of a given row get
        // wired.
        addChildClickViewIds(R.id.btnStudyMore,
                R.id.clTabContainer,
                R.id.btnMajorQuickMore,
                R.id.ivFastStudy,
                R.id.ivStudyPlanGuide,
                R.id.btnTest,
                R.id.btnFreeMore,
                R.id.btnWelfareMore,
                R.id.ivMajorQuickClassify1,
                R.id.ivMajorQuickClassify2,
                R.id.ivMajorQuickClassify3,
                R.id.ivMajorQuickClassify4)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun convert(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Any itemType not listed below binds nothing. Each branch gets the full entity and reads its
     * own payload from item.obj.
     */
    override fun convert(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        when (item.itemType) {
            30 -> {
                convertFreePlaza(holder, item)
            }

            35 -> {
                convertWelfareV2(holder, item)
            }

            40 -> {
                convertGoldMedal(holder, item);
            }

            50 -> {
                convertMyStudy(holder, item);
            }

            60 -> {
                convertClassifyV2(holder, item)
            }

            80 -> {
                convertRecommend(holder, item)
            }

            65 -> {
                convertModules(holder, item)
            }

            70 -> {
                convertMajorQuickV2(holder, item)
            }
        }
    }

    /**
     * Lists categories in a vertical nested list. A category tap opens CourseClassifyActivityV4
     * with the whole category list and the tapped indexes, and sends the same code 102 used for
     * the exposure tag to StudyStaticsHelper.trackClickEvent.
     */
    private fun convertClassifyV2(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        holder.itemView.setExposureTag(ExposureEntity(102))
        val rvClassify = holder.getView<RecyclerView>(R.id.rvClassify)

        // The nested adapter and its click listener are created once per holder and kept when the
        // holder is reused. That is why the listener reads adapter.data at click time instead of
        // capturing the list.
        if (rvClassify.adapter == null) {
            rvClassify.layoutManager = LinearLayoutManager(context)
            val adapter = ClassifyAdapterV3()
            adapter.setOnCategoryClickListener { label1Index: Int, label2Index: Int ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnCategoryClickListener
                }

                StudyStaticsHelper.trackClickEvent(102)

                // Passes the adapter's current list, not item.obj. The launched screen therefore
                // sees what was last bound, together with the first-level and second-level index
                // that was tapped.
                val data = adapter.data as ArrayList<CommonCategoryEntityV2>
                val intent = context.let {
                    CourseClassifyActivityV4.getLaunchIntent(
                            it,
                            data,
                            label1Index,
                            label2Index
                    )
                }
                context.startActivity(intent)
            }

            rvClassify.adapter = adapter
        }

        val adapter = (rvClassify.adapter) as ClassifyAdapterV3
        // If obj is not a list, the nested list is cleared. Otherwise categories from the previous
        // item bound to this reused holder would stay on screen.
        val data = (item.obj as? MutableList<CommonCategoryEntityV2>)
        if (data != null) {
            adapter.data = data
        } else {
            adapter.data.clear()
        }
        // A full refresh is used because the whole backing list may have been replaced, not just
        // single rows.
        adapter.notifyDataSetChanged()
    }

    /**
     * obj is expected to be a Tuple2 of study statistics and a recite-word task. Any missing part
     * shows as 0.
     */
    private fun convertMyStudy(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        val data = item.obj as? Tuple2<StudyStatisticsEntity, ReciteWordTaskEntity>
        val statistics = data?.first

        holder.setText(R.id.tvCourseNumber, (statistics?.boughtCourseCount ?: 0).toString())
        // Example: dailyTaskFinishCount 3 and a null dailyTaskCount shows "3/0". A null statistics
        // object shows "0/0".
        holder.setText(R.id.tvTaskNumber, "${statistics?.dailyTaskFinishCount ?: 0}/" + "${statistics?.dailyTaskCount ?: 0}")

        val taskEntity = data?.second?.plan?.planStatistic
        holder.setText(R.id.tvWordsNum, (taskEntity?.finishWordCount ?: 0).toString())


        val anchorView = holder.itemView
        // A view that is already laid out with no pending layout is reported at once. Otherwise a
        // layout listener waits for the next layout pass.
        if (anchorView.isLaidOut && !anchorView.isLayoutRequested) {
            this.assistantAnchorListener?.onAnchorViewLaidOut(anchorView)
        } else {
            // The listener removes itself on its first call, so each listener added here reports
            // at most once.
            anchorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    assistantAnchorListener?.onAnchorViewLaidOut(v)
                }
            })
        }
    }

    /**
     * Shows quick-entry views 1 to 4 depending on how many courses obj holds. This binder sets
     * nothing else from the data, and taps on these views arrive as child clicks.
     */
    private fun convertMajorQuickV2(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        holder.itemView.setExposureTag(ExposureEntity(120))
        val data = (item.obj as? MutableList<CourseEntity>)

        val ivMajorQuickClassify1 = holder.getView<View>(R.id.ivMajorQuickClassify1)
        val ivMajorQuickClassify2 = holder.getView<View>(R.id.ivMajorQuickClassify2)
        val ivMajorQuickClassify3 = holder.getView<View>(R.id.ivMajorQuickClassify3)
        val ivMajorQuickClassify4 = holder.getView<View>(R.id.ivMajorQuickClassify4)

        if (data != null) {
            // Entry N is visible only when the list has more than N items. Example: size 3 shows
            // entries 1 and 2 and hides 3 and 4. Size 1 or less hides all four.
            ivMajorQuickClassify1.visibility = if (data.size <= 1) View.GONE else View.VISIBLE
            ivMajorQuickClassify2.visibility = if (data.size <= 2) View.GONE else View.VISIBLE
            ivMajorQuickClassify3.visibility = if (data.size <= 3) View.GONE else View.VISIBLE
            ivMajorQuickClassify4.visibility = if (data.size <= 4) View.GONE else View.VISIBLE
        } else {
            ivMajorQuickClassify1.visibility = View.GONE
            ivMajorQuickClassify2.visibility = View.GONE
            ivMajorQuickClassify3.visibility = View.GONE
            ivMajorQuickClassify4.visibility = View.GONE
        }
    }

    /**
     * Only sets exposure tags on the two shortcut views. Their taps are delivered through the
     * child click ids registered in init.
     */
    private fun convertModules(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        holder.getView<View>(R.id.ivStudyPlanGuide).setExposureTag(ExposureEntity(104))
        holder.getView<View>(R.id.ivFastStudy).setExposureTag(ExposureEntity(119))
    }

    /**
     * Flattens the wrappers into a tab list and a course list. Wrappers with null freeCourses are
     * left out of both, so tab k corresponds to courses[k].
     */
    private fun extractAllFreeCourses(courseList: List<FreeCourseWrapperEntity>): Tuple2<List<FreeCourseWrapperEntity>, List<FreeCourseEntity>> {
        val freeCourses = mutableListOf<FreeCourseEntity>()
        val courses = mutableListOf<FreeCourseWrapperEntity>()

        // Each course is stamped with its wrapper's studyTargetLabelId as relatedCategoryId,
        // changing the entities in place. Tab and scroll syncing use this field to map a course
        // back to its tab. Example: A[a1,a2,a3], B(null), C[c1] gives courses [A,C] and flat
        // [a1,a2,a3,c1].
        courseList.forEach {
            val subFreeCourses = it.freeCourses
            if (subFreeCourses != null) {
                subFreeCourses.forEach { course ->
                    course.relatedCategoryId = it.studyTargetLabelId
                }

                courses.add(it)
                freeCourses.addAll(subFreeCourses)
            }
        }

        return Tuple2(courses, freeCourses)
    }

    /**
     * Pairs consecutive flat courses into two-course cards. Example: [a1,a2,a3,c1] gives
     * (a1,a2),(a3,c1), so one card can hold courses from two categories. An odd count leaves the
     * last card's second slot null: [a1,a2,a3] gives (a1,a2),(a3,null).
     */
    private fun groupFreeCourses(all: List<FreeCourseEntity>): List<Tuple2<FreeCourseEntity, FreeCourseEntity?>> {
        val data = mutableListOf<Tuple2<FreeCourseEntity, FreeCourseEntity?>>()
        // An even index starts a new card. An odd index fills the second slot of the card added
        // just before it.
        all.forEachIndexed { index, freeCourseEntity ->
            var tuple: Tuple2<FreeCourseEntity, FreeCourseEntity?>?
            if (index.and(1) == 0) {
                tuple = Tuple2(freeCourseEntity, null)
            } else {
                tuple = data.lastOrNull()
                tuple?.second = freeCourseEntity

                // Clearing the local stops the let below from adding the already-stored card a
                // second time.
                tuple = null
            }

            tuple?.let {
                data.add(it)
            }
        }

        return data
    }

    /**
     * Marks every course with this id as applied in all categories, since the same id may appear
     * under several wrappers. It then refreshes only the visible cards.
     */
    fun updateFreeCourseBoughtStatus(courseId: String) {
        val position = FamousTeacherHelper.findPosition(30)
        if (position >= 0) {
            // Assumes FamousTeacherHelper returns the type-30 entity whenever it reports a
            // position of 0 or more.
            val freeCourse = FamousTeacherHelper.findForType(30)!!

            val freeCourses = freeCourse.obj as PlayableFreeCourses
            val courseList = freeCourses.courseList
            if (courseList != null) {
                // This changes the same FreeCourseEntity objects the card adapter holds. If the
                // row is off screen, the next bind shows the new state without any notify call.
                courseList.forEach {
                    val freeCourses = it.freeCourses
                    if (freeCourses != null) {
                            freeCourses.forEach { course ->
                                if (course.id == courseId) {
                                    course.isApply = true
                                }
                            }
                    }
                }
            }

            //局部刷新
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            // findViewHolderForAdapterPosition returns null when the row is not laid out. In that
            // case only the data was updated here.
            if (viewHolder is BaseViewHolder) {
                val coursesView = viewHolder.getView<RecyclerView>(R.id.rvCourses)
                val coursesAdapter = coursesView.adapter as? HomeFreeCourseAdapter
                if (coursesAdapter != null) {
                    val coursePositions = coursesAdapter.findCoursePositions(courseId)
                    if (coursePositions.isNotEmpty()) {
                        // One matching card gets a single-item notify. Several matches fall back
                        // to a full refresh of the nested list.
                        if (coursePositions.size > 1) {
                            coursesAdapter.notifyDataSetChanged()
                        } else if (coursePositions.size == 1) {
                            coursesAdapter.notifyItemChanged(coursePositions[0])
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新免费课程数据
     */
    fun updateFreeCourseStatus(courseId: String, returnCourse: FreeCourseEntity) {
        // Same walk and refresh as updateFreeCourseBoughtStatus, but it copies state from
        // returnCourse into each course with a matching id through
        // FreeCourseEntity.updateFreeCourseStatus.
        val position = FamousTeacherHelper.findPosition(30)
        if (position >= 0) {
            val freeCourse = FamousTeacherHelper.findForType(30)!!

            val freeCourses = freeCourse.obj as PlayableFreeCourses
            val courseList = freeCourses.courseList
            if (courseList != null) {
                courseList.forEach {
                    val freeCourses = it.freeCourses
                    if (freeCourses != null) {
                        freeCourses.forEach { course ->
                            if (course.id == courseId) {
                                FreeCourseEntity.updateFreeCourseStatus(course, returnCourse);
                            }
                        }
                    }
                }
            }

            //局部刷新
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)

            if (viewHolder is BaseViewHolder) {
                val coursesView = viewHolder.getView<RecyclerView>(R.id.rvCourses)
                val coursesAdapter = coursesView.adapter as? HomeFreeCourseAdapter
                if (coursesAdapter != null) {
                    val coursePositions = coursesAdapter.findCoursePositions(courseId)
                    if (coursePositions.isNotEmpty()) {
                        if (coursePositions.size > 1) {
                            coursesAdapter.notifyDataSetChanged()
                        } else if (coursePositions.size == 1) {
                            coursesAdapter.notifyItemChanged(coursePositions[0])
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the tabbed free-course section. item.obj must be a PlayableFreeCourses with a non-null
     * courseList. Tabs come from wrappers that have courses, and cards come from pairing the
     * flattened courses.
     */
    private fun convertFreePlaza(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        val freeCourses = item.obj as PlayableFreeCourses
        holder.itemView.tag = freeCourses

        val courseList = freeCourses.courseList!!
        val tuple = extractAllFreeCourses(courseList)
        val courses = tuple.first
        val allFreeCourses = tuple.second

        val tabView = holder.getView<TabLayout>(R.id.tabLayout)
        val coursesView = holder.getView<RecyclerView>(R.id.rvCourses)

        val playerView = holder.getView<HomeVideoContainerLayout>(R.id.layout_video_container)
        // The video container in this layout is hidden. This binder plays nothing.
        playerView.visibility = View.GONE

        var coursesAdapter = coursesView.adapter as? HomeFreeCourseAdapter

        //免费课程
        if (coursesAdapter == null) {
            // The snap helper, layout manager and adapter are set up together only once per
            // holder, so later binds do not attach a second snap helper. The snap helper is kept
            // under tag_home_snaphelper, which is separate from the plain view tag used below.
            val snapHelper = MyPagerSnapHelper()
            snapHelper.attachToRecyclerView(coursesView)
            coursesView.setTag(R.id.tag_home_snaphelper, snapHelper)
            coursesView.layoutManager = FixedLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            coursesAdapter = HomeFreeCourseAdapter()
            coursesView.setAdapter(coursesAdapter)
        }

        // Scroll listeners are cleared on every bind so that only the one added below, which
        // captures this bind's lists, remains. A reused holder would otherwise sync its tabs
        // against the previous item's data.
        coursesView.clearOnScrollListeners()


        if (!coursesView.isAttachedToWindow) {
            coursesView.clearOnScrollListeners()
        } else {
            // While the list is attached, a one-shot detach listener drops the scroll listeners
            // when it leaves the window and then removes itself.
            coursesView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)

                    coursesView.clearOnScrollListeners()
                }

                override fun onViewAttachedToWindow(v: View) {
                }
            })
        }
        // Maps the first visible card to a tab. Card k starts with flat course 2k, whose
        // relatedCategoryId finds the tab. Example: with cards (a1,a2),(a3,c1), first visible 1
        // leads to a3, then category A, then tab 0.
        coursesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = coursesView.layoutManager as? LinearLayoutManager ?: return
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstPosition == RecyclerView.NO_POSITION) {
                    return
                }

                // Each card holds two courses
                val course = allFreeCourses.getOrNull(firstPosition * 2) ?: return
                val index = courses.indexOfFirst { it.studyTargetLabelId == course.relatedCategoryId }

                // The stored index is set before selectTab. The tab listener then sees position
                // equal to visibleCourseTabIndex and does not scroll the list back.
                if (index != -1 && index != tabView.selectedTabPosition && index < tabView.tabCount) {
                    freeCourses.visibleCourseTabIndex = index
                    tabView.selectTab(tabView.getTabAt(index))
                }
            }
        })

        // Tab listeners are cleared and released on detach for the same reason as the scroll
        // listeners above.
        tabView.clearOnTabSelectedListeners()
        if (!tabView.isAttachedToWindow) {
            tabView.clearOnTabSelectedListeners()
        } else {
            tabView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)

                    tabView.clearOnTabSelectedListeners()
                }

                override fun onViewAttachedToWindow(v: View) {

                }
            })
        }

        // A tab choice that differs from the stored index scrolls to the first card containing a
        // course of that category. Choices caused by scrolling were already stored, so they only
        // notify the callback.
        tabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //滚动courseRecyclerview到对应位置

                val position = tab?.position ?: -1

                if (position > -1) {
                    if (position != freeCourses.visibleCourseTabIndex) {
                        // The same null-freeCourses filter as extractAllFreeCourses is applied, so
                        // the tab position indexes the same wrapper that produced the tab.
                        val categoryId = freeCourses.courseList
                                ?.filter { it.freeCourses != null }
                                ?.getOrNull(position)
                                ?.studyTargetLabelId
                        val adapter = coursesView.adapter as HomeFreeCourseAdapter
                        val targetIndex = adapter.data.indexOfFirst {
                            it.first.relatedCategoryId == categoryId || it.second?.relatedCategoryId == categoryId
                        }
                        // When no card matches, the list stays where it is, but the stored index
                        // still moves to the chosen tab.
                        if (targetIndex >= 0) {
                            coursesView.smoothScrollToPosition(targetIndex)
                        }
                        freeCourses.visibleCourseTabIndex = position
                    }
                    // Reached for every positive-or-zero tab selection, whether it came from a
                    // tap, from scrolling or from the bind below.
                    freeCourseCallback?.onFreeCourseDisplayChanged(freeCourses, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The callback is replaced on each bind. Negative adapter positions are ignored, and fast
        // repeated taps are dropped before forwarding.
        coursesAdapter.callback = object : HomeFreeCourseAdapter.Callback {
            override fun onItemClick(adapterPos: Int, item: FreeCourseEntity) {
                if (adapterPos < 0) return
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return
                }
                freeCourseCallback?.onFreeCourseClick(item)
            }

            override fun onItemActionClick(adapterPos: Int, item: FreeCourseEntity, action: Int) {
                if (adapterPos < 0) return
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return
                }
                freeCourseCallback?.onFreeCourseActionClick(item, action)
            }
        }

        // Tabs and cards are rebuilt only when courseList differs by identity from the one stored
        // in the tag.
        if (coursesView.tag !== courseList) {
            // Changes made in place to the same list, such as those from the two update methods
            // above, do not pass this check. Those methods refresh the cards themselves.
            tabView.removeAllTabs()

            courses.forEach {
                val newTab = tabView.newTab().also { tab -> tab.text = it.studyTargetLabelName }
                tabView.addTab(newTab)
            }
            (coursesView.adapter as HomeFreeCourseAdapter).setList(groupFreeCourses(allFreeCourses))
            coursesView.tag = courseList
        }

        // Keeps the stored tab valid for the current tab count. Example: a stored 5 with 3 tabs
        // becomes 0, and -1 becomes 0.
        val tabIndex = freeCourses.visibleCourseTabIndex.let { if (it < 0 || it >= courses.size) 0 else it }
        // With the stored index already equal to tabIndex, the selection that follows highlights
        // the tab and notifies the callback without scrolling.
        freeCourses.visibleCourseTabIndex = tabIndex

        //tab选中并展示数据
        tabView.selectTab(tabView.getTabAt(tabIndex))
    }

    /**
     * 带播放的RecyclerView
     */
    private fun convertFreePlazaRvPlayer(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        // Binds the section as one page per wrapper instead of paired cards, with a
        // HomeVideoContainerLayout attached to the list. The tab index and the page position are
        // the same number.
        val freeCourses = item.obj as PlayableFreeCourses
        holder.itemView.tag = freeCourses

        val courseList = freeCourses.courseList!!

        val tabView = holder.getView<TabLayout>(R.id.tabLayout)
        val coursesView = holder.getView<RecyclerView>(R.id.rvCourses)

        val localPlayerView = holder.getView<HomeVideoContainerLayout>(R.id.layout_video_container);

        var adapter = coursesView.adapter as? FreePlazaCourseAdapter

        if (adapter == null) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(coursesView)
            coursesView.setTag(R.id.tag_home_snaphelper, snapHelper)

            coursesView.layoutManager = FixedLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = FreePlazaCourseAdapter()
            coursesView.adapter = (adapter)
        }

        coursesView.clearOnScrollListeners()
        // The player reads the pick status from freeCourses and writes taps that play, resume or
        // pause into initiativePaused. The other callbacks do nothing here.
        localPlayerView.setCallback(object : HomeVideoContainerLayout.Callback {
            override fun onPlayFinished(stub: VideoPlayableStub) {
            }

            override fun canPlayerWork(): Boolean {
                return true
            }

            override fun getCurrentCoursePickStatus(): Int {
                return freeCourses.pickUpCourseStatus
            }

            override fun onTapToPlay() {
                freeCourses.initiativePaused = false
            }

            override fun onTapToResume() {
                freeCourses.initiativePaused = false
            }

            override fun onTapToPause() {
                freeCourses.initiativePaused = true
            }

            override fun onLeft2Right(playingPosition: Int) {
            }

            override fun onRight2Left(playingPosition: Int) {
            }

            override fun onUserPickUpCourses(course: BuyCourseEntity, playingPosition: Int, lastPlayingPosition: Int, backStartPosition: Boolean) {
            }

            override fun onCancelPickUpCourses(playingPosition: Int, lastPlayingPosition: Int, backStartPosition: Boolean) {
            }

            override fun onPickUpCoursesStateChanged(oldState: Int, newState: Int, playingPosition: Int, lastPlayingPosition: Int, backStartPosition: Boolean) {

            }

            override fun onRequestViewToPause(playingPosition: Int) {
            }

            override fun onRequestViewToResume(playingPosition: Int) {
            }

        })
        localPlayerView.attachCoursesView(coursesView, R.id.layout_video_container_local)


        if (!coursesView.isAttachedToWindow) {
            coursesView.clearOnScrollListeners()
        } else {
            coursesView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)

                    coursesView.clearOnScrollListeners()
                }

                override fun onViewAttachedToWindow(v: View) {
                }
            })
        }
        coursesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Tabs are synced only once scrolling stops, so a fling does not switch tabs at
                // each page it passes.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val layoutManager = coursesView.layoutManager as? LinearLayoutManager ?: return
                // Only a fully visible page counts. While two pages share the screen, NO_POSITION
                // comes back and the tab stays as it is.
                val point = layoutManager.findFirstCompletelyVisibleItemPosition()

                // One page per category, keep the tab in sync with the visible page
                if (point != RecyclerView.NO_POSITION && point != tabView.selectedTabPosition && point < tabView.tabCount) {
                    freeCourses.visibleCourseTabIndex = point
                    tabView.selectTab(tabView.getTabAt(point))
                }
            }
        })

        tabView.clearOnTabSelectedListeners()
        if (!tabView.isAttachedToWindow) {
            tabView.clearOnTabSelectedListeners()
        } else {
            tabView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)

                    tabView.clearOnTabSelectedListeners()
                }

                override fun onViewAttachedToWindow(v: View) {

                }
            })
        }

        // Unlike convertFreePlaza, every selection stores the index and scrolls, because page
        // position equals tab position.
        tabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //滚动courseRecyclerview到对应位置

                val position = tab?.position ?: -1

                if (position > -1) {
                    freeCourses.visibleCourseTabIndex = position
                    coursesView.smoothScrollToPosition(position)
                    freeCourseCallback?.onFreeCourseDisplayChanged(freeCourses, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Tapping a page other than the current one selects its tab, which scrolls to it. Tapping
        // the current page reports it through the deprecated onFreeCourseClick.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return
                }
                if (position != tabView.selectedTabPosition) {
                    tabView.selectTab(tabView.getTabAt(position))
                } else {
                    freeCourseCallback?.onFreeCourseClick(freeCourses, position)
                }
            }
        })

        // Tabs are built from every wrapper here, including those with null freeCourses, and the
        // pages are the wrappers themselves.
        if (coursesView.getTag() !== courseList) {
            tabView.removeAllTabs()

            courseList.forEach {
                val newTab = tabView.newTab().also { tab -> tab.text = it.studyTargetLabelName }
                tabView.addTab(newTab)
            }
            (coursesView.adapter as FreePlazaCourseAdapter).setList(courseList)
            coursesView.tag = courseList
        }

        // Clamped against courseList.size, which is also the tab count after a rebuild.
        var tabIndex = freeCourses.visibleCourseTabIndex
        if (tabIndex < 0 || tabIndex >= courseList.size) {
            tabIndex = 0
        }
        freeCourses.visibleCourseTabIndex = (tabIndex)

        //tab选中并展示数据
        tabView.selectTab(tabView.getTabAt(tabIndex))
    }

    /**
     * Vertical list of recommended courses. A tap reports event type 80 with the position inside
     * the nested list.
     */
    private fun convertRecommend(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        holder.itemView.setExposureTag(ExposureEntity(105))

        val rvCourse = holder.getView<RecyclerView>(R.id.rvCourse)
        if (rvCourse.adapter == null) {
            rvCourse.layoutManager = FixedLinearLayoutManager(context)
            val adapter = RecommendAdapterV3()
            rvCourse.adapter = (adapter)

            // Set once when the adapter is created. getItem reads the adapter's current data at
            // click time, so rebinds do not leave it stale.
            adapter.setOnItemClickListener { _, _, position ->
                mOnCourseClickListener?.invoke(80, position, adapter.getItem(position), null)
            }
        }

        val adapter = rvCourse.adapter as RecommendAdapterV3
        val data = (item.obj as? MutableList<CourseEntity>)
        if (data != null) {
            adapter.data = data
        } else {
            adapter.data.clear()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Binds one ranked course row. obj must be a CourseEntity, and typeIndex is its zero-based
     * rank, used for the divider, the badge and the click position.
     */
    private fun convertRecommendCourse(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        val course: CourseEntity = item.obj as CourseEntity

        holder.itemView.setExposureTag(ExposureEntity(105, course), true)

        holder.getView<ImageView>(R.id.ivImage).load(
                course.cover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                false)

        // The divider is hidden only for the first row, and the price text is built with "¥" in
        // front of the formatted price.
        val typeIndex = item.typeIndex
        holder.setText(R.id.tvName, course.name)
                .setText(R.id.tvNumber, StringUtil.getCommentNum(course.courseStatistic.applyCount) + "人已学")
                .setGone(R.id.line, typeIndex == 0)
                .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + course.price.format(), 10, 0, 1))

        // Ranks 0 to 2 show an image badge. Later ranks show a number instead. Example: typeIndex
        // 4 hides the image and shows "5".
        if (typeIndex > 2) {
            holder.setGone(R.id.ivSort, true)
            holder.setGone(R.id.tvSort, false)
        } else {
            holder.setGone(R.id.ivSort, false)
            holder.setGone(R.id.tvSort, true)
        }
        holder.setText(R.id.tvSort, (typeIndex + 1).toString())
        val sortImageView = holder.getView<ImageView>(R.id.ivSort)
        when (typeIndex) {
            0 -> {
                sortImageView.setImageResource(R.mipmap.study_course_ranking_1)
            }

            1 -> {
                sortImageView.setImageResource(R.mipmap.study_course_ranking_2)
            }

            2 -> {
                sortImageView.setImageResource(R.mipmap.study_course_ranking_3)
            }

            else -> {
                sortImageView.setImageBitmap(null)
            }
        }

        // Set again on each bind so the click reports this row's course and rank.
        holder.getView<ConstraintLayout>(R.id.clCourse).setOnClickListener {
            if (null != mOnCourseClickListener) {
                mOnCourseClickListener!!.invoke(80, item.typeIndex, course, null)
            }
        }
        val flFlipView = holder.getView<FrameLayout>(R.id.flFlipView)
        val rvNews = holder.getView<CourseNewsRecyclerView>(R.id.rvNews)
        val comments = course.comments
        // The comment ticker area is visible only when the course has at least one comment.
        if (comments == null || comments.isEmpty()) {
            flFlipView.visibility = View.GONE
            flFlipView.setOnClickListener(View.OnClickListener {
                StudyStaticsHelper.trackClickEvent(105)
                RouterStudy.navigateCourseDetailPage(course.id, 21, false, 2)
            })
        } else {
            flFlipView.setVisibility(View.VISIBLE)
        }
        convertCourseNews(rvNews, course, course.comments)
    }

    /**
     * Installs the vertical auto-scroll layout and adapter once, then assigns the comments and the
     * course they belong to.
     */
    private fun convertCourseNews(rvNes: CourseNewsRecyclerView, course: CourseEntity, commons: List<CourseCommentEntity>?) {
        if (rvNes.adapter == null) {
            rvNes.layoutManager = AutoScrollLinearLayoutManager(context, RecyclerView.VERTICAL)
            rvNes.adapter = (CourseNewsAdapterV2())
        }
        val adapter = rvNes.adapter as CourseNewsAdapterV2
        adapter.data = commons
        adapter.course = course
    }

    /**
     * Horizontal welfare list driven by InfiniteScrollHelper. A tap reports event type 35 with the
     * nested position.
     */
    private fun convertWelfare(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        holder.itemView.setExposureTag(ExposureEntity(103))
        val rvCourse = holder.getView<FixedRecyclerView>(R.id.rvCourse)
        rvCourse.setupHorizontalWithSameDirectionParent()

        if (rvCourse.adapter == null) {
            rvCourse.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = WelfareCourseAdapter(true)
            rvCourse.adapter = (adapter)
            rvCourse.clearOnScrollListeners()
            rvCourse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }
            })

            adapter.setOnItemClickListener { _, _, position ->
                mOnCourseClickListener?.invoke(35, position, adapter.getItem(position), null)
            }
        }

        val adapter = rvCourse.adapter as WelfareCourseAdapter

        val data = (item.obj as? MutableList<CourseEntity>)
        if (data != null) {
            adapter.data = data
        } else {
            adapter.data.clear()
        }
        adapter.notifyDataSetChanged()

        // This is an equals comparison against the list stored in the tag. Scroll binding is
        // repeated only when the data differs from what was last bound.
        if (rvCourse.tag != adapter.data) {
            // The lifecycle owner is looked up from the outer list this adapter is attached to.
            val owner = LifeCycleUtils.getLifecycleOwner(recyclerView, true)
            InfiniteScrollHelper.bindRecyclerView(rvCourse, owner, 100L, 10L, true)
            rvCourse.tag = adapter.data
        }
    }

    /**
     * Horizontal auto-scrolling welfare list. Taps report event type 35 with the position and
     * course supplied by the nested adapter.
     */
    private fun convertWelfareV2(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        holder.itemView.setExposureTag(ExposureEntity(103))
        val rvCourse = holder.getView<AutoScrollRecyclerView>(R.id.rvCourse)
        rvCourse.setupHorizontalWithSameDirectionParent()

        if (rvCourse.adapter == null) {
            rvCourse.layoutManager = AutoScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL)
            val adapter = WelfareCourseAdapterV2()
            rvCourse.adapter = (adapter)
            rvCourse.clearOnScrollListeners()
            rvCourse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                }
            })

            adapter.setOnItemClickListener { position, course ->
                mOnCourseClickListener?.invoke(35, position, course, null)
            }
        }

        val adapter = rvCourse.adapter as WelfareCourseAdapterV2

        // An obj that is not a list gives the adapter null instead of an emptied list.
        adapter.data = item.obj as? MutableList<CourseEntity>
        adapter.notifyDataSetChanged()
    }

    /**
     * Gold-medal course list that can be folded. item.extra must be a Boolean holding the expanded
     * state, and it lives on the entity so it survives rebinds.
     */
    private fun convertGoldMedal(holder: BaseViewHolder, item: FamousTeacherMultiItemEntity) {
        holder.itemView.setExposureTag(ExposureEntity(116))
        val rvCourse = holder.getView<RecyclerView>(R.id.rvCourse)
        if (rvCourse.adapter == null) {
            rvCourse.layoutManager = FixedLinearLayoutManager(context)
            val adapter = GoldMedalAdapter()
            rvCourse.adapter = (adapter)
            adapter.setOnItemClickListener { _, _, position ->
                mOnCourseClickListener?.invoke(40, position, adapter.getItem(position), null)
            }
        }

        val adapter = rvCourse.adapter as GoldMedalAdapter

        val data = (item.obj as? MutableList<CourseEntity>)
        if (data != null) {
            adapter.data = data
        } else {
            adapter.data.clear()
        }
        // The cast fails if extra is null or not a Boolean, so the producer of this item must set
        // it.
        val extra = item.extra
        adapter.setExpand(extra as Boolean)

        val moreView = holder.getView<LinearLayout>(R.id.btnExpand)
        val tvExpand = holder.getView<TextView>(R.id.tvExpand)
        val ivExpand = holder.getView<ImageView>(R.id.ivExpand)
        // The toggle appears only with more than 2 courses. Example: 5 courses with extra false
        // shows "More" and an arrow at 90°, and expanding shows "Fold" at 270°.
        if (data != null && data.size > 2) {
            moreView.visibility = (View.VISIBLE)

            if (item.extra == true) {
                tvExpand.text = ("Fold")
                ivExpand.rotation = 270f
            } else {
                tvExpand.text = ("More")
                ivExpand.rotation = 90f
            }
        } else {
            moreView.visibility = (View.GONE)
        }

        // Flips the flag on the entity and rebinds the whole row, which reapplies setExpand, the
        // label and the arrow.
        moreView.setOnClickListener {
            item.extra = !(item.extra as Boolean)
            // The position is read at click time, so the correct row is refreshed even if rows
            // moved after this bind.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Passing null stops course tap reporting from the recommend, welfare and gold-medal sections.
     */
    fun setOnCourseClickListener(l: ((eventType: Int, position: Int, item: CourseEntity?, extras: Any?) -> Unit)?) {
        mOnCourseClickListener = l
    }
}
