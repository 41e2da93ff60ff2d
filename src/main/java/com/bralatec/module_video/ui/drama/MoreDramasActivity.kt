/*
 * Shows a paged list of drama snippets for one title and lets the user choose one to play.
 * SharedMoreDramaViewModel is the link back to the caller: it supplies the title and any pages
 * already loaded, it is told which item was chosen, and it receives the list after each reset
 * load. Its cached pages are copied into this screen's own view model first, so an existing list
 * is shown without a request. The item marked as playing is remembered and marked again on each
 * reloaded list.
 */
package com.bralatec.module_video.ui.drama

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.FilmMoreAdapter
import com.bralatec.module_video.databinding.VideoFragmentFilmMoreBinding
import com.bralatec.module_video.vm.DramaCollectionViewModelV2
import com.bralatec.module_video.vm.SharedMoreDramaViewModel

class MoreDramasActivity :
    BaseStateActivity<VideoFragmentFilmMoreBinding, DramaCollectionViewModelV2>() {

    private val mAdapter by lazy { FilmMoreAdapter() }
    /**
     * The item found as playing in the cached list, kept so that the same id can be marked again
     * after a reload.
     */
    private var mPlayingDrama: SnippetGatherEntity? = null

    private var mSharedMoreDramaViewModel: SharedMoreDramaViewModel? = null

    override fun mayLoadingUi(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_film_more
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(this.window, false)

        mSharedMoreDramaViewModel = SharedMoreDramaViewModel.getSharedMoreDramaViewModel(this, this)

        val sharedViewModel = SharedMoreDramaViewModel.getSharedMoreDramaViewModel(this, this)

        // do cache
        if (sharedViewModel.loadedPage >= SharedMoreDramaViewModel.FIRST_PAGE && sharedViewModel.snippetList.size > 0) {
            // The shared model's list is copied only when at least FIRST_PAGE has loaded and the
            // list is non-empty, so a fresh shared model leads to a network load below.
            viewModel.saveCacheData(sharedViewModel.snippetList, sharedViewModel.loadedPage)
        }

        mSharedMoreDramaViewModel = sharedViewModel

        // init must run before the cache or load branch because it attaches the adapter and the
        // observer that loadData's result relies on.
        init(sharedViewModel)

        if (viewModel.snippetGatherDataCache != null) {
            mAdapter.setList(viewModel.snippetGatherDataCache)

            findPlayingDrama(viewModel.snippetGatherDataCache)
        } else {
            loadData(false)
        }
    }

    @SuppressLint("ResourceType")
    private fun init(shareViewModel: SharedMoreDramaViewModel) {
        binding?.tvMoreTitle?.text = shareViewModel.dramaTitle

        binding?.ivFilmMoreNavBack?.setOnClickListener {
            finish()
        }
        val rvFilmMore = binding?.rvFilmMore
        rvFilmMore?.layoutManager = LinearLayoutManager(this)
        rvFilmMore?.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.video_layout_drama_more_empty)

        binding?.videoRefreshLayout?.setOnRefreshListener {
            loadData(true)
        }

        binding?.videoRefreshLayout?.setOnLoadMoreListener {
            loadData(false)
        }


        mAdapter.setOnItemClickListener { _, _, position ->
            if (position < 0) {
                return@setOnItemClickListener
            }

            if (!isUiActive(true)) {
                return@setOnItemClickListener
            }

            val dramaToPlay = mAdapter.getItem(position)
            // The chosen item goes back through the shared model, and the screen closes straight
            // away.
            mSharedMoreDramaViewModel!!.notifyPlayTarget(dramaToPlay, null)
            finish()
        }

        viewModel.observeDramaGather(this) {
            val reset = it.second
            // Only a reset result replaces the list, marks the playing item again and syncs the
            // shared model; any other result just stops the refresh or load-more spinner.
            if (reset) {
                binding?.videoRefreshLayout?.closeHeaderOrFooter()
                val datas = viewModel.snippetGatherDataCache
                setPlayingDrama(datas)
                mAdapter.setList(datas)

                if (mAdapter.data.isEmpty()) {
                    showPageEmpty(null)
                } else {
                    showPageContent()
                }

                mSharedMoreDramaViewModel?.updateSnippetList(viewModel.loadedPage, viewModel.snippetGatherDataCache, null)
            } else {
                binding?.videoRefreshLayout?.closeHeaderOrFooter()
            }
        }
    }

    private fun loadData(cleanCache: Boolean) {

        // A plain load shows the loading page only before the first page, for example when
        // loadedPage is 0, and a refresh only when nothing is cached, so existing rows stay
        // visible while reloading.
        if (!cleanCache) {
            if (viewModel.loadedPage < 1) {
                showPageLoading(null)
            }
        } else {
            if (viewModel.snippetGatherDataCache.isNullOrEmpty()){
                showPageLoading(null)
            }
        }

        val sharedViewModel = mSharedMoreDramaViewModel!!

        // The shared model is read with !!, so loadData must not run before onCreate has set it.
        viewModel.loadDramaGather(sharedViewModel.dramaTitle, false, true, cleanCache)
    }

    private fun findPlayingDrama(snippetGatherDataCache: List<SnippetGatherEntity>) {
        // The iterator starts past the last item and walks backwards, so the last item flagged as
        // playing wins; for [A(playing), B, C(playing)] the result is C, and with no flag it is
        // null.
        val iterator: ListIterator<SnippetGatherEntity> =
            snippetGatherDataCache.listIterator(snippetGatherDataCache.size)

        var findDramaPlaying: SnippetGatherEntity? = null
        while (iterator.hasPrevious()) {
            val previous: SnippetGatherEntity = iterator.previous()
            if (previous.isPlayer) {
                findDramaPlaying = previous
                break
            }
        }

        mPlayingDrama = findDramaPlaying
    }

    private fun setPlayingDrama(snippetGatherDataCache: List<SnippetGatherEntity>?) {
        if (mPlayingDrama != null) {
            // Items whose id matches the remembered one are set to playing, other items are left
            // as they are, and with a remembered item a null list throws.
            snippetGatherDataCache!!.forEach {
                if (it.id == mPlayingDrama?.id) {
                    it.isPlayer = true
                }
            }
        }
    }
}
