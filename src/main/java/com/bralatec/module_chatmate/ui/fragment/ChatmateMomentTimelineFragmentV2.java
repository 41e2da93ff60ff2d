/*
 * Shows a paged timeline of moments in a refreshable list, and inserts posts the user has just
 * published at its top. Pull-to-refresh and load-more set page and isAppend, then call initData,
 * which asks the view model for one page. The momentTimelineData observer then appends that page
 * to the adapter or replaces the adapter's list, and checkShowEmpty switches between the loading,
 * list, empty and error views. Publish results arrive on two sticky LiveEventBus channels and are
 * skipped when they are the same object as the last one handled. A result that arrives while a
 * page request is pending is held in mTempPublishEntity, and updateList inserts it once the page
 * result has arrived.
 */
package com.bralatec.module_chatmate.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateMomentTimelineV2Binding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.publish.PublishResponseEntity;
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.lib_search_chatmate.adapter.SystemRecommendAdapter;
import com.bralatec.lib_search_chatmate.listener.CommonSearchItemClickHandler;
import com.bralatec.module_chatmate.vm.ChatmateMomentTimelineViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatmateMomentTimelineFragmentV2 extends BaseTimelineFragment<ChatmateMomentTimelineV2Binding, ChatmateMomentTimelineViewModel> implements AssistantViewHostContainer {
    private String TAG = "ChatmateTimeline";

    /**
     * onDestroyView only clears this service's layout children when the field is non-null.
     */
    private LoadService loadService;

    //数据未加载完成时收到的发布结果，加载完成后再插入
    private PublishResponseEntity mTempPublishEntity;

    //最近一次已处理的发布结果
    private PublishResponseEntity mLastPublishEntity;

    @Override
    public int layoutId() {
        return R.layout.chatmate_moment_timeline_v2;
    }

    /**
     * Zero-based page index. refreshData resets it to 0 and loadMore increments it before
     * requesting, so after a refresh, two load-more gestures request pages 1 and 2 of pageSize 10
     * items each.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * The timeline observer reads this to decide whether an incoming page is appended to the
     * current items or replaces them.
     */
    private boolean isAppend = false;

    private void refreshData(){
        //刷新
        isAppend = false;//不是加载更多
        page = 0;//页码从0开始
        initData();
    }

    /**
     * The retry button also calls initData without touching page or isAppend, so a retry repeats
     * whichever request was set up last.
     */
    private void loadMore(){
        //加载更多
        isAppend =  true;//加载更多
        page += 1;
        initData();
    }

    /**
     * 加载完成
     */
    private void loadFinish(){
        // initData also calls this when binding is null, so the guard keeps that path from
        // throwing.
        if (binding == null) {
            return;
        }
        // Both indicators are finished because this method cannot tell whether a refresh or a
        // load-more gesture started the request.
        binding.refreshLayout.finishRefresh(true);
        binding.refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its reference to recommendAdapter
        // before the view is torn down.
        if(binding.chatmateMomentTimelineRemainderRecycle != null){
            binding.chatmateMomentTimelineRemainderRecycle.setAdapter(null);
        }

        if(this.viewModel != null){
            viewModel.momentTimelineData.removeObservers(this);
            viewModel.userData.removeObservers(this);
        }

        if(loadService != null){
            loadService.getLoadLayout().removeAllViews();
        }

        super.onDestroyView();
        LogUtils.e(TAG,"onDestroyView--->");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The padding is cleared whenever the host activity's simple class name does not contain
        // "MainActivity".
        if (!getActivity().getClass().getSimpleName().contains("MainActivity")) {//不在首页时去掉列表内边距
            binding.chatmateMomentTimelineRemainderRecycle.setPadding(0, 0, 0, 0);
        }

        binding.chatmateMomentTimelineRemainderRecycle.setupVerticalWithHorizontalViewPager();
        binding.chatmateMomentTimelineRemainderRecycle.setLayoutManager(new FixedLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with whatever value the LiveData holds now, possibly null. Later
        // pages reach it through the observer's setList or addAll calls.
        recommendAdapter = new SystemRecommendAdapter(viewModel.momentTimelineData.getValue(), true);
        binding.chatmateMomentTimelineRemainderRecycle.setAdapter(recommendAdapter);
        // The cast requires the host activity to be an AppCompatActivity.
        childClickListener = new CommonSearchItemClickHandler(((AppCompatActivity) getActivity()), this);
        recommendAdapter.setChildClickListener(childClickListener);
        recommendAdapter.setUserFollowClickListener(this);
        // Both retry buttons share one listener, so a tap on either is filtered by the same
        // OnSingleClickListener.
        binding.commonLayoutErrorRetry.setOnClickListener(singleRetry);
        binding.commonEmptyRetry.setOnClickListener(singleRetry);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

    }

    /**
     * On retry, the toast is shown only when no network is available; otherwise the last page
     * request is repeated through initData.
     */
    private OnSingleClickListener singleRetry = new OnSingleClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!FixedNetworkUtils.isNetworkAvailable()) {
                ToastUtil.getInstance().showToast(getString(R.string.no_network_tip));
            } else {
                initData();
            }
        }
    }, 1200);

    @Override
    public void initData() {
        super.initData();

        if (binding == null) {
            LogUtils.e(TAG,"binding null");
            loadFinish();
            return;
        }

        if (FixedNetworkUtils.isNetworkAvailable()) {
            binding.chatmateMomentNetError.setVisibility(View.GONE);
            binding.chatmateMomentTimelineEmpty.setVisibility(View.GONE);
            binding.chatmateTimelineLoading.setVisibility(View.VISIBLE);
            LogUtils.e(TAG,"网络可用");
            // The flag is cleared before the request, so publish events that arrive until the page
            // result lands are parked in mTempPublishEntity instead of being inserted at once.
            loadRecommendDataFinish = false;

            viewModel.getCommonMoments(page, pageSize);
        } else {
            binding.chatmateMomentNetError.setVisibility(View.VISIBLE);
            binding.chatmateMomentTimelineEmpty.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.GONE);
            LogUtils.e(TAG,"网络不可用，空白");
        }
    }

    private boolean loadRecommendDataFinish = false;

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.momentTimelineData.observe(getViewLifecycleOwner(), new Observer<List<CommonMomentWrapperEntity>>() {
            @Override
            public void onChanged(List<CommonMomentWrapperEntity> dataBeans) {
                // Runs for every emission, including null or empty lists, so the refresh and
                // load-more indicators always stop when a result arrives.
                loadFinish();//加载完成

                // The flag is set even when the list is empty, so checkShowEmpty can show the
                // empty page and a pending publish can still be inserted.
                loadRecommendDataFinish = true;
                LogUtils.e(TAG,"observer=momentTimelineData=>onChange  dataBeans.size="+(dataBeans!=null?dataBeans.size():0));
                // A null or empty page leaves the adapter untouched. For example, a load-more that
                // returns no items keeps the existing items on screen.
                if(dataBeans != null && dataBeans.size() > 0){
                    // Appending needs load-more mode, existing items, and a page that is not already
                    // the adapter's list. Otherwise the page replaces the list, so a load-more onto
                    // an empty list behaves like a refresh.
                    if(recommendAdapter.getData() != null && recommendAdapter.getData().size() > 0 && isAppend && recommendAdapter.getData() != dataBeans){//不是刷新
                        LogUtils.e(TAG,"原来就有数据，addAll新数据");
                        recommendAdapter.getData().addAll(dataBeans);
                        recommendAdapter.notifyDataSetChanged();
                    }else{
                        LogUtils.e(TAG,"原来没有数据，setList新数据");
                        recommendAdapter.setList(dataBeans);//当前的值
                    }
                }

                //如果有临时的，立即拼接
                if(mTempPublishEntity != null){
                    // The pending publish is inserted after the page has been applied. Inserting
                    // it first would lose it when setList replaces the adapter's list.
                    updateList(mTempPublishEntity);
                    mTempPublishEntity = null;
                }

                checkShowEmpty();

            }
        });

        //发布动态成功,图片
        LiveEventBus.get("publish_noti_after_progress", PublishResponseEntity.class)
                .observeSticky(getViewLifecycleOwner(), new Observer<PublishResponseEntity>() {
                    @Override
                    public void onChanged(PublishResponseEntity publishFormBean) {
                        LogUtils.e(TAG, "onChanged(PublishResponseEntity publishFormBean)==>发布成功图片");
                        // Duplicates are detected by reference. Because the field lives on the
                        // fragment, a sticky re-delivery of the same object after the view is
                        // recreated is ignored. Both channels share this field.
                        if (publishFormBean == mLastPublishEntity) {
                            return;
                        }
                        mLastPublishEntity = publishFormBean;

                        // Only the most recent early result is kept; a second one arriving before
                        // the page overwrites the first.
                        if(!loadRecommendDataFinish){
                            mTempPublishEntity = publishFormBean;
                        }else{
                            updateList(publishFormBean);
                        }

                    }
                });

        //发布动态成功,纯文本
        LiveEventBus.get("publish_noti_for_text", PublishResponseEntity.class)
                .observeSticky(getViewLifecycleOwner(), new Observer<PublishResponseEntity>() {
                    @Override
                    public void onChanged(PublishResponseEntity publishFormBean) {
                        LogUtils.e(TAG, "onChanged(PublishResponseEntity publishFormBean)==>发布成功纯文字");
                        if (publishFormBean == mLastPublishEntity) {
                            return;
                        }
                        mLastPublishEntity = publishFormBean;

                        if(!loadRecommendDataFinish){
                            mTempPublishEntity = publishFormBean;
                        }else{
                            updateList(publishFormBean);
                        }
                    }
                });


    }

    /**
     * check显示空白页或者是数据
     */
    private void checkShowEmpty(){
        // Does nothing until a page result has arrived, so the loading view stays visible while a
        // request is pending.
        if(loadRecommendDataFinish){
            binding.chatmateTimelineLoading.setVisibility(View.GONE);//不显示loading
            binding.refreshLayout.setVisibility(View.VISIBLE);

            // With no items, the list is hidden, and FixedNetworkUtils.isConnected decides whether
            // the empty page or the network-error page is shown.
            if (recommendAdapter.getData() == null || !(recommendAdapter.getData().size() > 0)) {
                binding.refreshLayout.setVisibility(View.GONE);//刷新区域不显示;

                //网络连通
                if(FixedNetworkUtils.isConnected()){
                    //空数据
                    binding.chatmateMomentNetError.setVisibility(View.GONE);
                    binding.chatmateMomentTimelineEmpty.setVisibility(View.VISIBLE);
                    LogUtils.e(TAG,"显示空白页");
                }else{
                    //网络不通
                    binding.chatmateMomentNetError.setVisibility(View.VISIBLE);
                    binding.chatmateMomentTimelineEmpty.setVisibility(View.GONE);
                }
            }else{//显示刷新的数据
                binding.chatmateMomentTimelineEmpty.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                LogUtils.e(TAG,"显示数据页，空白页不显示");
            }
        }
    }

    private void updateList(PublishResponseEntity publishFormBean){
        // Only published TEXT or IMAGE results are inserted. A qualifying result whose moment is
        // null is dropped without logging.
        if (publishFormBean.isPublished() && publishFormBean.type != null && (publishFormBean.type.equals("TEXT") || publishFormBean.type.equals("IMAGE"))) {
            //如果下标1是用户类型，先和下标0交换位置，再把新动态放到最上面
            CommonMomentWrapperEntity entity = new CommonMomentWrapperEntity();
            // The creation time is the current epoch milliseconds stored as a string.
            entity.setCreateTime("" + System.currentTimeMillis());
            if (publishFormBean.moment != null) {
                entity.moment = publishFormBean.moment;

                if (recommendAdapter.getData() != null && recommendAdapter.getData().size() > 0) {//有数据插入，没数据直接设置
                    if (recommendAdapter.getData().size() >= 2) {//少于两个，不交换
                        // The swap happens when item 1 has item type 4 or a non-null userList. For
                        // example, [A, U, B] becomes [U, A, B], and after the insert [new, U, A,
                        // B], so the user item stays at index 1.
                        if (recommendAdapter.getData().get(1).getItemType() != 4 && recommendAdapter.getData().get(1).userList == null) {
                            //下标为1的不是用户类型
                            LogUtils.e(TAG,"下边1不是user类型");
                        } else {//交换位置
                            CommonMomentWrapperEntity entity_1 = recommendAdapter.getData().get(0);
                            recommendAdapter.getData().set(0, recommendAdapter.getData().get(1));
                            recommendAdapter.getData().set(1, entity_1);
                        }
                    }

                    recommendAdapter.getData().add(0, entity);//新增
                    recommendAdapter.notifyDataSetChanged();
                } else {//如果空的就只放新动态
                    List<CommonMomentWrapperEntity> list = new ArrayList<>();
                    list.add(entity);
                    recommendAdapter.setList(list);
                    recommendAdapter.notifyDataSetChanged();
                }

            }
        }else{
            LogUtils.e(TAG,"publishFormBean.isPublished()==>"+publishFormBean.isPublished()+" type="+publishFormBean.type);
        }
    }

    @Override
    public RecyclerView getScrollingRecyclerView() {
        // Returns null once the view binding is gone, so callers of this
        // AssistantViewHostContainer method must handle a missing list.
        if(binding == null){
            return null;
        }

        return binding.chatmateMomentTimelineRemainderRecycle;
    }
}
