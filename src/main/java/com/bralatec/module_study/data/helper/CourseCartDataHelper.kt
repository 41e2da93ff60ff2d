/*
 * Drives a shopping-cart screen shown as a two-column staggered RecyclerView, with a bottom bar
 * for buying or removing selected courses. init stores the view binding, wires the bar buttons and
 * the two check-all boxes, and registers binders for cart rows, the coupon hint, the empty
 * placeholder, the recommendation header and recommended cards. The adapter keeps two lists: items
 * is what is shown, and totalItems is the full content. Switching between buy mode and remove mode
 * rebuilds items from totalItems; remove mode shows only cart rows or a single placeholder. Each
 * mode has its own selection list, which cart rows read and edit through a provider keyed on
 * isInRemoveMode. Row toggles and the check-all boxes update that list, refresh the bar and notify
 * CartPageClickListener, so init must run before any other method.
 */
package com.bralatec.module_study.data.helper

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.payment.CartCouponHintEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.LabelsView
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.lib_common.widget.notifyItemInsertedCompat
import com.bralatec.lib_common.widget.notifyItemRemovedCompat
import com.bralatec.lib_common.widget.rv.ItemViewBinder
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonBinders.AbsClickableViewHolder
import com.bralatec.module_study.data.CommonBinders.BaseCourseEmptyViewBinder
import com.bralatec.module_study.data.CommonBinders.BaseCourseEmptyViewBinder.ViewHolderInternal
import com.bralatec.module_study.data.CommonBinders.BaseCourseItemViewBinder
import com.bralatec.module_study.data.CommonBinders.BaseCourseViewHolder
import com.bralatec.module_study.data.CommonBinders.BaseStudyRecommendCourseHeaderViewBinder
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.data.CommonItems.BaseCourseEmptyItem
import com.bralatec.module_study.data.CommonItems.MultipleItem
import com.bralatec.module_study.data.CommonItems.StudyCartCourseItem
import com.bralatec.module_study.data.CommonItems.StudyRecommendedCourseHeaderItem
import com.bralatec.module_study.data.CommonItems.StudyRecommendedCourseItem
import com.bralatec.module_study.databinding.StudyActivityCartBinding

/**
 * Holds the screen binding, the host listener and the per-mode selection state; one instance
 * serves one screen after init.
 */
class CourseCartDataHelper {

    /**
     * Called by a cart row after it has already added itself to, or removed itself from, the
     * selection list; checkContainer is that same list object.
     */
    interface CartCourseCheckListenerInternal {
        fun onCourseCheckedChanged(
            checkContainer: List<StudyCartCourseItem>,
            itemData: StudyCartCourseItem,
            isChecked: Boolean
        )
    }

    /**
     * Fired by a recommended card's add button; init forwards it to
     * CartPageClickListener.onRecommendedCourseAddClick.
     */
    interface RecommendCourseClickListenerInternal {
        fun onCourseAddClick(item: StudyRecommendedCourseItem)
    }

    /**
     * Supplies the selection list that a cart row reads on bind and edits on toggle. Rows fetch it
     * on every call rather than caching it, so a mode switch applies from the next bind or toggle
     * onward.
     */
    interface CartCourseCheckContainerProviderInternal {
        fun getCheckContainer(): MutableList<StudyCartCourseItem>
    }

    /**
     * Adds totalItems beside the shown items; it is null until init assigns it, and most helper
     * methods do nothing while it is null or empty.
     */
    open class MultiTypeAdapterEx : MultiTypeAdapter() {
        /**
         * Built by populateData in this order: cart rows, then either a coupon hint row (cart not
         * empty) or an empty placeholder, then, if any exist, a recommendation header and the
         * recommended rows.
         */
        var totalItems: MutableList<Any>? = null
    }

    /**
     * Binds cart rows whose check box mirrors whether the row's course is in the provider's
     * current selection list.
     */
    class StudyCartCourseItemViewBinder(
        val checkContainerProvider: CartCourseCheckContainerProviderInternal,
        val checkListener: CartCourseCheckListenerInternal
    ) : BaseCourseItemViewBinder<StudyCartCourseItem>() {

        override fun getLayoutRes(): Int {
            return R.layout.study_item_cart_course
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AbsClickableViewHolder<StudyCartCourseItem> {
            val view = inflater.inflate(getLayoutRes(), parent, false)
            return ViewHolder(view)
        }

        inner class ViewHolder(itemView: View) :
            BaseCourseViewHolder<StudyCartCourseItem>(itemView),
            CompoundButton.OnCheckedChangeListener {

            /**
             * Set while setData writes isChecked, so that programmatic change is not handled as a
             * user toggle; otherwise every bind would add the row again or fire the listener.
             */
            private var isSelfChange = false

            init {
                // Registered once per holder, so a recycled holder keeps this listener and depends
                // on isSelfChange to ignore bind-time changes.
                getView<CheckBox>(R.id.cb_action_check_for_buy).setOnCheckedChangeListener(this)
            }

            override fun getCourseSource(): Int {
                return 29
            }

            override fun setData(item: StudyCartCourseItem) {
                super.setData(item)
                val list = checkContainerProvider.getCheckContainer()
                // A row counts as checked if the list holds the same item, an equal courseItem, or
                // a course with the same id, so a new StudyCartCourseItem wrapping the same course
                // still shows as checked.
                val checked = list.any { item == it || it?.courseItem == item.courseItem || it?.courseItem?.id == item.courseItem?.id }
                getView<CheckBox>(R.id.cb_action_check_for_buy).apply {
                    isSelfChange = true
                    isChecked = checked
                    isSelfChange = false
                }
                // courseItem must be non-null here, or the !! throws while binding.
                CommonBinders.populateNormalCourseItemData(this, item.courseItem!!, true, true, true)
            }

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Ignores the change that setData itself just made.
                if (isSelfChange) return

                //处理勾选、取消事件
                itemData?.apply {
                    val list = checkContainerProvider.getCheckContainer()

                    // check
                    if (isChecked) {
                        // Inserts at the front, so the list runs from most recently checked to
                        // oldest; nothing here prevents a duplicate entry.
                        list.add(0, this)
                    } else {
                        // Removes every entry matching by course or by course id, so repeated
                        // entries for one course all go in a single uncheck.
                        list.removeAll {
                            it?.courseItem == this@apply.courseItem ||
                                    (it?.courseItem?.id == this@apply.courseItem?.id)
                        }
                    }

                    // The listener gets the list just edited, not a copy.
                    checkListener.onCourseCheckedChanged(list, this, isChecked)
                }
            }
        }
    }

    /**
     * Open so that init can override hideAdd; binds the recommended-course cards shown below the
     * cart.
     */
    open class StudyCartRecommendCourseViewBinder(val clickListener: RecommendCourseClickListenerInternal) :
        BaseCourseItemViewBinder<StudyRecommendedCourseItem>() {

        override fun getLayoutRes(): Int {
            return R.layout.study_item_cart_recommended_course_v2
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AbsClickableViewHolder<StudyRecommendedCourseItem> {
            val view = inflater.inflate(getLayoutRes(), parent, false)
            return ViewHolder(view)
        }

        /**
         * Checked on every bind; returning true takes the add button out of the layout entirely.
         */
        open fun hideAdd(): Boolean {
            return false
        }

        inner class ViewHolder(itemView: View) :
            BaseCourseViewHolder<StudyRecommendedCourseItem>(itemView), View.OnClickListener {
            override fun getCourseSource(): Int {
                return 29
            }

            override fun setData(item: StudyRecommendedCourseItem) {
                super.setData(item)

                // Disabled once the course is bought or in the cart; the button can still be
                // visible in that state.
                getView<View>(R.id.tv_action_add_to_cart).isEnabled =
                    !item.isBought && !item.isInCart

                // Priority: hideAdd wins with GONE; a course that CommonItems.canAddToCart rejects
                // gets INVISIBLE, which keeps its space; otherwise VISIBLE.
                if (hideAdd()) {
                    getView<View>(R.id.tv_action_add_to_cart).visibility = View.GONE
                } else if (!CommonItems.canAddToCart(item.courseItem)) {
                    getView<View>(R.id.tv_action_add_to_cart).visibility = View.INVISIBLE
                } else {
                    getView<View>(R.id.tv_action_add_to_cart).visibility = View.VISIBLE
                }

                getView<View>(R.id.tv_action_add_to_cart).setOnClickListener(this)

                // Position counted among recommended rows only, so the header and cart rows do not
                // shift it; -1 when the item is not in the shown list.
                val index = findIndexForRecommendedCourse(item)
                adjustItemMargin(this, index)

                // courseItem must be non-null, or the !! throws.
                convertCourse(item.courseItem!!, index)
            }

            private fun convertCourse(item: CourseEntity, index: Int) {
                // Index 1 gets a one-line name with the text label and no chips or divider; every
                // other index, including -1, gets a two-line name, the label chips and the
                // divider, with tvLabel hidden.
                getView<TextView>(R.id.tvName).setLines(if (index == 1) 1 else 2)
                setGone(R.id.tvLabel, index != 1)
                    .setGone(R.id.labels, index == 1)
                    .setGone(R.id.line, index == 1)
                getView<ImageView>(R.id.ivImage)
                    .load(
                        item.cover,
                        R.mipmap.common_video_placeholder,
                        R.mipmap.common_video_placeholder,
                        R.mipmap.common_video_placeholder, false, true
                    )
                // Each label is rendered with its own toString.
                getView<LabelsView>(R.id.labels).setLabels(
                    item.labels
                ) { _, _, data -> data.toString() }

                // The struck-through original price is hidden unless it is above the current
                // price. For example, originalPrice 99 with price 99 hides it, while price 59
                // shows it.
                setText(R.id.tvLabel, item.labelsText)
                    .setText(R.id.tvName, item.name)
                    .setText(R.id.tvHour, item.courseStatistic.periodCount.toString() + "课时")
                    .setText(
                        R.id.tvNumber,
                        StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学"
                    )
                    .setText(
                        R.id.tvOriginalPrice,
                        SpanUtil.getStrikethroughText("原价:¥" + item.originalPrice.format())
                    )
                    .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)
                    .setText(
                        R.id.tvPrice, SpanUtil.getAbsoluteSizeText(
                            "¥" + item.price.format(), 12, 0, 1
                        )
                    )
            }

            /**
             * Only touches MarginLayoutParams. Index 0 and odd indices other than 1 get 12dp left
             * and 2dp right; index 1 and every other index get 2dp left and 12dp right. For
             * example 0 gives 12/2, 1 gives 2/12, 2 gives 2/12 and 3 gives 12/2. In Kotlin -1 % 2
             * is -1, so -1 gives 2/12.
             */
            private fun adjustItemMargin(holder: BaseViewHolder, index: Int) {
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin =
                        if (index == 0 || index != 1 && index % 2 == 1) SizeUtils.dp2px(12f) else SizeUtils.dp2px(
                            2f
                        )
                    layoutParams.rightMargin =
                        if (index == 0 || index != 1 && index % 2 == 1) SizeUtils.dp2px(2f) else SizeUtils.dp2px(
                            12f
                        )
                }
            }

            /**
             * Linear scan of the binder's adapter items, matching with
             * StudyRecommendedCourseItem's equals; it runs on every bind.
             */
            private fun findIndexForRecommendedCourse(item: StudyRecommendedCourseItem): Int {
                return this@StudyCartRecommendCourseViewBinder.adapter.items
                    .filterIsInstance<StudyRecommendedCourseItem>().indexOf(item)
            }

            override fun onItemChildViewClick(
                pos: Int,
                view: View,
                data: StudyRecommendedCourseItem
            ): Boolean {
                // A card without a course consumes the click and does nothing.
                if (itemData?.courseItem == null) {
                    return true
                }

                // Only the add button is handled here; clicks on any other child view go to the
                // base holder.
                return when (view.id) {
                    R.id.tv_action_add_to_cart -> {
                        clickListener.onCourseAddClick(data)
                        return true
                    }

                    else -> super.onItemChildViewClick(pos, view, data)
                }
            }
        }
    }

    /**
     * Registers the shared recommendation header binder without changes.
     */
    class StudyCartRecommendCourseHeaderViewBinder :
        BaseStudyRecommendCourseHeaderViewBinder()

    /**
     * Row model for the coupon hint; couponHintText is mutable, so updates change this object in
     * place and then notify its position.
     */
    class CourseCartCouponHintItem : MultipleItem {
        var couponHintText: CharSequence? = null

        /**
         * Equality ignores couponHintText: any two hint items are equal and share a hashCode, so
         * indexOf or contains finds whichever hint item is in a list.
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

    /**
     * Binds the single coupon hint row.
     */
    class StudyCartCouponHintViewBinder :
        ItemViewBinder<CourseCartCouponHintItem, StudyCartCouponHintViewBinder.ViewHolder>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ViewHolder {
            val root = inflater.inflate(R.layout.study_item_cart_coupon, parent, false)
            return ViewHolder(root)
        }

        override fun onBindViewHolder(
            holder: ViewHolder, item: CourseCartCouponHintItem
        ) {
            holder.setData(item)
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

            init {
                // A new holder starts hidden until setData decides from the text.
                setGone(R.id.tv_cart_coupon_hint, true)
            }

            fun setData(item: CourseCartCouponHintItem) {
                // Hidden when the text is null or empty, so clearing couponHintText to null hides
                // the row on its next bind.
                setGone(R.id.tv_cart_coupon_hint, TextUtils.isEmpty(item.couponHintText))
                setText(R.id.tv_cart_coupon_hint, PriceUiHelper.markRedPrice(item.couponHintText))
            }
        }
    }

    /**
     * Empty-cart placeholder binder for this screen.
     */
    class StudyCartCourseEmptyViewBinder : BaseCourseEmptyViewBinder() {

        override fun onBindViewHolder(
            holder: ViewHolderInternal,
            item: BaseCourseEmptyItem
        ) {
            super.onBindViewHolder(holder, item)

            // Runs after super, so it replaces any hint text the base binder set.
            holder.setText(R.id.tv_course_empty_hint, "心愿单为空（＞﹏＜）")
        }
    }

    /**
     * Screen binding set by init; most methods return early while it is null, but the check-all
     * helpers use !! and throw.
     */
    internal var layout: StudyActivityCartBinding? = null
    /**
     * Host callbacks; null means events are dropped.
     */
    private var listener: CartPageClickListener? = null

    /**
     * Courses selected for purchase. It is edited by rows in buy mode and by the buy check-all,
     * cleared by populateData and removeCartCourses, and handed to listener callbacks as the live
     * list.
     */
    private val checkContainerForBuy = mutableListOf<StudyCartCourseItem>()
    /**
     * Courses selected for removal. It is edited by rows in remove mode and by the remove
     * check-all, and reset on every switch into remove mode.
     */
    private val checkContainerForRemove = mutableListOf<StudyCartCourseItem>()

    /**
     * Set only by displayConsumeLayout (false) and displayRemoveLayoutLayout (true); it decides
     * which selection list rows use and what populateData shows.
     */
    var isInRemoveMode = false
        private set

    internal var isVip = false
    /**
     * No-op when unchanged. Otherwise it rebinds every row so hideAdd is evaluated again, then
     * sets the bar. A VIP in buy mode hides both flBottom and the discount area; in remove mode
     * flBottom stays visible and the discount area is hidden; a non-VIP in buy mode sees both.
     */
    fun setVip(vip: Boolean) {
        if (isVip != vip) {
            isVip = vip

            layout?.let {
                it.recyclerView.notifyDataSetChangedCompat()

                it.flBottom.visibility = if (isVip && !isInRemoveMode) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                it.flDiscountParent.visibility = if (!isVip && !isInRemoveMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Works on a copy of totalItems and does nothing when layout is null or totalItems is null or
     * empty. After it runs, the shown list equals the full list, which is the buy-mode layout.
     */
    private fun addCartCourseAndUpdateRecommendedCourse(
        courseToAdd: StudyCartCourseItem,
        recommendedCourse: StudyRecommendedCourseItem,
        removeRecommended: Boolean,
    ) {
        // Returns early when the binding is not set.
        val it = this.layout ?: return

        val recyclerView = it.recyclerView
        val multiTypeAdapterEx = recyclerView.adapter as MultiTypeAdapterEx
        val totalItems = multiTypeAdapterEx.totalItems?.toMutableList()
        val originalItems = multiTypeAdapterEx.items

        if (!totalItems.isNullOrEmpty()) {
            // 去掉空item
            var indexEmpty = -1
            // forEachIndexed keeps overwriting, so the last placeholder wins, and -1 means none
            // was found.
            totalItems.forEachIndexed { index, item -> if (item is BaseCourseEmptyItem) indexEmpty = index }
            if (indexEmpty >= 0) {
                // For example [Empty, Header, R1] becomes [Header, R1] with a removal at 0; the
                // insert below then makes it [Course, Header, R1].
                totalItems.removeAt(indexEmpty)
                multiTypeAdapterEx.items = totalItems
                recyclerView.notifyItemRemovedCompat(indexEmpty)
            }

            // 添加
            totalItems.add(0, courseToAdd)
            multiTypeAdapterEx.items = totalItems
            recyclerView.notifyItemInsertedCompat(0)
            // totalItems gets its own copy, so later edits to the shown list do not change it.
            multiTypeAdapterEx.totalItems = totalItems.toMutableList()

            // hasItem is always true at this point because courseToAdd was just inserted, so the
            // bar takes its non-empty branch with the current buy selection.
            val hasItem = totalItems.filterIsInstance<StudyCartCourseItem>().isNotEmpty()
            updateConsumeBar(!hasItem, checkContainerForBuy)

            // 最后移除推荐课程
            Handler(Looper.getMainLooper())
                .postDelayed(
                    {
                        // Runs 200 ms later on the main thread and reads the adapter again, so it
                        // acts on whatever lists exist by then; it stops if the binding, the
                        // adapter type or totalItems is gone.
                        val currentAdapter = layout?.recyclerView?.adapter as? MultiTypeAdapterEx
                            ?: return@postDelayed
                        val currentTotalItems = currentAdapter.totalItems?.toMutableList()
                            ?: return@postDelayed
                        // Nothing happens if the recommended item has left totalItems in the
                        // meantime.
                        val recommendedTotalIndex = currentTotalItems.indexOfFirst { item ->
                            item is StudyRecommendedCourseItem && item == recommendedCourse
                        }
                        if (recommendedTotalIndex >= 0) {
                            // Flags are set on the shared object, so every list holding it sees
                            // the change, and its next bind disables the add button.
                            recommendedCourse.isInCart = true
                            recommendedCourse.courseItem?.isInCourseCart = true
                            val shownItems = currentAdapter.items.toMutableList()
                            val recommendedIndex = shownItems.indexOfFirst { item ->
                                item is StudyRecommendedCourseItem && item == recommendedCourse
                            }
                            // With removeRecommended, the row always leaves totalItems and also
                            // leaves the shown list if it is there. Without it, only the shown row
                            // is rebound so its button turns disabled.
                            if (removeRecommended) {
                                currentTotalItems.removeAt(recommendedTotalIndex)
                                currentAdapter.totalItems = currentTotalItems
                                if (recommendedIndex >= 0) {
                                    shownItems.removeAt(recommendedIndex)
                                    currentAdapter.items = shownItems
                                    layout?.recyclerView?.notifyItemRemovedCompat(recommendedIndex)
                                }
                            } else if (recommendedIndex >= 0) {
                                layout?.recyclerView?.notifyItemChangedCompat(recommendedIndex)
                            }
                        }
                    },
                    200
                )
        }
    }

    private fun addCartCourseAndUpdateRecommendedCourseV2(
        courseToAdd: StudyCartCourseItem,
        recommendedCourse: StudyRecommendedCourseItem,
        removeRecommended: Boolean,
    ) {
        val it = this.layout ?: return

        val recyclerView = it.recyclerView
        val multiTypeAdapterEx = recyclerView.adapter as MultiTypeAdapterEx
        val totalItems = multiTypeAdapterEx.totalItems?.toMutableList()
        val originalItems = multiTypeAdapterEx.items

        if (!totalItems.isNullOrEmpty()) {
            // 移除推荐item
            var recommendedIndex = -1
            totalItems.forEachIndexed { index, item ->
                if (item is StudyRecommendedCourseItem && item == recommendedCourse) {
                    recommendedIndex = index
                }
            }

            if (recommendedIndex >= 0 && removeRecommended) {
                totalItems[recommendedIndex].let {
                    it as StudyRecommendedCourseItem
                    it.isInCart = true
                    it.courseItem?.let {
                        it.isInCourseCart = true
                    }
                }

                multiTypeAdapterEx.items = totalItems
                totalItems.removeAt(recommendedIndex)
                recyclerView.notifyItemRemovedCompat(recommendedIndex)
            }

            // 去掉空item
            var indexEmpty = -1
            totalItems.forEachIndexed { index, item -> if (item is BaseCourseEmptyItem) indexEmpty = index }
            if (indexEmpty >= 0) {
                totalItems.removeAt(indexEmpty)
                multiTypeAdapterEx.items = totalItems
                recyclerView.notifyItemRemovedCompat(indexEmpty)
            }

            // 添加
            totalItems.add(0, courseToAdd)
            multiTypeAdapterEx.items = totalItems
            recyclerView.notifyItemInsertedCompat(0)
            multiTypeAdapterEx.totalItems = totalItems.toMutableList()

            val hasItem = totalItems.filterIsInstance<StudyCartCourseItem>().isNotEmpty()
            updateConsumeBar(!hasItem, checkContainerForBuy)
        }
    }

    /**
     * Wraps the recommended course's entity in a new cart row, passing false where populateData
     * passes isBought. courseItem must be non-null.
     */
    fun addCartCourseAndUpdateRecommendedCourse(
        recommendedCourse: StudyRecommendedCourseItem,
        removeRecommended: Boolean,
    ) {
        addCartCourseAndUpdateRecommendedCourse(
            StudyCartCourseItem(false, recommendedCourse.courseItem!!), recommendedCourse, removeRecommended
        )
    }

    /**
     * Checks totalItems rather than the shown items, so the answer is the same in both modes. It
     * returns true when the binding is null, when totalItems is null, or when the list has no cart
     * rows.
     */
    fun isCartCourseEmpty(): Boolean {
        return layout?.let { layout ->
            val recyclerView = layout.recyclerView
            val multiTypeAdapterEx = recyclerView.adapter as MultiTypeAdapterEx
            multiTypeAdapterEx.totalItems?.filter { it is StudyCartCourseItem } ?: emptyList()
        }.isNullOrEmpty()
    }

    /**
     * Edits totalItems in place. Matching rows are removed by equals, and the shown list becomes
     * the remaining cart rows only, or one placeholder, which is the remove-mode layout. Both
     * selections and both check-all boxes are reset, and the coupon hint and bar prices are
     * cleared.
     */
    fun removeCartCourses(items: List<StudyCartCourseItem>) {
        val it = this.layout ?: return

        val recyclerView = it.recyclerView
        val multiTypeAdapterEx = recyclerView.adapter as MultiTypeAdapterEx
        val totalItems = multiTypeAdapterEx.totalItems

        //cart course
        if (!totalItems.isNullOrEmpty()) {
            totalItems.removeAll(items)

            // Hint, header and recommended rows are left out of the shown list here.
            val filteredItems = totalItems.filterIsInstance<StudyCartCourseItem>()

            val indexEmpty = if (filteredItems.isEmpty()) {
                BaseCourseEmptyItem().let {
                    val empty: MutableList<Any> = ArrayList()
                    empty.add(it)
                    empty
                }
            } else {
                null
            }

            indexEmpty?.let {
                multiTypeAdapterEx.items = it
                // If an equal placeholder is already present in totalItems, a second one is not
                // added; otherwise the new one goes at the front.
                if (!totalItems.contains(it[0])) {
                    totalItems.add(0, it[0])
                }
            } ?: kotlin.run {
                multiTypeAdapterEx.items = filteredItems
            }

            //recommended course
            totalItems.addAll(items.map { StudyRecommendedCourseItem(it.courseItem!!) })

            //列表重绘
            checkContainerForRemove.clear()
            clearCheckAllBoxForRemove()

            checkContainerForBuy.clear()
            // Passes false because a full notifyDataSetChanged follows.
            clearCartCouponHint(false)
            // The shown list has no hint row in this layout, so the hint in totalItems is cleared
            // separately to keep stale text from appearing when buy mode rebuilds.
            clearCartCouponHintForTotalItems()
            clearCheckAllBoxForBuy()

            recyclerView.notifyDataSetChangedCompat()

            clearConsumeBarPrice()
            // An empty cart disables both the remove check-all and the remove button.
            updateRemoveBar(indexEmpty != null, checkContainerForRemove)
        }
    }

    /**
     * Switches to buy mode and leaves the buy selection untouched. isFirst skips rebuilding the
     * rows, for the first display when populateData fills them. Otherwise the shown list becomes a
     * copy of the full list, recommendations included.
     */
    fun displayConsumeLayout(isFirst: Boolean) {
        this.layout?.let { it ->
            this.isInRemoveMode = false

            it.layoutActionBarForBuy.visibility = View.VISIBLE
            it.layoutActionBarForRemove.visibility = View.GONE
            // For a VIP both the bottom bar and the discount area are hidden in buy mode.
            it.flBottom.visibility = if (isVip) {
                View.GONE
            } else {
                View.VISIBLE
            }
            it.flDiscountParent.visibility = if (isVip) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (!isFirst) {
                val multiTypeAdapterEx = it.recyclerView.adapter as MultiTypeAdapterEx
                val totalItems = multiTypeAdapterEx.totalItems
                if (!totalItems.isNullOrEmpty()) {
                    multiTypeAdapterEx.items = totalItems.toMutableList()
                    it.recyclerView.notifyDataSetChangedCompat()

                    // Bar state uses cart rows in totalItems, and the existing buy selection keeps
                    // the buy button enabled if anything is still selected.
                    val hasItem = totalItems.filter { it is StudyCartCourseItem }.isNotEmpty()
                    updateConsumeBar(!hasItem, checkContainerForBuy)
                }
            }
        }
    }

    /**
     * Switches to remove mode. The shown list becomes only cart rows, or a single placeholder when
     * there are none, and the remove selection and its check-all are reset each time. The buy
     * selection is kept.
     */
    fun displayRemoveLayoutLayout() {
        this.layout?.let {
            this.isInRemoveMode = true

            it.layoutActionBarForBuy.visibility = View.GONE
            it.layoutActionBarForRemove.visibility = View.VISIBLE
            it.flBottom.visibility = View.VISIBLE
            it.flDiscountParent.visibility = View.GONE

            // to reset check all to uncheck
            val multiTypeAdapterEx = it.recyclerView.adapter as MultiTypeAdapterEx
            val totalItems = multiTypeAdapterEx.totalItems
            if (!totalItems.isNullOrEmpty()) {
                val filteredItems = totalItems.filter { it is StudyCartCourseItem }
                val updateEmpty = if (filteredItems.isNullOrEmpty()) {
                    BaseCourseEmptyItem().let { baseCourseEmptyItem ->
                        val empty = ArrayList<Any>()
                        empty.add(baseCourseEmptyItem)
                        empty
                    }
                } else {
                    null
                }

                updateEmpty?.let { tmpFilteredItems ->
                    multiTypeAdapterEx.items = tmpFilteredItems
                    // Adds a placeholder at the front of totalItems unless an equal one is already
                    // there.
                    if (!totalItems.contains(tmpFilteredItems[0])) {
                        totalItems.add(0, tmpFilteredItems[0])
                    }
                } ?: kotlin.run {
                    multiTypeAdapterEx.items = filteredItems
                }

                clearCheckAllBoxForRemove()
                checkContainerForRemove.clear()

                it.recyclerView.notifyDataSetChangedCompat()
                updateRemoveBar(updateEmpty != null, checkContainerForRemove)
            }
        }
    }

    /**
     * The four check-all helpers detach the listener, set the state and reattach it, so a
     * programmatic change does not run the select-all or clear-all logic. They require a non-null
     * binding.
     */
    private fun clearCheckAllBoxForRemove() {
        layout!!.run {
            cbActionCheckAllForRemove.setOnCheckedChangeListener(null)
            cbActionCheckAllForRemove.isChecked = false
            cbActionCheckAllForRemove.setOnCheckedChangeListener(cbListenerActionCheckAllForRemove)
        }
    }

    private fun clearCheckAllBoxForBuy() {
        layout!!.run {
            cbActionCheckAllForBuy.setOnCheckedChangeListener(null)
            cbActionCheckAllForBuy.isChecked = false
            cbActionCheckAllForBuy.setOnCheckedChangeListener(cbListenerActionCheckAllForBuy)
        }
    }

    /**
     * Same pattern as the clear helpers, with a chosen state; used by syncCheckAllStatus.
     */
    private fun checkAllBoxForRemove(check: Boolean) {
        layout!!.run {
            cbActionCheckAllForRemove.setOnCheckedChangeListener(null)
            cbActionCheckAllForRemove.isChecked = check
            cbActionCheckAllForRemove.setOnCheckedChangeListener(cbListenerActionCheckAllForRemove)
        }
    }

    private fun checkAllBoxForBuy(check: Boolean) {
        layout!!.run {
            cbActionCheckAllForBuy.setOnCheckedChangeListener(null)
            cbActionCheckAllForBuy.isChecked = check
            cbActionCheckAllForBuy.setOnCheckedChangeListener(cbListenerActionCheckAllForBuy)
        }
    }

    /**
     * Counts cart rows in the shown items; both modes show every cart row, so the count matches in
     * either mode. Returns 0 with no binding, and also when items is not a MutableList.
     */
    fun getCartCoursesCount(): Int {
        return layout?.let { layout ->
            val multiTypeAdapterEx = layout.recyclerView.adapter as MultiTypeAdapterEx
            val list = multiTypeAdapterEx.items as? MutableList<*> ?: mutableListOf<Any>()
            list.filterIsInstance<StudyCartCourseItem>().size

        } ?: 0
    }

    /**
     * Cart rows from the shown items, in display order; empty with no binding.
     */
    fun getCartCourses(): List<StudyCartCourseItem> {
        return layout?.let { layout ->
            val multiTypeAdapterEx = layout.recyclerView.adapter as MultiTypeAdapterEx
            val list = multiTypeAdapterEx.items as? MutableList<*> ?: mutableListOf<Any>()
            list.filterIsInstance<StudyCartCourseItem>()

        } ?: emptyList()
    }

    /**
     * Replaces all content. The adapter's existing lists are cleared in place, and a new list is
     * used only when items is not a MutableList. In buy mode, or whenever isInitial is true,
     * everything is shown. In remove mode, recommendations and the hint row are left out of the
     * shown list but kept in totalItems. Both selections are reset.
     */
    fun populateData(
        cartCourses: List<CourseEntity>,
        recommendedCourses: List<CourseEntity>?, couponHint: CartCouponHintEntity?, isInitial: Boolean
    ) {
        this.layout?.let {
            val recyclerView = it.recyclerView
            val adapter = recyclerView.adapter as MultiTypeAdapterEx

            val items: MutableList<Any> = adapter.items as? MutableList<Any> ?: mutableListOf()
            val totalItems = adapter.totalItems ?: mutableListOf()
            items.clear()
            totalItems.clear()

            //购物车课程列表
            cartCourses.map {
                // The first constructor argument takes the course's isBought.
                StudyCartCourseItem(it.isBought, it)
            }.let {
                items.addAll(it)

                if (it.isNotEmpty()) {
                    items.add(CourseCartCouponHintItem().apply {
                        // A null couponHint passes null on to markRedPrice.
                        this.couponHintText =
                            PriceUiHelper.markRedPrice(couponHint?.hintText)
                    })

                } else {
                    items.add(BaseCourseEmptyItem())
                }
            }

            totalItems.addAll(items)

            val recommendedCoursesEx = mutableListOf<Any>()
            // The header is added only when at least one recommended course exists.
            if (!recommendedCourses.isNullOrEmpty()) {

                recommendedCoursesEx.add(StudyRecommendedCourseHeaderItem())
                recommendedCoursesEx.addAll(recommendedCourses.map { StudyRecommendedCourseItem(it) })
            }

            totalItems.addAll(recommendedCoursesEx) //update totalItems first

            // isInitial forces the full list even while isInRemoveMode is true.
            if (isInitial || !isInRemoveMode) {
                items.addAll(recommendedCoursesEx)
            } else {
                items.removeAll { item -> item is CourseCartCouponHintItem }
            }

            adapter.items = items
            adapter.totalItems = totalItems

            checkContainerForBuy.clear()
            clearCheckAllBoxForBuy()

            checkContainerForRemove.clear()
            clearCheckAllBoxForRemove()

            recyclerView.notifyDataSetChangedCompat()

            // The bar's empty state follows the cartCourses argument; both selections were just
            // cleared, so the buy button starts disabled.
            if (cartCourses.isEmpty()) {
                updateConsumeBar(true, checkContainerForBuy)
            } else {
                updateConsumeBar(false, checkContainerForBuy)
            }
        }
    }

    /**
     * Fills the bar from a price result and does nothing without a binding. The first text is
     * struck through from the yuan sign up to, but not including, the full-width comma, which
     * covers the payable amount.
     */
    fun updateConsumePrice(courseCount: Int, calcResult: CartCouponHintEntity) {
        if (this.layout == null) {
            return
        }

        val strOriginalPrice = "原价¥${calcResult.pricePayable}，共${courseCount}课"
        val spannableStrOriginalPrice = SpannableString(strOriginalPrice)
        val startIndex = strOriginalPrice.indexOf("¥")
        val endIndex = strOriginalPrice.indexOf("，")
        spannableStrOriginalPrice.setSpan(
            StrikethroughSpan(), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        with(layout!!) {
            tvCheckedItemsOriginalPrice.text = spannableStrOriginalPrice
            // Colour runs from the yuan sign to just before " (". The 1.3x size starts one
            // character after the sign, so only the digits grow. For pricePaid 59.9, "¥59.9" is
            // coloured and "59.9" is enlarged.
            val strPrice = "合计：¥${calcResult.pricePaid} (${calcResult.coinPaid}语贝)"
            val spannableStrPrice = SpannableString(strPrice)
            val startIndexPrice = strPrice.indexOf("¥")
            val endIndexPrice = strPrice.indexOf(" (")
            spannableStrPrice.setSpan(
                RelativeSizeSpan(1.3f),
                startIndexPrice + 1,
                endIndexPrice,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            ) //1.0f==原来的字体大小
            spannableStrPrice.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(root.context, R.color.colorAccent)),
                startIndexPrice,
                endIndexPrice,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvCheckedItemsPrice.text = spannableStrPrice

            // The discount row shows only for a positive discount; its text is set either way.
            llDiscount.visibility = if (calcResult.priceDiscount <= 0) View.GONE else View.VISIBLE
            tvDiscount.text = "已经为您省${calcResult.priceDiscount.format()}元，立即解锁课程提升英语"
        }
    }

    /**
     * Updates the first hint row in the shown list and rebinds only that position; it does nothing
     * when no hint row is shown, such as with an empty cart or in remove mode. populateData puts
     * the same hint object into totalItems, so that entry changes too.
     */
    fun updateCartCouponHint(couponHint: CartCouponHintEntity) {
        this.layout?.let {
            val recyclerView = it.recyclerView
            val adapter = recyclerView.adapter as MultiTypeAdapterEx

            val items = adapter.items as MutableList<MultipleItem>
            val couponHintItem = items.firstOrNull { item -> item is CourseCartCouponHintItem }
            if (couponHintItem != null && couponHintItem is CourseCartCouponHintItem) {
                val pos = items.indexOf(couponHintItem)
                couponHintItem.couponHintText = PriceUiHelper.markRedPrice(couponHint.hintText)
                recyclerView.notifyItemChangedCompat(pos)
            }
        }
    }

    /**
     * 清除优惠券文案
     */
    fun clearCartCouponHint() {
        clearCartCouponHint(true)
    }

    /**
     * Sets the hint to null, which hides the row on its next bind. notify false lets a caller skip
     * the single-row refresh when a full refresh follows.
     */
    fun clearCartCouponHint(notify: Boolean) {
        this.layout?.let {
            val recyclerView = it.recyclerView
            val adapter = recyclerView.adapter as MultiTypeAdapterEx

            val items = adapter.items as MutableList<MultipleItem>
            val couponHintItem = items.firstOrNull { item -> item is CourseCartCouponHintItem }
            if (couponHintItem != null && couponHintItem is CourseCartCouponHintItem) {
                val pos = items.indexOf(couponHintItem)
                couponHintItem.couponHintText = null
                if (notify) {
                    recyclerView.notifyItemChangedCompat(pos)
                }
            }
        }
    }

    /**
     * Clears the hint held in totalItems without any refresh; the row stays hidden when buy mode
     * next rebuilds the shown list.
     */
    fun clearCartCouponHintForTotalItems() {
        this.layout?.let {
            val recyclerView = it.recyclerView
            val adapter = recyclerView.adapter as MultiTypeAdapterEx

            val items = adapter.totalItems as MutableList<MultipleItem>
            val couponHintItem = items.firstOrNull { item -> item is CourseCartCouponHintItem }
            if (couponHintItem != null && couponHintItem is CourseCartCouponHintItem) {
                couponHintItem.couponHintText = null
            }
        }
    }

    /**
     * Checked replaces the buy selection with every cart row in the shown list, and unchecked
     * empties it. All rows are then rebound so their boxes follow. The coupon hint and bar prices
     * are cleared because they no longer match the selection, and the host receives the live list.
     */
    private val cbListenerActionCheckAllForBuy = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            this@CourseCartDataHelper.layout?.run {
                val recyclerView = recyclerView
                val multiTypeAdapter = recyclerView.adapter as MultiTypeAdapter

                if (isChecked) {
                    checkContainerForBuy.clear()
                    multiTypeAdapter.items.forEach {
                        if (it is StudyCartCourseItem) {
                            checkContainerForBuy.add(it)
                        }
                    }

                } else {
                    checkContainerForBuy.clear()
                }

                recyclerView.notifyDataSetChangedCompat()

                isCartCourseEmpty()
                updateConsumeBar(false, checkContainerForBuy)
                clearCartCouponHint()
                clearConsumeBarPrice()
                listener?.onCartCheckedCoursesChanged(checkContainerForBuy)
            }
        }
    }

    /**
     * Same select-all and clear-all logic for the remove selection; only the remove bar is
     * refreshed.
     */
    private val cbListenerActionCheckAllForRemove = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            this@CourseCartDataHelper.layout?.run {
                val recyclerView = recyclerView
                val multiTypeAdapter = recyclerView.adapter as MultiTypeAdapter

                if (isChecked) {
                    checkContainerForRemove.clear()
                    multiTypeAdapter.items.forEach {
                        if (it is StudyCartCourseItem) {
                            checkContainerForRemove.add(it)
                        }
                    }

                } else {
                    checkContainerForRemove.clear()
                }

                recyclerView.notifyDataSetChangedCompat()

                updateRemoveBar(false, checkContainerForRemove)
            }
        }
    }

    /**
     * The active mode's check-all shows checked when its selection size equals the number of cart
     * rows shown. For example, with 3 rows and 3 checked it is checked; unchecking one gives 2
     * versus 3 and clears it. The non-firing helpers are used so this does not select or clear
     * everything.
     */
    private fun syncCheckAllStatus() {
        val totalCourses = getCartCourses()

        if (isInRemoveMode) {
            checkAllBoxForRemove(checkContainerForRemove.size == totalCourses.size)
        } else {
            checkAllBoxForBuy(checkContainerForBuy.size == totalCourses.size)
        }
    }

    /**
     * Must run before any other method. It stores the binding and listener, wires the buttons and
     * check-all boxes, sets a two-column vertical staggered grid and installs a new adapter with
     * empty lists. Calling it again replaces the adapter and drops its content.
     */
    fun init(layout: StudyActivityCartBinding, listener: CartPageClickListener?) {
        this.layout = layout
        this.listener = listener
        val recyclerView = layout.recyclerView

        layout.tvActionBuyItems.setOnClickListener {
            // The click is dropped when AntiShakeHelper reports it came too fast.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            // The host receives the live buy selection, not a copy.
            this@CourseCartDataHelper.listener?.onCartCoursesBuyClick(checkContainerForBuy)
        }

        layout.tvActionRemoveItems.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            this@CourseCartDataHelper.listener?.onCartCoursesRemoveClick(checkContainerForRemove)
        }

        layout.cbActionCheckAllForBuy.setOnCheckedChangeListener(cbListenerActionCheckAllForBuy)
        layout.cbActionCheckAllForRemove.setOnCheckedChangeListener(cbListenerActionCheckAllForRemove)

        recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // Other methods cast recyclerView.adapter to MultiTypeAdapterEx, so this adapter must be
        // of that type.
        val multiTypeAdapter =
            CourseCartDataHelperInitAdapter1()

        val emptyViewBinder = StudyCartCourseEmptyViewBinder()
        multiTypeAdapter.register(BaseCourseEmptyItem::class.java, emptyViewBinder)
        multiTypeAdapter.register(CourseCartCouponHintItem::class.java, StudyCartCouponHintViewBinder())
        // Chooses the list at call time, so rows follow the current mode without being rebuilt.
        val provider = object : CartCourseCheckContainerProviderInternal {
            override fun getCheckContainer(): MutableList<StudyCartCourseItem> {
                return if (isInRemoveMode) {
                    checkContainerForRemove
                } else {
                    checkContainerForBuy
                }
            }
        }
        // In remove mode only the remove bar changes. In buy mode the bar is refreshed, the coupon
        // hint and prices are cleared because they belong to the old selection, and the host is
        // notified. Both modes then align the check-all box.
        val checkListener = object : CartCourseCheckListenerInternal {
            override fun onCourseCheckedChanged(
                checkContainer: List<StudyCartCourseItem>,
                itemData: StudyCartCourseItem,
                isChecked: Boolean
            ) {
                if (isInRemoveMode) {
                    updateRemoveBar(false, checkContainer)
                } else {
                    updateConsumeBar(false, checkContainer)
                    clearCartCouponHint()
                    clearConsumeBarPrice()

                    this@CourseCartDataHelper.listener?.onCartCheckedCoursesChanged(checkContainerForBuy)
                }
                syncCheckAllStatus()
            }
        }
        val cartCourseViewBinder = StudyCartCourseItemViewBinder(provider, checkListener)
        multiTypeAdapter.register(StudyCartCourseItem::class.java, cartCourseViewBinder)
        val headerBinder = StudyCartRecommendCourseHeaderViewBinder()
        multiTypeAdapter.register(StudyRecommendedCourseHeaderItem::class.java, headerBinder)
        val recommendCourseClickListener = object : RecommendCourseClickListenerInternal {
            override fun onCourseAddClick(item: StudyRecommendedCourseItem) {
                listener?.onRecommendedCourseAddClick(item)
            }
        }
        // The anonymous subclass reads isVip at bind time; setVip's full refresh makes existing
        // cards pick up a change.
        multiTypeAdapter.register(
            StudyRecommendedCourseItem::class.java,
            object : StudyCartRecommendCourseViewBinder(recommendCourseClickListener) {
                // VIP users don't need the add-to-cart action
                override fun hideAdd(): Boolean {
                    return isVip
                }
            }
        )

        val items: MutableList<Any> = ArrayList()
        val totalItems: MutableList<Any> = ArrayList()
        multiTypeAdapter.items = items
        // totalItems gets a separate list from items, so the two never alias at startup.
        multiTypeAdapter.totalItems = totalItems.toMutableList()

        recyclerView.adapter = multiTypeAdapter
        recyclerView.notifyDataSetChangedCompat()
    }

    /**
     * With an empty cart, the price views are hidden and both check-all and buy are disabled.
     * Otherwise check-all is enabled, and the price views and buy button appear only when at least
     * one course is selected. The container's visibility follows tvCheckedItemsPrice, so it is
     * always hidden in the empty branch.
     */
    private fun updateConsumeBar(cartCourseItemIsEmpty: Boolean, checkedItems: List<StudyCartCourseItem>) {
        layout?.let { layout ->
            if (cartCourseItemIsEmpty) {
                layout.tvCheckedItemsOriginalPrice.visibility = View.GONE
                layout.viewCheckedItemsDivider.visibility = View.GONE
                layout.tvCheckedItemsPrice.visibility = View.GONE
                layout.cbActionCheckAllForBuy.isEnabled = false
                layout.tvActionBuyItems.isEnabled = false

                layout.layoutCheckedItemsPriceContainer.visibility = if (layout.tvCheckedItemsPrice.visibility != View.GONE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            } else {
                if (checkedItems.isEmpty()) {
                    layout.tvCheckedItemsOriginalPrice.visibility = View.GONE
                    layout.viewCheckedItemsDivider.visibility = View.GONE
                    layout.tvCheckedItemsPrice.visibility = View.GONE
                    layout.tvActionBuyItems.isEnabled = false

                } else {
                    layout.tvCheckedItemsOriginalPrice.visibility = View.VISIBLE
                    layout.viewCheckedItemsDivider.visibility = View.VISIBLE
                    layout.tvCheckedItemsPrice.visibility = View.VISIBLE
                    layout.tvActionBuyItems.isEnabled = true
                }

                layout.cbActionCheckAllForBuy.isEnabled = true

                layout.layoutCheckedItemsPriceContainer.visibility = if (layout.tvCheckedItemsPrice.visibility != View.GONE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Clears the price texts and hides the discount row; whether the price views are visible is
     * left to updateConsumeBar.
     */
    private fun clearConsumeBarPrice() {
        this.layout?.let {
            it.tvCheckedItemsOriginalPrice.text = null
            it.tvCheckedItemsPrice.text = null
            it.llDiscount.visibility = View.GONE
        }
    }

    /**
     * An empty cart disables both controls. With rows but nothing selected, only check-all is
     * enabled; with a selection, both are enabled.
     */
    private fun updateRemoveBar(cartCourseIsEmpty: Boolean, checkedItems: List<StudyCartCourseItem>) {
        layout?.let { layout ->
            if (cartCourseIsEmpty) {
                layout.cbActionCheckAllForRemove.isEnabled = false
                layout.tvActionRemoveItems.isEnabled = false

            } else {
                if (checkedItems.isEmpty()) {
                    layout.cbActionCheckAllForRemove.isEnabled = true
                    layout.tvActionRemoveItems.isEnabled = false

                } else {
                    layout.cbActionCheckAllForRemove.isEnabled = true
                    layout.tvActionRemoveItems.isEnabled = true
                }
            }
        }
    }

    /**
     * Host callbacks. The list arguments are the helper's live selection lists, which later clears
     * and toggles change after the call returns.
     */
    interface CartPageClickListener {
        fun onCartCoursesBuyClick(items: List<StudyCartCourseItem>)

        fun onCartCheckedCoursesChanged(items: List<StudyCartCourseItem>)

        fun onCartCoursesRemoveClick(items: List<StudyCartCourseItem>)

        fun onRecommendedCourseAddClick(item: StudyRecommendedCourseItem)
    }
}
