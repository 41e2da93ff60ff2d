/*
 * Shows the intro panel for a drama snippet: author details, like/share/comment counts, a
 * horizontal list of the drama's episodes and a vertical list of recommended snippets.
 * mPlayingDramaData holds the snippet currently playing. Episode clicks, recommended clicks, the
 * more-dramas screen's result and SharedMoreDramaViewModel events all ask the host activity's
 * switchPlayerSource first, and only when it returns true do they update that field and the
 * isPlayer flags. initData requests the description, recommendations and episode collection, and
 * the observers in initViewObservable render them. The DramaSerialsChildFragment methods find the
 * playing snippet's index in the episode adapter to step between episodes.
 */
package com.bralatec.module_video.ui.drama

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.share.ParcelableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.data.pojo.VideoDetail
import com.bralatec.lib_base.event.OnFollowCallbackV2
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.extension.setOnLoginClickListener
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.setOnSingleClickListener
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.vm.DramaPlayerViewModel
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaIntroAdapter
import com.bralatec.module_video.adapter.DramaRecommendedAdapter
import com.bralatec.module_video.databinding.VideoFragmentDetailIntroBinding
import com.bralatec.module_video.vm.DramaDetailViewModel
import com.bralatec.module_video.vm.SharedMoreDramaViewModel

/**
 * Several handlers cast the host to DramaDetailActivity or AppCompatActivity, so this fragment
 * must be attached to a DramaDetailActivity. onPlayNextEpisode only needs the host to be a
 * DramaContainer.
 */
class DramaDescFragment : BaseFragment<VideoFragmentDetailIntroBinding, DramaDetailViewModel>(),
    DramaSerialsChildFragment {
    /**
     * Adding hashCode() gives each instance its own tag. Updates this fragment posts to the shared
     * view model carry the tag, so the observer can skip its own SNIPPET_LIST_UPDATE.
     */
    private val mFromPage = "drama_desc${hashCode()}"

    companion object {
        private const val TAG = "DramaDescFragment"
        private const val DRAMA_DATA = "drama_data"

        /**
         * The entity travels in the arguments bundle under DRAMA_DATA and is read back in
         * initParam.
         */
        fun newInstance(dramaItem: DramaItemEntity): DramaDescFragment {
            return DramaDescFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(DRAMA_DATA, dramaItem)
                arguments = bundle
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_detail_intro
    }

    /**
     * The snippet now playing. It is replaced only after the host accepts a player switch, and it
     * is matched by id against each episode row's snippet.
     */
    private var mPlayingDramaData: DramaItemEntity? = null
    /**
     * Seeded from the argument's createTime. updateDramaCreateTime replaces it only with a nonzero
     * value.
     */
    private var mCreateTime = 0L

    override fun initParam() {
        // The safe cast gives null when the argument is missing or has another type. In that case
        // initData starts no requests and most handlers return early.
        mPlayingDramaData = arguments?.getParcelable<Parcelable>(DRAMA_DATA) as? DramaItemEntity
        mCreateTime = mPlayingDramaData?.createTime ?: 0

        LogUtils.e("DramaDescFragment", "initParam() arguments里 获取对象 点赞数：" + mPlayingDramaData?.snippetStatistic?.likeCount)
    }

    /**
     * Clears the shared view model as soon as the activity is finishing. onDestroy clears it again
     * whatever the state.
     */
    override fun onPause() {
        super.onPause()
        if (activity != null && activity?.isFinishing == true) {
            SharedMoreDramaViewModel.removeSharedMoreDramaViewModel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedMoreDramaViewModel.removeSharedMoreDramaViewModel()
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so these adapters must only be touched from
     * one thread. Here every access comes from UI callbacks.
     */
    private val mAdapterDramaSerials by lazy(LazyThreadSafetyMode.NONE) { DramaIntroAdapter() }
    private val mAdapterRecommended by lazy(LazyThreadSafetyMode.NONE) { DramaRecommendedAdapter() }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. A missing "video_pos" extra reads as -1 and is ignored. Otherwise
     * the value indexes into the episode adapter.
     */
    private val mMoreLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val pos = result.data?.getIntExtra("video_pos", -1)
                if (pos != null && pos >= 0) {
                    val old = mAdapterDramaSerials.getItem(pos)
                    // The player switch comes first. If the host refuses it, the playing snippet
                    // and the list flags stay as they were.
                    if (!(activity as DramaDetailActivity).switchPlayerSource(old.id, old.snippet!!)) {
                        return@registerForActivityResult
                    }
                    mPlayingDramaData = old.snippet

                    mAdapterDramaSerials.data.forEach {
                        it.isPlayer = false
                    }
                    old.isPlayer = true
                    mAdapterDramaSerials.notifyDataSetChanged()
                }
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvIntroFilmList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvIntroFilmList.adapter = mAdapterDramaSerials
        binding.rvIntroRecommend.layoutManager = LinearLayoutManager(requireContext())
        binding.rvIntroRecommend.adapter = mAdapterRecommended

        //剧集选择
        mAdapterDramaSerials.setOnItemClickListener { _, _, position ->
            if (!isUiActive()) {
                return@setOnItemClickListener
            }
            // A negative position (no adapter position) is dropped before getItem would fail.
            if (position < 0) return@setOnItemClickListener
            val old = mAdapterDramaSerials.getItem(position)

            // Tapping the episode that is already playing only shows a toast, without reloading
            // the player.
            if (mPlayingDramaData?.id == old.id) {
                ToastUtil.showCenter("正在播放当前视频")
                return@setOnItemClickListener
            }

            // Rows without a snippet cannot be played, so they are rejected before the non-null
            // assertion below.
            if(old.snippet == null){
                ToastUtil.showCenter("播放信息有误")
                return@setOnItemClickListener
            }

            if (!(activity as DramaDetailActivity).switchPlayerSource(old.id, old.snippet!!)) {
                return@setOnItemClickListener
            }

            // This check runs after the player has switched, so an item already flagged as playing
            // gets no list update only when it is also the playing drama.
            if (old.isPlayer && mPlayingDramaData?.id == old.snippet?.id) return@setOnItemClickListener

            // Only one row is flagged isPlayer at a time: every flag is cleared, then the tapped
            // row is set.
            mPlayingDramaData = old.snippet
            val tmpDatas = mAdapterDramaSerials.data

            tmpDatas.forEach {
                it.isPlayer = false
            }

            old.isPlayer = true
            // Gives the view model the playing index and the list size, for example 2 and 10 for
            // the third of ten episodes.
            viewModel.updateDramaSerialItemPlayingItem(position, mAdapterDramaSerials.data.size)
            mAdapterDramaSerials.notifyDataSetChanged()

            (activity as DramaDetailActivity).changeFilmTitle(mPlayingDramaData?.title)
        }

        // A recommended item is a different drama. After a successful switch, the shared episode
        // data is cleared and the collection for the new drama's name is requested.
        // dramaGatherNotifier then rebuilds the episode list around the new playing snippet.
        mAdapterRecommended.setOnItemClickListener { _, _, position ->
            if (!isUiActive()) {
                return@setOnItemClickListener
            }
            if (position < 0) return@setOnItemClickListener
            val old = mAdapterRecommended.getItem(position)

            if (mPlayingDramaData?.id == old.id) {
                ToastUtil.showCenter("正在播放当前视频")
                return@setOnItemClickListener
            }

            if (!(activity as DramaDetailActivity).switchPlayerSource("", old)) {
                return@setOnItemClickListener
            }

            mPlayingDramaData = old
            SharedMoreDramaViewModel.getSharedMoreDramaViewModel(requireActivity(),
                activity as AppCompatActivity
            ).clearData()
            // A null name is sent as an empty string, so a request is still made.
            viewModel.getDramaCollection(old.name?:"")
            (activity as DramaDetailActivity).changeFilmTitle(mPlayingDramaData?.title)
        }

        //点击头像
        binding.videoIntroAvatar.setOnSingleClickListener {
            // Visitors and logged-out users are sent to login through the top activity. This only
            // happens when that activity is an AppCompatActivity, and the profile is not opened.
            if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
                val activity = ActivityUtils.getTopActivity()
                if (activity is AppCompatActivity) {
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
                }
                return@setOnSingleClickListener
            }
            if (mPlayingDramaData?.user?.id == null) {
                ToastUtil.showCenter("用户信息有误")
                return@setOnSingleClickListener
            }
            //防快速点击
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                // The non-null assertions are backed by the user id check above.
                RouterUserCenter.navigateUserCenterScreen(null, mPlayingDramaData!!.user!!.id, null)
            }
        }

        // 点击用户名进入个人主页
        binding.tvIntroName.setOnClickListener {
            // Reuses the avatar listener, so the login check and the user check apply to the name
            // too.
            binding.videoIntroAvatar.callOnClick()
        }

        // 点击关注
        binding.btnIntroFollow.setOnLoginClickListener {
            //防快速点击
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                // The outcome comes back through the follow event observed in initViewObservable,
                // which swaps the follow and Hi buttons.
                viewModel.followUser(mPlayingDramaData?.user?.id)
            }
        }

        // 点击Hi
        binding.btnIntroHi.setOnLoginClickListener {
            //防快速点击
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                val user = mPlayingDramaData?.user
                if (user != null) {
                    // Builds the chat target from the current author and the snippet's follow
                    // state. The user id is passed as a string.
                    val intoV2 = ImUserEntity()
                    intoV2.setFollowNullable(mPlayingDramaData!!.follow)
                    intoV2.avatar = user.avatar
                    intoV2.name = user.name
                    intoV2.rongYunId = user.rongYunId
                    intoV2.id = user.id.toString()
                    intoV2.userType = user.userType
                    CommonImHelper.startSingleChat(intoV2)
                }
            }
        }

        // 点击分享
        binding.llIntroShare.setOnLoginClickListener {
            //防快速点击
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                val pcmData = ParcelableShareData(ShareType.SNIPPET, mPlayingDramaData)
                // The share dialog is reached by route path, and its result must be a
                // DialogFragment, or the cast throws. It is shown in childFragmentManager, so it
                // belongs to this fragment.
                val fragment =
                    RouteCenter.getPostcard("/share/share-dialog")
                        .withParcelable("key_share_parcelable", pcmData)
                        .navigation() as DialogFragment
                fragment.show(childFragmentManager, fragment::class.simpleName)
            }
        }

        // 点击赞
        binding.llIntroLike.setOnLoginClickListener {
            // Nothing happens without a playing snippet. The cast below requires the view model to
            // be a DramaPlayerViewModel at runtime. The icons are refreshed later by the
            // EVENT_LIKE_OR_UNLIKE statistic event, not here.
            val entity = mPlayingDramaData ?: return@setOnLoginClickListener

            //防快速点击
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                (viewModel as DramaPlayerViewModel).starVideoDrama(entity)
            }
        }

        // 更多
        binding.llIntroMore.setOnClickListener {
            //防快速点击
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            if (mPlayingDramaData == null) return@setOnClickListener

            val sharedMoreDramaViewModel = SharedMoreDramaViewModel.getSharedMoreDramaViewModel(requireActivity(),
                activity as AppCompatActivity
            )
            sharedMoreDramaViewModel.updateSnippetDramaTitle(mPlayingDramaData!!.name)
            // Seeds the shared list with this fragment's episodes only when no page has been
            // loaded yet and the list is not empty. The update is tagged with mFromPage, so this
            // fragment's own observer ignores it.
            if (sharedMoreDramaViewModel.loadedPage < SharedMoreDramaViewModel.FIRST_PAGE && this.mAdapterDramaSerials.data.size > 0) {
                sharedMoreDramaViewModel.updateSnippetList(SharedMoreDramaViewModel.FIRST_PAGE,
                    this.mAdapterDramaSerials.data, mFromPage)
            }

            LogUtils.e("DramaDescFragment" , mPlayingDramaData!!.title + "  " + mPlayingDramaData?.name)

            startActivity(Intent(activity, MoreDramasActivity::class.java))
        }

        registerMoreFilmPlayEvent()
    }

    /**
     * Listens to the activity-scoped shared view model, which MoreDramasActivity can also reach.
     * It handles two event kinds: a refreshed episode list and a request to play a chosen episode.
     */
    private fun registerMoreFilmPlayEvent() {
        val viewModel =
            SharedMoreDramaViewModel.getSharedMoreDramaViewModel(requireActivity(),
                activity as AppCompatActivity
            )
        viewModel.event.observe(viewLifecycleOwner, {
            if (!isUiActive()) {
                return@observe
            }

            var position = -1

            if (it.eventCategory == SharedMoreDramaViewModel.SNIPPET_LIST_UPDATE) {
                if(mFromPage == it.fromPage){
                  return@observe
                }

                val dramaSnippetMoreData = viewModel.snippetList

                val playerDrama = mPlayingDramaData
                if (playerDrama != null) {
                    // Finds the playing snippet in the shared list. If it is present, that row is
                    // flagged. If not, a synthetic row flagged as playing is put at index 0, so
                    // the current episode always appears. For example, a 5-item list without it
                    // becomes 6 items with position 0.
                    position = dramaSnippetMoreData.indexOfFirst {
                        it.snippet?.id == playerDrama.id
                    }
                    if (position > -1) {
                        dramaSnippetMoreData[position].isPlayer = true
                    } else {
                        if (mPlayingDramaData != null) {
                            dramaSnippetMoreData.add(0,
                                SnippetGatherEntity(0L, mPlayingDramaData!!.id, mPlayingDramaData, null, 0L, true))
                            position = 0
                        }
                    }
                }

                // If nothing is playing, position stays -1 and every row is shown unflagged.
                mAdapterDramaSerials.setList(dramaSnippetMoreData)

                scrollToPosition(position, true)
                return@observe
            }

            // 跳转指定短剧剧集
            if (it.eventCategory == SharedMoreDramaViewModel.SNIPPET_TARGET_PLAYED) {
                // The event object must be a SnippetGatherEntity with a non-null snippet, or the
                // cast or the assertion throws. An event for the snippet already playing is
                // ignored.
                val eventItem = it.eventObject as SnippetGatherEntity
                if (eventItem.snippet!!.id == mPlayingDramaData?.id) return@observe

                if (!(activity as DramaDetailActivity).switchPlayerSource("", eventItem.snippet!!)) {
                    return@observe
                }

                mPlayingDramaData = eventItem.snippet


                mAdapterDramaSerials.data.forEach {
                    it.isPlayer = false
                }

                // The flag is set on the event's own item. The adapter row holding the same
                // snippet is looked up separately below to get the scroll position.
                eventItem.isPlayer = true
                mAdapterDramaSerials.notifyDataSetChanged()

                val playerDrama = mPlayingDramaData
                if (playerDrama != null) {
                    position = mAdapterDramaSerials.data.indexOfFirst {
                        it.snippet?.id == playerDrama.id
                    }
                    // If the adapter has no row for the new snippet, a synthetic playing row is
                    // added at the head of the adapter's data and the view scrolls to 0.
                    if (position <= -1) {
                        mAdapterDramaSerials.data.add(0,
                            SnippetGatherEntity(0L, mPlayingDramaData!!.id, mPlayingDramaData, null, 0L, true))
                        position = 0
                    }
                }

                scrollToPosition(position, true)
            }
        })

    }

    /**
     * Description and recommendations are keyed by the snippet id, the episode collection by the
     * drama name. A missing value skips only that request.
     */
    override fun initData() {
        mPlayingDramaData?.id?.let { viewModel.loadDramaDesc(it) }
        mPlayingDramaData?.id?.let { viewModel.getRecommendedDrama(it) }
        mPlayingDramaData?.name?.let { viewModel.getDramaCollection(it) }
    }

    override fun initViewObservable() {
        viewModel.dramaDesNotifier.observe(viewLifecycleOwner, {
            populateVideoData(it)
        })

        viewModel.recommendedDramaNotifier.observe(viewLifecycleOwner,{
            mAdapterRecommended.setList(it)
        })

        // Same marking rule as the shared-list update. When the playing snippet is missing, the
        // list must be mutable at runtime for the cast, and a synthetic row goes to index 0. The
        // view model then gets index 0 and the size after the insert, such as 6 for a 5-item
        // reply.
        viewModel.dramaGatherNotifier.observe(viewLifecycleOwner, {
            if (!isUiActive()) {
                return@observe
            }

            var position = -1
            val playerDrama = mPlayingDramaData
            if (playerDrama != null) {
                position = it.indexOfFirst {
                    it.snippet?.id == mPlayingDramaData?.id
                }
                if (position > -1) {
                    it[position].isPlayer = true
                    viewModel.updateDramaSerialItemPlayingItem(position, it.size)
                } else {
                    if (mPlayingDramaData != null) {
                        (it as MutableList<SnippetGatherEntity>).add(0,
                            SnippetGatherEntity(0L, mPlayingDramaData!!.id, mPlayingDramaData, null, 0L, true))
                        viewModel.updateDramaSerialItemPlayingItem(0, it.size)
                        position = 0
                    }
                }
            }

            mAdapterDramaSerials.setList(it)
            if (position > -1) {
                scrollToPosition(position, true)
            }
        })

        //订阅 关注 事件
        UserFollowEventHelper.observeUserFollowEvent(viewLifecycleOwner, object : OnFollowCallbackV2{
            // The follow and Hi buttons change only for the current author. The follow flag is
            // also copied into matching snippets in both lists, so later selections show the right
            // buttons.
            override fun onFollow(userId: String, userImId: String, isFollow: Boolean) {
                if (mPlayingDramaData?.user?.id.toString() == userId){
                    binding.btnIntroFollow.isVisible = !isFollow
                    binding.btnIntroHi.isVisible = isFollow
                }

                mAdapterDramaSerials.data.forEach {
                    if (it.snippet?.user?.id.toString() == userId){
                        it.snippet?.follow = isFollow
                    }
                }

                mAdapterRecommended.data.forEach {
                    // Each recommended item must have a user, or the assertion throws.
                    if (it.user!!.id.toString() == userId) {
                        it.follow = isFollow
                    }
                }
            }
        })

        //订阅 分享、点赞 统计事件
        StatisticEventHelper.observeStatisticEvent(viewLifecycleOwner, {event: CommonStatisticEvent->
            com.bralatec.lib_base.logger.LogUtils.e("MomentDetailActivity_DramaDescFragment", "分享判断")
            // Share events only apply when they target the playing snippet. Their counts are
            // copied into it, and then the whole stats block is redrawn.
            if(event.triggerEvent == CommonStatisticEvent.EVENT_SHARE){
                if(mPlayingDramaData != null && event.isMatchTargetEntity(mPlayingDramaData)){
                    event.copyEventToEntity(mPlayingDramaData)
                    com.bralatec.lib_base.logger.LogUtils.e("MomentDetailActivity_DramaDescFragment", "分享判断 修改并更新ui")
                    updateDramaStatic()
                }
            }else if(event.triggerEvent == CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE){
                // Like events redraw only the like icon and the count. They read like and
                // likeCount straight from mPlayingDramaData, so those fields must already hold the
                // new state when the event arrives.
                if(mPlayingDramaData != null){

                    LogUtils.e("DramaDescFragment", "喜欢点击，点赞了（前） " + mPlayingDramaData?.snippetStatistic?.likeCount + "  " + mPlayingDramaData!!.like)

                    //这里单独修改
                    binding.ivIntroLikeIcon.isVisible = !mPlayingDramaData!!.like
                    binding.ivIntroLikeSuccessIcon.isVisible = mPlayingDramaData!!.like

                    LogUtils.e("DramaDescFragment", "喜欢点击，点赞了（后） " + mPlayingDramaData?.snippetStatistic?.likeCount + " " + mPlayingDramaData!!.like)

                    // A snippet with no snippetStatistic throws here, unlike updateDramaStatic,
                    // which falls back to 0.
                    binding.tvIntroLikeNum.text = NumberUtil.getFormatNum(mPlayingDramaData!!.snippetStatistic!!.likeCount)
                }
            }
        })
    }

    /**
     * Runs the same redraw as the like event branch, but only when the pair's second value is
     * true. That value must be a Boolean.
     */
    private fun onLikeResult(it: Pair<*, *>) {
        if (it.second as Boolean) {
            if(mPlayingDramaData != null){

                LogUtils.e("DramaDescFragment", "喜欢点击，点赞了（前） " + mPlayingDramaData?.snippetStatistic?.likeCount + "  " + mPlayingDramaData!!.like)

                //这里单独修改
                binding.ivIntroLikeIcon.isVisible = !mPlayingDramaData!!.like
                binding.ivIntroLikeSuccessIcon.isVisible = mPlayingDramaData!!.like

                LogUtils.e("DramaDescFragment", "喜欢点击，点赞了（后） " + mPlayingDramaData?.snippetStatistic?.likeCount + " " + mPlayingDramaData!!.like)

                binding.tvIntroLikeNum.text = NumberUtil.getFormatNum(mPlayingDramaData!!.snippetStatistic!!.likeCount)
            }
        }
    }

    /**
     * Draws every counter from the playing snippet, showing missing statistics as 0, and hands the
     * comment count to the host activity. The follow and Hi buttons are exclusive: exactly one is
     * visible.
     */
    private fun updateDramaStatic() {
        val tmpData = mPlayingDramaData ?: return

        binding.tvIntroLikeNum.text = NumberUtil.getFormatNum(tmpData.snippetStatistic?.likeCount?: 0)
        (activity as DramaDetailActivity).commentNum(tmpData.snippetStatistic?.commentCount?: 0, true)

        binding.ivIntroLikeIcon.isVisible = !tmpData.like
        binding.ivIntroLikeSuccessIcon.isVisible = tmpData.like

        binding.tvIntroShareNum.text = NumberUtil.getFormatNum(tmpData.snippetStatistic?.shareCount?: 0)

        binding.tvIntroContent.text = mPlayingDramaData?.description
        binding.tvIntroFilmTitle.text = mPlayingDramaData?.name

        binding.btnIntroFollow.isVisible = !tmpData.follow
        binding.btnIntroHi.isVisible = tmpData.follow

        // Passing 0 keeps the stored creation time and only redraws it relative to now.
        updateDramaCreateTime(0)
    }

    /**
     * Using the activity's store makes the view model shared with the activity and its other
     * fragments. It is null once the fragment is detached.
     */
    override fun getModelStore(): ViewModelStore? {
        return activity?.viewModelStore
    }

    /**
     * Posts the author id on the "master_user_id" bus before filling the author views. The like,
     * share and comment figures come from mPlayingDramaData through updateDramaStatic; the bean's
     * statistics are only logged.
     */
    private fun populateVideoData(bean: VideoDetail) {
        // 发送作者用户id
       LiveEventBus.get<String>("master_user_id").post(bean.user?.id?.toString())

        // 作者头像
        binding.videoIntroAvatar.displayAvatar(bean.user?.avatar)

        // 作者名称
        binding.tvIntroName.text = bean.user?.name

        // 关注数量及名称
        binding.tvIntroFollow.text =
            StringUtils.getString(R.string.video_info_follow, NumberUtil.getFormatNum(bean.followCount))
        // 粉丝数量
         binding.tvIntroFollower.text =
            StringUtils.getString(R.string.video_info_fans, NumberUtil.getFormatNum(bean.fanCount))

        // Label
        val labelCreator =
            DynamicLabelCreator(context, "SNIPPET", binding.flexLyIntroLabels, DynamicLabelCreator.toSimpleLabels(bean.labels))
        // Labels are built straight into flexLyIntroLabels without a head item.
        labelCreator.setIsAppendHead(false)
        labelCreator.createWithoutSummary()

        LogUtils.e("DramaDescFragment", "获取详情后的点赞数：" + bean.snippetStatistic?.likeCount)
        updateDramaStatic()
    }

    /**
     * The text is always redrawn, but the stored time changes only for a nonzero argument.
     */
    private fun updateDramaCreateTime(createTime: Long) {
        if (createTime != 0L) {
            mCreateTime = createTime
        }
        binding?.tvIntroTime?.text = TimeUtil.getTimeSpanByNow(mCreateTime)
    }

    /**
     * maxCount is the last index, so lists with fewer than two rows have no next episode. With 4
     * rows and the playing snippet at index 2, maxCount 3 > 2 gives true; at index 3 it gives
     * false.
     */
    override fun hasNextEpisode(): Boolean {
        val maxCount = mAdapterDramaSerials.data.size - 1
        if (maxCount <= 0) return false

        val position = if (mPlayingDramaData == null) -1 else mAdapterDramaSerials.data.indexOfFirst {
            it.snippet?.id == mPlayingDramaData?.id
        }
        if (position == -1) return false
        return maxCount > position
    }

    /**
     * Needs at least two rows and a playing snippet found past index 0.
     */
    override fun hasPreviousEpisode(): Boolean {
        val maxCount = mAdapterDramaSerials.data.size - 1
        if (maxCount <= 0) return false

        val position = if (mPlayingDramaData == null) -1 else mAdapterDramaSerials.data.indexOfFirst {
            it.snippet?.id == mPlayingDramaData?.id
        }
        if (position == -1) return false
        return position > 0
    }

    /**
     * step is added to the playing index. Only 1 and -1 get the first-episode and last-episode
     * toasts. For example, with 5 rows and the playing snippet at 4, step 1 toasts; at 1, step -1
     * moves to 0.
     */
    override fun onPlayNextEpisode(step: Int) {
        //判断是否有下一个,有自动切换
        val maxCount = mAdapterDramaSerials.data.size - 1
        var position = if (mPlayingDramaData == null) -1 else mAdapterDramaSerials.data.indexOfFirst {
            it.snippet?.id == mPlayingDramaData?.id
        }
        if (position == -1) return

        if (step == 1 && maxCount == position) {
            ToastUtil.showCenter("已经是最后一集")
            return
        }

        if (step == -1 && position == 0) {
            ToastUtil.showCenter("已经是第一集")
            return
        }

        position += step
        val old = mAdapterDramaSerials.getItem(position)
        //播放视频
        if (activity is DramaContainer) {
            val container = activity as DramaContainer
            if(old.snippet == null){
                ToastUtil.showCenter("播放信息有误")
                return
            }

            if (!container.switchPlayerSource(old.id, old.snippet!!)) {
                return
            }

            // A row already flagged as playing leaves the list and the playing snippet unchanged.
            if (old.isPlayer) return

            mPlayingDramaData = old.snippet
            val tmpDatas = mAdapterDramaSerials.data

            tmpDatas.forEach {
                it.isPlayer = false
            }
            old.isPlayer = true
            viewModel.updateDramaSerialItemPlayingItem(position, mAdapterDramaSerials.data.size)
            mAdapterDramaSerials.notifyDataSetChanged()

            // The longer delay is used here, while list refreshes use the short one.
            scrollToPosition(position, false)
        }
    }

    //滚动到指定位置
    private fun scrollToPosition(playerPos: Int, intanely: Boolean) {
        // Scrolling is posted to the main looper, 10 ms when the flag is set and 250 ms otherwise.
        // The runnable checks isUiActive again because the view may be gone by then. The offset 0
        // puts the row at the start of the horizontal list.
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            if(!isUiActive()){
                return@Runnable
            }
            (binding.rvIntroFilmList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(playerPos, 0)
        }
        handler.postDelayed(runnable, if (intanely) 10L else 250L)
    }
}
