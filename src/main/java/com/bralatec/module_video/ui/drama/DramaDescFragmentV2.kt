/*
 * Shows the detail panel of a playing short drama: author info, like, share and follow controls, a
 * horizontal episode list, recommended dramas and recommended courses. initParam reads the
 * starting DramaItemEntity, initData asks the view model for the description, the recommendations
 * and the episode collection, and the observers in initViewObservable fill the views when the
 * results arrive. Every episode or drama switch first asks the host activity's switchPlayerSource,
 * and only when it returns true are mPlayingDramaData and the adapters' isPlayer flags changed.
 * The episode list is also shared with MoreDramasActivity through SharedMoreDramaViewModel events,
 * and that shared model is removed when this fragment is destroyed or the activity finishes.
 */
package com.bralatec.module_video.ui.drama

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.share.ParcelableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.data.pojo.VideoDetail
import com.bralatec.lib_base.event.OnFollowCallbackV2
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.extension.setOnLoginClickListener
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.setOnSingleClickListener
import com.bralatec.lib_common.common.CommonRequestPluginKt
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.vm.DramaPlayerViewModel
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaIntroAdapter
import com.bralatec.module_video.adapter.DramaRecommendedAdapter
import com.bralatec.module_video.adapter.RecommendedCourseAdapter
import com.bralatec.module_video.databinding.VideoFragmentDetailIntroV2Binding
import com.bralatec.module_video.vm.DramaDetailViewModel
import com.bralatec.module_video.vm.SharedMoreDramaViewModel

import kotlin.LazyThreadSafetyMode
import kotlin.Pair

class DramaDescFragmentV2 : BaseFragment<VideoFragmentDetailIntroV2Binding, DramaDetailViewModel>(), DramaSerialsChildFragment {

    /**
     * Appending hashCode() gives each fragment instance its own tag, so the SNIPPET_LIST_UPDATE
     * observer can skip events that this same instance posted.
     */
    private val mFromPage = "drama_desc${hashCode()}"
    /**
     * Holds the creation time shown by updateDramaCreateTime. It starts from the argument entity
     * and is replaced only by a non-zero time.
     */
    private var mCreateTime: Long = 0L

    companion object {
        private const val TAG = "DramaDescFragment"
        private const val DRAMA_DATA = "drama_data"

        /**
         * Builds the fragment with the entity stored under DRAMA_DATA. initParam reads it back
         * from that key.
         */
        fun newInstance(item: DramaItemEntity): DramaDescFragmentV2 {
            return DramaDescFragmentV2().apply {
                arguments = Bundle().apply {
                    putParcelable(DRAMA_DATA, item)
                }
            }
        }
    }

    /**
     * Holds the drama currently playing. Click handlers, event observers and the episode
     * navigation methods compare their items' snippet ids against its id and switch it after a
     * successful player change.
     */
    private var mPlayingDramaData: DramaItemEntity? = null
    /**
     * NONE skips lazy synchronization, because these adapters are only touched from UI callbacks
     * on the main thread.
     */
    private val mAdapterDramaSerials: DramaIntroAdapter by lazy(
        LazyThreadSafetyMode.NONE
    ) { DramaIntroAdapter() }
    private val mAdapterRecommended: DramaRecommendedAdapter by lazy(
        LazyThreadSafetyMode.NONE
    ) { DramaRecommendedAdapter() }

    //返回的选集位置，切换到该剧集
    private val mMoreLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra yields -1, and a null data intent yields null, so both are
                // rejected by the next check.
                val position = result.data?.getIntExtra("video_pos", -1)
                if (position != null && position >= 0) {
                    val item = mAdapterDramaSerials.getItem(position)
                    // When the player refuses the source, the method returns before any list state
                    // changes, so the highlighted item stays the one still playing.
                    if (!(activity as DramaDetailActivity).switchPlayerSource(item.id, item.snippet!!)) {
                        return@registerForActivityResult
                    }
                    mPlayingDramaData = item.snippet
                    // Every isPlayer flag is cleared before the chosen one is set, so at most one
                    // episode is highlighted.
                    for (data in mAdapterDramaSerials.data) {
                        data.isPlayer = false
                    }
                    item.isPlayer = true
                    mAdapterDramaSerials.notifyDataSetChanged()
                }
            }
        }

    override fun layoutId() = R.layout.video_fragment_detail_intro_v2

    override fun initParam() {
        // as? yields null when the argument is absent or of another type. initData then makes no
        // requests.
        mPlayingDramaData = arguments?.getParcelable(DRAMA_DATA) as? DramaItemEntity
        mCreateTime = mPlayingDramaData?.createTime ?: 0L
        // Logs the like count taken from the argument.
        LogUtils.e(TAG, "initParam() arguments里 获取对象 点赞数：${mPlayingDramaData?.snippetStatistic?.likeCount}")
    }

    override fun onPause() {
        super.onPause()
        // Removes the shared model as soon as the activity is finishing, without waiting for
        // onDestroy.
        if (activity?.isFinishing == true) {
            SharedMoreDramaViewModel.removeSharedMoreDramaViewModel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedMoreDramaViewModel.removeSharedMoreDramaViewModel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The episode strip scrolls horizontally. scrollToPosition relies on this being a
        // LinearLayoutManager.
        binding.rvIntroFilmList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvIntroFilmList.adapter = mAdapterDramaSerials

        binding.rvIntroRecommend.layoutManager = LinearLayoutManager(requireContext())
        binding.rvIntroRecommend.adapter = mAdapterRecommended

        //水平的，剧集列表
        mAdapterDramaSerials.setOnItemClickListener { adapter, view, position ->
            if (!isUiActive()) return@setOnItemClickListener
            // A negative position means the click has no valid adapter index.
            if (position < 0) return@setOnItemClickListener
            val item: SnippetGatherEntity = mAdapterDramaSerials.getItem(position)
            // This compares the gathering item's own id, not its snippet id, with the playing
            // drama.
            if (mPlayingDramaData?.id == item.id) {
                ToastUtil.showCenter("正在播放当前视频")
                return@setOnItemClickListener
            }
            if (item.snippet == null) {
                ToastUtil.showCenter("播放信息有误")
                return@setOnItemClickListener
            }
            // Nothing changes locally unless the host activity accepts the new player source.
            if (!(activity as DramaDetailActivity).switchPlayerSource(item.id, item.snippet!!)) {
                return@setOnItemClickListener
            }
            // Skips further work when this item is already flagged and its snippet is the playing
            // drama.
            if (item.isPlayer && mPlayingDramaData?.id == item.snippet?.id) return@setOnItemClickListener
            //切换
            mPlayingDramaData = item.snippet
            //改变播放状态，页面变动
            for (data in mAdapterDramaSerials.data) {
                data.isPlayer = false
            }
            item.isPlayer = true
            //VM 保存状态
            viewModel.updateDramaSerialItemPlayingItem(position, mAdapterDramaSerials.data.size)
            //剧集列表状态
            mAdapterDramaSerials.notifyDataSetChanged()
            (activity as DramaDetailActivity).changeFilmTitle(mPlayingDramaData?.title)
        }

        //推荐短剧列表
        mAdapterRecommended.setOnItemClickListener { adapter, view, position ->
            if (!isUiActive()) return@setOnItemClickListener
            if (position < 0) return@setOnItemClickListener
            val item: DramaItemEntity = mAdapterRecommended.getItem(position)
            if (mPlayingDramaData?.id == item.id) {
                ToastUtil.showCenter("正在播放当前视频")
                return@setOnItemClickListener
            }
            // A recommended drama is played with an empty gathering id, because it does not come
            // from the current episode list.
            if (!(activity as DramaDetailActivity).switchPlayerSource("", item)) {
                return@setOnItemClickListener
            }
            //切换
            mPlayingDramaData = item
            //清空选集列表
            SharedMoreDramaViewModel.getSharedMoreDramaViewModel(
                requireActivity(), activity as AppCompatActivity
            ).clearData()
            // Reloads the episode collection for the new drama. A null name is sent as an empty
            // string.
            viewModel.getDramaCollection(item.name ?: "")
            (activity as DramaDetailActivity).changeFilmTitle(mPlayingDramaData?.title)
        }

        //头像
        binding.videoIntroAvatar.setOnSingleClickListener {
            var status: Boolean
            // Visitors and users who are not logged in get the login flow on the top activity, if
            // it is an AppCompatActivity, and never reach the profile.
            if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
                status = false
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is AppCompatActivity) {
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                }
            } else {
                status = true
            }
            if (!status) return@setOnSingleClickListener

            val id = mPlayingDramaData?.user?.id
            if (id == null) {
                ToastUtil.showCenter("用户信息有误")
                return@setOnSingleClickListener
            }
            // checkIfTooFast returning true means the tap came too soon after the last one, so
            // navigation happens only when it is false.
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                RouterUserCenter.navigateUserCenterScreen(null, mPlayingDramaData!!.user.id, null)
            }
        }

        //名字
        binding.tvIntroName.setOnClickListener {
            // Tapping the name reuses the avatar handler, including its login and anti-shake
            // checks.
            binding.videoIntroAvatar.callOnClick()
        }

        //关注
        binding.btnIntroFollow.setOnLoginClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                // The id may be null here. The follow result comes back through the
                // UserFollowEventHelper observer, which toggles the follow and hi buttons.
                viewModel.followUser(mPlayingDramaData?.user?.id)
            }
        }

        //私聊
        binding.btnIntroHi.setOnLoginClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                mPlayingDramaData?.run {
                    user?.run {
                        val imUserEntity = ImUserEntity()
                        // The chat entity carries the drama's follow state, not a value read from
                        // the user object.
                        imUserEntity.setFollowNullable(mPlayingDramaData!!.follow)
                        imUserEntity.avatar = avatar
                        imUserEntity.name = name
                        imUserEntity.rongYunId = rongYunId
                        // The user id is sent as a string for the chat entity.
                        imUserEntity.id = id.toString()
                        imUserEntity.userType = userType

                        CommonImHelper.startSingleChat(imUserEntity)
                    }
                }
            }
        }

        //分享
        binding.llIntroShare.setOnLoginClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                val shareData = ParcelableShareData(ShareType.SNIPPET, mPlayingDramaData)
                // The routed target is cast to DialogFragment and shown in this fragment's child
                // manager, tagged with its class name.
                RouteCenter.getPostcard("/share/share-dialog")
                    .withParcelable("key_share_parcelable", shareData)
                    .navigation()
                    .run {
                        (this as DialogFragment).show(childFragmentManager, this::class.simpleName)
                    }
            }
        }

        //点赞
        binding.llIntroLike.setOnLoginClickListener {
            // The like request is sent only when a drama is playing. The UI refresh comes later
            // from the EVENT_LIKE_OR_UNLIKE statistic event.
            mPlayingDramaData?.run {
                if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                    (viewModel as DramaPlayerViewModel).starVideoDrama(this)
                }
            }
        }

        //查看更多短剧
        binding.llIntroMore.setOnClickListener() {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            if (mPlayingDramaData == null) return@setOnClickListener
            // The shared model is scoped to the activity, so MoreDramasActivity sees the same
            // title and episode list.
            val viewModel = SharedMoreDramaViewModel.getSharedMoreDramaViewModel(requireActivity(), activity as AppCompatActivity)
            viewModel.updateSnippetDramaTitle(mPlayingDramaData!!.name)
            //首次
            if (viewModel.loadedPage < SharedMoreDramaViewModel.FIRST_PAGE && mAdapterDramaSerials.data.size > 0) {
                viewModel.updateSnippetList(SharedMoreDramaViewModel.FIRST_PAGE, mAdapterDramaSerials.data, mFromPage)
            }
            LogUtils.e(TAG, "${mPlayingDramaData!!.title}  ${mPlayingDramaData?.name}")
            startActivity(Intent(activity, MoreDramasActivity::class.java))
        }

        // One listener serves both the reward icon and its text. It acts only when the host
        // implements DramaContainer.
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) return
                if (activity is DramaContainer){
                    (activity as DramaContainer).handleRewardClick()
                }
            }
        }

        binding.ivActionReward.setOnClickListener(listener)
        binding.tvActionReward.setOnClickListener(listener)

        //选集
        registerMoreFilmPlayEvent()

        loadRecommendedCourses()
    }

    private fun testRecommendedCourses() {
        val list = mutableListOf<CourseEntity>()
        for (i in 0 until 11) {
            val course = CourseEntity()
            course.id = i.toString()
            list.add(course)
        }
        populateRecommendedCourses(binding.rvRecommendedCourseList, list)
    }

    //相关课程
    private fun populateRecommendedCourses(courses: List<CourseEntity>) {
        // The whole course section is hidden when the list is empty.
        binding.layoutRecommendedCourseSection.visibility = if (courses.isNotEmpty()) View.VISIBLE else View.GONE
        populateRecommendedCourses(binding.rvRecommendedCourseList, courses)
    }

    private fun populateRecommendedCourses(rvCourse: RecyclerView, courses: List<CourseEntity>){
        // The adapter, layout manager and click handler are created once. Later calls only replace
        // the data, so isVip is read only at that first creation.
        if (rvCourse.adapter == null) {
            val adapter = RecommendedCourseAdapter()
            adapter.isVip = UserManager.getInstance().isVip
            rvCourse.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvCourse.adapter = adapter

            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                val id = item.id
                RouterStudy.navigateCourseDetailPage(id, 39, true)
            }
        }
        (rvCourse.adapter as? BaseQuickAdapter<CourseEntity, BaseViewHolder>)?.apply {
            data?.clear()
            data?.addAll(courses)
            notifyDataSetChanged()
        }
    }

    private fun registerMoreFilmPlayEvent() {
        val viewModel = SharedMoreDramaViewModel.getSharedMoreDramaViewModel(requireActivity(), activity as AppCompatActivity)
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.event.observe(viewLifecycleOwner, Observer {
            if (!isUiActive()) return@Observer
            if (it.eventCategory == SharedMoreDramaViewModel.SNIPPET_LIST_UPDATE) {
                // Skips updates that this fragment posted itself.
                if (mFromPage == it.fromPage) return@Observer
                val data = viewModel.snippetList
                // index is -1 when nothing is playing or the playing snippet is not in the shared
                // list.
                val index = if (mPlayingDramaData == null) -1 else data.indexOfFirst {
                    it.snippet?.id == mPlayingDramaData?.id
                }
                var position = index
                if (index > -1) {
                    // The playing flag is set directly on the shared model's list objects.
                    data[index].isPlayer = true
                } else if (mPlayingDramaData != null) {//列表不存在 合并数据
                    // A playing drama missing from the list is placed first, already flagged as
                    // playing. Example: for a 10-item list it becomes item 0 of 11 and the strip
                    // scrolls to 0.
                    data.add(0, SnippetGatherEntity(0, mPlayingDramaData!!.id, mPlayingDramaData, null, 0, true))
                    position = 0
                }
                // The adapter receives the shared list itself, including any item inserted at the
                // front.
                mAdapterDramaSerials.setList(data)
                //滚动
                scrollToPosition(position, true)
            } else if (it.eventCategory == SharedMoreDramaViewModel.SNIPPET_TARGET_PLAYED) {
                val item = it.eventObject as SnippetGatherEntity
                // An event for the snippet already playing is ignored.
                if (item.snippet!!.id == mPlayingDramaData?.id) return@Observer

                //切换
                if (!(activity as DramaDetailActivity).switchPlayerSource("", item.snippet!!)) {
                    return@Observer
                }
                //切换 mPlayingDramaData
                mPlayingDramaData = item.snippet
                //改变播放状态
                for (data in mAdapterDramaSerials.data) {
                    data.isPlayer = false
                }
                item.isPlayer = true
                //剧集列表状态
                mAdapterDramaSerials.notifyDataSetChanged()
                //除去剧集列表，数据可能不存在
                val index = if (mPlayingDramaData == null) -1 else mAdapterDramaSerials.data.indexOfFirst {
                    it.snippet?.id == mPlayingDramaData?.id
                }
                // When the snippet is missing, a flagged entry is placed first and the list is
                // redrawn again, so position becomes 0.
                var position = if (index > -1) index else {
                    //不存在 添加
                    mAdapterDramaSerials.data.add(
                        0, SnippetGatherEntity(
                            0,
                            mPlayingDramaData!!.id,
                            mPlayingDramaData,
                            null,
                            0,
                            true
                        )
                    )
                    mAdapterDramaSerials.notifyDataSetChanged()
                    0
                }
                //滚动
                scrollToPosition(position, true)
            }
        })
    }

    /**
     * The description and recommendations are keyed by id, and the episode collection by name.
     * Each request is skipped when its key is null.
     */
    override fun initData() {
        //网络请求
        mPlayingDramaData?.run {
            id?.run {
                viewModel.loadDramaDesc(this)
                viewModel.getRecommendedDrama(this)
            }
        }
        mPlayingDramaData?.run {
            name?.run {
                //剧集数据
                viewModel.getDramaCollection(this)
            }
        }
    }

    override fun initViewObservable() {
        //详情
        viewModel.dramaDesNotifier.observe(viewLifecycleOwner) {
            populateVideoData(it)
        }

        //推荐
        viewModel.recommendedDramaNotifier.observe(viewLifecycleOwner) {
            mAdapterRecommended.setList(it)
        }

        //水平的，剧集列表
        viewModel.dramaGatherNotifier.observe(viewLifecycleOwner) {
            if (!isUiActive()) return@observe
            // This follows the same merge rule as the shared-list observer, and also reports the
            // playing index and size to the view model.
            val index = if (mPlayingDramaData == null) -1 else it.indexOfFirst {
                it.snippet?.id == mPlayingDramaData?.id
            }
            var position = index
            if (index > -1) {
                it[index].isPlayer = true
                viewModel.updateDramaSerialItemPlayingItem(index, it.size)
            } else if (mPlayingDramaData != null) {//列表不存在 合并数据
                // Example: when the collection has 6 episodes and the current one is absent, it is
                // inserted at 0 and the view model gets (0, 7).
                it.add(0, SnippetGatherEntity(0, mPlayingDramaData!!.id, mPlayingDramaData, null, 0, true))
                viewModel.updateDramaSerialItemPlayingItem(0, it.size)
                position = 0
            }
            mAdapterDramaSerials.setList(it)
            // Scrolling happens only when there is a real position.
            if (position > -1) scrollToPosition(position, true)
        }

        //关注
        //callback after follow button click
        UserFollowEventHelper.observeUserFollowEvent(viewLifecycleOwner, object : OnFollowCallbackV2 {
            override fun onFollow(userId: String, userImId: String, isFollow: Boolean) {

                // Ids are compared as strings. A missing user gives "null", which matches no real
                // id.
                if (mPlayingDramaData?.user?.id.toString() == userId) {
                    binding.btnIntroFollow.visibility = if (isFollow) View.GONE else View.VISIBLE
                    binding.btnIntroHi.visibility = if (isFollow) View.VISIBLE else View.GONE
                }

                // Follow flags are also updated in both lists' cached entities, so a later switch
                // shows the right follow button state.
                for (item in mAdapterDramaSerials.data) {
                    if (item.snippet?.user?.id.toString() == userId) {
                        item.snippet?.follow = isFollow
                    }
                }
                for (item in mAdapterRecommended.data) {
                    if (item.user.id.toString() == userId) {
                        item.follow = isFollow
                    }
                }
            }
        })

        StatisticEventHelper.observeStatisticEvent(viewLifecycleOwner) { eventOld ->
            com.bralatec.lib_base.logger.LogUtils.e("MomentDetailActivity_DramaDescFragment", "分享判断")
            // Share events update the entity only when they target the playing drama, and then the
            // whole statistic block is redrawn.
            if (eventOld.triggerEvent == CommonStatisticEvent.EVENT_SHARE) {
                mPlayingDramaData?.run {
                    if (eventOld.isMatchTargetEntity(mPlayingDramaData)) {
                        eventOld.copyEventToEntity(mPlayingDramaData)
                        com.bralatec.lib_base.logger.LogUtils.e("MomentDetailActivity_DramaDescFragment", "分享判断 修改并更新ui")
                        updateDramaStatic()
                    }
                }
            } else if (eventOld.triggerEvent == CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE) {
                // Like events refresh the icon and like count from mPlayingDramaData without
                // checking which entity the event targets.
                mPlayingDramaData?.run {
                    LogUtils.e(
                        TAG,
                        "喜欢点击，点赞了（前） ${mPlayingDramaData?.snippetStatistic?.likeCount}  ${like}"
                    )
                    binding.ivIntroLikeIcon.visibility = if (this.like) View.GONE else View.VISIBLE
                    binding.ivIntroLikeSuccessIcon.visibility = if (this.like) View.VISIBLE else View.GONE

                    LogUtils.e(
                        TAG,
                        "喜欢点击，点赞了（后） ${mPlayingDramaData?.snippetStatistic?.likeCount} ${like}"
                    )
                    binding.tvIntroLikeNum.text =
                        NumberUtil.getFormatNum(mPlayingDramaData?.snippetStatistic?.likeCount ?: 0)
                }
            }
        }
    }

    private fun handleLikePair(item: Pair<*, *>) {
        if (!(item.second as Boolean))
            return

        mPlayingDramaData?.run {
            LogUtils.e(
                TAG,
                "喜欢点击，点赞了（前） ${mPlayingDramaData?.snippetStatistic?.likeCount}  ${like}"
            )
            binding.ivIntroLikeIcon.visibility = if (this.like) View.GONE else View.VISIBLE
            binding.ivIntroLikeSuccessIcon.visibility = if (this.like) View.VISIBLE else View.GONE

            LogUtils.e(
                TAG,
                "喜欢点击，点赞了（后） ${mPlayingDramaData?.snippetStatistic?.likeCount} ${like}"
            )
            mPlayingDramaData?.snippetStatistic?.likeCount
            binding.tvIntroLikeNum.text =
                NumberUtil.getFormatNum(mPlayingDramaData?.snippetStatistic?.likeCount ?: 0)

        }
    }

    /**
     * Redraws every counter and the follow buttons from mPlayingDramaData, and also pushes the
     * comment count to the host activity.
     */
    private fun updateDramaStatic() {
        mPlayingDramaData?.run {
            binding.tvIntroLikeNum.text = NumberUtil.getFormatNum(snippetStatistic?.likeCount ?: 0)
            (activity as DramaDetailActivity).commentNum(snippetStatistic?.commentCount ?: 0, true)

            binding.ivIntroLikeIcon.visibility = if (this.like) View.GONE else View.VISIBLE
            binding.ivIntroLikeSuccessIcon.visibility = if (this.like) View.VISIBLE else View.GONE

            binding.tvIntroShareNum.text = NumberUtil.getFormatNum(snippetStatistic?.shareCount ?: 0)

            binding.tvIntroContent.text = mPlayingDramaData?.description
            binding.tvIntroFilmTitle.text = mPlayingDramaData?.name

            binding.btnIntroFollow.visibility = if (this.follow) View.GONE else View.VISIBLE
            binding.btnIntroHi.visibility = if (this.follow) View.VISIBLE else View.GONE

            // Passing 0 keeps the stored creation time and only refreshes its relative text.
            updateDramaCreateTime(0L)
        }
    }

    override fun getModelStore(): ViewModelStore? {
        // Hands back the host activity's store, so the view model is owned by the activity. It is
        // null once the fragment is detached.
        return activity?.viewModelStore
    }

    /**
     * The user, follow and fan counts and the labels come from bean. The like, share and follow
     * state then come from mPlayingDramaData through updateDramaStatic.
     */
    private fun populateVideoData(bean: VideoDetail) {

        // Broadcasts the author's id on the "master_user_id" channel for other observers.
        LiveEventBus.get<Long>("master_user_id").post(bean.user?.id)
        binding.videoIntroAvatar.displayAvatar(bean.user?.avatar)
        binding.tvIntroName.text = bean.user?.name
        binding.tvIntroFollow.text =
            StringUtils.getString(R.string.video_info_follow, NumberUtil.getFormatNum(bean.followCount))
        binding.tvIntroFollower.text = StringUtils.getString(R.string.video_info_fans, NumberUtil.getFormatNum(bean.fanCount))
        //标签
        val creator = DynamicLabelCreator(context, "SNIPPET", binding.flexLyIntroLabels, DynamicLabelCreator.toSimpleLabels(bean.labels))
        creator.setIsAppendHead(false)
        creator.createWithoutSummary()
        LogUtils.e(TAG, "获取详情后的点赞数：${bean.snippetStatistic?.likeCount}")
        updateDramaStatic()
    }

    private fun updateDramaCreateTime(time: Long) {
        // Zero means no new time was given, so the stored value stays.
        if (time != 0L) {
            mCreateTime = time
        }
        binding?.tvIntroTime?.text = TimeUtil.getTimeSpanByNow(mCreateTime)
    }

    override fun hasNextEpisode(): Boolean {
        // size is the last valid index. An empty or one-item list has no next episode. Example: 5
        // episodes with the current one at 3 gives 4 > 3, so true, while the current one at 4
        // gives false.
        val size = mAdapterDramaSerials.data.size - 1
        if (size <= 0) return false
        val currentIndex = if (mPlayingDramaData == null) -1 else mAdapterDramaSerials.data.indexOfFirst {
            it.snippet?.id == mPlayingDramaData?.id
        }
        if (currentIndex == -1) return false
        // A playing drama that is not in the list also gives false.
        return size > currentIndex
    }

    override fun hasPreviousEpisode(): Boolean {
        val size = mAdapterDramaSerials.data.size - 1
        if (size <= 0) return false
        val currentIndex = if (mPlayingDramaData == null) -1 else mAdapterDramaSerials.data.indexOfFirst {
            it.snippet?.id == mPlayingDramaData?.id
        }
        if (currentIndex == -1) return false
        // Only index 0, or a drama absent from the list, has no previous episode.
        return currentIndex > 0
    }

    /**
     * play is the step taken from the current index. The code checks for 1 at the last index and
     * -1 at the first.
     */
    override fun onPlayNextEpisode(play: Int) {
        val size = mAdapterDramaSerials.data.size - 1
        val currentIndex = if (mPlayingDramaData == null) -1 else mAdapterDramaSerials.data.indexOfFirst {
            it.snippet?.id == mPlayingDramaData?.id
        }
        if (currentIndex == -1) return
        // Example: with 5 episodes, size is 4, so playing index 4 with play 1 shows the
        // last-episode toast.
        if (play == 1 && size == currentIndex) {
            ToastUtil.showCenter("已经是最后一集")
            return
        }
        if (play == -1 && currentIndex == 0) {
            ToastUtil.showCenter("已经是第一集")
            return
        }
        // Example: the current index 2 with play 1 loads index 3.
        val item = mAdapterDramaSerials.getItem(currentIndex + play)

        // The switch is carried out only when the host implements DramaContainer. Otherwise
        // nothing changes.
        if (activity is DramaContainer) {
            if (item.snippet == null) {
                ToastUtil.showCenter("播放信息有误")
                return
            }
            if (!(activity as DramaContainer).switchPlayerSource(item.id, item.snippet!!)) {
                return
            }
            // An item already flagged as playing stops here, after the player source has already
            // been switched.
            if (item.isPlayer) return
            //切换 mPlayingDramaData
            mPlayingDramaData = item.snippet
            //改变播放状态，页面变动
            for (data in mAdapterDramaSerials.data) {
                data.isPlayer = false
            }
            item.isPlayer = true
            //VM 保存状态
            viewModel.updateDramaSerialItemPlayingItem(currentIndex + play, size + 1)
            //剧集列表状态
            mAdapterDramaSerials.notifyDataSetChanged()

            scrollToPosition(currentIndex + play, false)
        }
    }

    //scroll the playing item to the start of the list
    private fun scrollToPosition(playerPos: Int, delay: Boolean) {
        // Each call posts to a new main-thread Handler. Passing true waits 10 ms and false waits
        // 250 ms.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // The view may be gone by the time the post runs, so the UI state is checked again.
            if (!isUiActive()) return@postDelayed
            (binding.rvIntroFilmList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(playerPos, 0)
        }, if (delay) 10 else 250)
    }

    /**
     * Holds the course request still in flight. It is cancelled before a new one starts and
     * cleared when this request ends.
     */
    private var mAdRequest: CommonRequestPluginKt? = null
    //相关课程
    private fun loadRecommendedCourses(){
        // Cancels any earlier course request, so only the latest result fills the list.
        mAdRequest?.cancelRequest()

        // The local copy shadows the field, and the also block stores the same object in the
        // field.
        val mAdRequest = CommonRequestPluginKt().also {
            this.mAdRequest = it
        }
        mAdRequest.doRequest(Injection.getDataRepository().getRecommendedCourses("", 0, 5),
            viewLifecycleOwner, object : DisposableNetCallback<List<CourseEntity>>(mAdRequest) {
                override fun onSuccess(courses: List<CourseEntity>) {
                    // The field is reset only when anyObj is the same object as the stored
                    // request, so a callback cannot clear a different request held there.
                    if (anyObj === this@DramaDescFragmentV2.mAdRequest) {
                        this@DramaDescFragmentV2.mAdRequest = null
                    }
                    populateRecommendedCourses(courses)
                }

                override fun onErr(err: BusinessErrorException) {
                    // On error the section keeps its current visibility and only the stored
                    // request is released.
                    if (anyObj === this@DramaDescFragmentV2.mAdRequest) {
                        this@DramaDescFragmentV2.mAdRequest = null
                    }
                }

                override fun onDispose() {
                    super.onDispose()
                    // Dispose releases the stored request in the same way as success and error.
                    if (anyObj === this@DramaDescFragmentV2.mAdRequest) {
                        this@DramaDescFragmentV2.mAdRequest = null
                    }
                }

                override fun onStart() {
                    super.onStart()
                }
            })
    }
}
