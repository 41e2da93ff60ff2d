/*
 * Shows a paged two-column staggered grid of recommended users, topped by a header holding a row
 * of share targets and two shortcut buttons. initView sets up the refresh layout, list, header and
 * click handlers, then asks for the first page. Pages arrive through the view model's
 * loadRecommendedUserSuccess, which either replaces or extends the adapter data. Follow taps go
 * through CommonUserViewModel and are broadcast as follow events, which this fragment also
 * observes to redraw the matching cell. Sharing needs the current user's profile and fetches it
 * first when none is loaded yet.
 */
package com.bralatec.module_im.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hyphenate.easeim.R
import com.hyphenate.easeim.databinding.ImFragmentRecommendBinding
import com.hyphenate.easeim.databinding.ImLayoutRecommendHeaderBinding
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.ImChatService
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.ImageResourceEntity
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.CommonUserViewModel
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.share.utils.BaseShareHelper
import com.bralatec.lib_common.share.utils.ShareActionHelper
import com.bralatec.lib_common.share.utils.ThirdShareHelper
import com.bralatec.module_im.adapter.ContactsSharePlatformAdapter
import com.bralatec.module_im.adapter.UserRecommendAdapter
import com.bralatec.module_im.ui.activity.ContactFriendsActivity
import com.bralatec.module_im.ui.activity.FriendsRecommendationActivity
import com.bralatec.module_im.vm.ChateMateUserRecommendationViewModel

/**
 * 推荐用户列表.
 */
class ChatUserRecommendationFragment: BaseFragment<ImFragmentRecommendBinding, ChateMateUserRecommendationViewModel>(), AssistantViewHostContainer {
    /**
     * Created lazily on first access and shared by the list setup, the observers and every item
     * click handler.
     */
    private val mAdapter by lazy { UserRecommendAdapter() }
    /**
     * Assigned only in initUsers, so reading it earlier throws
     * UninitializedPropertyAccessException. This is why initUsers must run before
     * initSharePlatform and initListener.
     */
    private lateinit var mHeaderBinding: ImLayoutRecommendHeaderBinding

    override fun layoutId(): Int = R.layout.im_fragment_recommend

    /**
     * The order of these calls matters: initUsers builds the header binding that the next two
     * calls read, and loadData(true) comes last to request the first page.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initUsers()
        initSharePlatform()
        initListener()
        loadData(true)
    }

    private fun initListener() {
        mHeaderBinding.imMore.setOnClickListener {
            // Drops a tap that arrives too soon after the previous one, so a double tap cannot
            // open the screen twice.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            FriendsRecommendationActivity.startAction(context)
        }

        mHeaderBinding.ivChatMate.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            RouteCenter.navigate("/study/chat-mate/home-v3")
        }
    }

    override fun initViewObservable() {
        // A true first element marks a fresh first page, so the old items are cleared before
        // tuple.second is appended. False means load-more, which only appends. closeHeaderOrFooter
        // ends whichever spinner is showing.
        viewModel.loadRecommendedUserSuccess.observe(this) { tuple ->
            if (tuple.first) {
                mAdapter.data.clear()
            }
            mAdapter.addData(tuple.second)
            binding.refreshLayout.closeHeaderOrFooter()
        }

        // On failure only the spinner is closed, and the items already shown stay in place.
        viewModel.loadRecommendedUserFail.observe(this) {
            binding.refreshLayout.closeHeaderOrFooter()
        }

        UserFollowEventHelper.observeUserFollowEvent(this) { event ->
            if (!isUiActive(true)) {
                return@observeUserFollowEvent
            }

            // Every data item is cast to CommonFriendUserEntity. Each item whose id matches is
            // updated, not only the first one.
            mAdapter.data.forEachIndexed { index, any ->
                val entity = any as CommonFriendUserEntity
                if (entity.userIdString == event.userIdString) {
                    // Updates the entity in place, so the notifyItemChanged call below rebinds the
                    // cell with the new follow state.
                    entity.setFollowNullable(event.isFollowed)
                    if (mAdapter.hasHeaderLayout()) {
                        // Header 占据一个位置.
                        mAdapter.notifyItemChanged(index + 1) // 不然  position 0 很容易错误刷新 header
                    } else {
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun initUsers() {
        // Hands the refresh layout to the slide layout so the two work together.
        binding.refreshSlideLayout.refreshLayout = binding.refreshLayout
        binding.refreshLayout.apply {
            // Pull-to-refresh reloads from the first page, while load-more passes false to ask for
            // the next page.
            setOnRefreshListener { refreshLayout -> loadData(true) }
            setOnLoadMoreListener { refreshLayout -> loadData(false) }
        }
        binding.rvUsers.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mAdapter
        }
        // Inflated with rvUsers as parent for its layout params but not attached. The adapter
        // attaches it as its header on the next line.
        mHeaderBinding = createHeader(binding.rvUsers)
        mAdapter.addHeaderView(mHeaderBinding.root)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemClickListener
            // Opens the user center for the tapped user's long id. The first and third arguments
            // are null.
            RouterUserCenter.navigateUserCenterScreen(null, mAdapter.getItem(position).getUserIdLong(), null)
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemChildClickListener
            val item = mAdapter.getItem(position)
            // btnFollow follows the user and btnHi opens a single chat. Any other child id is
            // ignored.
            when(view.id) {
                R.id.btnFollow -> followUser(item)
                R.id.btnHi -> navigateImSingleChatScreen(item)
            }
        }
    }

    private fun createHeader(parent: ViewGroup): ImLayoutRecommendHeaderBinding {
        return ImLayoutRecommendHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    private fun initSharePlatform() {
        mHeaderBinding.rvSharePlatform.setupHorizontalWithVerticalViewPager()
        // Four columns, so the four entries below fit in one row.
        mHeaderBinding.rvSharePlatform.layoutManager = GridLayoutManager(context, 4)
        // The third constructor value is the entry id that the click handler branches on: 0, 1 and
        // 2 are share channels, and 100 is copy link.
        val data = mutableListOf<ImageResourceEntity>()
        data.add(ImageResourceEntity(com.bralatec.lib_common.R.mipmap.share_icon_wechat_pink, "微信好友", 0))
        data.add(ImageResourceEntity(com.bralatec.lib_common.R.mipmap.share_icon_qq_pink, "QQ好友", 1))
        data.add(ImageResourceEntity(com.bralatec.lib_common.R.mipmap.share_icon_friend_pink, "朋友圈", 2))
        data.add(ImageResourceEntity(com.bralatec.lib_common.R.mipmap.share_icon_copy_link_pink, "复制链接", 100))

        val adapter = ContactsSharePlatformAdapter(data)
        mHeaderBinding.rvSharePlatform.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemClickListener
            val item = adapter.getItem(position) as ImageResourceEntity
            if (item.id == 3) {
                ContactFriendsActivity.startAction(context)
            } else if (item.id == 100) {
                // Copy link goes through ShareActionHelper with action 1 instead of a third-party
                // platform.
                doShareContentAction(1)
            } else {
                // A second throttle keyed "share" with 3000 blocks repeated share launches inside
                // that window, on top of the general tap check above.
                if (AntiShakeHelper.newInstance().checkIfTooFast("share", 3000)) return@setOnItemClickListener
                // The entry id is turned into a SHARE_MEDIA value and is also passed on as the
                // action.
                val media = BaseShareHelper.convertShareChannelToShareMedia(item.id)
                doShareContent(media, item.id)
            }
        }
    }

    /**
     * Uses the already loaded profile's user entity when there is one. Otherwise it calls
     * fetchUser with 3000 and shares from the callback. A missing user manager, a profile without
     * a user entity, or a load error each show the "复制失败" toast.
     */
    private fun doShareContentAction(action: Int) {
        val userManager = UserManager.getInstance()
        if (userManager != null) {
            val userEntity = userManager.userProfile.rawData?.userEntity
            if (userEntity != null) {
                ShareActionHelper(this).shareContentAction(userEntity, action)
            } else {
                // Both one-shot hooks return true, for success and failure alike.
                userManager.fetchUser(object : UserManager.UserProfileLoaderListener {
                    override fun onUserProfileLoadedOrUpdated(
                        profile: UserProfileWrapperEntity,
                        fromCache: Boolean,
                        currentUserUpdatedAt: Long?
                    ) {
                        if (profile.userEntity != null) {
                            ShareActionHelper(
                                this@ChatUserRecommendationFragment
                            ).shareContentAction(profile.userEntity, action)
                        } else {
                            ToastUtil.showCenter("复制失败")
                        }
                    }

                    override fun onUserProfileLoadedOrUpdatedError(
                        exception: BusinessErrorException,
                        cacheData: UserProfileWrapperEntity?,
                        cacheUserUpdatedAt: Long?
                    ) {
                        ToastUtil.showCenter("复制失败")
                    }

                    override fun isOneShot(isSuccess: Boolean): Boolean {
                        return true
                    }

                    override fun isOneShotOnDisposed(): Boolean {
                        return true
                    }
                }, 3000)
            }
        } else {
            ToastUtil.showCenter("复制失败")
        }
    }

    /**
     * Follows the same flow as doShareContentAction, but shares to the given platform through
     * ThirdShareHelper and shows "分享失败" on each failure path.
     */
    private fun doShareContent(
        platform: SHARE_MEDIA,
        action: Int
    ) {
        val userManager = UserManager.getInstance()
        if (userManager != null) {
            val userEntity = userManager.userProfile.rawData?.userEntity
            if (userEntity != null) {
                ThirdShareHelper(this).shareContent(userEntity, platform, action)
            } else {
                userManager.fetchUser(object : UserManager.UserProfileLoaderListener {
                    override fun onUserProfileLoadedOrUpdated(
                        profile: UserProfileWrapperEntity,
                        fromCache: Boolean,
                        currentUserUpdatedAt: Long?
                    ) {
                        if (profile.userEntity != null) {
                            ThirdShareHelper(
                                this@ChatUserRecommendationFragment
                            ).shareContent(profile.userEntity, platform, action)
                        } else {
                            ToastUtil.showCenter("分享失败")
                        }
                    }

                    override fun onUserProfileLoadedOrUpdatedError(
                        exception: BusinessErrorException,
                        cacheData: UserProfileWrapperEntity?,
                        cacheUserUpdatedAt: Long?
                    ) {
                        ToastUtil.showCenter("分享失败")
                    }

                    override fun isOneShot(isSuccess: Boolean): Boolean {
                        return true
                    }

                    override fun isOneShotOnDisposed(): Boolean {
                        return true
                    }
                }, 3000)
            }
        } else {
            ToastUtil.showCenter("分享失败")
        }
    }

    /**
     * 加载数据.
     */
    private fun loadData(start: Boolean) {
        // Requests 20 users per page. start is true for the first page and false for the next, and
        // the third argument is always true here.
        viewModel.loadRecommendedUsers(20, start, true)
    }

    /**
     * 关注用户.
     */
    private fun followUser(entity: CommonFriendUserEntity) {
        // Without an id there is nothing to follow. This check is what the !! below relies on.
        if (entity.userIdString == null) {
            return
        }

        // Scoped to this fragment, so repeated follow taps reuse the same view model instance.
        val userViewModel =
            ViewModelProviders.of(this)[CommonUserViewModel::class.java]

        userViewModel.followUser(true, entity.userIdString!!, this, object :
            Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>> {
            override fun onChanged(r: Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>) {
                // The observer removes itself on the first result, so it handles only one response
                // per tap.
                userViewModel.removeObserver(this)
                // The second element is the success flag. On success the entity is marked followed
                // locally, and two events are posted so listeners, including this fragment's own
                // follow observer, refresh.
                if (r.second!!) {
                    entity.setFollowNullable(true)
                    UserFollowEventHelper.postUserFollowEvent(entity.getUserIdString(), entity.getRongYunId(), true)
                    UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(entity.getUserIdString(), entity.getRongYunId(), true, null, false);
                }
            }
        })
    }

    /**
     * 跳转到聊天.
     */
    private fun navigateImSingleChatScreen(entity: CommonFriendUserEntity) {
        // Does nothing when the fragment has no context. A null rongYunId throws at the !!.
        context?.let {
            ImChatService.getInstance().navigateImSingleChatScreen(it, entity.rongYunId!!, null, null)
        }
    }

    /**
     * Returns the user list as the scrolling view for the assistant host, using safe access on
     * binding.
     */
    override fun getScrollingRecyclerView(): RecyclerView? {
        return this.binding?.rvUsers;
    }
}
