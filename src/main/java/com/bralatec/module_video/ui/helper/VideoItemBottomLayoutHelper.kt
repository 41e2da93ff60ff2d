/*
 * Fills the bottom panel of a video list item with three tabs: key words, key phrases and
 * collected lines. All three share one RecyclerView, and its adapter is swapped to match
 * item.currentTab. populateBottomLayout wires the click handlers, writes the tab counts, then
 * renders the current tab. Words come with the item. Phrases and lines are fetched lazily, with
 * the status moving 0 → 1 before the request and to 2 or 3 when it finishes. Every status change
 * posts the item on a LiveEventBus channel, so a host subscribed through observeItemChange can
 * rebind the item and redraw its new state.
 */
package com.bralatec.module_video.ui.helper

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.MediaKeyWordEntity
import com.bralatec.lib_base.data.DataRepository
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.ItemCollectionSentenceAdapter
import com.bralatec.module_video.adapter.ItemKeyPhraseAdapter
import com.bralatec.module_video.adapter.ItemKeyWordsAdapter

object VideoItemBottomLayoutHelper {
    /**
     * Shared key for notifyItemChange and observeItemChange; both use it with FilmOrSnippetEntity
     * as the type, so posts and observers must agree on both.
     */
    private const val EVENT_ITEM_CHANGE = "event_video_item_change"

    /**
     * Resolved on first use, which is the first phrase or line request, not when the object is
     * loaded.
     */
    private val model: DataRepository by lazy {
        Injection.getDataRepository()
    }

    /**
     * Steps run in this order: handlers first, then the word and phrase counts, then the body of
     * the current tab. Each bind replaces the click handlers with closures over this item,
     * subject, theme and listener.
     */
    fun populateBottomLayout(
        holder: BaseViewHolder,
        item: FilmOrSnippetEntity,
        subject: String,
        isDark: Boolean,
        listener: OnItemClickListener?
    ) {
        initListener(holder, item, subject, isDark, listener)
        populateTab(holder, item)
        populateForTab(holder, item, subject, isDark, listener)
    }

    /**
     * 初始化默认的事件
     */
    private fun initListener(
        holder: BaseViewHolder,
        item: FilmOrSnippetEntity,
        subject: String,
        isDark: Boolean,
        listener: OnItemClickListener?
    ) {
        //禁止点击事件穿透
        holder.getView<View>(R.id.clBottomLayout).setOnClickListener {
        }

        // Key words need no status reset because the list comes with the item rather than from a
        // request.
        holder.getView<LinearLayout>(R.id.llKeyWords).setOnClickListener {
            item.currentTab = 0
            populateForTab(holder, item, subject, isDark, listener)
        }

        holder.getView<LinearLayout>(R.id.llKeyPhrase).setOnClickListener {
            item.currentTab = 1
            // A failed load (3) goes back to 0, so selecting the phrase tab again lets
            // populateKeyPhrase start a new request.
            if (item.termsLoadStatus == 3) {
                item.termsLoadStatus = 0
            }
            populateForTab(holder, item, subject, isDark, listener)
        }

        holder.getView<LinearLayout>(R.id.llCollectSentence).setOnClickListener {
            item.currentTab = 2
            // Same retry rule as the phrase tab: status 3 is cleared to 0 so the next render
            // fetches the collected lines again.
            if (item.likeSubtitleLoadStatus == 3) {
                item.likeSubtitleLoadStatus = 0
            }
            populateForTab(holder, item, subject, isDark, listener)
        }
        // Opens book selection with the item's id, not its bookId.
        holder.getView<TextView>(R.id.btnToSelect).setOnClickListener { v ->
            navigateSelectBooks(item.id)
        }

        // Reports whichever tab is active, so the listener can tell which list "more" was pressed
        // on.
        holder.getView<TextView>(R.id.tvMore).setOnClickListener {
            listener?.onItemClick(item.currentTab, item)
        }
    }

    private fun populateTab(
        holder: BaseViewHolder,
        item: FilmOrSnippetEntity
    ) {
        // Only the word and phrase labels show counts; the collected-lines label text is not set
        // here.
        val wordCount = item.wordCount
        holder.setText(R.id.tvKeyWords, "重点单词($wordCount)")
        val termCount = item.termCount
        holder.setText(R.id.tvKeyPhrase, "重点短语($termCount)")
    }

    /**
     * The Int overload of populateTab highlights the active tab before the body is drawn. Any
     * currentTab other than 1 or 2 falls through to key words.
     */
    private fun populateForTab(
        holder: BaseViewHolder,
        item: FilmOrSnippetEntity,
        subject: String,
        isDark: Boolean,
        listener: OnItemClickListener?
    ) {
        populateTab(holder, item.currentTab)
        if (item.currentTab == 1) {
            populateKeyPhrase(holder, item, subject, isDark, listener)
        } else if (item.currentTab == 2) {
            populateCollectionSentence(holder, item, subject, isDark, listener)
        } else {
            populateKeyWords(holder, item, subject, isDark, listener)
        }
    }

    /**
     * 重点单词
     */
    @Suppress("INVISIBLE_SETTER")
    private fun populateKeyWords(
        holder: BaseViewHolder,
        item: FilmOrSnippetEntity,
        subject: String,
        isDark: Boolean,
        listener: OnItemClickListener?
    ) {
        // The layout manager is created only once, on the first tab drawn in this holder; later
        // renders reuse it.
        val rvList = holder.getView<RecyclerView>(R.id.rvList)
        var layoutManager = rvList.layoutManager
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(rvList.context)
            rvList.layoutManager = layoutManager
        }
        var adapter: ItemKeyWordsAdapter
        // The adapter is reused only when it is already the key-word type. Switching tabs installs
        // a new adapter, which is why each render refills the data.
        if (rvList.adapter is ItemKeyWordsAdapter) {
            adapter = rvList.adapter as ItemKeyWordsAdapter
        } else {
            adapter = ItemKeyWordsAdapter(isDark)
            rvList.adapter = adapter
        }
        // Handlers are set again on every render so they read the adapter and listener from this
        // call. ivVoice plays audio through the listener; tvDetails opens the word page by the
        // word's id.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }
            val itemData = adapter.getItem(position)
            val id = view.id
            if (id == R.id.ivVoice) {
                listener?.onPlayVoice(itemData)
            } else if (id == R.id.tvDetails) {
                RouterStudy.navigateEnglishWordDetailPage(itemData.id)
            }
        }
        adapter.setOnItemClickListener { _, _, _ ->
            listener?.onItemClick(item.currentTab, item)
        }
        if (item.words != null) {
            // The ArrayList constructor copies, so later changes to the adapter's list do not
            // touch item.words.
            adapter.data = ArrayList(item.words)
        } else {
            adapter.data.clear()
        }
        adapter.notifyDataSetChanged()

        // isBookTermInEmpty is true when bookId is non-empty. It chooses between the "no content"
        // hint and the select-books button in the empty state.
        populateLayoutVisibility(holder, false,
            adapter.data == null || adapter.data.isEmpty(), subject, item.currentTab,
            !TextUtils.isEmpty(item.bookId))
    }

    /**
     * 重点短语
     */
    @Suppress("INVISIBLE_SETTER")
    private fun populateKeyPhrase(
        holder: BaseViewHolder,
        item: FilmOrSnippetEntity,
        subject: String,
        isDark: Boolean,
        listener: OnItemClickListener?
    ) {
        val rvList = holder.getView<RecyclerView>(R.id.rvList)
        var layoutManager = rvList.layoutManager
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(rvList.context)
            rvList.layoutManager = layoutManager
        }
        var adapter: ItemKeyPhraseAdapter
        if (rvList.adapter is ItemKeyPhraseAdapter) {
            adapter = rvList.adapter as ItemKeyPhraseAdapter
        } else {
            adapter = ItemKeyPhraseAdapter(isDark)
            rvList.adapter = adapter
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }

            val itemData = adapter.getItem(position)

            val id = view.id
            if (id == R.id.tvDetails) {
                // Phrase details open the word page with wordId, not the phrase's own id.
                RouterStudy.navigateEnglishWordDetailPage(itemData.wordId)
            }
        }
        adapter.setOnItemClickListener { view, _, _ ->
            listener?.onItemClick(item.currentTab, item)
        }

        // Status 0 marks the load as started and posts the item before the request is sent. The
        // adapter data is left as is on this pass, but the loading flag below hides the list
        // anyway.
        if (item.termsLoadStatus == 0) {
            item.termsLoadStatus = 1 //加载中
            notifyItemChange(item)
            loadKeyTerms(item)
        } else {
            // Statuses 2 and 3 both land here; after a failure terms stays as it was, often null,
            // so the empty state is shown.
            if (item.terms != null) {
                adapter.data = ArrayList(item.terms)
            } else {
                adapter.data.clear()
            }
            adapter.notifyDataSetChanged()
        }

        // Only status 1 counts as loading. For example, after a failed request the status is 3, so
        // loading is false, the data is empty, and the phrase hint appears.
        val loading = item.termsLoadStatus == 1
        // bookId is not passed here, so it defaults to false; populateEmpty ignores it for type 1.
        populateLayoutVisibility(holder, loading,
            adapter.data == null || adapter.data.isEmpty(), subject, item.currentTab)
    }

    /**
     * 收藏台词
     */
    @Suppress("INVISIBLE_SETTER")
    private fun populateCollectionSentence(
        holder: BaseViewHolder,
        item: FilmOrSnippetEntity,
        subject: String,
        isDark: Boolean,
        listener: OnItemClickListener?
    ) {
        val rvList = holder.getView<RecyclerView>(R.id.rvList)
        var layoutManager = rvList.layoutManager
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(rvList.context)
            rvList.layoutManager = layoutManager
        }
        var adapter: ItemCollectionSentenceAdapter
        if (rvList.adapter is ItemCollectionSentenceAdapter) {
            adapter = rvList.adapter as ItemCollectionSentenceAdapter
        } else {
            adapter = ItemCollectionSentenceAdapter(isDark)
            rvList.adapter = adapter
        }
        adapter.setOnItemClickListener { view, _, _ ->
            listener?.onItemClick(item.currentTab, item)
        }

        // Follows the same 0 → 1 → 2/3 cycle as key phrases, but tracks likeSubtitleLoadStatus.
        if (item.likeSubtitleLoadStatus == 0) {
            item.likeSubtitleLoadStatus = 1 //加载中
            notifyItemChange(item)
            getLikeLines(item)
        } else {
            if (item.likeSubtitleLines != null) {
                // Copied into a new list, like words and terms, so the item's list stays separate
                // from the adapter.
                adapter.data = ArrayList(item.likeSubtitleLines)
            } else {
                adapter.data.clear()
            }
            adapter.notifyDataSetChanged()
        }
        val loading = item.likeSubtitleLoadStatus == 1
        populateLayoutVisibility(holder, loading,
            adapter.data == null || adapter.data.isEmpty(), subject, item.currentTab)
    }

    /**
     * Each of the three tabs is set on every call, either pink with its indicator shown or grey
     * with it hidden, so only one tab stays highlighted.
     */
    private fun populateTab(holder: BaseViewHolder, type: Int) {
        val context = holder.itemView.context
        if (type == 0) {
            holder.setTextColor(R.id.tvKeyWords, context.resources.getColor(R.color.color_ff7385))
                .setVisible(R.id.indicatorKeyWords, true)
        } else {
            holder.setTextColor( R.id.tvKeyWords, context.resources.getColor(R.color.color_999))
            holder.setVisible(R.id.indicatorKeyWords, false)
        }
        if (type == 1) {
            holder.setTextColor(R.id.tvKeyPhrase, context.resources.getColor(R.color.color_ff7385))
            holder.setVisible(R.id.indicatorKeyPhrase, true)
        } else {
            holder.setTextColor(R.id.tvKeyPhrase, context.resources.getColor(R.color.color_999))
            holder.setVisible(R.id.indicatorKeyPhrase, false)
        }
        if (type == 2) {
            holder.setTextColor(R.id.tvCollectSentence, context.resources.getColor(R.color.color_ff7385))
            holder.setVisible(R.id.indicatorCollect, true)
        } else {
            holder.setTextColor(R.id.tvCollectSentence, context.resources.getColor(R.color.color_999))
            holder.setVisible(R.id.indicatorCollect, false)
        }
    }

    /**
     * @param type 0 重点单词，1 重点短语，2 收藏台词
     */
    private fun populateLayoutVisibility(
        holder: BaseViewHolder,
        loading: Boolean,
        empty: Boolean,
        subject: String,
        type: Int,
        isBookTermInEmpty: Boolean = false //重点单词类型：是否已选书
    ) {
        // While loading, the list, the "more" button and the empty layout are all hidden, so
        // neither old rows nor an empty hint flash up.
        if (loading) {
            holder.setGone(R.id.rvList, true).setGone(R.id.tvMore, true)
                .setGone(R.id.llEmptyLayout, true)
        } else {
            // When not loading, the list and "more" are shown only with data, and the empty layout
            // only without it; exactly one of the two is visible.
            holder.setGone(R.id.rvList, empty).setGone(R.id.tvMore, empty)
                .setGone(R.id.llEmptyLayout, !empty)
            if (empty) {
                populateEmpty(holder, subject, type, isBookTermInEmpty)
            }
        }
    }

    /**
     * @param type 0 重点单词，1 重点短语，2 收藏台词
     */
    private fun populateEmpty(holder: BaseViewHolder, subject: String, type: Int, isBookTermInEmpty: Boolean) {
        // setGone(id, true) hides the view. With bookId set, the hint shows "no content" and the
        // button is hidden; without it, only the select-books button is shown.
        if (type == 0) {
            if (isBookTermInEmpty) {
                holder.setText(R.id.tvHint, "暂无重点单词内容～")
                    .setGone(R.id.tvHint, false)
                    .setGone(R.id.btnToSelect, true)
            } else {
                holder.setText(R.id.tvHint, "选择单词库，高效学习英语")
                    .setGone(R.id.tvHint, true)
                    .setGone(R.id.btnToSelect, false)
            }
        }
        if (type == 1) {
            holder.setText(R.id.tvHint, "暂无重点短语内容～")
                .setGone(R.id.tvHint, false)
                .setGone(R.id.btnToSelect, true)
        }
        if (type == 2) {
            // The match is exact, so only "FILM" gets the in-room wording; any other subject gets
            // the details-page wording.
            if (subject == "FILM") {
                holder.setText(R.id.tvHint, "暂无收藏台词，请在房间中收藏台词吧~")
                    .setGone(R.id.tvHint, false)
                    .setGone(R.id.btnToSelect, true)
            } else {
                holder.setText(R.id.tvHint, "暂无收藏台词，请在详情中收藏台词吧～")
                    .setGone(R.id.tvHint, false)
                    .setGone(R.id.btnToSelect, true)
            }
        }
    }


    /**
     * The id goes under "arg_id" to the "/study/select_books" route.
     */
    private fun navigateSelectBooks(subjectId: String) {
        val params = Bundle()
        params.putString("arg_id", subjectId)
        RouteCenter.navigate("/study/select_books", params)
    }

    /**
     * 加载重点短语
     */
    private fun loadKeyTerms(item: FilmOrSnippetEntity) {
        // The success and error callbacks only update the item and post it. The view changes when
        // an observer rebinds it, not directly here.
        model.getKeyTerms("", item.id, 0, 2)
            .subscribe({
                item.termsLoadStatus = 2
                item.terms = it
                notifyItemChange(item)
            }, {
                // Status 3 lets a later tab click retry. Errors with code 7309 are not shown to
                // the user; all others are.
                item.termsLoadStatus = 3
                notifyItemChange(item)
                val exception = ExceptionHandel.handleException(it)
                //错误码 7309 不提示
                if (exception.code != 7309) {
                    ErrorHandler.showErrorMessage(exception)
                }
            })
    }
    /**
     * 加载收藏台词的台词
     */
    private fun getLikeLines(item: FilmOrSnippetEntity) {
        // Collected lines are requested by item.video.id, whereas key terms use item.id.
        model.getStarredLines(item.video.id, 0, 2)
            .subscribe({
                item.likeSubtitleLoadStatus = 2
                item.likeSubtitleLines = it
                notifyItemChange(item)
            }, {
                // Unlike key terms, every failure here shows its error message.
                item.likeSubtitleLoadStatus = 3
                notifyItemChange(item)
                ErrorHandler.showErrorMessage(ExceptionHandel.handleException(it))
            })
    }

    private fun notifyItemChange(item: FilmOrSnippetEntity) {
        // The same item instance that was changed is posted, so observers see its updated status
        // and lists.
        LiveEventBus.get(EVENT_ITEM_CHANGE, FilmOrSnippetEntity::class.java).post(item)
    }

    @JvmStatic
    fun observeItemChange(owner: LifecycleOwner, observer: Observer<FilmOrSnippetEntity>) {
        LiveEventBus.get(EVENT_ITEM_CHANGE, FilmOrSnippetEntity::class.java).observe(owner, observer)
    }

    /**
     * Callbacks from the panel to the host: onItemClick gets the active tab index (0, 1 or 2) with
     * the item, and onPlayVoice gets the tapped key word.
     */
    interface OnItemClickListener {
        fun onItemClick(type: Int, item: FilmOrSnippetEntity)

        fun onPlayVoice(itemData: MediaKeyWordEntity)
    }
}
