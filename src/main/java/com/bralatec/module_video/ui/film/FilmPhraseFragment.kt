/*
 * Shows the key-phrase list for the film item the host activity is currently playing, with
 * pull-to-refresh and load-more paging. Requests go through loadFilmKeyPhrases to the view model.
 * Results come back through filmKeyPhrasesNotifier, and the observer keeps only those whose id
 * matches the current item, so results for an item that has stopped playing are ignored. A
 * word-book change and onItemPlay both clear the list and reload the first page. The fragment
 * registers itself with the FilmContainer host when its view is created and calls the host again
 * when the view is destroyed.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.media.PlayingFilmInterface
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_video.R
import com.bralatec.module_video.data.FilmContainer
import com.bralatec.module_video.data.FilmLinesChildFragment
import com.bralatec.module_video.databinding.VideoFragmentDramaKeyWordsBinding
import com.bralatec.module_video.vm.FilmWordViewModel

class FilmPhraseFragment : BaseStateFragment<VideoFragmentDramaKeyWordsBinding, FilmWordViewModel>()
    , FilmLinesChildFragment {

    override fun layoutId(): Int {
        return R.layout.video_fragment_drama_key_words;
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Only one adapter instance is created here. The observer and clearUiData get it back from
        // the RecyclerView by a cast, so setting an adapter of another type would break those
        // casts.
        val adapter = FilmPhraseAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadFilmKeyPhrases(false)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFilmKeyPhrases(true)
            }
        })
        // Only the detail action is handled. A position below zero returns before getItem, which
        // would otherwise be called with an invalid index.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (position < 0) {
                return@setOnItemChildClickListener
            }
            val itemData = adapter.getItem(position)
            when(view.id) {
                R.id.tv_action_view_detail -> {
                    RouterStudy.navigateEnglishWordDetailPage(
                        itemData.wordId
                    )
                }
                else -> {

                }
            }
        }

        // When the word book changes, the list is emptied and the first page is loaded again.
        WordMarkHelper.observeWordBookChangeEvent(viewLifecycleOwner) {
            onWordBookOrFilmChanged()
        }

        viewModel.filmKeyPhrasesNotifier.observe(viewLifecycleOwner) { result ->

            if (result.second == currentPlayingSerialsItemId) {
                // Closes both header and footer, whichever of refresh or load-more started this
                // request.
                binding.smartRefreshLayout.closeHeaderOrFooter()

                if (result.first) { //success

                    val adapter = binding.recyclerView.adapter as FilmPhraseAdapter

                    // fifth marks a first-page result, which replaces the list. Otherwise a
                    // non-null page is appended, and a null page leaves the list unchanged.
                    if (result.fifth) {
                        adapter.setList(result.third)
                    } else {
                        result.third?.let {
                            adapter.addData(it)
                        }
                    }

                    // The empty state depends on all adapter data, not on this page alone, so an
                    // empty later page keeps the rows already shown.
                    if (adapter.data.isEmpty()) {
                        showKeyPhrasesEmpty()
                    } else {
                        showPageContent()
                    }
                } else {

                    // This error code is shown as the empty state rather than as an error page.
                    if (result.forth?.code == 7309) {
                        showKeyPhrasesEmpty()
                    } else {
                        // A failed load-more only closes the footer and keeps the current rows.
                        // The error page appears only when a first page fails.
                        if (result.fifth) {
                            showPageError(null, null)
                        }
                    }
                }
            }
        }

        // The loading state stays until the observer replaces it with content, the empty state or
        // the error page.
        showPageLoading(null)

        loadFilmKeyPhrases(true)
    }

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
     * Does nothing when no item is playing, because the selection screen needs the item id as
     * arg_id.
     */
    private fun navigateSelectBooks() {
        val id = currentPlayingSerialsItemId ?: return

        RouteCenter.navigate("/study/select_books", Bundle().apply {
            putString("arg_id", id)
        })
    }

    /**
     * The empty state offers a retry that shows loading again and requests the first page.
     */
    private fun showKeyPhrasesEmpty() {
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
            View.OnClickListener {
                showPageLoading(null)
                loadFilmKeyPhrases(true)
            }
        )
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        showPageLoading(null)
        loadFilmKeyPhrases(true)
    }

    /**
     * Clears the rows so the previous book's or film's phrases are not shown while the new first
     * page loads.
     */
    private fun clearUiData() {
        (binding.recyclerView.adapter as FilmPhraseAdapter).setList(emptyList())
    }

    /**
     * first = true requests the first page (refresh) and false requests the next page. Without an
     * item id no request is made: the refresh UI is closed, and only a first-page request shows
     * the error page.
     */
    private fun loadFilmKeyPhrases(first: Boolean) {
        val id = currentPlayingSerialsItemId

        if (id != null) {
            viewModel.getFilmKeyPhrases(first, id)
        } else {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            if (first) {
                showPageError(null, null)
            }
        }
    }

    /**
     * Read from the host activity on every access, so it always reflects the item playing now. It
     * is null when the fragment is detached or the host is not a FilmContainer.
     */
    private val currentPlayingSerialsItem: PlayingFilmInterface?
        get() {
            val activity = activity

            if (activity is FilmContainer) {
                return activity.getCurrentPlayingSerialsItem()
            }

            return null
        }

    private val currentPlayingSerialsItemId: String?
        get() = currentPlayingSerialsItem?.id()

    /**
     * Shared by the word-book change and item play: clears the list, then reloads page one.
     */
    private fun onWordBookOrFilmChanged() {
        clearUiData()
        loadFilmKeyPhrases(true)
    }

    override fun onStartPlayFromUser() {
    }

    override fun onItemPlay(item: PlayingFilmInterface) {
        onWordBookOrFilmChanged()
    }

    override fun onScreenOrientationChanged() {

    }

    /**
     * Registers with the host only if it is a FilmContainer; any other host is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? FilmContainer)?.registerFilmLinesChild(this)
    }

    /**
     * Repeats the host call with the flag set to true. It runs before super.onDestroyView, while
     * the activity is still reachable.
     */
    override fun onDestroyView() {

        (activity as? FilmContainer)?.registerFilmLinesChild(this, true)

        super.onDestroyView()
    }
}
