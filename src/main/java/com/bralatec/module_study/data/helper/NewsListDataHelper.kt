/*
 * Shows a list of news entries in a RecyclerView and keeps that list in step as entries are
 * loaded, added, updated or removed. init must run first: it stores the view and listener,
 * installs a MultiTypeAdapter whose items list is an ArrayList, and sets the layout manager and
 * divider. The other data methods fetch that same ArrayList from the adapter, change it in place
 * and then send the notify call that matches the change. Each entry is wrapped in
 * MultipleItemWrapper and drawn by the inner NewsEntryHolder, which passes row and "more" clicks
 * to the PageActionListener.
 */
package com.bralatec.module_study.data.helper

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.lib_common.widget.notifyItemInsertedCompat
import com.bralatec.lib_common.widget.notifyItemRangeRemovedCompat
import com.bralatec.lib_common.widget.notifyItemRemovedCompat
import com.bralatec.lib_common.widget.recyclerview.LinearDividerItemDecoration
import com.bralatec.lib_common.widget.rv.ItemViewDelegate
import com.bralatec.lib_common.widget.rv.KotlinClassLinker
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders.AbsClickableItemViewBinder
import com.bralatec.module_study.data.CommonBinders.AbsClickableViewHolder
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.data.CommonItems.MultipleItemWrapper

import kotlin.reflect.KClass

class NewsListDataHelper {

    /**
     * Only init sets this. Every public data method reads it with `!!`, so calling any of them
     * before init throws NullPointerException.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * May stay null, in which case clicks are passed on to the base binder without reaching any
     * listener.
     */
    private var pageCallback : PageActionListener? = null

    private fun registerCallback(callback: PageActionListener?) {
        pageCallback = callback
    }

    /**
     * When isInitial is true, the list is replaced, as for a refresh or first page; when false,
     * the entries are appended. For example, 10 rows plus 5 appended entries gives 15. A full
     * data-set notify covers both cases.
     */
    fun populateOrAppendData(list: List<NewsEntryEntity>, isInitial: Boolean) {
        val wrappers = list.mapTo(ArrayList(list.size)) {
            CommonItems.MultipleItemWrapper.wrap(it)
        }

        val adapter = recyclerView!!.adapter as MultiTypeAdapter
        // This cast only works because init assigned an ArrayList to items. Changing the list in
        // place means the adapter sees the change without being given a new list.
        val oldList = adapter.items as ArrayList<Any?>
        if (isInitial) {
            oldList.clear()
        }

        oldList.addAll(wrappers)
        recyclerView?.notifyDataSetChangedCompat()
    }

    /**
     * Removes only the first wrapper whose entry id matches. An unknown id changes nothing and
     * sends no notification.
     */
    fun removeNewsItem(id: String) {
        val adapter = recyclerView!!.adapter as MultiTypeAdapter
        val oldList = adapter.items as ArrayList<MultipleItemWrapper<*>>
        val index = oldList.indexOfFirst {
            it.data is NewsEntryEntity && (it.data as NewsEntryEntity).id == id
        }

        if (index >= 0) {
            oldList.removeAt(index)
            recyclerView?.notifyItemRemovedCompat(index)
        }
    }

    /**
     * Counts every adapter item, since each one is a wrapped news entry.
     */
    fun newsCount(): Int {
        val adapter = recyclerView!!.adapter as MultiTypeAdapter
        val oldList = adapter.items as ArrayList<Any?>
        return oldList.size
    }

    /**
     * Uses the same lookup as removeNewsItem, but keyed by the detail's id. It returns the
     * remaining size even when nothing matched, so the caller can react to an empty list.
     */
    fun deleteNewsItem(newsItem: NewsDetailEntity): Int {
        val adapter = recyclerView!!.adapter as MultiTypeAdapter
        val oldList = adapter.items as ArrayList<MultipleItemWrapper<*>>
        val index = oldList.indexOfFirst {
            it.data is NewsEntryEntity && (it.data as NewsEntryEntity).id == newsItem.id
        }

        if (index >= 0) {
            oldList.removeAt(index)
            recyclerView?.notifyItemRangeRemovedCompat(index, 1)
        }
        return oldList.size
    }

    /**
     * Update-or-insert. A known id is updated in place and keeps its row. An unknown id is placed
     * at position 0 and the list scrolls there. For example, 4 rows plus a new id gives the new
     * row at 0 and a return value of 5.
     */
    fun addOrUpdateNewsItem(newsItem: NewsDetailEntity): Int {
        val adapter = recyclerView!!.adapter as MultiTypeAdapter
        val oldList = adapter.items as ArrayList<MultipleItemWrapper<*>>
        val index = oldList.indexOfFirst {
            it.data is NewsEntryEntity &&
                    (it.data as NewsEntryEntity).id == newsItem.id
        }

        if (index >= 0) {
            val entry = oldList[index].data as NewsEntryEntity
            // Because of this cast, newsItem must be a NewsEntryEntity at runtime; otherwise
            // ClassCastException is thrown.
            entry.updateNewsItemFrom(newsItem as NewsEntryEntity)
            recyclerView?.notifyItemChangedCompat(index)
        } else {
            oldList.add(0, CommonItems.MultipleItemWrapper.wrap(newsItem))
            recyclerView?.notifyItemInsertedCompat(0)
            scrollToPosition(0)
        }

        return oldList.size
    }

    /**
     * The scroll runs after 200 ms, and only if the view is still attached when it runs. It only
     * applies to a LinearLayoutManager; an offset of 0 puts the item flush with the top.
     */
    private fun scrollToPosition(pos: Int) {
        recyclerView?.postDelayed({
            val rv = recyclerView
            if (rv?.isAttachedToWindow == true) {
                val layoutManager = rv.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(pos, 0)
                }
            }
        }, 200L)
    }

    /**
     * The linker always chooses NewsEntryHolder, so every wrapper gets the same row layout.
     * Calling init again replaces the adapter with an empty one.
     */
    fun init(rv: RecyclerView, callback: PageActionListener?) {
        registerCallback(callback)
        recyclerView = rv

        val newsAdapter = MultiTypeAdapter().apply {
            register(MultipleItemWrapper::class)
                .to(NewsEntryHolder())
                .withKotlinClassLinker(object : KotlinClassLinker<MultipleItemWrapper<*>> {
                    override fun index(
                        position: Int,
                        item: MultipleItemWrapper<*>
                    ): KClass<out ItemViewDelegate<*, *>> {
                        return NewsEntryHolder::class
                    }
                })
        }

        // Must be an ArrayList, because every data method casts items to ArrayList before changing
        // it.
        newsAdapter.items = ArrayList<Any?>()
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = newsAdapter

        // The divider is added only when there is no decoration yet, so calling init again on the
        // same view does not stack dividers.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                LinearDividerItemDecoration(
                    rv.context,
                    LinearLayoutManager.VERTICAL,
                    2,
                    Color.parseColor("#EAEAEA"),
                    20
                )
            )
        }

        recyclerView?.notifyDataSetChangedCompat()
    }

    /**
     * This is an inner class so its click handlers can reach the helper's pageCallback.
     */
    inner class NewsEntryHolder :
        AbsClickableItemViewBinder<MultipleItemWrapper<NewsEntryEntity>>() {

        override fun getLayoutRes() = R.layout.layout_item_news_item

        /**
         * Registering this id sends taps on it to onItemChildViewClick.
         */
        override fun getChildClickViewIds(): MutableList<Int>? {
            return mutableListOf(R.id.view_action_more)
        }

        override fun onBindViewHolder(
            holder: AbsClickableViewHolder<MultipleItemWrapper<NewsEntryEntity>>,
            item: MultipleItemWrapper<NewsEntryEntity>
        ) {
            super.onBindViewHolder(holder, item)

            (holder.getView(R.id.iv_news_image) as ImageView).apply {
                load(
                    item.data.cover,
                    placeholderImageResId = R.mipmap.common_video_placeholder,
                    errorImageResId = R.mipmap.common_video_placeholder,
                    fallbackImageResId = R.mipmap.common_video_placeholder,
                    withCrossFade = true,
                    withCenterInside = true,
                    circle = false
                )
            }

            (holder.getView(R.id.tv_news_title) as TextView).apply {
                text = item.data.title
            }

            (holder.getView(R.id.tv_news_audit_fail_reason) as TextView).apply {
                val failReasonView = this
                (holder.getView(R.id.layout_news_statics) as ViewGroup).apply {
                    val staticsGroup = this
                    val publishTimeView = holder.getView(R.id.tv_news_date) as TextView
                    val newsStatusView = holder.getView(R.id.tv_news_audit_status) as TextView

                    // The editor-deleted state takes priority over audit status: statistics and a
                    // fixed status label are shown, while the date and the fail reason are hidden.
                    // The `== true` check treats anything other than true as not deleted.
                    if (item.data.isDeletedByEditor() == true) {
                        failReasonView.visibility = View.GONE
                        staticsGroup.visibility = View.VISIBLE
                        publishTimeView.visibility = View.GONE
                        newsStatusView.visibility = View.VISIBLE

                        newsStatusView.text = "管理员删除"

                        (holder.getView(R.id.tv_news_view_count) as TextView).apply {
                            // Falls back to 0 when there are no statistics, so the label never
                            // shows "null".
                            text = "${item.data.articleStatistic?.totalViewCount() ?: 0}浏览"
                        }
                        (holder.getView(R.id.tv_news_earn_amount) as TextView).apply {
                            text = "${item.data.rewardAmount ?: 0}语贝收益"
                        }
                    } else {
                        // Each branch sets all four views because holders are recycled, and a
                        // skipped view would keep the visibility from a previous row. Status 0
                        // shows only the label, 1 shows statistics and the date, 2 shows the label
                        // and the fail reason, and any other value hides all four.
                        when (item.data.auditStatus) {
                            0 -> {
                                failReasonView.visibility = View.GONE
                                staticsGroup.visibility = View.GONE
                                publishTimeView.visibility = View.GONE
                                newsStatusView.visibility = View.VISIBLE

                                newsStatusView.text = "审核中"
                            }
                            1 -> {
                                staticsGroup.visibility = View.VISIBLE
                                failReasonView.visibility = View.GONE
                                publishTimeView.visibility = View.VISIBLE
                                newsStatusView.visibility = View.GONE

                                (holder.getView(R.id.tv_news_view_count) as TextView).apply {
                                    text = "${item.data.articleStatistic?.totalViewCount() ?: 0}浏览"
                                }
                                (holder.getView(R.id.tv_news_earn_amount) as TextView).apply {
                                    text = "${item.data.rewardAmount ?: 0}语贝收益"
                                }

                                // updatedAt is used when it is positive; otherwise createdAt is
                                // used. For example, with updatedAt 0 the creation time is shown.
                                publishTimeView.text =
                                    DateUtil.formatDateAndTime(
                                        if (item.data.updatedAt > 0) item.data.updatedAt else item.data.createdAt
                                    )
                            }
                            2 -> {
                                staticsGroup.visibility = View.GONE
                                failReasonView.visibility = View.VISIBLE
                                publishTimeView.visibility = View.GONE
                                newsStatusView.visibility = View.VISIBLE

                                newsStatusView.text = "未通过"
                                failReasonView.text = item.data.auditFailReason
                            }
                            else -> {
                                staticsGroup.visibility = View.GONE
                                failReasonView.visibility = View.GONE
                                publishTimeView.visibility = View.GONE
                                newsStatusView.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        override fun onItemViewClick(
            position: Int,
            view: View,
            data: MultipleItemWrapper<NewsEntryEntity>
        ): Boolean {
            // A null id reaches the listener as an empty string. The base handling still runs
            // after the listener.
            pageCallback?.onViewDetailClick(position, data.data.id ?: "", data.data)
            return super.onItemViewClick(position, view, data)
        }

        override fun onItemChildViewClick(
            position: Int,
            view: View,
            data: MultipleItemWrapper<NewsEntryEntity>
        ): Boolean {

            when (view.id) {
                R.id.view_action_more -> {
                    // Other child ids fall through to the base handling without notifying the
                    // listener.
                    pageCallback?.onMoreActionClick(position, data.data.id ?: "", data.data)
                }
            }

            return super.onItemChildViewClick(position, view, data)
        }
    }

    interface PageActionListener {

        fun onMoreActionClick(position: Int, id: String, data: NewsEntryEntity)

        fun onViewDetailClick(position: Int, id: String, data: NewsEntryEntity)

        fun onDeleteClick(position: Int, id: String, data: NewsEntryEntity)
    }

    companion object {
        /**
         * The loop runs over 0..10 inclusive, so it returns 11 entries with ids "0" to "10" and
         * titles "Title-0" to "Title-10". The result is never null, even though the return type
         * allows it.
         */
        fun createFakeData(): List<NewsEntryEntity>? {
            val fake = ArrayList<NewsEntryEntity>()
            for (index in 0..10) {
                val entry = NewsEntryEntity()
                entry.id = "$index"
                entry.title = "Title-$index"
                fake.add(entry)
            }
            return fake
        }
    }
}
