/*
 * Builds and updates a RecyclerView that shows a course description. `init` installs a
 * MultiTypeAdapter whose list starts with one course-image item. `insertOrUpdateStudyTargets` then
 * adds, or refreshes, one study-plan item placed right after that image. `updateUserTargetItems`
 * later changes which target is checked on that item. The RecyclerView stored by `init` is shared
 * state, and the update methods do nothing until `init` has run. The two binders draw the long
 * image and the refund image, and the checked target's first stage with its courses in a
 * two-column grid, forwarding target-row clicks to the listener.
 */
package com.bralatec.module_study.data.helper

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.DisplayUtils
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.utils.ScreenUtils
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.lib_common.widget.rv.ItemViewBinder
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.StageCourseAdapter
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.helper.LongImageHelper
import com.bralatec.module_study.view.StudyTargetJoinButton

class CourseDescDataHelperV2 {

    /**
     * 来源
     */
    var source: Int = 0

    /**
     * Set only by init, and both update methods return early while it is null, so init must be
     * called before either of them.
     */
    private var layout_2 : RecyclerView? = null

    /**
     * Picks the pair whose plan id equals initialCheckedTargetPlanId and falls back to the first
     * pair. For example, with plan ids [a, b], "b" selects the second pair, while null or an
     * unknown id selects the first. That pair's target label id becomes the checked id, and an
     * empty list leaves the view unchanged.
     */
    fun insertOrUpdateStudyTargets(initialCheckedTargetPlanId: String?, all:List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>>) {
        if (layout_2 == null) return

        if (all.isEmpty()) {
            return
        }
        val layout = layout_2!!
        val adapter = layout.adapter as MultiTypeAdapter
        val items = adapter.items as MutableList<CommonItems.MultipleItem>
        // The safe cast yields null when no study-plan item exists yet, which sends the call down
        // the insert branch below.
        val studyPlanItem = items.firstOrNull { it is StudyPlanItem } as? StudyPlanItem

        val header = all.firstOrNull { it.second.id == initialCheckedTargetPlanId } ?: all[0]
        val checkedTargetId = header.second?.studyTargetLabelId

        if (studyPlanItem == null) {
            val newItem = StudyPlanItem()
            newItem.allHeaders = all
            newItem.checkedTargetId = checkedTargetId
            newItem.targetContentEntity = header.second

            // The non-null cast expects the image item added by init to be in the list and throws
            // if it is absent.
            val courseImageItem = items.firstOrNull { it is CourseImageItem } as CourseImageItem
            // Inserts right after the image item: with only the image at index 0, the new item
            // goes to index 1.
            val index = items.indexOf(courseImageItem) + 1

            items.add(index, newItem)
            // A full refresh is used here because the list grew by one row.
            layout_2?.notifyDataSetChangedCompat()
        } else {
            studyPlanItem.allHeaders = all
            studyPlanItem.checkedTargetId = checkedTargetId
            studyPlanItem.targetContentEntity = header.second

            // indexOf relies on StudyPlanItem.equals, which makes every StudyPlanItem equal, so
            // this finds the first one in the list.
            val index = items.indexOf(studyPlanItem)
            layout_2?.notifyItemChangedCompat(index)
        }
    }

    /**
     * Unlike the insert method, this requires a study-plan item to exist already; the non-null
     * cast throws if insertOrUpdateStudyTargets has not added one yet.
     */
    fun updateUserTargetItems(checkedTargetId:String, targetContentEntity: TargetStudyPlanEntity) {
        if (layout_2 == null) return

        val layout = layout_2!!
        val adapter = layout.adapter as MultiTypeAdapter
        val items = adapter.items as MutableList<CommonItems.MultipleItem>
        val studyPlanItem = items.firstOrNull { it is StudyPlanItem } as StudyPlanItem

        studyPlanItem.checkedTargetId = checkedTargetId
        studyPlanItem.targetContentEntity = targetContentEntity

        val index = items.indexOf(studyPlanItem)
        layout_2?.notifyItemChangedCompat(index)
    }

    /**
     * Replaces any earlier adapter with a new one whose list holds only the image item, so
     * study-plan items can only be inserted after it later.
     */
    fun init(
            rv: RecyclerView, imageUrl: String?, refundImageUrl: String?, listener: StudyTargetCheckListenerInternal?) {
        layout_2 = rv
        val adapter = MultiTypeAdapter()

        adapter.register(CourseImageItem::class.java, CourseDescImageViewBinder())
        adapter.register(StudyPlanItem::class.java, StudyTargetViewBinder(listener))

        val itemList: MutableList<Any> = mutableListOf()
        val courseImageItem = CourseImageItem(imageUrl, refundImageUrl)
        itemList.add(courseImageItem)

        adapter.setItems(itemList)

        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    inner class CourseDescImageViewBinder :
            ItemViewBinder<CourseImageItem, CourseDescImageViewBinder.ViewHolder>() {

        /**
         * Held by the binder, so it is shared by all of its holders: once any load reports ready,
         * later binds skip reloading the long image.
         */
        var isImageReady : Boolean = false

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun setData(data: CourseImageItem) {
                val imageUrl = UrlUtils.fixImageUrl(data.imageUrl)
                val screenWidth = ScreenUtils.screenWidth(itemView.context)

                val ivRefundImage = itemView.findViewById<ImageView>(R.id.ivRefundImage)
                // The refund image is hidden when its URL is null or empty and shown fit-centered
                // otherwise.
                if (TextUtils.isEmpty(data.refundImageUrl)) {
                    ivRefundImage.visibility = View.GONE
                } else {
                    ivRefundImage.visibility = View.VISIBLE
                    ivRefundImage.load(data.refundImageUrl, fitCenter = true)
                }

                if (!isImageReady) {
                    val longImageView = itemView.findViewById<SubsamplingScaleImageView>(R.id.iv_course_desc_image)
                    // screen width minus 32dp of horizontal margins
                    val imageWidthPx =
                            DisplayUtils.getScreenWidthPixels(longImageView.context) - ConvertUtils.dp2px(
                                    32f
                            )

                    // An anonymous subclass is used so the ready callback keeps the base behavior
                    // and then sets the flag.
                    object : LongImageHelper(
                            itemView.context, imageUrl, longImageView,
                            null, null, imageWidthPx
                    ) {
                        override fun onImageReady() {
                            super.onImageReady()
                            isImageReady = true
                        }
                    }.loadImage()
                }
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view = inflater.inflate(R.layout.study_course_item_image, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: CourseImageItem) {
            holder.setData(item)
        }
    }

    class CourseImageItem() : CommonItems.MultipleItem{
        var imageUrl: String? = null
        var refundImageUrl: String? = null

        constructor(imageUrl: String?, refundImageUrl: String?) : this() {
            this.imageUrl = imageUrl
            this.refundImageUrl = refundImageUrl
        }

        /**
         * Any two CourseImageItem objects compare equal whatever their URLs, and hashCode agrees,
         * so list lookups match the first item of this class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class StudyPlanItem : CommonItems.MultipleItem{
        var allHeaders: List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>>? = null

        var checkedTargetId: String? = null

        var targetContentEntity: TargetStudyPlanEntity? = null

        /**
         * As with CourseImageItem, every StudyPlanItem is equal to every other, which lets
         * items.indexOf locate the single study-plan row.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            return true
        }

        /**
         * Returns "" when there are no headers, no checked id, or no header whose target id
         * matches the checked id.
         */
        val currentTargetName: String
            get() {
                if (allHeaders != null && allHeaders!!.isNotEmpty() && !TextUtils.isEmpty(checkedTargetId)) {
                    return allHeaders?.firstOrNull { it.first.id == checkedTargetId }?.first?.name ?: ""
                }
                return ""
            }

        /**
         * Builds a new list of the targets in header order; it is empty when allHeaders is null.
         */
        val allStudyTarget: ArrayList<StudyTargetEntity>
            get() {
                val result = ArrayList<StudyTargetEntity>()
                if (allHeaders != null) {
                    for (header in allHeaders!!) {
                        result.add(header.first)
                    }
                }
                return result
            }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class StudyTargetViewBinder(val listener: StudyTargetCheckListenerInternal?) :
            ItemViewBinder<StudyPlanItem, StudyTargetViewBinder.ViewHolder>() {

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            var itemData: StudyPlanItem? = null

            /**
             * Only the first stage is rendered. With null or empty stages the empty layout shows,
             * the stage block is hidden, and no join click listener is set in this call.
             */
            fun setData(item: StudyPlanItem) {
                itemData = item
                setText(R.id.tvTargetName, item.currentTargetName)

                val btnJoin = getView<StudyTargetJoinButton>(R.id.btnJoin)
                btnJoin.setDiscount(itemData?.targetContentEntity?.priceDiscount)

                val stages = itemData?.targetContentEntity?.courseStudyPlanStages
                if (stages == null || stages.isEmpty()) {
                    setGone(R.id.llEmptyLayout, false)
                    setGone(R.id.clStage, true)
                } else {
                    setGone(R.id.llEmptyLayout, true)
                    setGone(R.id.clStage, false)

                    convertMyTargetStage(this, stages[0])

                    // The join click passes the checked target id and the fixed value 44 to the
                    // router, after a rapid-repeat check drops clicks that come too fast.
                    getView<View>(R.id.btnJoin).setOnClickListener {
                        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                            return@setOnClickListener
                        }

                        RouterStudy.navigateStudyTarget(
                                itemData!!.checkedTargetId!!,
                                44
                        )
                    }
                }
            }

            /**
             * The title is built from displayOrder converted to a Chinese numeral. The course
             * adapter is created only once per RecyclerView and reused when views are rebound, and
             * its click handler reads itemData at click time, so it uses the most recently bound
             * item.
             */
            private fun convertMyTargetStage(
                    holder: BaseViewHolder,
                    item: StudyPlanStageEntity
            ) {
                holder.setText(R.id.tvSubTitle, item.name)
                        .setText(R.id.tvTitle, "第${NumberUtil.int2chineseNum(item.displayOrder)}阶段")

                val hasCourses = !item.courses.isNullOrEmpty()
                val courseRecyclerView = holder.getView<RecyclerView>(R.id.rvCourse)

                if (courseRecyclerView.adapter == null) {
                    courseRecyclerView.layoutManager =
                        GridLayoutManager(courseRecyclerView.context, 2)

                    val newAdapter = StageCourseAdapter()
                    courseRecyclerView.adapter = newAdapter

                    newAdapter.setOnItemClickListener { _, _, position1 ->
                        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                            return@setOnItemClickListener
                        }

                        val course: CourseEntity = newAdapter.getItem(position1)
                        RouterStudy.navigateCourseDetailPage(
                            course.id,
                            30,
                            itemData?.targetContentEntity?.id,
                            false
                        )
                    }
                }

                // Clearing before adding means that rebinding to a stage with no courses leaves an
                // empty grid rather than the previous stage's courses.
                with(courseRecyclerView.adapter as StageCourseAdapter) {
                    this.data.clear()

                    if(hasCourses){
                        this.data.addAll(item.courses!!)
                    }
                    this.notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view = inflater.inflate(R.layout.study_item_course_study_target, parent, false)
            return ViewHolder(view)
        }

        /**
         * Clicking the target row hands the listener every target plus the current checked id;
         * when the listener is null the click does nothing.
         */
        override fun onBindViewHolder(holder: ViewHolder, item: StudyPlanItem) {
            holder.setData(item)
            holder.getView<View>(R.id.llTarget).setOnClickListener {
                listener?.onTargetClick(item.allStudyTarget, item.checkedTargetId)
            }
        }
    }

    /**
     * Callback the host supplies through init to react when the user taps the study-target row.
     */
    interface StudyTargetCheckListenerInternal {
        fun onTargetClick(
                all: List<StudyTargetEntity>, targetId: String?)
    }
}
