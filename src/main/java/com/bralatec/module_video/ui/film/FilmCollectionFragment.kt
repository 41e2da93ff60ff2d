/*
 * Shows the user's saved film lines as a paged, pull-to-refresh list and sends taps either to a
 * film detail screen or to a shared film room. Every load goes through loadData, which asks
 * LikeLinesVideoViewModel for page mPage with a page size of 10. The success observer writes the
 * results into the adapter, picks the empty or content state on the first page, then advances
 * mPage. Word-book changes and film line-like events trigger a full reload, while item changes
 * from VideoItemBottomLayoutHelper only rebind the matching rows. Room and detail actions need a
 * logged-in, non-visitor user; otherwise the login flow starts instead.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.MediaKeyWordEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.event.LinesLikeEventHelper
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.router.RouterFilmAndRoom
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.FilmCollectionAdapter
import com.bralatec.module_video.databinding.VideoFragmentFilmCollectionBinding
import com.bralatec.module_video.service.SharedRoomProvider
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper
import com.bralatec.module_video.vm.LikeLinesVideoViewModel

class FilmCollectionFragment : BaseStateFragment<VideoFragmentFilmCollectionBinding, LikeLinesVideoViewModel>() {


    /**
     * Index of the next page to request: reset to 0 on refresh and raised only in the success
     * observer, so after two successful loads a load-more asks for page 2.
     */
    private var mPage = 0

    private val mAdapter by lazy { FilmCollectionAdapter() }

    override fun getLoadingUiRoot(): View {
        return binding.smartRefreshLayout
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_film_collection
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.smartRefreshLayout.apply {
            setOnRefreshListener {
                loadData(true)
            }
            setOnLoadMoreListener {
                loadData(false)
            }
        }

        binding.rvFilm.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // Among child clicks only the watch button acts; its throttle key "open_room" is shared
        // with the bottom-layout tab handler, so both paths fall under the same 1000 ms check.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            if (view.id == R.id.tv_video_watch_film_item_watch && !AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
                openRoomOrAddPlaylistFilm(item.document!!.film as UserRelatedFilmDetailEntity)
            }
        }

        // Uses its own throttle key, "view_film", so opening details is not blocked by a recent
        // room tap.
        mAdapter.setOnItemClickListener { _, view, position ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast("view_film", 1000)) {
                val item = mAdapter.getItem(position)
                navigateFilmDetail(item.document!!.film as UserRelatedFilmDetailEntity)
            }
        }

        mAdapter.setOnBottomItemClickListener(object : VideoItemBottomLayoutHelper.OnItemClickListener {
            override fun onItemClick(tab: Int, entity: FilmOrSnippetEntity) {
                if (!AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
                    openRoomOrAddPlaylistFilm(entity as UserRelatedFilmDetailEntity)
                }
            }

            override fun onPlayVoice(word: MediaKeyWordEntity) {
                EnglishWordVoiceHelper.playVoice(word.name, "US", null, null)
            }
        })

        // The first load runs after all listeners are attached and starts from page 0.
        loadData(true)
    }

    override fun initViewObservable() {
        viewModel.getLikeLinesVideoSuccess.observe(this, {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            // The first page replaces the list and later pages append to it.
            if (mPage == 0) {
                mAdapter.data.clear()
            }
            mAdapter.data.addAll(it)
            mAdapter.notifyDataSetChanged()
            // The empty or content state is decided only on the first page, so an empty load-more
            // page leaves the current rows and state as they are.
            if (mPage == 0) {
                if (mAdapter.data.isEmpty()) {
                    showPageEmpty(
                        "您还未收藏电影台词，现在去收藏吧～",
                        false,
                        R.drawable.common_ic_video_word_empty,
                        false,
                        true,
                        "立即前往",
                        false,
                        View.OnClickListener {
                            RouterMain.navigateSceneHomeForTab(false, 14)
                        },
                        false,
                        null
                    )
                } else {
                    showPageContent()
                }
            }
            // Advanced after every success, even an empty one, so the next load-more asks for the
            // following page.
            mPage++
        })

        viewModel.getLikeLinesVideoFail.observe(this, {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            // The error page appears only when nothing is listed; a failed load-more keeps the
            // rows and leaves mPage unchanged, so the next attempt asks for the same page again.
            if (mAdapter.data.isEmpty()) {
                showPageError("") { loadData(true) }
            }
        })

        // Matches rows by reference identity with the changed film and notifies each match with a
        // payload rather than reloading the list.
        VideoItemBottomLayoutHelper.observeItemChange(this,{
            mAdapter.data.forEachIndexed { index, filmOrSnippetEntity ->
                if (filmOrSnippetEntity.document!!.film === it) {
                    mAdapter.notifyItemChanged(index, 0)
                }
            }
        })

        WordMarkHelper.observeWordBookChangeEvent(this, { wordBook ->
            loadData(true)
        })

        LinesLikeEventHelper.observeLineLikeEvent(this, false) {
            if (it.subject == "FILM") {
                loadData(true)
            }
        }

    }

    /**
     * A refresh resets mPage before the request, while a load-more reuses it; for example, after
     * three successful loads it requests page 3.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 0
        }
        viewModel.getLikeLinesVideo("FILM", mPage, 10)
    }

    private fun openRoomOrAddPlaylistFilm(film: UserRelatedFilmDetailEntity) {
        val activity = this.activity as AppCompatActivity

        // Visitors and logged-out users get the one-key login flow, and the room is not opened.
        if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                return
            }
        }
        SharedRoomProvider.createSharedRoomHelper(this, this.viewLifecycleOwner).openFilmRoomIfNecessary(film)
    }

    private fun navigateFilmDetail(film: UserRelatedFilmDetailEntity) {
        val activity = this.activity as AppCompatActivity

        // Uses the same login gate as opening a room, so a detail screen is never opened for a
        // visitor.
        if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                return
            }
        }

        RouterFilmAndRoom.navigateFilmDetailScreen(film.id, film)
    }

    /**
     * Restyles the status view after it is shown: tvBtn gets the accent text and border colour, a
     * 1 dp border and a 16 dp top margin, and tvTip gets a 10 dp top margin; each lookup is
     * null-tolerant.
     */
    override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {
        val tvBtn = rootView?.findViewById<RTextView>(R.id.tvBtn)
        val colorPri = getResColor(R.color.color_FF7385)
        tvBtn?.setTextColor(colorPri)
        tvBtn?.helper?.setBorderColorNormal(colorPri)
        tvBtn?.helper?.setBorderWidthNormal(SizeUtils.dp2px(1f))
        tvBtn?.let {
            val param = it.layoutParams as? ViewGroup.MarginLayoutParams
            param?.topMargin = SizeUtils.dp2px(16f)
            it.layoutParams = param
        }


        val tvTip = rootView?.findViewById<TextView>(R.id.tvTip)
        tvTip?.let {
            val param = it.layoutParams as? ViewGroup.MarginLayoutParams
            param?.topMargin = SizeUtils.dp2px(10f)
            it.layoutParams = param
        }

    }
}
