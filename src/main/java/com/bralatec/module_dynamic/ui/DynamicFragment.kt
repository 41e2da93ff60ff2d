/*
 * Shows a feed that lists moments from followed users and then recommended content, in a
 * RecyclerView with pull-to-refresh and load-more. A refresh runs as a chain: onRefresh sets
 * mIsRefresh and asks the view model for the friend list, that observer stores the follow count
 * and calls requestData, and requestData asks for followed moments, or for recommendations when
 * the user is a visitor. If the followed-moments result is empty or failed, the observer adds
 * placeholder rows and switches to recommendations. mIsRefresh decides whether a result replaces
 * the list or is appended to it, mIsDynamicOrRecommended picks the source that load-more uses, and
 * mListNewData holds the list being built during a refresh. The view model comes from the
 * activity's store, so onDestroyView saves the adapter list into it and initView restores it.
 */
package com.bralatec.module_dynamic.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.luck.picture.lib.tools.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.event.OnFollowCallback
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_common.utils.DisplayUtils
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.lib_player.player.TxPlayer
import com.bralatec.lib_player.player.VideoView
import com.bralatec.module_dynamic.adapter.DynamicAdapter
import com.bralatec.module_dynamic.bean.StubDynamicEntity
import com.bralatec.module_dynamic.util.DynamicNoLoginHelper
import com.bralatec.module_dynamic.vm.DynamicViewModel
import com.bralatec.module_publish.R
import com.bralatec.module_publish.databinding.DynamicHomeFragmentBinding
import com.youth.banner.itemdecoration.MarginDecoration

/**
 * Besides being a BaseFragment, the class acts as the adapter's follow callback and as a host that
 * can report its scrolling list.
 */
@Deprecated("")
class DynamicFragment : BaseFragment<DynamicHomeFragmentBinding, DynamicViewModel>(), OnFollowCallback, AssistantViewHostContainer {
    /**
     * Reset together with mCurPos in releaseVideoView and detached in onDestroyView.
     */
    private var mVideoView: VideoView<TxPlayer>? = null
    // 当前正在播放的位置
    private var mCurPos = -1

    /**
     * Set to null in onDestroyView, and every observer uses it through !!, so the observers only
     * run while the view lifecycle is alive.
     */
    private var mAdapter: DynamicAdapter? = null

    // 下拉刷新时重新拼装的数据
    private var mListNewData: MutableList<CommonMomentWrapperEntity>? = null

    /**
     * True while a pull-to-refresh is running, or a load-more that started on an empty list. While
     * it is true, results rebuild the list from mListNewData instead of being appended. Each
     * result handler sets it back to false once the list has been rebuilt.
     */
    private var mIsRefresh = false

    /**
     * Wraps rvDynamic so that empty and error pages can cover the list; showContent removes them
     * again.
     */
    private var mLoadService: LoadService<Any>? = null

    // 用户关注的好友数量
    private var mFollowCountInRecommended = 0

    // true 时加载更多请求关注动态，false 时请求推荐内容
    private var mIsDynamicOrRecommended = true

    /**
     * The placeholder row types start right after the number of DynamicType entries. For example,
     * with N entries NO_LOGIN is N and DYNAMIC_COURSE is N+6, so no placeholder value equals a
     * DynamicType ordinal (0 to N-1).
     */
    companion object{
        val STUB_DYNAMIC_TYPE_NO_LOGIN = DynamicType.values().size
        val STUB_DYNAMIC_TYPE_NO_FOLLOW = STUB_DYNAMIC_TYPE_NO_LOGIN + 1
        val STUB_DYNAMIC_TYPE_NO_DYNAMIC = STUB_DYNAMIC_TYPE_NO_FOLLOW + 1
        val STUB_DYNAMIC_TYPE_MAY_INTERESTED = STUB_DYNAMIC_TYPE_NO_DYNAMIC + 1
        val STUB_DYNAMIC_TYPE_DYNAMIC_SPLIT = STUB_DYNAMIC_TYPE_MAY_INTERESTED + 1
        val STUB_DYNAMIC_TYPE_DYNAMIC_NONE = STUB_DYNAMIC_TYPE_DYNAMIC_SPLIT + 1
        val STUB_DYNAMIC_TYPE_DYNAMIC_COURSE = STUB_DYNAMIC_TYPE_DYNAMIC_NONE + 1

        private const val TAG: String = "DynamicFragment"
    }


    override fun layoutId(): Int {
        return R.layout.dynamic_home_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the shared view model kept a list from an earlier view, it is put back here before
        // any request runs.
        mAdapter = DynamicAdapter(mgr = childFragmentManager)
        viewModel.listDynamic?.also {
            mAdapter!!.data.addAll(it)
        }
        binding.refreshLayout.setEnableLoadMore(true)
        RecyclerViewUtils.removeAllNotifyAnimation(binding.rvDynamic)
        binding.rvDynamic.setItemViewCacheSize(3)

        val context = requireContext()
        // The host is detected by its class name. Only a host whose class name contains
        // "MainActivity" gets a 90dp blank footer; any other host gets a 0-height footer.
        val isMainActivity = context.javaClass.simpleName.contains("MainActivity")
        val viewPlaceHolder = View(context)
        val height = DisplayUtils.dp2px(requireContext(),
                if (isMainActivity) 90f else 0f)
        // -1 is MATCH_PARENT, so the footer spans the full width.
        val lp = ViewGroup.LayoutParams(-1, height)
        mLoadService = LoadSirHelper.inject(binding.rvDynamic)
         viewPlaceHolder.layoutParams = lp
        mAdapter!!.addFooterView(viewPlaceHolder)
        mAdapter!!.followCallback = this

        binding.rvDynamic.also { rv ->
            rv.setupVerticalWithHorizontalViewPager()
            rv.layoutManager = FixedLinearLayoutManager(requireContext())
            rv.adapter = mAdapter

            val  dip2px = ScreenUtils.dip2px(context, 10f)
            rv.addItemDecoration(MarginDecoration(dip2px))
        }
        // The helper gets this activity, the adapter and the shared view model, and is started
        // with invoke().
        adapterUtil = DynamicNoLoginHelper(requireActivity() as AppCompatActivity, mAdapter!!).also {
            it.viewModel = viewModel
        }
        adapterUtil?.invoke()
        // After a follow from the helper, the feed only reloads if it is empty or still shows the
        // "no follow" placeholder at the top. A feed with real content is left in place.
        adapterUtil?.onFollowCallback = (object :OnFollowCallback{
            override fun onFollow(userID: Long, isFollow: Boolean) {

                if (mAdapter?.data == null || mAdapter?.data!!.isEmpty()){
                    binding.refreshLayout.autoRefresh()
                }else{
                    val dynamicEntity = mAdapter?.data!![0]
                    if (dynamicEntity is StubDynamicEntity){
                        if (dynamicEntity.stubDynamicType == STUB_DYNAMIC_TYPE_NO_FOLLOW){
                            binding.refreshLayout.autoRefresh()
                        }
                    }
                }

            }

        })
        initVideoView()

        //初始化关注用户数量
        if (UserManager.getInstance().isUserLogged && UserManager.getInstance().userProfile.rawData != null){
            mFollowCountInRecommended = UserManager.getInstance().userProfile.rawData?.userInfo?.userStatistic?.followCount ?: 0
        }
    }

    /**
     * Views of this fragment share the activity's ViewModelStore, which is what lets listDynamic
     * outlive onDestroyView.
     */
    override fun getModelStore(): ViewModelStore? {
        return activity?.viewModelStore
    }

    override fun initViewObservable() {

        // 删除动态成功
        LiveEventBus.get("delete_moment_success", String::class.java)
                .observe(viewLifecycleOwner) {
                    // Removes only the first moment-type row whose id matches. return@observe ends
                    // the loop right after removeAt, so the loop never reads past the shortened
                    // list.
                    if (!TextUtils.isEmpty(it) && mAdapter != null) {
                        val itemCount = mAdapter!!.data.size
                        for (i in 0 until itemCount) {
                            val dynamicType = mAdapter!!.getItem(i).dynamicType
                            val wrapperEntity = mAdapter!!.getItem(i)

                            if ((wrapperEntity as CommonMomentWrapperEntity).id == it && (dynamicType == DynamicType.MOMENT_TEXT
                                            || dynamicType == DynamicType.MOMENT_IMAGE|| dynamicType == DynamicType.MOMENT_VIDEO )) {
                                mAdapter!!.removeAt(i)
                                return@observe
                            }
                        }
                    }
                }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mIsRefresh = true
                LogUtils.e(TAG,"onRefresh follow的用户数："+mFollowCountInRecommended+"  bRefresh="+mIsRefresh)
                // loadData does not fetch the feed directly. It fetches the friend list, and the
                // mAllFriendsLiveData observer then calls requestData.
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A load-more on an empty list is treated as a refresh, so it rebuilds the list
                // from scratch instead of appending to nothing.
                mIsRefresh = mAdapter!!.data.isEmpty()
                LogUtils.e(TAG,"上拉加载更多-----bRefresh===》"+mIsRefresh)
                loadData()
            }
        })

        //收到 Follow 动态
        viewModel.followDynamic.observe(viewLifecycleOwner){
            LoadSirHelper.showContent(mLoadService);
            if (mListNewData == null) {
                mListNewData = ArrayList()
            }
            if (it != null && it.isNotEmpty()){
                LogUtils.e(TAG,"有数据--》bRefresh="+mIsRefresh)
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.closeHeaderOrFooter()
                LoadSirHelper.showContent(mLoadService);
                // requestData gave mListNewData a new empty list, so here it holds only this
                // response.
                if (mIsRefresh){

                    LogUtils.e(TAG,"followDynamic好友动态获取，下拉刷新有获取数据，清空数据重新添加最新的数据")
                    mListNewData?.addAll(it)
                    if (mListNewData != null) {
                        mAdapter!!.data.clear()
                        // This is always true here, because the response was not empty. Example:
                        // [A, B, C] becomes [A, MAY_INTERESTED, B, C].
                        if (mListNewData!!.size >= 1) {
                            mListNewData!!.add(1,StubDynamicEntity(STUB_DYNAMIC_TYPE_MAY_INTERESTED))
                        }
                        // 有动态 那就是重新刷新 拿到动态 拿到推荐
                        mIsDynamicOrRecommended = true
                        mAdapter!!.data.addAll(mListNewData!!)
                    }

                }else{
                    // Later load-more calls keep asking for followed moments while this source
                    // keeps returning rows.
                    mIsDynamicOrRecommended = true
                    mAdapter!!.data.addAll(it)
                }
                mIsRefresh = false
                mAdapter!!.notifyDataSetChanged()
                LogUtils.e(TAG,"有数据--》 数据大小："+mAdapter?.data?.size)
            }else{
                LogUtils.e(TAG,"it != null && it.isEmpty() 没有请求到数据")
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.closeHeaderOrFooter()
                // 没有请求到数据
                if (mIsRefresh){
                    // A follow count of -1 means the friend query failed. In that case no
                    // placeholder rows are built and mIsRefresh stays true, so the recommendation
                    // result replaces the list.
                    if(mFollowCountInRecommended >= 0){
                        // 说明 动态存在的 需要清除 刷新的数据
                        if (mAdapter!!.data.size > 0){
                            // The size check refers to the adapter. mListNewData is also cleared
                            // here, since it is non-null after the check at the top of this
                            // observer.
                            mListNewData!!.clear()
                            mAdapter!!.data.clear()
                        }
                        if (mFollowCountInRecommended == 0){
                            mListNewData!!.add(0,StubDynamicEntity(STUB_DYNAMIC_TYPE_NO_FOLLOW))
                        }else{
                            mListNewData!!.add(0,StubDynamicEntity(STUB_DYNAMIC_TYPE_NO_DYNAMIC))
                        }
                        // With an empty mListNewData, the list becomes [NO_FOLLOW or NO_DYNAMIC,
                        // MAY_INTERESTED, DYNAMIC_SPLIT]. mIsRefresh is set to false, so the
                        // recommendations that come next are appended below these rows.
                        mListNewData!!.add(1,StubDynamicEntity(STUB_DYNAMIC_TYPE_MAY_INTERESTED))
                        mListNewData!!.add(StubDynamicEntity(STUB_DYNAMIC_TYPE_DYNAMIC_SPLIT))
                        mAdapter!!.data.addAll(mListNewData!!)
                        mAdapter!!.notifyDataSetChanged()
                        LogUtils.e(TAG,"这时的数据 size=" +mListNewData!!.size)
                        // 只 关闭刷新
                        mIsRefresh = false
                    }
                    // From now on load-more asks for recommendations, and this is asked for once
                    // right away.
                    mIsDynamicOrRecommended = false
                    // 去请求 推荐
                    viewModel.getSystemRecommend()
                    LoadSirHelper.showContent(mLoadService);
                }else{
                    // 获取数据 失败的处理
                    LogUtils.e(TAG,"it =null 好友的关注数据null")
                    if(mIsRefresh){
                        // 下拉刷新
                        // 说明 动态存在的 需要清除 刷新的数据
                        if (mAdapter!!.data.size > 0){
                            mListNewData!!.clear()
                            mAdapter!!.data.clear()
                        }
                        // 失败了但是还是要添加下面的内容
                        if (mFollowCountInRecommended == 0){
                            mListNewData!!.add(0,StubDynamicEntity(STUB_DYNAMIC_TYPE_NO_FOLLOW))
                        }else{
                            mListNewData!!.add(0,StubDynamicEntity(STUB_DYNAMIC_TYPE_NO_DYNAMIC))
                        }
                        mListNewData!!.add(1,StubDynamicEntity(STUB_DYNAMIC_TYPE_MAY_INTERESTED))
                        mListNewData!!.add(StubDynamicEntity(STUB_DYNAMIC_TYPE_DYNAMIC_SPLIT))
                        mAdapter!!.data.addAll(mListNewData!!)
                        mAdapter!!.notifyDataSetChanged()

                        mIsRefresh = false
                        // 请求推荐内容
                        mIsDynamicOrRecommended = false
                        viewModel.getSystemRecommend()
                        LoadSirHelper.showContent(mLoadService);
                    }else{
                        // 加载更多
                        if (it != null){
                            // Followed posts are exhausted, so load-more switches to recommendations.
                            mIsDynamicOrRecommended = false
                            viewModel.getSystemRecommend()
                        }
                        // 要是数据也没有 请求错误的动效
                        if (mAdapter!!.data.size <= 0){
                            if (FixedNetworkUtils.isNetworkAvailable() ){
                                // 显示空视图
                                LoadSirHelper.showEmpty(mLoadService);
                            }else{
                                LoadSirHelper.showError(mLoadService,"网络竟然崩溃了\n别紧张，试试刷新页面","重试",View.OnClickListener {
                                    if (FixedNetworkUtils.isNetworkAvailable()) {
                                        requestData() }else{
                                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
                                    }
                                })
                            }

                        }
                    }
                }
            }
        }

        //没回到 Follow 动态
        viewModel.followDynamicFailed.observe(viewLifecycleOwner){
            // A failure is sent into the success observer as null, so it goes through the null
            // branch above.
            viewModel.followDynamic.postValue(null)
        }

        // 获取到推荐内容
        viewModel.recommendSuc.observe(viewLifecycleOwner){
            LogUtils.e(TAG,"获取了推荐内容：bRefresh="+mIsRefresh+"  listNewData当前有的数量："+mListNewData?.size)
            if (mListNewData == null) {
                mListNewData = ArrayList()
            }
            if (it != null){
                // During a refresh, recommendations follow whatever is in mListNewData (for
                // example the NO_LOGIN row for a visitor), and setList replaces the whole adapter
                // list.
                if(mIsRefresh){
                    mListNewData?.addAll(it)
                    mAdapter!!.setList(mListNewData!!)
                    mIsRefresh = false
                }else{
                    mAdapter!!.addData(it)
                }

            }else{
                if (mAdapter!!.data.size <= 0){
                    if (FixedNetworkUtils.isNetworkAvailable() ){
                        // 显示空视图
                        LoadSirHelper.showEmpty(mLoadService);
                    }else{
                        LoadSirHelper.showError(mLoadService,"网络竟然崩溃了\n别紧张，试试刷新页面","重试",View.OnClickListener {
                            if (FixedNetworkUtils.isNetworkAvailable()) {
                                requestData() }else{
                                ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
                            }
                        })
                    }

                }
            }
            LogUtils.e(TAG,"获取了推荐内容：bRefresh="+mIsRefresh+"  mAdapter 当前获取推荐的数据后的数量："+mAdapter?.itemCount)
            // 拉完成 后 结束刷新
            mAdapter!!.notifyDataSetChanged()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }
        // 获取推荐内容失败
        viewModel.recommendFail.observe(viewLifecycleOwner){
            // 提示 错误刷新
            binding.refreshLayout.closeHeaderOrFooter()
            com.bralatec.lib_base.util.ToastUtil.showCenter(getResString(com.bralatec.lib_base.R.string.no_network_tip));
            LogUtils.e(TAG,"错误信息"+it)
            // 要是数据也没有 请求错误的动效
            if (mAdapter!!.data.size <= 3){
                mAdapter!!.data.clear()
                mAdapter!!.notifyDataSetChanged()
                LoadSirHelper.showError(mLoadService,"网络竟然崩溃了\n别紧张，试试刷新页面","重试",View.OnClickListener {
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                        requestData()
                    }else{
                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
                    }
                })
            }

            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        }

        viewModel.mAllFriendsLiveData.observe(viewLifecycleOwner){
            // This expects a non-null value with a non-null list; otherwise the !! throws. Only
            // after this is stored does the feed request start.
            mFollowCountInRecommended = it?.followersResponses?.size!!
            LogUtils.e(TAG,"viewModel.mAllFriendsLiveData  重新查询follow好友 "+mFollowCountInRecommended)
            requestData()
        }

        viewModel.mAllFriendsLiveDataOnFail.observe(viewLifecycleOwner){
            // -1 marks the friend count as unknown, and this turns off the placeholder building in
            // the followDynamic observer.
            mFollowCountInRecommended = -1
            LogUtils.e(TAG,"viewModel.mAllFriendsLiveDataOnFail  重新查询follow好友"+mFollowCountInRecommended)
            if (FixedNetworkUtils.isNetworkAvailable()) {
                requestData()
            }else{
                // 提示 错误刷新
                binding.refreshLayout.closeHeaderOrFooter()
                LoadSirHelper.showError(mLoadService,"网络竟然崩溃了\n别紧张，试试刷新页面","重试",View.OnClickListener {
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                        requestData()
                    }else{
                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
                    }
                })
            }
        }
    }

    /**
     * Set up in initView; it also calls back into this fragment when a follow happens.
     */
    private var adapterUtil: DynamicNoLoginHelper? = null

    /**
     * When the fragment first becomes visible, it only starts a refresh if nothing was restored
     * into the adapter.
     */
    override fun lazyData() {
        if (mAdapter != null && mAdapter!!.data != null && mAdapter!!.data.isEmpty()){
            binding.refreshLayout.autoRefresh()
        }
    }

    private fun loadData(){
        viewModel.getAllFriends()
    }

    /**
     * The order matters here. During a refresh the source flag is reset to false before the
     * request. The followDynamic observer sets it back to true when the response has rows, and
     * keeps it false when the response is empty.
     */
    private fun requestData() {
        if (mIsRefresh){
            mListNewData = ArrayList()
            // 先去获取关注的用户
            mIsDynamicOrRecommended = false

            // A visitor gets the login placeholder followed by recommendations. The refresh
            // animation is closed right away, without waiting for the response.
            if (UserProfileUtils.isVisitor()){
                mListNewData?.add(StubDynamicEntity(STUB_DYNAMIC_TYPE_NO_LOGIN))
                viewModel.getSystemRecommend(true )
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
            }else{
                viewModel.getFollowDynamic(true)
            }


        }else{
            // 先获取动态 在获取推荐
            if (mIsDynamicOrRecommended){
                viewModel.getFollowDynamic()
            }else{
                viewModel.getSystemRecommend()
            }
        }
    }


    /**
     * Runs on every pause. It releases the player, leaves full screen, and forces portrait so the
     * activity is not left rotated.
     */
    private fun releaseVideoView() {
        if (mVideoView != null) {
            mVideoView!!.release()
        }
        if (mVideoView != null && mVideoView!!.isFullScreen) {
            mVideoView!!.stopFullScreen()
        }
        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // -1 means that no row is playing.
        mCurPos = -1
    }

    override fun onPause() {
        super.onPause()
        releaseVideoView()
    }

    override fun onDestroyView() {
        // Saved before the adapter is detached, so initView can restore the same rows when the
        // view is created again.
        viewModel.listDynamic = mAdapter?.data
        binding?.rvDynamic?.adapter = null
        binding?.refreshLayout?.setOnRefreshListener(null)
        binding?.refreshLayout?.setOnLoadMoreListener(null)
        super.onDestroyView()
        if (mVideoView != null) {
            mVideoView!!.clearOnStateChangeListeners()
        }
        if (mVideoView != null) {
            mVideoView!!.removeAllViews()
        }
        mVideoView = null
        mAdapter = null
    }

    private fun initVideoView() {
    }

    override fun onFollow(userID: Long, isFollow: Boolean) {
        // Each callback adds one to the count; the isFollow flag is not read here.
        mFollowCountInRecommended++
    }

    /**
     * Returns null once the binding is gone, so a host must handle a missing list.
     */
    override fun getScrollingRecyclerView(): RecyclerView? {
        return if (binding == null) null else binding.rvDynamic
    }
}
