/*
 * Fills course list rows and supplies RecyclerView item binders and view holders for study pages.
 * The companion functions copy a CourseEntity into fixed view ids such as name, cover, price and
 * progress. Most binders create an AbsClickableViewHolder that keeps its bound item and routes
 * each click, after a rapid-click check, to the item-view or child-view callback of an
 * ItemClickEventListener, which is often the binder itself. AbsParentBinder nests a second content
 * holder inside each row's container and binds both holders on every bind. The study-target header
 * row hands its three selectable targets to StudyTargetHeaderViewsHolderHelper.
 */
package com.bralatec.module_study.data

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.math.MathUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.ui.CommonViewHolder
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.utils.NumberUtils
import com.bralatec.lib_common.widget.StarBar
import com.bralatec.lib_common.widget.rv.ItemViewBinder
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.course.CourseClassifyActivityV4
import com.bralatec.module_study.data.CommonItems.StudyRecommendedCourseHeaderItem
import com.bralatec.module_study.data.CommonItems.StudyTargetCheckListenerInternal
import com.bralatec.module_study.data.CommonItems.StudyTargetFooterItem
import com.bralatec.module_study.data.CommonItems.StudyTargetHeaderContainerItem
import com.bralatec.module_study.data.CommonItems.StudyTargetHeaderItemEntity
import com.bralatec.module_study.data.CommonItems.StudyTargetPlanEmptyItem
import com.bralatec.module_study.data.CommonItems.StudyTargetStageExpandItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Fixes the view height so exactly textViewLines lines fit. Each line gets lineHeight plus 2 px,
 * and 2 dp is added once, so lineHeight 40 with 3 lines gives 126 px plus 2 dp. With lineHeight
 * zero or negative the height is left untouched. The height is written into the existing
 * layoutParams, so they must already be set, and requestLayout is called only when asked for.
 */
fun TextView.configExactLines(textViewLines: Int, textViewRequestLayout: Boolean) {
    if (lineHeight <= 0) {
        return
    }

    val textViewHeight = (lineHeight + 2) * textViewLines + ConvertUtils.dp2px(2F)
    layoutParams.height = textViewHeight
    if (textViewRequestLayout) {
        requestLayout()
    }
}

class CommonBinders {

    companion object {

        /**
         * Fills a plain course row through populateCommonCourseItemData and never shows the coupon
         * price.
         */
        fun populateNormalCourseItemData(holder: BaseViewHolder, course: CourseEntity, hasBoughtStatics: Boolean = false, hasPrice: Boolean = false, hasCourseHour: Boolean = false) {
            populateCommonCourseItemData(holder, course, hasBoughtStatics, hasPrice, false, hasCourseHour)
        }

        /**
         * Fills a bought course row: the common fields first, then the study progress text, the
         * percent label and the progress bar.
         */
        fun populateBoughtCourseItemData(holder: BaseViewHolder, course: CourseEntity, hasBoughtStatics: Boolean = false, hasPrice: Boolean = false, hasCourseHour: Boolean = false) {
            populateCommonCourseItemData(holder, course, hasBoughtStatics, hasPrice, false, hasCourseHour)
            val progress: Int
            val studyTotal: Int

            // Studied periods come only from studyStatus; without it, progress is 0.
            if (course.studyStatus != null) {
                progress = course.studyStatus?.periodStudy ?: 0
            } else {
                progress = 0
            }

            // The total comes from studyStatus when it is present, otherwise from the course
            // statistic's period count, so a course with no study status reads as 0 of its full
            // period count.
            if (course.studyStatus != null) {
                studyTotal = course.studyStatus?.periodTotal ?: 0
            } else {
                studyTotal = course.courseStatistic?.periodCount ?: 0
            }

            // The percent text is truncated, not rounded: 2 of 3 periods gives 66%. A total of 0
            // gives 0%.
            holder.getViewOrNull<TextView>(R.id.tv_course_study_progress_percent)?.text =
                "${((if (studyTotal > 0) progress.toFloat() / studyTotal else 0f) * 100).toInt()}%"

            holder.getViewOrNull<TextView>(R.id.tv_course_study_progress)?.text = "第${progress}/${studyTotal}课时"

            // A negative value, including the -1 used when studyStatus is null, means no stored
            // percentage, and the bar falls back to the period ratio.
            val progressPercent = course.studyStatus?.studyProgressFloat ?: -1f

            holder.getViewOrNull<ProgressBar>(R.id.pb_course_study_progress)?.apply {
                this.max = 100

                // studyProgressFloat is read on the 0 to 100 scale, truncated and clamped, so 37.8
                // shows as 37.
                if (progressPercent >= 0) {
                    this.progress = MathUtils.clamp(progressPercent.toInt(), 0, this.max)
                } else {
                    // The period ratio is scaled to 100 and clamped: 5 of 20 gives 25, and
                    // progress above the total is capped at 100. With a total of 0 the float
                    // division gives NaN or infinity, which toInt and the clamp turn into 0 or
                    // 100.
                    this.progress = MathUtils.clamp(((progress.toFloat() / studyTotal) * this.max).toInt(),0, this.max)
                }
            }
        }

        /**
         * Writes the shared course fields, and the flags switch on the statistics line, the price
         * block and the class-hour count. The name is capped at two lines with an end ellipsis.
         * The rating bar receives the difficulty value but is always hidden afterwards. The same
         * video placeholder is passed for all three image arguments of load.
         */
        fun populateCommonCourseItemData(holder: BaseViewHolder, course: CourseEntity, hasBoughtStatics: Boolean = false, hasPrice: Boolean = false, showCouponPrice: Boolean = false, hasCourseHour: Boolean = false) {
            holder.getViewOrNull<TextView>(R.id.tv_course_name)?.maxLines = 2
            holder.getViewOrNull<TextView>(R.id.tv_course_name)?.ellipsize = TextUtils.TruncateAt.END
            holder.setText(R.id.tv_course_name, course.name)
            holder.setText(R.id.iv_course_label, course.labelsText)
            holder.getViewOrNull<StarBar>(R.id.iv_course_level)?.setStarMark(course.degreeOfDifficulty)
            holder.getViewOrNull<StarBar>(R.id.iv_course_level)?.visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_course_cover).load(
                    course.cover,
                    com.bralatec.module_video.R.mipmap.common_video_placeholder,
                    com.bralatec.module_video.R.mipmap.common_video_placeholder,
                    com.bralatec.module_video.R.mipmap.common_video_placeholder,
                    true
            )

            // The applied count is shortened by StringUtil.getCommentNum and inserted into the
            // got_n_study format string.
            if (hasBoughtStatics) {
                val format = holder.itemView.context.getString(R.string.got_n_study)
                val statics = String.format(format, StringUtil.getCommentNum(course.courseStatistic.applyCount))
                holder.setText(R.id.tv_course_study_statics, statics)
            }

            if (hasPrice) {
                val tvOriginalPrice = holder.getView<TextView>(R.id.tv_course_original_price)
                val tvPrice = holder.getView<TextView>(R.id.tv_course_price)
                // The original-price view is hidden first and shown again only when there is a
                // real discount.
                tvOriginalPrice.visibility = View.GONE

                // Only a higher original price is shown, struck through over its whole text; an
                // equal or lower original price stays hidden.
                if (course.originalPrice > course.price) {
                    var priceTag: SpannableString

                    val text = "原价:￥${course.originalPrice}"
                    priceTag = SpannableString(text)
                    priceTag.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    tvOriginalPrice.text = priceTag
                    tvOriginalPrice.visibility = View.VISIBLE
                } else {
                    tvOriginalPrice.visibility = View.GONE
                }

                val hint: String
                // The coupon price is used only when the caller asks for it and the course has
                // one. Both branches format the number through castToIntegerStringIfNecessary.
                if (showCouponPrice && course.afterCouponPrice != null) {
                    hint = "券后价:¥${course.afterCouponPrice.let { NumberUtils.castToIntegerStringIfNecessary(it) }}"
                } else {
                    hint = "¥${NumberUtils.castToIntegerStringIfNecessary(course.price)}"
                }

                val priceTag = SpannableString(hint)
                // The enlarging span runs from just after the yen sign to the end, so in both hint
                // forms only the number is drawn 1.3 times larger. Both hints contain that sign,
                // so spanStart is at least 1.
                val spanStart = hint.indexOf("¥") + 1
                val spanEnd = hint.length
                priceTag.setSpan(RelativeSizeSpan(1.3f), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tvPrice.setText(priceTag)
            }

            if (hasCourseHour) {
                // The class-hour count comes from the course statistic's period count.
                val hour = course.courseStatistic.periodCount
                holder.setText(R.id.tv_course_hour, "${hour}课时")
            }
        }
    }

    /**
     * Callbacks that decide click wiring and receive clicks and update requests for an
     * AbsClickableViewHolder. itemClickable() is asked once when the holder is built, and
     * itemClickable(pos, item) on every bind; a true result attaches the item-view click listener.
     * The click methods return true when they consumed the click.
     */
    interface ItemClickEventListener<T> {
        fun itemClickable(): Boolean
        fun itemClickable(pos: Int, item: T): Boolean

        fun onItemViewUpdateCalled(holder: AbsClickableViewHolder<T>, tag: Any?);
        fun onItemViewUpdateCalled(holder: AbsClickableViewHolder<T>, tag: Any?, payloads: Any?);

        fun onItemViewClick(pos: Int, view: View, data: T): Boolean

        fun onItemChildViewClick(pos: Int, view: View, data: T): Boolean
    }

    /**
     * Binder that is also the listener of every holder it creates, so subclasses override the
     * callbacks below to react to clicks and updates. By default the item view gets its click
     * listener on bind, not at construction, and clicks are not consumed.
     */
    abstract class AbsClickableItemViewBinder<T> : ItemViewBinder<T, AbsClickableViewHolder<T>>(), ItemClickEventListener<T> {

        override fun onViewDetachedFromWindow(holder: AbsClickableViewHolder<T>) {
            super.onViewDetachedFromWindow(holder)
        }

        override fun onViewRecycled(holder: AbsClickableViewHolder<T>) {
            super.onViewRecycled(holder)
        }

        /**
         * The layout inflated for every row, and the child view ids that should receive clicks, or
         * null for none.
         */
        abstract fun getLayoutRes(): Int
        abstract fun getChildClickViewIds(): List<Int>?

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AbsClickableViewHolder<T> {
            // Creation always goes through onHolderCreated, so child click views are wired once
            // per new holder.
            val holder: AbsClickableViewHolder<T> = onDefaultCreateViewHolder(inflater, parent)
            onHolderCreated(holder)
            return holder
        }

        /**
         * Registers the child click ids on a fresh holder; a null or empty list registers nothing,
         * and ids missing from the layout are skipped by getViewOrNull.
         */
        protected open fun onHolderCreated(holder: AbsClickableViewHolder<T>) {
            getChildClickViewIds()?.let {
                if (it.isNotEmpty()) {
                    holder.setClickViews(it)
                }
            }
        }

        fun onDefaultCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AbsClickableViewHolder<T> {
            // Inflates without attaching to the parent and passes this binder as the holder's
            // listener.
            return AbsClickableViewHolder(inflater.inflate(getLayoutRes(), parent, false), this)
        }

        override fun onBindViewHolder(holder: AbsClickableViewHolder<T>, item: T) {
            // Binding only stores the item and may attach the item click; subclasses draw the row
            // in their holder's setData or in an override.
            holder.setData(item)
        }

        override fun onBindViewHolder(holder: AbsClickableViewHolder<T>, item: T, payloads: List<Any>) {
            super.onBindViewHolder(holder, item, payloads)
        }

        override fun onItemViewUpdateCalled(holder: AbsClickableViewHolder<T>, tag: Any?) {
            // The two-argument update forwards with null payloads, so subclasses only need to
            // override the three-argument form.
            onItemViewUpdateCalled(holder, tag, null)
        }

        /**
         * False keeps the holder's init from attaching the item click and leaves that to setData.
         */
        override fun itemClickable(): Boolean {
            return false
        }

        override fun itemClickable(pos: Int, item: T): Boolean {
            return true
        }

        override fun onItemViewUpdateCalled(holder: AbsClickableViewHolder<T>, tag: Any?, payloads: Any?) {
            // do nothing;
        }

        override fun onItemViewClick(pos: Int, view: View, data: T): Boolean {
            return false
        }

        override fun onItemChildViewClick(pos: Int, view: View, data: T): Boolean {
            return false
        }
    }

    /**
     * View holder that keeps the bound item, two kinds of tag storage and click routing. It is the
     * click listener of the item view and of every registered child view, and it forwards to the
     * listener. A null listener makes both itemClickable checks true and leaves every click
     * unhandled.
     */
    open class AbsClickableViewHolder<T>(itemView: View, val listener: ItemClickEventListener<T>?, clickableChildren: List<Int>? = null): BaseViewHolder(itemView), View.OnClickListener {
        /**
         * Null until the first setData; clicks that arrive before then are dropped.
         */
        var itemData: T? = null
        /**
         * Per-holder tag map, created on the first setStaticTag; it lives as long as the holder
         * object.
         */
        private var tagHolder : MutableMap<Any, Any>? = null

        init {
            // Uses the listener passed to the constructor, so the item view can get its listener
            // before any data is bound.
            if (itemClickable()) {
                itemView.setOnClickListener(this)
            }

            // Optional child ids wired at construction; the binders in this file pass none and use
            // setClickViews or addClickView instead.
            if(clickableChildren != null){
                setClickViews(clickableChildren)
            }
        }

        /**
         * Missing ids are ignored, and setting the same listener again on a view only replaces it,
         * so repeated calls are fine.
         */
        fun setClickViews(childIds: List<Int>){
            childIds.forEach {
                getViewOrNull<View>(it)?.setOnClickListener(this)
            }
        }

        fun removeClickView(id: Int){
            getViewOrNull<View>(id)?.setOnClickListener(null)
        }

        fun addClickView(id: Int){
            getViewOrNull<View>(id)?.setOnClickListener(this)
        }

        fun itemClickable(pos: Int, item: T): Boolean{
            return listener?.itemClickable(pos, item) ?: true
        }

        fun itemClickable(): Boolean{
            return listener?.itemClickable() ?: true
        }

        /**
         * Stores the item, then asks per position whether the item view is clickable. A false
         * answer does not remove a listener that init attached earlier.
         */
        open fun setData(item: T) {
            this.itemData = item
            if (itemClickable(bindingAdapterPosition, item)) {
                itemView.setOnClickListener(this)
            }
        }

        /**
         * Static tags belong to this holder object; AbsParentBinder keeps its content holder here.
         */
        fun setStaticTag(tag: Any, data: Any){
            if(tagHolder == null){
                tagHolder = HashMap()
            }

            tagHolder!![tag] = data
        }

        fun getStaticTag(tag: Any): Any?{
            return tagHolder?.get(tag)
        }

        /**
         * Dynamic tags live in a map stored on itemView under VIEW_TAG, so they stay with the view
         * rather than with the holder object and can be read by any code that holds the view.
         */
        fun setDynamicTag(tag: Any, data: Any){
            var tagHolder = itemView.getTag(VIEW_TAG) as? MutableMap<Any, Any>

            if(tagHolder == null){
                tagHolder = HashMap()
                itemView.setTag(VIEW_TAG, tagHolder)
            }

            tagHolder[tag] = data
        }

        fun getDynamicTag(tag: Any): Any?{
            val tagHolder = itemView.getTag(VIEW_TAG) as? MutableMap<Any, Any>

            return tagHolder?.get(tag)
        }

        /**
         * Asks the listener to refresh this row; this form reaches the listener's two-argument
         * callback, which the base binder forwards with null payloads.
         */
        open fun updateItemView(tag: Any?) {
            listener?.onItemViewUpdateCalled(this, tag)
        }

        open fun updateItemView(tag: Any?, payloads: Any?) {
            listener?.onItemViewUpdateCalled(this, tag, payloads)
        }

        /**
         * Clicks the AntiShakeHelper check reports as too fast are dropped first, then clicks with
         * no view or no bound item. A click on the item view goes to onItemViewClick and any other
         * registered view to onItemChildViewClick, both with bindingAdapterPosition, which can be
         * RecyclerView.NO_POSITION while the adapter updates.
         */
        override fun onClick(v: View?) {
            if(AntiShakeHelper.newInstance().checkIfTooFast()){
                return
            }

            if (v == null || itemData == null) {
                return;
            }

            if (v == itemView) {
                onItemViewClick(bindingAdapterPosition, v, itemData!!)
            } else {
                onItemChildViewClick(bindingAdapterPosition, v, itemData!!)
            }
        }

        /**
         * Subclasses override these to add default actions; onClick ignores the returned value.
         */
        protected open fun onItemViewClick(pos: Int, view: View, data: T): Boolean{
            return listener?.onItemViewClick(pos, view, data) ?: false
        }

        protected open fun onItemChildViewClick(pos: Int, view: View, data: T): Boolean{
            return listener?.onItemChildViewClick(pos, view, data) ?: false
        }

        companion object {
            /**
             * Key under which the dynamic tag map is stored on itemView.
             */
            private const val VIEW_TAG = 134213633
        }
    }

    /**
     * Holder for the nested content view of an AbsParentBinder row. RecyclerView does not track
     * it, so position and recycling queries go to the outer row holder.
     */
    class ContentHolder(
        val contentView: View,
        val parent: RecyclerView.ViewHolder
    ) : CommonViewHolder(contentView) {

        /**
         * See [DataBindingUtil.getBinding]
         */
        fun <B : ViewDataBinding?> getBinding() : B? {
            // Returns null when the content view was not inflated through data binding.
            return DataBindingUtil.getBinding<B>(contentView)
        }

        fun getAbsoluteAdapterPosition() = parent.absoluteAdapterPosition

        fun getLayoutPosition() = parent.layoutPosition

        fun getOldPosition() = parent.oldPosition

        fun setRecyclable(recyclable: Boolean) {
            // Changes whether the outer row can be recycled, because that is the holder
            // RecyclerView tracks.
            parent.setIsRecyclable(recyclable)
        }

        fun isRecyclable() = parent.isRecyclable()
    }

    /**
     * Parent binder whose content comes from a layout resource, inflated without attaching;
     * AbsParentBinder adds the view to the row container afterwards.
     */
    abstract class DefaultParentBinder<T> : AbsParentBinder<T, ContentHolder>() {

        abstract fun getContentLayoutRes(): Int

        override fun onCreateContentViewHolder(inflater: LayoutInflater, parent: ViewGroup, parentHolder: RecyclerView.ViewHolder): ContentHolder {
            val contentView = inflater.inflate(getContentLayoutRes(), parent, false)
            return ContentHolder(contentView, parentHolder)
        }
    }

    /**
     * Parent binder whose subclass builds the content view itself. The view must not already have
     * a parent, because it is added to the row container.
     */
    abstract class DynamicParentBinder<T> : AbsParentBinder<T, ContentHolder>() {

        abstract fun getContentLayoutView(inflater: LayoutInflater, parent: ViewGroup): View

        override fun onCreateContentViewHolder(inflater: LayoutInflater, parent: ViewGroup, parentHolder: RecyclerView.ViewHolder): ContentHolder {
            val contentView = getContentLayoutView(inflater, parent)
            return ContentHolder(contentView, parentHolder)
        }
    }

    /**
     * A row made of an outer layout plus a nested content holder. The outer holder is built and
     * click-wired first. Then the content holder is created, stored as a static tag under this
     * class's simple name, and its view is added to the outer container. On bind the outer holder
     * stores the item, and the content holder is read back from that tag and bound with the same
     * item.
     */
    abstract class  AbsParentBinder<T, SubViewHolder : ContentHolder> : AbsClickableItemViewBinder<T>() {

        /** 列表项容器的内容布局元素ID，用于添加嵌套布局时使用 */
        abstract protected fun getItemContentContainerId(): Int

        abstract protected fun onCreateContentViewHolder(inflater: LayoutInflater, parent: ViewGroup, parentHolder: RecyclerView.ViewHolder): SubViewHolder

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AbsClickableViewHolder<T> {
            val holder: AbsClickableViewHolder<T> = super.onCreateViewHolder(inflater, parent)
            // The content holder receives the outer holder so its position and recycling queries
            // reach RecyclerView.
            val contentHolder = onCreateContentViewHolder(inflater, parent, holder)
            // This must happen before any bind, because onBindViewHolder casts the tag back
            // without a null check.
            holder.setStaticTag(AbsParentBinder::class.java.simpleName, contentHolder)
            // Runs after super.onCreateViewHolder has already called the one-argument
            // onHolderCreated.
            onHolderCreated(holder, contentHolder)
            return holder
        }

        override fun onBindViewHolder(holder: AbsClickableViewHolder<T>, item: T) {
            super.onBindViewHolder(holder, item)
            val contentHolder = holder.getStaticTag(AbsParentBinder::class.java.simpleName) as SubViewHolder
            onBindContentViewHolder(contentHolder, item, this)
        }

        abstract protected fun onBindContentViewHolder(holder: SubViewHolder, content: T, binder: AbsParentBinder<T, SubViewHolder>)

        protected open fun onHolderCreated(holder: AbsClickableViewHolder<T>, subViewHolder: SubViewHolder) {
            // The container id must point to a FrameLayout in the outer layout.
            val container: FrameLayout = holder.itemView.findViewById(getItemContentContainerId())
            container.addView(subViewHolder.contentView)

            // Child click ids are registered a second time here, after the content view has joined
            // the container, so ids inside the nested content are found as well; the earlier call
            // reached only the outer layout.
            super.onHolderCreated(holder)
        }
    }

    /**
     * Course row holder whose default item click opens the course detail page.
     */
    open class BaseCourseViewHolder<T : CommonItems.BaseCourseItem>(
        itemView: View,
        listener: ItemClickEventListener<T>? = null
    ) : AbsClickableViewHolder<T>(itemView, listener) {

        override fun setData(item: T) {
            super.setData(item)
        }

        /**
         * Course source passed to the detail page; subclasses return their own value.
         */
        protected open fun getCourseSource() = 0

        override fun onItemChildViewClick(pos: Int, view: View, data: T): Boolean {
            return super.onItemChildViewClick(pos, view, data)
        }

        /**
         * A row with no item or no courseItem consumes the click and does nothing. Otherwise the
         * listener decides first. If the listener does not handle the click, the detail page opens
         * with the course id, the source, the plan id (set only for a StudyTargetCourseItem) and
         * true, and the method then returns the listener's false.
         */
        override fun onItemViewClick(pos: Int, view: View, data: T): Boolean {
            if (itemData != null && itemData?.courseItem != null) {
                val handled = listener?.onItemViewClick(pos, view, data) ?: false

                if (handled) {
                    return true;
                }

                if (itemData != null && itemData?.courseItem != null) {
                    var planId: String? = null

                    if (itemData is CommonItems.StudyTargetCourseItem) {
                        planId = (itemData as CommonItems.StudyTargetCourseItem).containingTargetPlanId
                    }

                    RouterStudy.navigateCourseDetailPage(
                        itemData!!.courseItem!!.id,
                        getCourseSource(),
                        planId,
                        true
                    )
                }

                return handled
            } else {
                return true;
            }
        }
    }

    /**
     * Course item binder whose holders open the course detail page on item click. It creates
     * OutSourceViewHolder with itself as listener, and because its onItemViewClick returns false,
     * the holder's own navigation runs. The item click is attached on bind, since itemClickable()
     * is false and itemClickable(pos, item) is true.
     */
    open class BaseCourseItemViewBinder<T : CommonItems.BaseCourseItem> : AbsClickableItemViewBinder<T>() {

        override fun getLayoutRes(): Int {
            return com.bralatec.module_study.R.layout.study_course_detail_stage_course_normal
        }

        override fun getChildClickViewIds(): List<Int>? {
            return null
        }

        protected open fun getCourseSource() = 0

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AbsClickableViewHolder<T> {
            // Skips onDefaultCreateViewHolder to build the course holder type, but still calls
            // onHolderCreated for child ids.
            var holder = OutSourceViewHolder(inflater.inflate(getLayoutRes(), parent, false), this)
            onHolderCreated(holder)
            return holder
        }

        override fun onBindViewHolder(holder: AbsClickableViewHolder<T>, item: T) {
            super.onBindViewHolder(holder, item)
        }

        override fun onBindViewHolder(holder: AbsClickableViewHolder<T>, item: T, payloads: List<Any>) {
            super.onBindViewHolder(holder, item, payloads)
        }

        /**
         * Inner class, so it can read the enclosing binder's getCourseSource.
         */
        inner class OutSourceViewHolder(itemView: View, listener: ItemClickEventListener<T>? = null) : BaseCourseViewHolder<T>(itemView, listener){

            override fun updateItemView(tag: Any?) {
                super.updateItemView(tag)
            }

            override fun updateItemView(tag: Any?, payloads: Any?) {
                super.updateItemView(tag, payloads)
            }

            override fun getCourseSource(): Int {
                return this@BaseCourseItemViewBinder.getCourseSource()
            }
        }

        override fun itemClickable(): Boolean {
            return false
        }

        override fun itemClickable(pos: Int, item: T): Boolean {
            return true
        }

        override fun onItemViewClick(pos: Int, view: View, data: T): Boolean {
            return false
        }

        override fun onItemChildViewClick(pos: Int, view: View, data: T): Boolean {
            return false
        }
    }

    /**
     * Uses the normal stage course layout, the same one as the base default.
     */
    open class StudyTargetCourseNormalItemViewBinder : BaseCourseItemViewBinder<CommonItems.StudyTargetCourseItem>() {
        override fun getLayoutRes(): Int {
            return R.layout.study_course_detail_stage_course_normal
        }
    }

    /**
     * Uses the bought stage course layout and inherits all click behavior.
     */
    open class StudyTargetCourseBoughtItemViewBinder : BaseCourseItemViewBinder<CommonItems.StudyTargetCourseItem>() {
        override fun getLayoutRes(): Int {
            return R.layout.study_course_detail_stage_course_bought
        }
    }

    /**
     * Empty-course row whose hint text is fixed and does not depend on the item. With no listener
     * the holder counts as clickable, but its clicks go unhandled.
     */
    open class BaseCourseEmptyViewBinder : ItemViewBinder<CommonItems.BaseCourseEmptyItem, BaseCourseEmptyViewBinder.ViewHolderInternal>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderInternal {
            return ViewHolderInternal(inflater.inflate(R.layout.study_item_cart_course_empty, parent, false), null)
        }

        override fun onBindViewHolder(holder: ViewHolderInternal, item: CommonItems.BaseCourseEmptyItem) {
            holder.setData(item)
        }

        inner class ViewHolderInternal(itemView: View, listener: ItemClickEventListener<CommonItems.BaseCourseEmptyItem>? = null) : AbsClickableViewHolder<CommonItems.BaseCourseEmptyItem>(itemView, listener) {
            override fun setData(item: CommonItems.BaseCourseEmptyItem) {
                super.setData(item)
                setText(R.id.tv_course_empty_hint, "励志的我，竟然还没有学习计划（＞﹏＜）")
            }
        }
    }

    /**
     * Stage header binder that is its own listener and reports itself not clickable in both
     * checks, so its rows never get an item click listener; its update and click callbacks do
     * nothing.
     */
    open class BaseStudyTargetCourseStageHeaderViewBinder : ItemViewBinder<CommonItems.StudyTargetCourseStageHeaderItem, BaseStudyTargetCourseStageHeaderViewBinder.ViewHolderInternal>(),
        ItemClickEventListener<CommonItems.StudyTargetCourseStageHeaderItem> {

        override fun itemClickable(): Boolean {
            return false
        }

        override fun itemClickable(pos: Int, item: CommonItems.StudyTargetCourseStageHeaderItem): Boolean {
            return false
        }

        override fun onItemViewUpdateCalled(holder: AbsClickableViewHolder<CommonItems.StudyTargetCourseStageHeaderItem>, tag: Any?) {
            // do nothing
        }

        override fun onItemViewUpdateCalled(holder: AbsClickableViewHolder<CommonItems.StudyTargetCourseStageHeaderItem>, tag: Any?, payloads: Any?) {
            // do nothing
        }

        override fun onItemViewClick(pos: Int, view: View, data: CommonItems.StudyTargetCourseStageHeaderItem): Boolean {
            return false
        }

        override fun onItemChildViewClick(pos: Int, view: View, data: CommonItems.StudyTargetCourseStageHeaderItem): Boolean {
            return false
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderInternal {
            return ViewHolderInternal(inflater.inflate(getLayoutRes(), parent, false), this)
        }

        protected open fun getLayoutRes(): Int {
            return R.layout.study_item_target_stage_header
        }

        override fun onBindViewHolder(holder: ViewHolderInternal, item: CommonItems.StudyTargetCourseStageHeaderItem) {
            holder.setData(item)
        }

        inner class ViewHolderInternal(itemView: View, listener: ItemClickEventListener<CommonItems.StudyTargetCourseStageHeaderItem>? = null) : AbsClickableViewHolder<CommonItems.StudyTargetCourseStageHeaderItem>(itemView, listener) {
            override fun setData(item: CommonItems.StudyTargetCourseStageHeaderItem) {
                super.setData(item)
                // Without a name, the title is built from stageIndex + 1 through
                // NumberUtil.int2chineseNum, so stageIndex 0 passes 1. The description falls back
                // to the name, which may itself be null.
                val title = item.name ?: "第" + NumberUtil.int2chineseNum(item.stageIndex + 1) + "阶段"
                val content = item.desc ?: item.name

                setText(R.id.tv_study_target_stage_name, title)
                setText(R.id.tv_study_target_stage_desc, content)
            }
        }
    }

    /**
     * Study-target header row; all drawing and the three target clicks are handled by
     * StudyTargetHeaderViewsHolderHelper.
     */
    open class BaseStudyTargetHeaderViewBinder(open var listener: StudyTargetCheckListenerInternal?) : ItemViewBinder<StudyTargetHeaderContainerItem, BaseStudyTargetHeaderViewBinder.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(getLayoutRes(), parent, false))
        }

        protected open fun getLayoutRes(): Int {
            return R.layout.layout_item_simple_guide_target_header
        }

        override fun onBindViewHolder(holder: ViewHolder, item: StudyTargetHeaderContainerItem) {
            holder.setData(item)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: StudyTargetHeaderContainerItem, payloads: List<Any>) {
            super.onBindViewHolder(holder, item, payloads)
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val helper: StudyTargetHeaderViewsHolderHelper

            init {
                // The listener is read once, when the holder is built, so a listener assigned
                // later only reaches holders created afterwards.
                helper = StudyTargetHeaderViewsHolderHelper(itemView, listener)
            }

            fun setData(data: StudyTargetHeaderContainerItem) {
                helper.setData(data)
            }
        }
    }

    /**
     * Footer row with an unlock action.
     */
    open class StudyTargetFooterViewBinder : ItemViewBinder<StudyTargetFooterItem, StudyTargetFooterViewBinder.ViewHolderInternal>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderInternal {
            return ViewHolderInternal(inflater.inflate(getLayoutRes(), parent, false), null)
        }

        protected open fun getLayoutRes(): Int {
            return R.layout.study_item_me_study_target_footer
        }

        override fun onBindViewHolder(holder: ViewHolderInternal, item: StudyTargetFooterItem) {
            holder.setData(item)
        }

        inner class ViewHolderInternal(itemView: View, listener: ItemClickEventListener<StudyTargetFooterItem>? = null) : AbsClickableViewHolder<StudyTargetFooterItem>(itemView, listener), View.OnClickListener {
            override fun setData(item: StudyTargetFooterItem) {
                super.setData(item)
                // The click target is registered again on each bind, and the view is hidden with
                // setGone when item.isAllUnLock is true.
                addClickView(R.id.layout_action_unlock_study_target)
                setGone(R.id.layout_action_unlock_study_target, item.isAllUnLock)
            }

            override fun onItemChildViewClick(pos: Int, view: View, data: StudyTargetFooterItem): Boolean {
                // Holders here are created with a null listener, so this check is false unless a
                // subclass supplies one.
                if (listener?.onItemChildViewClick(pos, view, data) == true) {
                    return true;
                }

                when (view.id) {
                    // Navigates with targetLabelId and the constant 43, and consumes the click
                    // even when the id is null and nothing opens.
                    R.id.layout_action_unlock_study_target -> {
                        if (itemData != null) {
                            val args = Bundle();
                            val targetLabelId = itemData?.targetLabelId
                            if (targetLabelId != null) {
                                RouterStudy.navigateStudyTarget(targetLabelId, 43)
                            }
                        }
                        return true
                    }
                }

                return super.onItemChildViewClick(pos, view, data)
            }
        }
    }

    /**
     * Draws up to three selectable study targets in a header and reports clicks on them. setData
     * resets the three views, fills them in order from targetItems and checks the one at
     * checkedIndex. Each view's tag holds its entity, so the shared click listener knows which
     * target was tapped.
     */
    class StudyTargetHeaderViewsHolderHelper(
        itemView: View,
        val listener: StudyTargetCheckListenerInternal?
    ) {
        private var itemViewInternal: View
        private var checkedView: CheckedTextView? = null
        private var targetHeader: View? = null
        private var target1: CheckedTextView? = null
        private var target2: CheckedTextView? = null
        private var target3: CheckedTextView? = null
        private var space1: View? = null
        private var space2: View? = null

        /**
         * While this is false, setData always takes the second branch: no spacers and a 12 dp gap
         * between targets.
         */
        private var POSITION_MEAN_WHEN_LARGE = false

        private var value: String? = null

        /**
         * The last data passed to setData; clicks update its checkedIndex in place.
         */
        var headerData: StudyTargetHeaderContainerItem? = null

        init {
            itemViewInternal = itemView;
            targetHeader = itemView.findViewById<View>(R.id.layout_study_target_header)
            target1 = itemView.findViewById<CheckedTextView>(R.id.tv_study_target_1)
            target2 = itemView.findViewById<CheckedTextView>(R.id.tv_study_target_2)
            target3 = itemView.findViewById<CheckedTextView>(R.id.tv_study_target_3)
            space1 = itemView.findViewById<View>(R.id.view_space_1)
            space2 = itemView.findViewById<View>(R.id.view_space_2)

            val l: View.OnClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // handleUiChangeBeforeData returns false, so a click does not move the check
                    // mark itself; the marks change only when setData or updateUi runs again.
                    if (handleUiChangeBeforeData()) {
                        handleTargetChecked(v as CheckedTextView)
                    }

                    // The tag is the entity set in setData; a null tag ends the handling.
                    val item = v?.tag as StudyTargetHeaderItemEntity?

                    if (item != null && headerData != null) {
                        // The entity is found with equals in targetItems. If it is not found,
                        // checkedIndex keeps its old value, but the listener is still told about
                        // the click.
                        val indexOf = if (headerData != null && headerData?.targetItems != null) headerData?.targetItems!!.indexOf(item) else -1

                        if (indexOf >= 0) {
                            headerData?.checkedIndex = indexOf
                        }

                        listener?.let { it.onTargetClick(headerData!!, item) }
                    }
                }
            }

            target1?.setOnClickListener(l)
            target2?.setOnClickListener(l)
            target3?.setOnClickListener(l)
        }

        fun handleUiChangeBeforeData(): Boolean {
            return false
        }

        /**
         * Keeps at most one view checked: the previous view is unchecked unless it is the same
         * view.
         */
        fun handleTargetChecked(target: CheckedTextView) {
            if (checkedView !== target) {
                if (checkedView != null) {
                    checkedView!!.isChecked = false
                }
            }

            target.isChecked = true
            checkedView = target
        }

        /**
         * Redraws from the stored headerData and does nothing before the first setData.
         */
        fun updateUi() {
            headerData?.let { setData(it) };
        }

        fun setData(data: StudyTargetHeaderContainerItem) {
            headerData = data;
            // Every view starts hidden and unchecked, so entries left over from a previous bind
            // disappear.
            resetTargetView();

            // A null list hides the whole header; an empty list keeps the header visible with all
            // three targets hidden.
            if(data.targetItems == null) {
                targetHeader?.visibility = View.GONE
                return
            }

            targetHeader?.visibility = View.VISIBLE

            // Spread layout: the spacers are shown, the left margins are cleared and only the
            // first three entries are used.
            if (data.targetItems!!.size >= 3 && POSITION_MEAN_WHEN_LARGE) {
                space1?.visibility = View.VISIBLE;
                space2?.visibility = View.VISIBLE;

                (target2?.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0;
                (target3?.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0;

                var current: CheckedTextView? = null;
                data.targetItems!!.forEachIndexed { i, entity ->
                    if(i > 2){ return@forEachIndexed };

                    // keep the last shown view when no further view is available
                    val next = nextTargetView(current)
                    if(next == null){ return@forEachIndexed }
                    current = next

                    current!!.text = entity.name
                    current!!.visibility = View.VISIBLE;

                    if(i == data.checkedIndex){
                        current!!.isChecked = true;
                        checkedView = current;
                    }

                    current!!.tag = entity;
                }
            } else {
                space1?.visibility = View.GONE;
                space2?.visibility = View.GONE;

                var current: CheckedTextView? = null;
                // Entries after the third find no free view and are skipped, so five entries show
                // indices 0 to 2. The entry whose index equals checkedIndex is checked and becomes
                // checkedView.
                data.targetItems!!.forEachIndexed { i, entity ->
                    val next = nextTargetView(current)
                    if(next == null){ return@forEachIndexed }
                    current = next

                    current!!.text = entity.name
                    current!!.visibility = View.VISIBLE;

                    if(i == data.checkedIndex){
                        current!!.isChecked = true;
                        checkedView = current;
                    }

                    current!!.tag = entity;

                    // Each shown view after the first gets a 12 dp left margin converted with the
                    // display density; at density 2 that is 24 px.
                    if(i > 0){
                        (current!!.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12F, itemViewInternal.resources.displayMetrics
                        ).toInt()
                    }
                }
            }
        }

        private fun resetTargetView() {
            target1?.isChecked = false
            target1?.visibility = View.GONE
            target2?.isChecked = false
            target2?.visibility = View.GONE
            target3?.isChecked = false
            target3?.visibility = View.GONE
        }

        /**
         * Fixed order: target1, target2, target3, then null; any other view, including target3,
         * maps to null.
         */
        private fun nextTargetView(current: CheckedTextView?): CheckedTextView? {
            if (current == null) {
                return target1;
            } else if (current === target1) {
                return target2;
            } else if (current === target2) {
                return target3;
            } else {
                return null;
            }
        }
    }

    /**
     * Plain plan-empty row; with no listener the holder gets an item click that nothing handles.
     */
    class BaseStudyTargetPlanEmptyViewBinder : ItemViewBinder<StudyTargetPlanEmptyItem, BaseStudyTargetPlanEmptyViewBinder.ViewHolderInternal>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderInternal {
            return ViewHolderInternal(inflater.inflate(R.layout.study_adapter_modules_study_plan_empty, parent, false), null)
        }

        override fun onBindViewHolder(holder: ViewHolderInternal, item: StudyTargetPlanEmptyItem) {
            holder.setData(item)
        }

        inner class ViewHolderInternal(itemView: View, listener: ItemClickEventListener<StudyTargetPlanEmptyItem>? = null) : AbsClickableViewHolder<StudyTargetPlanEmptyItem>(itemView, listener)
    }

    /**
     * Recommended-course header. Init hides the right text, but the text is still registered for
     * clicks on each bind, so it responds once it is made visible.
     */
    open class BaseStudyRecommendCourseHeaderViewBinder : ItemViewBinder<StudyRecommendedCourseHeaderItem, BaseStudyRecommendCourseHeaderViewBinder.ViewHolderInternal>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderInternal {
            return ViewHolderInternal(inflater.inflate(R.layout.study_item_cart_recommended_course_header, parent, false), null)
        }

        override fun onBindViewHolder(holder: ViewHolderInternal, item: StudyRecommendedCourseHeaderItem) {
            holder.setData(item)
        }

        inner class ViewHolderInternal(itemView: View, listener: ItemClickEventListener<StudyRecommendedCourseHeaderItem>? = null) : AbsClickableViewHolder<StudyRecommendedCourseHeaderItem>(itemView, listener) {
            init {
                getView<View>(R.id.tv_recommended_course_right_text).visibility = View.GONE
            }

            override fun setData(item: StudyRecommendedCourseHeaderItem) {
                super.setData(item)
                addClickView(R.id.tv_recommended_course_right_text)
            }

            override fun onItemChildViewClick(pos: Int, view: View, data: StudyRecommendedCourseHeaderItem): Boolean {
                if (listener?.onItemChildViewClick(pos, view, data) == true) {
                    return true
                }

                when(view.id){
                    R.id.tv_recommended_course_right_text -> {
                        // Opens CourseClassifyActivityV4 with the arguments null, 0 and -1 and
                        // consumes the click.
                        val courseClassifyPageIntent = CourseClassifyActivityV4.getLaunchIntent(view.context, null, 0, -1)
                        view.context.startActivity(courseClassifyPageIntent)
                        return true
                    }
                }

                return super.onItemChildViewClick(pos, view, data)
            }
        }
    }

    /**
     * Stage expand/fold row. Only one button shows at a time: an expanded stage shows the fold
     * button, a folded stage the expand button. Tapping either one sets stage.isExpand on the item
     * and calls onStageExpandChange, which subclasses override to react; the default does nothing.
     */
    open class BaseStudyStageExpandViewBinder : ItemViewBinder<StudyTargetStageExpandItem, BaseStudyStageExpandViewBinder.ViewHolderInternal>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderInternal {
            return ViewHolderInternal(inflater.inflate(R.layout.study_item_me_stage_expand, parent, false), null)
        }

        override fun onBindViewHolder(holder: ViewHolderInternal, item: StudyTargetStageExpandItem) {
            holder.setData(item)
        }

        inner class ViewHolderInternal(itemView: View, listener: ItemClickEventListener<StudyTargetStageExpandItem>? = null):
            AbsClickableViewHolder<StudyTargetStageExpandItem>(itemView, listener)  {

            override fun setData(item: StudyTargetStageExpandItem) {
                super.setData(item)
                addClickView(R.id.btnExpand)
                addClickView(R.id.btnFold)

                // A missing stage counts as folded.
                val isExpand = itemData?.stage?.isExpand ?: false

                setGone(R.id.btnExpand, isExpand)
                setGone(R.id.btnFold, !isExpand)
            }

            override fun onClick(v: View?) {
                super.onClick(v)
                // The item is changed in place and nothing here redraws the row, so any refresh
                // has to come from onStageExpandChange.
                when(v?.id){
                    R.id.btnExpand -> {
                        if (itemData != null && itemData?.stage != null) {
                            itemData?.stage?.isExpand = true
                            onStageExpandChange(itemData!!)
                        }
                    }

                    R.id.btnFold -> {
                        if (itemData != null && itemData?.stage != null) {
                            itemData?.stage?.isExpand = false
                            onStageExpandChange(itemData!!)
                        }
                    }
                }
            }
        }

        open fun onStageExpandChange(item: StudyTargetStageExpandItem) {
            // do nothing
        }
    }
}
