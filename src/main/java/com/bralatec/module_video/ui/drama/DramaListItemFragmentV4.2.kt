package com.bralatec.module_video.ui.drama

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.share.SerializableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.router.RouterVideo
import com.bralatec.lib_common.share.dialog.ShareDialogFragment
import com.bralatec.lib_player.ui.PlayerVodControlView
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.databinding.VideoLayoutItemCollectDramaBinding
import com.bralatec.module_video.ui.helper.DramaHeaderExpandHelper
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel

/**
 * One page of the drama list: it plays the tapped item, routes the other taps, and tracks whether
 * the collection header is expanded.
 */
class DramaListItemFragmentV4 :
    BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>(),
    FragmentUtils.OnBackClickListener,
    AssistantViewHostContainer,
    DramaOrFilmChild {

    private var mHeaderExpandLayout: DramaHeaderExpandHelper.ExpandLayout? = null

    private var mVodControlView: PlayerVodControlView? = null

    private var categoryId: String = ""

    private fun loadSnippetList() {
        // The current categoryId is passed as it stands, with no check for an empty value.
        viewModel.getSnippetList(categoryId)
    }

    /**
     * 处理用户点击事件
     * 当用户点击特定视图元素时，根据视图的ID和当前列表项的内容，执行相应的操作
     *
     */
    private val onItemChildClickListener =
        OnItemChildClickListener { adapter, itemView, i ->

            if (isUiActive && i >= 0) {
                // Every adapter item must be a DramaWithAdvertiseEntity; any other type makes this
                // cast throw.
                val item = adapter.getItem(i) as DramaWithAdvertiseEntity

                when (itemView.id) {
                    R.id.view_video_prepare_start_play_hint, R.id.prepare_view -> {
                        // Playback starts only while the fragment is resumed, so a click that
                        // arrives during a pause does nothing.
                        if (isResumed) {
                            // The player is placed at the adapter's compat view position, while i
                            // stays the data index used to read the item.
                            val viewPositionCompat =
                                (adapter as DramaItemWithAdAdapterV2).getViewPositionCompat(i)

                            // An ad item must carry a non-null advertisement, and a non-ad item a
                            // non-null video; otherwise the !! throws here.
                            if (item.isAdvertisement) {
                                startPlayCourse(
                                    viewPositionCompat,
                                    item.advertisement!!,
                                    item,
                                    true
                                )
                                requestVideoRollingComments(viewPositionCompat, item)
                                // Ads have no line switch button, and quality lines are loaded
                                // only for regular videos.
                                mVodControlView?.showLinesSwitchButton(false)
                            } else {
                                startPlay(
                                    viewPositionCompat,
                                    item.video!!,
                                    item,
                                    true
                                )
                                //加载多清晰度
                                loadVideoLines(item.video?.id ?: "")
                                requestVideoRollingComments(viewPositionCompat, item)
                            }
                        }
                    }

                    R.id.tv_video_drama_name, R.id.iv_video_drama_series_avatar -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            var canGoNext = true
                            // Visitors and logged-out users get the login prompt only when the top
                            // activity is an AppCompatActivity; in every case the click is dropped
                            // and is not replayed after login.
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }
                            if (!item.isAdvertisement) {
                                RouterUserCenter.navigateUserCenterScreen(item.drama?.user?.id, -1L, null)
                            } else {
                                item.advertisement?.let {
                                    // Only the first teacher is used, and only when the list is
                                    // non-empty and that entry is non-null; otherwise the click
                                    // does nothing.
                                    if (it.teachers != null && it.teachers!!.size > 0 && it.teachers!![0] != null) {
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "arg_id",
                                            it.teachers!![0]?.id
                                        )
                                        RouteCenter.navigate(
                                            "/study/teacher-home",
                                            bundle
                                        )
                                    }
                                }
                            }
                        }
                    }

                    R.id.iv_video_drama_series_hi -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }
                            if (!item.isAdvertisement) {
                                // A non-ad item must have a non-null drama, but a drama with no
                                // user opens no chat.
                                if (item.drama!!.user != null) {
                                    val imUser: ImUserEntity =
                                        CommonImHelper.convertImUser(item.drama!!.user)
                                    // The follow state is copied onto the IM user so the chat
                                    // screen can show it.
                                    imUser.setFollowNullable(item.drama!!.follow)
                                    CommonImHelper.startSingleChat(imUser)
                                }
                            } else {
                                RouterStudy.navigateCourseDetailPage(item.advertisement!!.id, 3, true)
                            }
                        }
                    }

                    R.id.iv_video_drama_series_follow -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                            } else {
                                if (!item.isAdvertisement) {
                                    // String.toLong throws NumberFormatException on a non-numeric
                                    // user id; a null id is passed on as null.
                                    viewModel.followUser(item.drama?.user?.id?.toLong())
                                } else {
                                    RouterStudy.navigateCourseDetailPage(item.advertisement!!.id, 3, true)
                                }
                            }
                        }
                    }

                    R.id.ll_video_drama_share -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }

                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                            } else {
                                if (!item.isAdvertisement) {
                                    val shareData =
                                        SerializableShareData(
                                            ShareType.SNIPPET,
                                            item.drama
                                        )

                                    // The drama is sent as a Parcelable under
                                    // key_share_serializable, while ads go out below as a raw
                                    // Serializable under key_share_raw_obj.
                                    val fragmentDialog = RouteCenter.getPostcard(
                                        "/share/share-dialog"
                                    )
                                        .withParcelable(
                                            "key_share_serializable",
                                            shareData
                                        )
                                        .navigation() as DialogFragment

                                    // Showing the dialog on childFragmentManager ties it to this
                                    // fragment, tagged with the dialog's class name.
                                    fragmentDialog.show(
                                        childFragmentManager,
                                        fragmentDialog::class.simpleName
                                    )
                                } else {
                                    val fragmentDialog = RouteCenter.navigate(
                                        "/share/share-dialog", Bundle()
                                            .apply {
                                                putSerializable(
                                                    "key_share_raw_obj",
                                                    item.advertisement
                                                )
                                            }
                                    ) as ShareDialogFragment?
                                    fragmentDialog!!.show(
                                        childFragmentManager,
                                        fragmentDialog::class.simpleName
                                    )
                                }
                            }
                        }
                    }

                    // Opening the detail page needs no login, unlike the other actions.
                    R.id.tv_summary -> {//跳转短剧详情
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            if (!item.isAdvertisement) {
                                RouterVideo.navigateDramaDetailScreen(item.drama!!.id)
                            } else {
                                RouterStudy.navigateCourseDetailPage(item.advertisement!!.id, 3, true)
                            }
                        }
                    }

                    R.id.ll_video_drama_comment -> {
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }
                            if (!item.isAdvertisement) {
                                // Same detail screen as the summary tap, but with the extra
                                // argument 3 and behind the login check.
                                RouterVideo.navigateDramaDetailScreen(
                                    item.drama!!.id,
                                    3
                                )
                            } else {
                                RouterStudy.navigateCourseDetailPage(item.advertisement!!.id, 3, true)
                            }
                        }
                    }

                    R.id.llCollect, R.id.ll_video_drama_like -> {
                        //点赞
                        if (!AntiShakeHelper.newInstance().checkIfTooFast(null, 1000)) { //快速点击判断
                            var canGoNext = true
                            if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                                    .isUserLogged
                            ) { //用户不存在
                                ActivityUtils.getTopActivity()?.let {
                                    if (it is AppCompatActivity) {
                                        LoginManager.loadLoginManager()
                                            .checkOneKeyAndLoginV2(it, true)
                                    }
                                }
                                canGoNext = false
                            }
                            if (!canGoNext) {
                                return@OnItemChildClickListener
                            }

                            LogUtils.e(
                                "DramaListItemFragmentV3",
                                "item.subject=${item.subject}"
                            )
                            if (!item.isAdvertisement) {
                                LogUtils.e(
                                    "DramaListItemFragmentV3",
                                    "非课程广告，likeVideo 接口调用"
                                )
                                // The index i goes with the request so the matching row can be
                                // updated when the result arrives.
                                viewModel.starVideoDrama(item.drama!!, i)
                            } else {
                                LogUtils.e(
                                    "DramaListItemFragmentV3",
                                    "课程广告，addOrRemoveCourseToCart 接口调用"
                                )
                                //如果已付款也做提示
                                if (item.advertisement!!.isApply) {
                                    ToastUtil.showCenter("您已购买该课程")
                                    return@OnItemChildClickListener
                                }

                                // An open course may not be added to the wish list, but if it is
                                // already in the cart the call still goes through, so it can be
                                // removed.
                                if (item.advertisement!!.isOpen && !item.advertisement!!.isInCourseCart) {//公开课不能做添加心愿单操作
                                    ToastUtil.showCenter("公开课不能添加心愿单")
                                    return@OnItemChildClickListener
                                }

                                viewModel.addOrRemoveCourseToCart(item.advertisement!!, i)
                            }
                        }
                    }

                    else -> {}
                }
            }
            return@OnItemChildClickListener
        }

    /**
     * 通知视频收集视图状态变化
     *
     * 此函数用于通知父容器更新视频收集视图的可见性状态。它检查当前片段的父容器是否实现了特定的接口，
     * 并在条件满足时提供状态更新。
     */
    private fun notifyExpandViewStatusChanged() {
        // The shared expanded flag is read first, so the parent gets whatever value the last
        // update stored, from this instance or another one.
        val collectionStatus = collectionIsExpanded
        val parentFragment = parentFragment

        // Only a parent that implements DramaOrFilmParentContainer is told; any other parent gets
        // no notice.
        if (parentFragment is DramaOrFilmParentContainer) {
            parentFragment.notifyVideoCollectionVisibilityChanged(collectionStatus, this)
        }
    }

    private fun updateExpandViewStatus(
        binding: VideoLayoutItemCollectDramaBinding?,
        toExpand: Boolean? = null,
        doAnimation: Boolean = false,
        updateStatus: Boolean = true
    ) {
        // A null binding makes the whole call a no-op, so neither the view nor the shared flag
        // changes.
        if (binding == null) {
            return
        }

        // The expand layout is built from the first non-null binding passed in and reused
        // afterwards, even if a later call passes a different binding.
        if (mHeaderExpandLayout == null) {
            mHeaderExpandLayout = DramaHeaderExpandHelper.getExpandLayout(binding)
        }

        val expanded =
            DramaHeaderExpandHelper.updateExpandViewStatus(
                mHeaderExpandLayout,
                toExpand,
                doAnimation
            )

        if (updateStatus) {
            // The helper's result must be non-null whenever updateStatus is true; with
            // updateStatus false the view changes but the shared flag keeps its old value.
            collectionIsExpanded = expanded!!
        }
    }

    companion object {

        /**
         * Refresh requests are passed straight to the fragment; the refresh layout argument is not
         * used.
         */
        private fun onRefreshRequested(fragment: DramaListItemFragmentV4, refreshLayout: RefreshLayout) {
            fragment.refresh()
        }

        /**
         * This flag lives in the companion object, so every instance of this fragment reads and
         * writes one shared expanded state, and it keeps its value after any single instance is
         * destroyed.
         */
        private var collectionIsExpanded = false
    }
}
