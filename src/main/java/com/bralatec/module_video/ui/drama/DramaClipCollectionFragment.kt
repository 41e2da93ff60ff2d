/*
 * Shows the signed-in user's saved drama clip lines as a paged, pull-to-refresh list, fetched ten
 * at a time through LikeLinesVideoViewModel with the subject "SNIPPET". loadData picks the page
 * and calls the view model, and the success observer replaces or extends the adapter's rows, picks
 * the empty or content state, and then advances mPage. Taps on a row or its children open the clip
 * detail, the author's user center, a single chat or a follow request. The last three require a
 * signed-in user. Follow, item-change, word-book and line-like events keep the rows in step by
 * redrawing matching rows or reloading from page 0.
 */
package com.bralatec.module_video.ui.drama

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.MediaKeyWordEntity
import com.bralatec.lib_base.event.LinesLikeEventHelper
import com.bralatec.lib_base.event.OnFollowCallback
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.router.RouterVideo
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaClipCollectionAdapter
import com.bralatec.module_video.databinding.VideoFragmentDramaClipCollectionBinding
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper
import com.bralatec.module_video.vm.LikeLinesVideoViewModel

class DramaClipCollectionFragment :
    BaseStateFragment<VideoFragmentDramaClipCollectionBinding, LikeLinesVideoViewModel>() {

    /**
     * Index of the next page to request, where 0 means the first page. Only the success observer
     * increments it and only loadData(true) resets it, so a failed load leaves it unchanged and
     * the next load-more asks for the same page again.
     */
    private var mPage = 0
    /**
     * Created on first access and shared by the click listeners and every observer, which all read
     * and change its data list directly.
     */
    private val mAdapter: DramaClipCollectionAdapter by lazy {
        DramaClipCollectionAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_drama_clip_collection
    }

    /**
     * The refresh layout is the region the base state fragment swaps for its loading, empty and
     * error views.
     */
    override fun getLoadingUiRoot(): View {
        return binding.smartRefreshLayout
    }

    override fun initView(state: Bundle?) {
        // A pull-down refresh restarts from page 0. A load-more asks for the current mPage, which
        // the last success has already advanced.
        binding.smartRefreshLayout.setOnRefreshListener { loadData(true) }

        binding.smartRefreshLayout.setOnLoadMoreListener { loadData(false) }

        binding.rvDrama.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        mAdapter.setOnBottomItemClickListener(object : VideoItemBottomLayoutHelper.OnItemClickListener {
            override fun onItemClick(v: Int, dynamicEntity: FilmOrSnippetEntity) {
                // Maps currentTab 0, 1 and 2 to the same value, and any other tab falls back to 0.
                // For example, currentTab 5 gives dataType 0.
                var dataType = 0
                when (dynamicEntity.currentTab) {
                    0 -> dataType = 0
                    1 -> dataType = 1
                    2 -> dataType = 2
                }
                RouterVideo.navigateDramaDetailScreen(dynamicEntity.id, 2, dataType)
            }

            override fun onPlayVoice(bean: MediaKeyWordEntity) {
                EnglishWordVoiceHelper.playVoice(bean.name, "US", null, null)
            }
        })

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!isUiActive()) return@setOnItemChildClickListener

            // A negative position, such as -1 for a holder that no longer has an adapter position,
            // is dropped before getItem is called.
            if (position < 0) {
                return@setOnItemChildClickListener
            }

            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.tv_summary,
                R.id.prepare_view,
                R.id.view_video_prepare_start_play_hint -> {
                    // Opens the detail screen only while the fragment is resumed, so taps that
                    // land during a transition do nothing.
                    if (!isResumed) return@setOnItemChildClickListener
                    RouterVideo.navigateDramaDetailScreen(item.document!!.snippet!!.id)
                }

                R.id.tv_video_drama_name, R.id.iv_video_drama_series_avatar -> {
                    // Drops taps that come too soon after the previous one, so a double tap cannot
                    // open two screens.
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return@setOnItemChildClickListener
                    }
                    // A user counts as signed in only when they are not a visitor and are logged
                    // in. Otherwise the login flow starts on the top activity, but only if it is
                    // an AppCompatActivity. The tap is then dropped and not replayed after login.
                    var hasLogin =
                        !UserManager.getInstance().isVisitor && UserManager.getInstance()
                            .isUserLogged
                    if (!hasLogin) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                    }
                    if (!hasLogin) {
                        return@setOnItemChildClickListener
                    }
                    val user = item.document?.snippet?.user
                    // The user id may be null when the snippet has no user. -1L and null are
                    // passed as the remaining arguments.
                    RouterUserCenter.navigateUserCenterScreen(user?.id, -1L, null)
                }

                R.id.iv_video_drama_series_hi -> {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return@setOnItemChildClickListener
                    }
                    var hasLogin =
                        !UserManager.getInstance().isVisitor && UserManager.getInstance()
                            .isUserLogged
                    if (!hasLogin) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                    }
                    if (!hasLogin) {
                        return@setOnItemChildClickListener
                    }
                    val user = item.document?.snippet?.user
                    // The chat opens only when the snippet has a user. The snippet's follow flag
                    // is copied onto the IM user before the chat starts.
                    user?.also {
                        val imUserEntity = CommonImHelper.convertImUser(item.document?.snippet?.user)
                        imUserEntity.followNullable = item.document?.snippet!!.follow
                        CommonImHelper.startSingleChat(imUserEntity)
                    }
                }

                R.id.iv_video_drama_series_follow -> {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return@setOnItemChildClickListener
                    }
                    var hasLogin =
                        !UserManager.getInstance().isVisitor && UserManager.getInstance()
                            .isUserLogged
                    if (!hasLogin) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                    }
                    if (!hasLogin) {
                        return@setOnItemChildClickListener
                    }

                    if (!UserManager.getInstance().isVisitor && UserManager.getInstance()
                            .isUserLogged
                    ) {
                        // Sends the follow request for the snippet author, converting the string
                        // id with toLong().
                        viewModel.followUser(item.document?.snippet?.user?.id?.toLong())
                    } else {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                    }
                }
            }
        }

        // A tap on the whole row applies the same activity, position and anti-shake guards, then
        // opens the detail for the row's snippet id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!isUiActive()) return@setOnItemClickListener

            if (position < 0) {
                return@setOnItemClickListener
            }
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemClickListener
            }

            // Casts the row to DynamicCollectEntity, as every observer below does, so the adapter
            // is expected to hold only that type.
            val item = mAdapter.getItem(position) as DynamicCollectEntity
            RouterVideo.navigateDramaDetailScreen(item.document?.snippet!!.id)
        }
        // Loads the first page as soon as the view is set up.
        loadData(true)
    }

    override fun initViewObservable() {
        viewModel.getLikeLinesVideoSuccess.observe(this, Observer { resource ->
            binding.smartRefreshLayout.closeHeaderOrFooter()
            if (mPage == 0) {
                mAdapter.data.clear()
            }
            mAdapter.data.addAll(resource)
            mAdapter.notifyDataSetChanged()

            // The empty-or-content decision is made only for the first page. An empty later page
            // leaves both the rows and the shown state unchanged.
            if (mPage == 0) {
                if (mAdapter.data.isEmpty()) {
                    showPageEmpty(
                        "您还未收藏剧集台词，现在去收藏吧～",
                        false,
                        R.drawable.common_ic_video_word_empty,
                        false,
                        true,
                        "立即前往",
                        false,
                        {
                            // The empty state's action button routes to the main screen at the
                            // given tab index.
                            RouterMain.navigateSceneHomeForTab(false, 12)
                        },
                        false,
                        null
                    )
                } else {
                    showPageContent()
                }
            }
            mPage++
        })

        // On failure the spinner stops, but the error page appears only when no rows are shown.
        // With rows already present, the list stays as it is and mPage is not advanced.
        viewModel.getLikeLinesVideoFail.observe(this){
            binding.smartRefreshLayout.closeHeaderOrFooter()
            if (mAdapter.data.isEmpty()){
                // Retrying from the error page reloads from page 0.
                showPageError(""){
                    loadData(true)
                }
            }
        }

        // Bound to viewLifecycleOwner, so the callback stops with the view. Rows are matched by
        // comparing the string user id to userId.toString(). Every matching row gets both
        // snippet.follow and user.followNullable updated and is redrawn with a partial payload, so
        // several clips by one author change together.
        UserFollowEventHelper.observeUserFollowEvent(this.viewLifecycleOwner, object :
            OnFollowCallback {
            override fun onFollow(userId: Long, isFollow: Boolean) {
                mAdapter.data.forEachIndexed { index, any ->
                    val item = any as DynamicCollectEntity
                    if (item.document!!.snippet!!.user.id == userId.toString()) {
                        item.document!!.snippet!!.follow = isFollow
                        item.document!!.snippet!!.user?.followNullable = isFollow
                        mAdapter.notifyItemChanged(index, 0)
                    }
                }
            }
        })

        VideoItemBottomLayoutHelper.observeItemChange(this) { event ->
            mAdapter.data.forEachIndexed { index, any ->
                val item = any as DynamicCollectEntity
                // Uses identity comparison, so only a row holding the exact snippet object carried
                // by the event is redrawn.
                if (item.document?.snippet === event) {
                    mAdapter.notifyItemChanged(index, 0)
                }
            }
        }
        // Any word-book change reloads the list from page 0.
        WordMarkHelper.observeWordBookChangeEvent(this) { event -> loadData(true) }
        LinesLikeEventHelper.observeLineLikeEvent(this, false) {
            // Only line-like events whose subject matches the "SNIPPET" subject requested in
            // loadData trigger a reload.
            if (it.subject == "SNIPPET") {
                loadData(true)
            }
        }
    }

    /**
     * Requests pages of a fixed size of 10. Without refresh it reuses mPage unchanged, so two
     * load-more calls made before a response arrives request the same page.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            mPage = 0
        }
        viewModel.getLikeLinesVideo("SNIPPET", mPage, 10)
    }

    /**
     * Restyles the state view's button and tip. The button gets the accent color for its text and
     * border, a 1dp border and a 16dp top margin, and the tip gets a 10dp top margin. Margins are
     * changed on the views' existing MarginLayoutParams.
     */
    override fun onStatueViewShown(presenter: Class<*>, view: View?) {
        view?.findViewById<RTextView>(R.id.tvBtn)?.apply {
            val red = getResColor(R.color.color_FF7385)
            setTextColor(red)
            helper?.setBorderColorNormal(red)
            helper?.setBorderWidthNormal(SizeUtils.dp2px(1f))
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = SizeUtils.dp2px(16f)
            }
        }

        view?.findViewById<TextView>(R.id.tvTip)?.apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = SizeUtils.dp2px(10f)
            }
        }
    }
}
