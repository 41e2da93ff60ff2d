/*
 * Shows the key phrases of the episode the DramaContainer host is playing, as a list with
 * pull-to-refresh and load-more. Requests go through the shared DramaDetailViewModel, and results
 * come back on dramaKeyPhrasesNotifier, where only replies for the still-current episode are
 * applied. The host supplies the current episode and calls onSerialsItemPlay, which clears the
 * list and reloads page one, as a word-book change does. A row's detail button opens the word
 * detail page for its wordId.
 */
package com.bralatec.module_video.ui.drama

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoFragmentDramaKeyWordsBinding
import com.bralatec.module_video.vm.DramaDetailViewModel

class DramaPhraseFragment : BaseStateFragment<VideoFragmentDramaKeyWordsBinding, DramaDetailViewModel>(), DramaLinesChildFragment {
    override fun layoutId(): Int {
        return R.layout.video_fragment_drama_key_words
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration only happens when the host implements DramaContainer; in any other host the
        // episode lookups below return null.
        if (activity is DramaContainer) {
            (activity as DramaContainer).registerDramaLinesChild(this)
        }
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView, mirroring the registration in onViewCreated but with
        // the flag set.
        if (activity is DramaContainer) {
            (activity as DramaContainer).registerDramaLinesChild(this, true)
        }
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val adapter = DramaPhraseAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Pulling down reloads page one; pulling up at the end asks the view model for the
        // following page.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadDramaKeyPhrases(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadDramaKeyPhrases(false)
            }
        })
        adapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
            if (position < 0) {
                return@OnItemChildClickListener
            }

            val data = adapter.getItem(position)
            when (view.id) {
                R.id.tv_action_view_detail -> {
                    RouterStudy.navigateEnglishWordDetailPage(data.wordId)
                }
            }
        })

        WordMarkHelper.observeWordBookChangeEvent(viewLifecycleOwner) {
            onWordBookOrDramaChanged()
        }

        viewModel.dramaKeyPhrasesNotifier.observe(viewLifecycleOwner, { repInfo ->
            if (repInfo.second == getCurrentPlayingSerialsItemId()) {
                binding.smartRefreshLayout.closeHeaderOrFooter()
                if (repInfo.first) {
                    val data = repInfo.third
                    val adapterNotify = binding.recyclerView.adapter as DramaPhraseAdapter
                    // A first page replaces the list, and a later page is appended; a null list
                    // leaves the list unchanged. Example: with 20 rows shown, a load-more that
                    // returns an empty list leaves 20 rows, so the content stays visible.
                    if (repInfo.fifth) {
                        adapterNotify.setList(data)
                    } else {
                        data?.also { adapterNotify.addData(it) }
                    }
                    // Emptiness is judged on the whole adapter list, not on this reply, so the
                    // empty state appears only when no rows remain at all.
                    if (adapterNotify.data.isNullOrEmpty()) {
                        showKeyPhrasesEmpty()
                    } else {
                        showPageContent()
                    }
                } else {
                    //错误 code = 7309 无重点短语
                    val error = repInfo.forth
                    // Code 7309 leads to the empty state even on a load-more. Any other failure
                    // shows the error page only for a first page, while a failed load-more keeps
                    // the rows already shown.
                    if (error?.code == 7309) {
                        showKeyPhrasesEmpty()
                    } else if (repInfo.fifth) {
                        showPageError(null, null)
                    }
                }
            }
        })

        showPageLoading(null)
        loadDramaKeyPhrases(true)
    }

    override fun onPageErrorRetryClick() {
        showPageLoading(null)
        loadDramaKeyPhrases(true)
    }

    override fun onItemStartPlayFromUser() {
    }

    private fun navigateSelectBooks() {
        val serialsId = getCurrentPlayingSerialsItemId() ?: return
        val bundle = Bundle()
        bundle.putString("arg_id", serialsId)
        RouteCenter.navigate("/study/select_books", bundle)
    }

    private fun showKeyPhrasesEmpty() {
        val tvRetry = View.OnClickListener {
            showPageLoading(null)
            loadDramaKeyPhrases(true)
        }
        showPageEmpty(
            "暂无重点短语内容～",
            false,
            R.drawable.common_ic_wu_ping_lun,
            false,
            false,
            "",
            false,
            null,
            true,
            tvRetry
        )
    }

    private fun clearUiData() {
        val adapter = binding.recyclerView.adapter as DramaPhraseAdapter
        // Clearing before the reload keeps the previous episode's or word book's phrases from
        // showing while the new page loads.
        adapter.setList(emptyList())
    }

    private fun loadDramaKeyPhrases(firstPage: Boolean) {
        // Without a playing episode no request is made, so the refresh header or footer is closed
        // here and a first page shows the error page.
        val episodeId = getCurrentPlayingSerialsItemId()
        if (episodeId != null) {
            viewModel.getDramaKeyPhrases(firstPage, episodeId)
        } else {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            if (firstPage) {
                showPageError(null, null)
            }
        }
    }

    private fun onWordBookOrDramaChanged() {
        clearUiData()
        loadDramaKeyPhrases(true)
    }

    override fun onSerialsItemPlay(item: DramaItemEntity) {
        onWordBookOrDramaChanged()
    }

    override fun onScreenOrientationChanged() {
    }

    /**
     * This is null when the host is not a DramaContainer or nothing is playing, and
     * loadDramaKeyPhrases then shows the error page for a first page.
     */
    private fun getCurrentPlayingSerialsItemId(): String? {
        return getCurrentPlayingSerialsItem()?.id
    }

    private fun getCurrentPlayingSerialsItem(): DramaItemEntity? {
        return if (activity is DramaContainer) {
            (activity as DramaContainer).getCurrentPlayingSerialsItem()
        } else {
            null
        }
    }
}
