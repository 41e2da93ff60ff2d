/*
 * Shows the key words of the drama item currently playing in the host activity, as a paged list
 * with pull-to-refresh and load-more. Requests go to DramaDetailViewModel.getDramaKeyWords with
 * the item id, and results return through dramaKeyWordsNotifier, where a result is applied only if
 * its item id still matches the current item, so late responses for an earlier item are dropped.
 * The fragment registers with the DramaContainer activity while its view exists, so the host can
 * call onSerialsItemPlay, which clears and reloads the list; a word book change does the same.
 * Playing a word's voice pauses the drama and resumes it 200 ms after playback ends.
 */
package com.bralatec.module_video.ui.drama

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoFragmentDramaKeyWordsBinding
import com.bralatec.module_video.vm.DramaDetailViewModel

class DramaKeyWordsFragment: BaseStateFragment<VideoFragmentDramaKeyWordsBinding, DramaDetailViewModel>(), DramaLinesChildFragment {

    /**
     * Holds only the pending resume; pause and resume both clear it first, so at most one resume
     * is queued and a pause cancels one still waiting.
     */
    private val mResumeHandler = Handler(Looper.getMainLooper())

    /**
     * The old item's words are cleared before the reload, so they never show under the new item
     * while the request is running.
     */
    override fun onSerialsItemPlay(item: DramaItemEntity) {
        onWordBookOrDramaChanged()
    }

    override fun onScreenOrientationChanged() {

    }

    override fun onItemStartPlayFromUser() {

    }

    fun pausePlayDrama() {
        mResumeHandler.removeCallbacksAndMessages(null)
        (activity as? DramaContainer)?.pausePlay(true)
    }

    /**
     * The resume runs only if, 200 ms later, the fragment is still resumed and attached to a
     * DramaContainer; a pause or another resume in between replaces it.
     */
    fun resumePlayDramaDelayed() {
        mResumeHandler.removeCallbacksAndMessages(null)
        mResumeHandler.postDelayed({
            if (isResumed && activity is DramaContainer) {
                (activity as? DramaContainer)?.resumePlay()
            }
        }, 200)
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_drama_key_words
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? DramaContainer)?.registerDramaLinesChild(this)
    }

    override fun onDestroyView() {
        (activity as? DramaContainer)?.registerDramaLinesChild(this, true)
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val adapter = DramaKeyWordsAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadDramaKeyWords(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadDramaKeyWords(false)
            }
        })

        adapter.setOnItemChildClickListener { _, view, position ->
            if (position < 0) {
                return@setOnItemChildClickListener
            }

            val englishWord = adapter.getItem(position)
            when (view.id) {
                R.id.iv_action_play -> {
                    // The drama is paused when the voice starts and resumed after it finishes, so
                    // the two sounds don't overlap.
                    EnglishWordVoiceHelper.playVoice(englishWord, "US", view, object : EnglishWordVoiceHelper.VoiceCallback {
                        override fun onPlayFinish() {
                            resumePlayDramaDelayed()
                        }

                        override fun onPlayStart() {
                            pausePlayDrama()
                        }
                    })
                }
                R.id.tv_action_view_detail -> {
                    RouterStudy.navigateEnglishWordDetailPage(englishWord)
                }
                else -> {
                    //nothing
                }
            }
        }

        WordMarkHelper.observeWordBookChangeEvent(this.viewLifecycleOwner) {
            onWordBookOrDramaChanged()
        }

        // The pair of values is read as: first success, second item id, third list, forth error,
        // fifth whether it was a refresh. Results for another item are ignored entirely, without
        // closing the indicator.
        viewModel.dramaKeyWordsNotifier.observe(viewLifecycleOwner) {
            val itemId = it.second
            if (itemId == getCurrentPlayingSerialsItemId()) {
                val refreshSuccess = it.first
                val list = it.third
                val error = it.forth
                val isRefresh = it.fifth
                binding.smartRefreshLayout.closeHeaderOrFooter()

                if (refreshSuccess) { //刷新数据成功

                    // A refresh replaces the list, even with null; load-more appends, and a null
                    // page leaves the data unchanged.
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        if (list != null) {
                            adapter.addData(list)
                        }
                    }

                    // The check covers all adapter data, so an empty load-more page after earlier
                    // pages still shows the content.
                    if (adapter.data.isEmpty()) {
                        //显示无数据
                        showKeywordsEmpty()
                    } else {
                        showPageContent()
                    }
                } else {
                    // A missing word book shows the book-select page for both refresh and
                    // load-more; other failures show the error page only on refresh, so a failed
                    // load-more keeps the current list.
                    if (error?.code == WordMarkHelper.ERR_BOOK_NOT_SELECT) {
                        showBookEmpty()
                    } else {
                        if (isRefresh) {
                            showPageError(null, null)
                        }
                    }
                }
            }
        }

        showPageLoading(null)
        loadDramaKeyWords(true)
    }

    /**
     * Shared by the host's item change and the word book change event.
     */
    private fun onWordBookOrDramaChanged() {
        clearUiData()
        loadDramaKeyWords(true)
    }

    private fun clearUiData() {
        val adapter = binding.recyclerView.adapter as DramaKeyWordsAdapter
        adapter.setList(emptyList())
    }

    private fun loadDramaKeyWords(isRefresh: Boolean) {
        // Without a current item no request is made, so the refresh indicator is closed here and
        // a refresh shows the error page.
        val itemId = getCurrentPlayingSerialsItemId()
        if (itemId != null) {
            viewModel.getDramaKeyWords(isRefresh, itemId)
        } else {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            if (isRefresh) {
                showPageError(null, null)
            }
        }
    }

    private fun getCurrentPlayingSerialsItemId(): String? {
        return getCurrentPlayingSerialsItem()?.id
    }

    private fun getCurrentPlayingSerialsItemVideoId(): String? {
        return getCurrentPlayingSerialsItem()?.video?.id
    }

    /**
     * Null when the fragment is detached or the activity is not a DramaContainer, which stops
     * loading and book navigation.
     */
    private fun getCurrentPlayingSerialsItem(): DramaItemEntity? {
        val currentPlayingSerialsItem = if (activity is DramaContainer) {
            (activity as DramaContainer).getCurrentPlayingSerialsItem()
        } else {
            null
        }

        return currentPlayingSerialsItem
    }

    /**
     * Retry shows the loading state again and asks for a fresh first page.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        showPageLoading(null)
        loadDramaKeyWords(true)
    }

    /**
     * When the empty page appears and its button would end within 5 dp of its parent's bottom, the
     * background image is scaled to 70% from its top, and the tip and button move up by 30% of the
     * image height plus 10 dp and 20 dp. Example: with a 300 px image, offset is 90, so the tip
     * rises 90 px plus 10 dp.
     */
    override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {
        super.onStatueViewShown(clazz, rootView)

        if (clazz == EmptyCallback::class.java) {
            //处理按钮要在提示下面的情形, 特别少数按钮在最下面的

            val tvBtn: View? = rootView?.findViewById(R.id.tvBtn)

            if (tvBtn != null && (tvBtn.visibility == View.VISIBLE || tvBtn.visibility == View.GONE)) {

                if (tvBtn.visibility == View.GONE) {
                    tvBtn.visibility
                }

                fun adjust(tvBtn: View, view: View, rootView: View?) {
                    // The height of the button's parent is compared to the button's bottom, which
                    // is measured in that same parent.
                    val rootViewHeight = (view.parent as View).height
                    val btnBottom = tvBtn.bottom

                    if (btnBottom + ConvertUtils.dp2px(5f) > rootViewHeight) {
                        val ivBg = rootView!!.findViewById<View>(R.id.ivBg)
                        val tvTip = rootView.findViewById<View>(R.id.tvTip)
                        val offset = ivBg.height * 0.3
                        // With the pivot at the top, scaling frees the lower 30% of the image,
                        // which is the space the tip and button move into.
                        ivBg.pivotY = 0f
                        ivBg.scaleX = 0.7f
                        ivBg.scaleY = 0.7f
                        tvTip.translationY = (-(ConvertUtils.dp2px(10f) + offset)).toFloat()
                        tvBtn.translationY =
                            (-(offset + ConvertUtils.dp2px(20f))).toFloat()
                    }
                }

                // If the button already has a valid layout, the adjustment runs now; otherwise it
                // waits for the next layout, and the listener removes itself so it runs only once.
                if (tvBtn.isLaidOut && !tvBtn.isLayoutRequested) {
                    adjust(tvBtn, tvBtn, rootView)
                } else {
                    tvBtn.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            adjust(tvBtn, v, rootView)
                        }
                    })
                }
            }
        }
    }

    /**
     * Page shown for a missing word book, with a button that opens book selection for the current
     * item.
     */
    private fun showBookEmpty() {
        showPageEmpty(
            "选择单词库，高效学习英语~",
            false,
            R.drawable.common_ic_wu_ping_lun,
            false,
            true,
            "立即选择",
            false,
            View.OnClickListener {
                navigateSelectBooks()
            },
            false,
            null
        )
    }

    /**
     * Page shown when the item has no key words; its last listener shows loading and requests a
     * fresh first page.
     */
    private fun showKeywordsEmpty() {
        showPageEmpty(
            "暂无重点单词~",
            false,
            R.drawable.common_ic_wu_ping_lun,
            false,
            false,
            "",
            false,
            null,
            true,
            View.OnClickListener {
                showPageLoading(null)
                loadDramaKeyWords(true)
            }
        )
    }

    /**
     * The current item id is passed under "arg_id"; without a current item nothing opens.
     */
    private fun navigateSelectBooks() {
        if (getCurrentPlayingSerialsItemId() == null) {
            return
        }

        val bundle = Bundle()
        bundle.putString("arg_id", getCurrentPlayingSerialsItemId())
        RouteCenter.navigate("/study/select_books", bundle)
    }


    /**
     * Replaces the list with 21 entries whose headWord is one letter from A to U, with no request
     * made.
     */
    fun testData() {
        val list = ArrayList<EnglishWordEntity>()
        for (i in 'A'..'U') {
            list.add(EnglishWordEntity().apply {
                headWord = i.toString()
            })
        }

        val adapter = binding.recyclerView.adapter as DramaKeyWordsAdapter
        adapter.setList(list)
    }
}
