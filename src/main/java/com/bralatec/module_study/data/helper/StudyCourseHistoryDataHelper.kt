/*
 * Builds and maintains a RecyclerView of viewed courses, grouped under headers by how long ago
 * each was viewed. init must run first: it attaches a MultiTypeAdapter with binders for the course
 * and header item classes and stores the RecyclerView. appendHistoryCourseItems later reads that
 * RecyclerView to reach the adapter's item list. Each batch of entities becomes
 * StudyViewedCourseItems, and insertHeader places headers using findDateRangeIndex, RANGE and
 * RANGE_STRING, given the previous last item's date. The result is appended and the view is
 * notified, and the test methods follow the same path with generated items.
 */
package com.bralatec.module_study.data.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemRangeInsertedCompat
import com.bralatec.lib_common.widget.rv.ItemViewBinder
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class StudyCourseHistoryDataHelper {

    private var layout: RecyclerView? = null

    /**
     * Bucket boundaries in elapsed milliseconds, lined up by index with RANGE_STRING and in
     * ascending order. With these values bucket 0 covers ages in [0, 7 days) and bucket 1 covers
     * everything else.
     */
    val RANGE = mutableListOf<Long>(TimeUnit.SECONDS.toMillis(0), TimeUnit.DAYS.toMillis(7))

    val RANGE_STRING = mutableListOf<String>(
        "近一周",
        "一周前")

    private var firstDateString: String? = "2022-07-13"
    /**
     * Cache for the parsed date, where -1 means not parsed yet.
     */
    private var firstDateLong: Long = -1

    /**
     * Parses firstDateString once in the default time zone and caches it. It returns -1 if the
     * string is null, and a malformed string throws ParseException.
     */
    fun getFirstItemDateForTest(): Long {
        if (firstDateLong > 0) {
            return firstDateLong
        }

        firstDateString?.run {
            firstDateLong = SimpleDateFormat("yyyy-MM-dd").parse(this).time
        }

        return firstDateLong
    }

    fun findDateRangeIndex(courseItem: StudyViewedCourseItem): Int {
        return findDateRangeIndex(courseItem.parseDate())
    }

    // 超出所有区间的记录归入最后一个区间
    fun findDateRangeIndex(date: Long): Int {
        // Returns i when now - date lies in [RANGE[i], RANGE[i+1]), and the last index is returned
        // as soon as the loop reaches it. Future dates, which have a negative age, therefore also
        // land there. For example, a course viewed 3 days ago gives 0 and one viewed 10 days ago
        // gives 1; -1 comes back only for an empty RANGE.
        val now = System.currentTimeMillis()
        RANGE.forEachIndexed { i, _ ->
            if (i + 1 <= RANGE.size - 1) {
                if (now - date >= RANGE[i] && now - date < RANGE[i + 1]) {
                    return i
                }
            } else {
                return RANGE.size - 1
            }
        }

        return -1
    }

    fun insertHeader(items: List<CommonItems.MultipleItem>): List<CommonItems.MultipleItem> {
        return insertHeader(null, items)
    }

    fun insertHeader(
        lastItem: StudyViewedCourseItem?,
        items: List<CommonItems.MultipleItem>
    ): List<CommonItems.MultipleItem> {
        return if (lastItem != null) {
            insertHeader(lastItem.parseDate(), items)
        } else {
            // With no previous item there is nothing to compare against, so the first item always
            // gets a header.
            insertHeader(-1, items)
        }
    }

    // 按观看时间区间在课程项之间插入日期标题
    fun insertHeader(
        lastItemDate: Long = -1,
        items: List<CommonItems.MultipleItem>
    ): List<CommonItems.MultipleItem> {
        // Items are walked once and the bucket only advances, so the input must be ordered newest
        // first; an item newer than the current bucket gets no new header. dateBefore holds the
        // index of the next bucket to open, and dateBeforeRange/dateAfterRange hold the bounds of
        // the current one.
        val newItems = mutableListOf<CommonItems.MultipleItem>()

        var dateBefore = -1
        var dateBeforeRange = -1L
        var dateAfterRange = -1L

        var lastReached = false
        var rangeString: String? = null

        // Bucket of the previous page's last item, which is used to skip a header that is already
        // on screen.
        val lastIndex = if (lastItemDate > 0) {
            findDateRangeIndex(lastItemDate)
        } else {
            -1
        }

        items.forEachIndexed { i, item ->
            val courseItem = item as StudyViewedCourseItem

            val parseDate = courseItem.parseDate()
            val now = System.currentTimeMillis()

            if (i == 0) {
                val currentIndex = findDateRangeIndex(courseItem)
                // True when the first item already falls in the last bucket. lastReached then
                // gives every later item the same label without further headers.
                if (currentIndex + 1 > RANGE.size - 1) {
                    dateBeforeRange = -1L
                    dateAfterRange = -1L
                    dateBefore = RANGE_STRING.size - 1

                    rangeString = RANGE_STRING[dateBefore]
                    if (lastIndex >= 0 && lastIndex == dateBefore) {
                        // 追加的数据源第一项和上次追加的最后一项属于同一区间，不添加顶部日期标题item
                    } else {
                        newItems.add(
                            StudyViewedCourseHeaderItem(
                                    RANGE_STRING[dateBefore],
                                    -1L
                                )
                        )
                    }

                    lastReached = true
                } else {
                    // The first item is in an earlier bucket. For example, an item viewed 2 days
                    // ago sets bounds [0, 7 days) and makes bucket 1 the next to open.
                    dateBeforeRange = RANGE[currentIndex]
                    dateAfterRange = RANGE[currentIndex + 1]
                    dateBefore = currentIndex + 1
                    rangeString = RANGE_STRING[currentIndex]
                    if (lastIndex >= 0 && lastIndex == currentIndex) {
                        // 追加的数据源第一项和上次追加的最后一项属于同一区间，不添加顶部日期标题item
                    } else {
                        newItems.add(StudyViewedCourseHeaderItem(RANGE_STRING[currentIndex], -1))
                    }
                }
            } else if (lastReached) {
                dateBefore = RANGE_STRING.size - 1

                rangeString = RANGE_STRING[dateBefore]
            } else if (parseDate > 0 && !(dateBeforeRange <= now - parseDate && now - parseDate < dateAfterRange)) {

                // An item with a positive date outside the current bounds opens the next bucket in
                // order. Items dated 0 or less keep the previous label and never trigger a header.
                // When no bucket follows, the last one is entered and lastReached is set.
                if (dateBefore + 1 < RANGE.size) {
                    dateBeforeRange = RANGE[dateBefore]
                    dateAfterRange = RANGE[dateBefore + 1]

                    rangeString = RANGE_STRING[dateBefore]
                    newItems.add(StudyViewedCourseHeaderItem(RANGE_STRING[dateBefore], -1))
                    dateBefore++
                } else {
                    lastReached = true
                    dateBefore = RANGE_STRING.size - 1

                    rangeString = RANGE_STRING[dateBefore]
                    newItems.add(StudyViewedCourseHeaderItem(RANGE_STRING[dateBefore], -1))
                }
            }

            // A header always precedes its items, so a non-empty result always ends with a course
            // item.
            courseItem.dateRangeString = rangeString
            newItems.add(item)
        }

        return newItems
    }

    fun loadMoreDataForTest(rv: RecyclerView) {
        // The adapter must come from init, because its items list is cast to a mutable list and
        // appended in place.
        val adapter = rv.adapter as MultiTypeAdapter

        val itemCountBeforeAppend = adapter.items.size

        loadMoreDataForTest(adapter.items as MutableList<CommonItems.MultipleItem>)

        adapter.notifyItemRangeInserted(itemCountBeforeAppend, adapter.items.size - itemCountBeforeAppend)
    }

    private fun loadMoreDataForTest(items: MutableList<CommonItems.MultipleItem>) {
        if (items.isNotEmpty()) {
            // The cast holds because insertHeader never ends a batch with a header.
            val lastItem = items[items.size - 1]
            loadMoreDataWithHeaderForTest(items, (lastItem as StudyViewedCourseItem).parseDate())
        } else {
            loadMoreDataWithHeaderForTest(items, -1)
        }
    }

    private fun loadMoreDataWithHeaderForTest(items: MutableList<CommonItems.MultipleItem>, lastItemDate: Long) {
        val viewedItems: MutableList<CommonItems.MultipleItem> =
            ArrayList()

        // Generates ten entries, each two days older than the one before, counting back from
        // lastItemDate. The offset is Int arithmetic: for i = 10 it is 1,728,000,000 ms (20 days),
        // which is below Int.MAX_VALUE, and it is widened when subtracted from the Long. With
        // lastItemDate -1 the dates are negative, so all of them fall in the last bucket.
        for (i in 1..10) {
            val user = CourseEntity().apply {
                id = "id-$i"
            }
            viewedItems.add(
                StudyViewedCourseItem(
                    user,
                    null,
                    lastItemDate - 2 * 24 * 60 * 60 * 1000 * i
                )
            )
        }

        items.addAll(insertHeader(lastItemDate, viewedItems))
    }

    /**
     * 追加观看过的课程，并按时间区间插入日期标题
     */
    fun appendHistoryCourseItems(
        list: List<CourseEntity>,
        isInitial: Boolean
    ) {
        // Does nothing until init has stored the RecyclerView.
        val rvView = layout ?: return
        val adapter = (rvView.adapter as MultiTypeAdapter)

        val items = adapter.items as MutableList<CommonItems.MultipleItem>

        // A first page replaces existing content, so no previous date is carried into
        // insertHeader.
        if (isInitial) {
            items.clear()
        }

        val itemCountBeforeAppend = adapter.items.size

        val firstItemDate = getFirstItemDateForTest()
        val viewedCourseItems = list.map {
            // Entities without a positive viewTime fall back to getFirstItemDateForTest.
            StudyViewedCourseItem(
                it, null,
                if (it.viewTime > 0) it.viewTime else firstItemDate
            )
        }

        var preItemDate = -1L

        val newItems: List<CommonItems.MultipleItem>?
        if (items.isNotEmpty()) {
            // Passing the last shown item's date lets insertHeader skip the header for a bucket
            // that is already displayed.
            val lastItem = items[items.size - 1]
            preItemDate = (lastItem as StudyViewedCourseItem).parseDate()
            newItems = insertHeader(preItemDate, viewedCourseItems)
        } else {
            newItems = insertHeader(preItemDate, viewedCourseItems)
        }

        newItems?.run {
            items.addAll(this)
        }

        // A reload, or a batch that added nothing, refreshes the whole list. Otherwise only the
        // inserted range, which starts at the old size, is announced.
        if (isInitial) {
            layout?.run {
                notifyDataSetChangedCompat()
            }
        } else if (items.size > itemCountBeforeAppend) {
            layout?.run {
                notifyItemRangeInsertedCompat(itemCountBeforeAppend, items.size - itemCountBeforeAppend)
            }
        } else {
            layout?.run {
                notifyDataSetChangedCompat()
            }
        }
    }

    /**
     * date is not read here and every header is built with -1; only dateString is displayed.
     */
    class StudyViewedCourseHeaderItem(
        val dateString: String? = null,
        val date: Long = -1L
    ) : CommonItems.MultipleItem

    /**
     * Holds the view date in two forms, deriving the missing form from the other on demand and
     * caching it. A value that has been set is never recomputed.
     */
    class StudyViewedCourseItem(
        courseItem: CourseEntity,
        viewDateString: String?,
        var viewDateLong: Long = -1L
    ) : CommonItems.BaseCourseItem(courseItem){

        var viewDateString: String? = null
        var dateRangeString: String? = null

        init {
            this.viewDateString = viewDateString
        }

        /**
         * When no string was given, formats viewDateLong as yyyy-MM-dd in the default time zone.
         * Returns null if neither value is set.
         */
        fun parseDateString(): String? {
            viewDateString?.run {
                return this
            }

            if (viewDateLong > 0) {
                viewDateString = SimpleDateFormat("yyyy-MM-dd").format(viewDateLong)
            }

            return viewDateString
        }

        /**
         * Parses viewDateString to midnight in the default time zone and caches the result. If
         * there is no string, it returns viewDateLong unchanged, which can be -1 or negative.
         */
        fun parseDate(): Long {
            if (viewDateLong > 0) {
                return viewDateLong
            }

            viewDateString?.run {

                viewDateLong = SimpleDateFormat("yyyy-MM-dd").parse(this).time
            }

            return viewDateLong
        }
    }

    class StudyViewedCourseItemViewBinderV2 : CommonBinders.BaseCourseItemViewBinder<StudyViewedCourseItem>() {

        override fun getLayoutRes(): Int {
            return R.layout.study_item_viewed_course
        }

        override fun getCourseSource(): Int {
            return 25
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<StudyViewedCourseItem>,
            item: StudyViewedCourseItem
        ) {
            super.onBindViewHolder(holder, item)

            // The entity must be non-null here, or the bind throws.
            val courseItem = item.courseItem!!
            CommonBinders.populateNormalCourseItemData(holder as BaseViewHolder, courseItem, true, true, true)
        }
    }

    class StudyViewedCourseHeaderViewBinder : ItemViewBinder<StudyViewedCourseHeaderItem, StudyViewedCourseHeaderViewBinder.ViewHolder>() {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var titleView: TextView = itemView.findViewById(R.id.tv_course_header)

            fun setData(item: StudyViewedCourseHeaderItem) {
                titleView.text = item.dateString
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            // Inflated without attaching, because the RecyclerView adds the view itself.
            val view = inflater.inflate(R.layout.study_item_study_history_course_header, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: StudyViewedCourseHeaderItem) {
            holder.setData(item)
        }
    }

    fun init(rv: RecyclerView) {
        this.layout = rv

        // Registering a binder per item class lets one items list mix headers and course items.
        val adapter = MultiTypeAdapter()

        adapter.register(
            StudyViewedCourseItem::class.java,
            StudyViewedCourseItemViewBinderV2()
        )

        adapter.register(
            StudyViewedCourseHeaderItem::class.java,
            StudyViewedCourseHeaderViewBinder()
        )

        // A fresh ArrayList, so that later casts to MutableList can append to it in place.
        adapter.items = ArrayList<Any>()

        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
