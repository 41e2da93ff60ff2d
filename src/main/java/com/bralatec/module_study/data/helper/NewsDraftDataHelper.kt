/*
 * Keeps a RecyclerView list of news drafts together with the draft summaries shown in it. init
 * must run first: it stores the RecyclerView, installs a MultiTypeAdapter backed by an empty
 * ArrayList, adds a divider and a linear layout, and records the click listener. Every later list
 * method reaches the rows through that stored view and throws if init was not called. populateData
 * and populateDataRaw replace the whole list, while addOrUpdateDraft and removeDraftItem change
 * single rows found by the draft's file and send matching item-level notifications.
 * DraftEntryHolder binds each row and passes row clicks and delete clicks, with position and file,
 * to the listener.
 */
package com.bralatec.module_study.data.helper

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.lib_common.widget.notifyItemRangeInsertedCompat
import com.bralatec.lib_common.widget.notifyItemRemovedCompat
import com.bralatec.lib_common.widget.recyclerview.LinearDividerItemDecoration
import com.bralatec.lib_common.widget.rv.ItemViewDelegate
import com.bralatec.lib_common.widget.rv.KotlinClassLinker
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.data.NewsTitleAndCover

import kotlin.reflect.KClass

class NewsDraftDataHelper {

    /**
     * Row data for one draft; it is mutable so an existing row can be refreshed in place.
     */
    class NewsDraftSummary {

        var file : String? = null

        var createdAt : Long? = null

        var updatedAt : Long? = null

        var title : String? = null

        var coverPath : String? = null

        var coverUrl : String? = null

        /**
         * Copies every field, file included, from newItem; addOrUpdateDraft calls it only on a row
         * whose file already matches.
         */
        fun updateFromNewsDraftContent(newItem: NewsDraftSummary){
            file = newItem.file
            createdAt = newItem.createdAt
            updatedAt = newItem.updatedAt
            title = newItem.title
            coverUrl = newItem.coverUrl
            coverPath = newItem.coverPath
        }

        /**
         * Identity is the file alone, so two summaries with the same file but different titles or
         * times are equal; hashCode follows the same rule, and a null file hashes to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as NewsDraftSummary

            if (file != other.file) return false

            return true
        }

        override fun hashCode(): Int {
            return file?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "NewsDraftContent(file=$file, createdAt=$createdAt, updatedAt=$updatedAt, title=$title, coverPath=$coverPath, coverUrl=$coverUrl)"
        }
    }

    /**
     * Set by init; the list methods assert it non-null with !!.
     */
    private var layout_2: RecyclerView? = null

    private var pageCallback : PageActionListener? = null

    interface PageActionListener {
        fun onDeleteClick(pos: Int, file: String)

        fun onDraftClick(pos: Int, file: String)
    }

    private fun registerCallback(callback: PageActionListener?){
        this.pageCallback = callback
    }

    /**
     * Each tuple holds a file, a timestamp, and a title and cover; the single timestamp fills both
     * createdAt and updatedAt. The adapter's item list is cleared and refilled in place, then a
     * full refresh is sent.
     */
    fun populateData(titles: List<Tuple3<String, Long, NewsTitleAndCover>>){
        val drafts = titles.map {
            NewsDraftSummary().apply {
                file = it.first
                createdAt = it.second
                updatedAt = it.second
                title = it.third.title
                coverUrl = it.third.coverUrl
                coverPath = it.third.coverPath
            }
        }

        // The cast expects items to be the ArrayList installed by init.
        layout_2!!.apply {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as ArrayList<CommonItems.MultipleItem>).apply {
                clear()
                addAll(drafts.map { CommonItems.MultipleItemWrapper.wrap(it) })
            }
        }

        layout_2?.notifyDataSetChangedCompat()
    }

    fun populateDataRaw(list: List<NewsDraftSummary>){
        layout_2!!.apply {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as ArrayList<CommonItems.MultipleItem>).apply {
                clear()
                addAll(list.map { CommonItems.MultipleItemWrapper.wrap(it) })
            }
        }

        layout_2?.notifyDataSetChangedCompat()
    }

    /**
     * Reads the row count directly from the adapter's backing list.
     */
    fun draftsCount() : Int {
        layout_2!!.apply {
            val adapter = adapter as MultiTypeAdapter
            return (adapter.items as ArrayList<CommonItems.MultipleItemWrapper<*>>).size
        }
    }

    /**
     * The scroll runs 200 ms later and is skipped if the view is detached by then, which gives a
     * pending insert notification time to be applied first.
     */
    private fun scrollToPosition(pos: Int){
        layout_2?.postDelayed({
            if (layout_2?.isAttachedToWindow == true){
                val layoutManager = layout_2?.layoutManager

                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, 0)
            }
        }, 200)
    }

    /**
     * Finds a row by file. If it is found and updateToFirst is set, the old row is removed and the
     * new summary is inserted at index 0; for example, a match at index 3 among 5 rows sends
     * removed(3) and inserted(0,1) and returns 5. If it is found without the flag, the existing
     * summary is overwritten in place and only that row is refreshed. If it is not found, the
     * summary is prepended and the list scrolls to the top. Each branch returns the size after the
     * change.
     */
    fun addOrUpdateDraft(newFile: NewsDraftSummary, updateToFirst: Boolean = false): Int {
        layout_2!!.apply {
            val adapter = adapter as MultiTypeAdapter

            val items = adapter.items as ArrayList<CommonItems.MultipleItemWrapper<*>>
            val indexExisiting = items.indexOfFirst {
                val data = it.data
                data is NewsDraftSummary && data.file == newFile.file
            }

            if (indexExisiting >= 0){
                if (updateToFirst){
                    items.removeAt(indexExisiting)
                    layout_2?.notifyItemRemovedCompat(indexExisiting)

                    items.add(0, CommonItems.MultipleItemWrapper.wrap(newFile))

                    layout_2?.notifyItemRangeInsertedCompat(0, 1)
                    scrollToPosition(0)
                    return items.size
                }else {
                    (items[indexExisiting].data as NewsDraftSummary).updateFromNewsDraftContent(newFile)
                    layout_2?.notifyItemChangedCompat(indexExisiting)
                    return items.size
                }
            }else {
                items.add(0, CommonItems.MultipleItemWrapper.wrap(newFile))
                layout_2?.notifyItemRangeInsertedCompat(0, 1)
                scrollToPosition(0)

                return items.size
            }
        }
    }

    /**
     * Removes the first row whose summary has this file; an unknown file leaves the list
     * unchanged. Returns the remaining row count, for example 0 after the last draft is removed.
     */
    fun removeDraftItem(file: String): Int {
        layout_2!!.apply {
            val adapter = adapter as MultiTypeAdapter
            val items = adapter.items as ArrayList<CommonItems.MultipleItemWrapper<*>>
           val indexExisiting = items.indexOfFirst {
                val data = it.data
                data is NewsDraftSummary && data.file == file
            }

            if (indexExisiting >= 0){
                items.removeAt(indexExisiting)
                layout_2?.notifyItemRemovedCompat(indexExisiting)
            }

            return items.size
        }
    }

    /**
     * Stores the callback and the view, then builds a fresh adapter on each call, so any earlier
     * rows are dropped.
     */
    fun init(rv: RecyclerView, callback : PageActionListener?){
        this.registerCallback(callback)

        this.layout_2 = rv
        rv.apply {

            //适配器
            val adapter = MultiTypeAdapter()
            //注册条目
            adapter.register(CommonItems.MultipleItemWrapper::class)
                .to(DraftEntryHolder())
                .withKotlinClassLinker(object : KotlinClassLinker<CommonItems.MultipleItemWrapper<*>> {
                    // Every wrapper is bound with DraftEntryHolder regardless of position or
                    // content.
                    override fun index(
                        position: Int,
                        item: CommonItems.MultipleItemWrapper<*>
                    ): KClass<out ItemViewDelegate<*, *>> {
                        return DraftEntryHolder::class
                    }

                })
            //设置列表数据
            adapter.setItems(ArrayList<Any>())

            // The divider is added only when the view has no decorations yet, so calling init
            // again on the same RecyclerView does not stack dividers.
            if (itemDecorationCount == 0){
                //添加分割线
                addItemDecoration(
                    LinearDividerItemDecoration(context, RecyclerView.VERTICAL, 2, Color.parseColor("#F1F1F1"), 20)
                )
            }

            //设置布局管理器
            layoutManager = LinearLayoutManager(context)
            //绑定适配器
            setAdapter(adapter)
            // Sends one refresh after the new adapter is attached.
            layout_2?.notifyDataSetChangedCompat()
        }
    }

    /**
     * Declared inner so its click handlers can reach the helper's pageCallback.
     */
    inner class DraftEntryHolder : CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<NewsDraftSummary>>() {

        override fun getLayoutRes(): Int {
            return R.layout.layout_item_news_draft
        }

        /**
         * Only the delete view is registered for child clicks, and onItemChildViewClick still
         * checks its id.
         */
        override fun getChildClickViewIds(): MutableList<Int>? {
            return ArrayList<Int>().apply {
                add(R.id.view_action_delete)
            }
        }

        override fun onItemViewClick(
            pos: Int,
            view: View,
            data: CommonItems.MultipleItemWrapper<NewsDraftSummary>
        ): Boolean {
            // A null file reaches the listener as an empty string; the delete callback does the
            // same.
            pageCallback?.onDraftClick(pos, data.data.file ?: "")

            return super.onItemViewClick(pos, view, data)
        }

        override fun onItemChildViewClick(
            pos: Int,
            view: View,
            data: CommonItems.MultipleItemWrapper<NewsDraftSummary>
        ): Boolean {
            if (view.id == R.id.view_action_delete){
                pageCallback?.onDeleteClick(pos, data.data.file ?: "")
            }

            return super.onItemChildViewClick(pos, view, data)
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsDraftSummary>>,
            item: CommonItems.MultipleItemWrapper<NewsDraftSummary>
        ) {
            super.onBindViewHolder(holder, item)

            //绑定title
            val tvTitle = holder.getView<TextView>(R.id.tv_news_title)
            val tvTime = holder.getView<TextView>(R.id.tv_news_date)
            tvTitle.text = item.data.title
            // Prefers updatedAt and falls back to createdAt; -1 goes to the formatter when both
            // are null.
            val showTime = item.data.updatedAt ?: item.data.createdAt ?: -1L
            tvTime.text = DateUtil.formatDateAndTime(showTime)
            //加载图片
            val img = holder.getView<ImageView>(R.id.iv_news_image)
            // A non-empty local coverPath takes priority over the remote coverUrl, and the same
            // placeholder resource fills all three placeholder arguments in both calls.
            if (item.data.coverPath?.isNotEmpty() == true){
                img.load(item.data.coverPath, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true, false, isLocalUrl = true)
            }else{
                img.load(item.data.coverUrl, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true, false, isLocalUrl = false)
            }
        }


    }
}
