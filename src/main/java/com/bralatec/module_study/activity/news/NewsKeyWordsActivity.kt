/*
 * Shows a news item's key words in a paged list with pull-to-refresh and load-more, where the user
 * can play a word's pronunciation, open its details, tick words and add the ticked words to
 * favorites in one batch. The news id is read from the launch intent, and loadData then asks the
 * view model for the word book header and the first page of words. Results come back through
 * LiveData observers that fill the header, replace or append list data, and switch between
 * loading, content, empty and error pages. mPage is shared between getKeyWords, which sends it as
 * the page index, and the success observer, which treats 0 as "replace" and then increments it. A
 * word book change event reloads both requests.
 */
package com.bralatec.module_study.activity.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.NewsKeyWordsAdapter
import com.bralatec.module_study.databinding.StudyActivityNewsKeyWordsBinding
import com.bralatec.module_study.vm.NewsKeyWordsViewModel

class NewsKeyWordsActivity :
    BaseStateActivity<StudyActivityNewsKeyWordsBinding, NewsKeyWordsViewModel>(){

    companion object {
        /**
         * Both helpers below write and read the extra under this same key string, so readNewsId
         * only finds an id in intents built by getLaunchIntent.
         */
        private const val KEY_ID = "_id_"

        fun getLaunchIntent(context: Context, newsId: String): Intent =
            Intent(context, NewsKeyWordsActivity::class.java).apply {
                putExtra("_id_", newsId)
            }

        /**
         * Returns null for an intent without the extra; the later requests force-unwrap mNewsId,
         * so a null here throws on the first load.
         */
        fun readNewsId(intent: Intent): String? {
            return intent.getStringExtra("_id_")
        }
    }
    private var mNewsId:String? = null
    /**
     * Index of the next page to request; 0 means the next successful result replaces the list
     * instead of appending to it.
     */
    private var mPage = 0
    private val mAdapter by lazy { NewsKeyWordsAdapter() }
    override fun layoutId(): Int = R.layout.study_activity_news_key_words

    override fun getLoadingUiRoot(): View = binding.llContent

    /**
     * mNewsId must be read before loadData, because both requests force-unwrap it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        mNewsId = readNewsId(intent)
        initListener()
        initWords()
        loadData()
    }

    private fun initListener() {
        binding.llBooks.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            navigateSelectBooks()
        }
        binding.ivSelectAll.setOnClickListener {
            // Toggles the selection of every item through the adapter, then syncs the header
            // checkbox icon.
            mAdapter.setSelectAll(!mAdapter.isSelectAll())
            changeSelectAll()
        }
        binding.btnCollect.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            val selected = mAdapter.getSelected()
            // No request is sent when nothing is ticked; a toast asks the user to pick words.
            if (selected.isNullOrEmpty()) {
                ToastUtil.showCenter("请选择单词")
                return@setOnClickListener
            }
            batchMarkLike(selected)
        }
    }

    private fun initWords() {
        binding.smartRefreshLayout.setOnRefreshListener {
            getKeyWords(true)
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            getKeyWords(false)
        }
        binding.rvWords.apply {
            layoutManager = LinearLayoutManager(this@NewsKeyWordsActivity)
            adapter = mAdapter
        }
        mAdapter.apply {
            // Child clicks are dispatched by view id: the speaker plays the US pronunciation,
            // details opens the word page, and the select box flips the item's flag.
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.ivVoice -> {
                        EnglishWordVoiceHelper.playVoice(item, "US", view)
                    }
                    R.id.tvDetails -> {
                        RouterStudy.navigateEnglishWordDetailPage(item)
                    }
                    R.id.ivSelect -> {
                        item.isSelected = !(item.isSelected)
                        // The non-null payload asks for a partial rebind of just this row.
                        notifyItemChanged(position, "")
                        changeSelectAll()
                    }
                }
            }
        }

    }

    override fun initViewObservable() {
        viewModel.wordBookMediaInfoSuccessNotifier.observe(this, Observer {
            setWordsNum(it.wordCount)
            setBookName(it.bookName)
        })

        // With mPage 0, the list is cleared and refilled, and the empty page shows if nothing came
        // back. Each success then bumps mPage, so after a refresh mPage is 1 and the next
        // load-more requests page 1 and appends to the list.
        viewModel.newsKeyWordsSuccess.observe(this, Observer {
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
            if (mPage == 0) {
                mAdapter.data.clear()
                mAdapter.data.addAll(it)
                if (mAdapter.data.isNullOrEmpty()) {
                    showEmpty()
                } else {
                    showPageContent()
                }
            }else{
                mAdapter.data.addAll(it)
            }
            mAdapter.notifyDataSetChanged()
            // New rows arrive unselected, so the select-all icon is recomputed after every load.
            changeSelectAll()
            mPage += 1
        })
        viewModel.newsKeyWordsFailureNotifier.observe(this, Observer {
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
            // Only show the error page when nothing has been loaded yet
            if (mAdapter.data.isNullOrEmpty()){
                // Retry calls loadData, which fetches the book header and page 0 again.
                showPageError(null) { loadData() }
            }
        })
        // Each returned entity is marked liked and posted on the "word_like_updated" bus for any
        // subscriber, then all selections are cleared.
        viewModel.batchMarkLikeSuccess.observe(this, Observer {
            ToastUtil.showCenter("收藏成功")
            it.forEach { entity ->
                entity.isLike = true
                LiveEventBus.get<Any>("word_like_updated").post(entity)
            }
            mAdapter.setSelectAll(false)
            changeSelectAll()
        })

        viewModel.wordBookEmptyNotifier.observe(this, Observer {
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
            showWordBookEmpty()
        })
        // When the word book changes, both the header and the word list are fetched again.
        WordMarkHelper.observeWordBookChangeEvent(this) { _ ->
            loadData()
        }
    }

    private fun changeSelectAll() {
        binding.ivSelectAll.setImageResource(if (mAdapter.isSelectAll()) R.drawable.check_box_on else R.drawable.check_box_off)
    }

    private fun loadData(){
        getBookMediaInfo()
        getKeyWords(true)
    }

    private fun getBookMediaInfo(){
        viewModel.getWordBookInfo("", mNewsId!!)
    }
    /**
     * A refresh resets paging to 0 and shows the full-page loader only when the list is empty, so
     * existing words stay visible during a pull-to-refresh. Load-more sends the current mPage
     * unchanged, with a page size of 10.
     */
    private fun getKeyWords(isRefresh:Boolean){
        if (isRefresh) {
            mPage = 0
            if (mAdapter.data.isNullOrEmpty()) {
                showPageLoading(null)
            }
        }
        viewModel.getKeyWords("",mNewsId!!,mPage,10)
    }

    private fun batchMarkLike(words: List<EnglishWordEntity>) {
        viewModel.batchMarkLike(words)
    }
    private fun setWordsNum(num: Int) {
        binding.tvWordsNum.text = num.toString()
    }

    private fun setBookName(name: String?) {
        binding.tvBooksId.text = name
    }
    private fun showEmpty() {
        showPageEmpty(
            "暂无重点单词~",
            false,
            R.mipmap.common_layout_empty,
            false,
            false,
            "",
            false,
            null
        )
    }
    /**
     * The header is reset to zero words before the empty page is shown; its action button opens
     * book selection.
     */
    private fun showWordBookEmpty() {
        setWordsNum(0)
        setBookName("未选择")
        showPageEmpty(
            "选择单词库，高效学习英语~",
            false,
            R.drawable.common_ic_wu_ping_lun,
            false,
            true,
            "立即选择",
            false
        ) {
            navigateSelectBooks()
        }
    }
    /**
     * The news id is passed to the book selection route under "arg_id".
     */
    private fun navigateSelectBooks() {
        val bundle = Bundle().apply {
            putString("arg_id", mNewsId)
        }
        RouteCenter.navigate("/study/select_books", bundle)
    }
}
