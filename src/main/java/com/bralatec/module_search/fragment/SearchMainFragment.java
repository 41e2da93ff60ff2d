/*
 * Builds the search landing screen: a wrapping list of past search keywords, three short hot lists
 * (topics, dramas and vlogs), and a "guess you like" recommendation list. initView wires the
 * adapters and click routes, lazyData fires the view-model requests when the page is active, and
 * initViewObservable feeds each result into its adapter. The same observer setup also patches rows
 * of the recommendation list in place when app-wide events report a course like, a follow change,
 * a deleted moment or a statistics change. loadService covers the whole content area, while
 * childLoadService covers only the recommendation list so it can show its own loading state.
 */
package com.bralatec.module_search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.event.business.CourseFavEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_search_chatmate.adapter.SystemRecommendAdapter;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.lib_search_chatmate.listener.CommonSearchItemClickHandler;
import com.bralatec.lib_search_chatmate.listener.SystemRecommendAdapterFollowHelper;
import com.bralatec.module_search.R;
import com.bralatec.module_search.activity.TopRankingListActivity;
import com.bralatec.module_search.adapter.HistorySearchAdapter;
import com.bralatec.module_search.adapter.HotDramaAdapter;
import com.bralatec.module_search.adapter.HotTopicAdapter;
import com.bralatec.module_search.adapter.HotVlogAdapter;
import com.bralatec.module_search.adapter.MyVlogItemClickListenerImpl;
import com.bralatec.module_search.databinding.SearchMainFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索首页
 */
public class SearchMainFragment extends SearchBaseFragment<SearchMainFragmentBinding, SearchViewModel> {

    private String TAG = "SearchMainFragment";
    private HotTopicAdapter hotTopicAdapter;
    private HotDramaAdapter hotDramaAdapter;
    private HotVlogAdapter hotVlogAdapter;
    private LoadService loadService;
    private HistorySearchAdapter labelAdapter;
    private LoadService childLoadService;

    /**
     * Copied from SearchCommonStorage.keyword once in initView and not reassigned here; the
     * search_keyword observer compares incoming words against this snapshot.
     */
    private String keyword;
    private SystemRecommendAdapter sysRecommendAdapter;
    /**
     * Page size for the first recommendation request, which always starts at offset 0.
     */
    private int pageSize = 20;


    @Override
    public int layoutId() {
        return R.layout.search_main_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LogUtils.e(TAG, "initView()");

        //初始化 搜索历史子页面
        labelAdapter = new HistorySearchAdapter(R.layout.search_history_item);
        // The flexbox manager lets history keyword chips wrap onto new lines, with 8 by 8 spacing
        // from the decoration below.
        FlexboxLayoutManager flexboxLayoutManager = FlexboxLayoutManagerUtil.getFlexboxLayoutManager(getContext());
        binding.searchHistoryRecyview.addItemDecoration(RecyclerViewUtils.getItemDecoration(8, 8));
        binding.searchHistoryRecyview.setLayoutManager(flexboxLayoutManager);
        binding.searchHistoryRecyview.setAdapter(labelAdapter);

        // Shows loading over the whole content parent until the first hot list arrives.
        loadService = LoadSirHelper.inject(binding.searchMainContentParent);
        //对内部的小的控件自己加载状态
        childLoadService = LoadSirHelper.inject(binding.recyclerView);

        //设置热门搜索布局
        hotTopicAdapter = new HotTopicAdapter(R.layout.search_remen_huati_item_small, true, true);
        binding.huatiRecyclerView.setAdapter(hotTopicAdapter);
        binding.huatiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        hotDramaAdapter = new HotDramaAdapter(R.layout.search_remen_juji_item_small, true);
        binding.searchRemenJujismallRecyclerView.setAdapter(hotDramaAdapter);
        binding.searchRemenJujismallRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Hot vlogs reuse the small drama item layout, so both lists look the same.
        hotVlogAdapter = new HotVlogAdapter(R.layout.search_remen_juji_item_small, true);
        //这里的ID是热门Vlog，和热门搜索Vlog共同使用
        binding.searchRemenVlogSmallRecyclerView.setAdapter(hotVlogAdapter);
        binding.searchRemenVlogSmallRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Vlog clicks are handled by MyVlogItemClickListenerImpl, which gets the adapter as well
        // as the context.
        hotVlogAdapter.setItemClickListener(new MyVlogItemClickListenerImpl(getContext(), hotVlogAdapter));

        //这个关键字 用于 对上次搜索的关键字的记录
        keyword = SearchCommonStorage.keyword;

        // A drama click passes only the drama name, under the key "search_darama_name", to the
        // drama collections route.
        hotDramaAdapter.setListener(new HotDramaAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(DramaCollectionsEntity.DramaEntity bean) {
                Bundle bundle = new Bundle();
                bundle.putString("search_darama_name", bean.getName());
                ARouter.getInstance().build("/video/drama-collections").with(bundle).navigation();
            }
        });

        // A topic click opens the topic page using the label's id as topic_id.
        hotTopicAdapter.setItemClickListener(new HotTopicAdapter.HotTopicClickListener() {
            @Override
            public void onItemClick(LabelEntity bean) {
                RouteCenter.getPostcard("/dynamic/topic").withString("topic_id", bean.getId()).navigation();
            }
        });
        //设置猜你喜欢布局
        sysRecommendAdapter = new SystemRecommendAdapter(viewModel.systemRecommendData.getValue());
        // The adapter above was created with whatever systemRecommendData held at that moment, so
        // its data list may start empty or null before the first result.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(sysRecommendAdapter);
        // Keeps up to five off-screen recommendation rows cached instead of rebinding them.
        binding.recyclerView.setItemViewCacheSize(5);
        // The host activity must be an AppCompatActivity, or this cast throws.
        sysRecommendAdapter.setChildClickListener(new CommonSearchItemClickHandler((AppCompatActivity) getActivity(), this));
    }

    //一进入主页面看热门动态和搜索历史标签
    @Override
    public void lazyData() {
        super.lazyData();
        // The parent call runs first; the rest only requests data when isUiActive() reports the
        // page as showing.
        LogUtils.e(TAG, "lazyData() isShowing=" + isInViewPageShowing());
        //如果页面是正在显示状态 就进行调用
        if (isUiActive()) {
            LogUtils.e(TAG, "主界面可见 lazyData()-->lazyData()");
            // Reloads search history; the result arrives through searchHistoryKeyword.
            viewModel.getSearchLabelsDesc();
            // Both loading views go up before the requests are sent. The hot-list observers later
            // clear loadService, and the recommendation observer clears childLoadService.
            LoadSirHelper.showLoading(loadService);
            LoadSirHelper.showLoading(childLoadService);
            //获取热门话题
            viewModel.getHotTopic(3);
            //获取热播剧
            viewModel.getHotDramas(3);
            //获取热门Vlog
            viewModel.getHotVlog(3);
            //获取系统推荐
            viewModel.getSystemRecommend(0, pageSize);
        } else {
            // When the page is not active, no requests are sent, so an off-screen page does not
            // fetch data it won't display.
            LogUtils.e(TAG, "lazyData() 界面不可见，不请求数据，也就是不调用lazyData()，避免多次调用lazyData() ");
        }
    }

    @Override
    public void initViewObservable() {

        // On a course like event, scans the recommendation rows for the first item whose subject
        // is "COURSE" and whose course id equals the event's. It copies the like flag, and the
        // like count when both sides have statistics, then refreshes only that row. For example,
        // an event for course 42 with like true and 10 likes updates the row holding course 42 and
        // stops.
        LiveEventBus.get(CourseFavEvent.KEY_CHANGE_FAV_COURSE, CourseFavEvent.class).observe(getViewLifecycleOwner(), new Observer<CourseFavEvent>() {
            @Override
            public void onChanged(CourseFavEvent it) {
                if (it == null) {
                    return;
                }
                // An empty list skips the scan.
                if (sysRecommendAdapter.getData().size() > 0) {
                    for (int i = 0; i < sysRecommendAdapter.getData().size(); i++) {
                        CommonMomentWrapperEntity entity = sysRecommendAdapter.getData().get(i);
                        if (entity != null && entity.subject != null) {
                            if (entity.subject.equals("COURSE") && it.getCourseEntity() != null && entity.course != null) {
                                if (it.getCourseEntity().getId().equals(entity.course.getId())) {
                                    entity.course.setLike(it.getCourseEntity().isLike());
                                    if (entity.course.getCourseStatistic() != null && it.getCourseEntity().getCourseStatistic() != null) {
                                        entity.course.getCourseStatistic().setLikeCount(it.getCourseEntity().getCourseStatistic().getLikeCount());
                                    }
                                    sysRecommendAdapter.notifyItemChanged(i);
                                    // Stops after the first matching course, so a second row with
                                    // the same course stays unchanged.
                                    break;
                                }

                            }
                        }
                    }
                }
            }
        });

        //搜索历史
        viewModel.searchHistoryKeyword.observe(getViewLifecycleOwner(), list -> {
            // A null or empty history list hides the whole history section rather than showing an
            // empty flexbox.
            if (list != null && list.size() > 0) {
                Log.e(TAG, "有搜索历史数据：" + list.size());
                binding.searchHistory.setVisibility(View.VISIBLE);
                labelAdapter.setList(list);
                labelAdapter.notifyDataSetChanged();
            } else {
                binding.searchHistory.setVisibility(View.GONE);
            }
        });

        //对历史搜索进行监听点击事件
        labelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the keyword text child react; other child views in the item are
            // ignored.
            if (view.getId() == R.id.tv_item) {
                String item = labelAdapter.getItem(position);
                //在vm中重新排序
                viewModel.moveSearchKeywordToFirst(item);
                //关闭软键盘
                InputMethodManager mInputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard opened for the tapped view's window before the search is
                // fired.
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                //发布搜索 关键词的事件
                LogUtils.e(TAG, "点击了历史搜索的item==>" + item);
                // The viewModel has already moved the keyword to the front. The keyword is then
                // posted on the search_keyword_click bus so other parts of the search screen can
                // run the search.
                LiveEventBus.get("search_keyword_click", String.class).post(item);
            }
        });

        //删除搜索历史
        binding.deleteSearchHistory.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the view model to clear history; the UI updates when searchLabelsLiveData
                // later reports "deleteAllSearchLabels".
                viewModel.deleteAllSearchLabels();
            }
        }, 1200));

        // Carries the name of the history operation that finished. A delete clears and hides the
        // list locally. A save re-reads history, which flows back through the searchHistoryKeyword
        // observer.
        viewModel.searchLabelsLiveData.observe(getViewLifecycleOwner(), s -> {
            if ("deleteAllSearchLabels".equals(s)) {
                //搜索历史布局
                binding.searchHistory.setVisibility(View.GONE);
                labelAdapter.setList(new ArrayList<>());
            } else if ("saveSearchLabels".equals(s)) {
                viewModel.getSearchLabelsDesc();
            }
        });

        //点击查看更多 热门列表
        binding.remenMore.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full top ranking list screen.
                TopRankingListActivity.actionSkipTo(getContext());
            }
        }, 1200));

        viewModel.hotTopicsNotifier.observe(getViewLifecycleOwner(), new Observer<List<LabelEntity>>() {
            @Override
            public void onChanged(List<LabelEntity> bean) {
                // Each of the three hot-list observers dismisses the shared loading view, so the
                // first result to arrive reveals the whole content area.
                LoadSirHelper.showContent(loadService);
                hotTopicAdapter.setList(bean);
            }
        });
        viewModel.VLogLiveData.observe(getViewLifecycleOwner(), new Observer<List<DynamicDetailWrapperEntity>>() {
            @Override
            public void onChanged(List<DynamicDetailWrapperEntity> bean) {
                LoadSirHelper.showContent(loadService);
                hotVlogAdapter.setList(bean);
            }
        });

        viewModel.hotDramaNotifier.observe(getViewLifecycleOwner(), new Observer<List<DramaCollectionsEntity.DramaEntity>>() {
            @Override
            public void onChanged(List<DramaCollectionsEntity.DramaEntity> bean) {
                LoadSirHelper.showContent(loadService);
                hotDramaAdapter.setList(bean);
            }
        });

        //如果两次都不一样 就刷新数据
        LiveEventBus.get("search_keyword", String.class).observe(getViewLifecycleOwner(), word -> {
            // Re-runs lazyData only for a non-empty word that differs from the keyword snapshot,
            // while the fragment is resumed and isUIVisible is true. With snapshot "cat", an event
            // "dog" reloads and "cat" does nothing. Because the snapshot is not updated here,
            // every later word other than "cat" also reloads.
            if (!TextUtils.isEmpty(word) && !word.equals(keyword) && isResumed() && isUIVisible) {
                lazyData();
            }
        });
        //猜你喜欢的观察livedata
        viewModel.systemRecommendData.observe(getViewLifecycleOwner(), new Observer<List<CommonMomentWrapperEntity>>() {
            @Override
            public void onChanged(List<CommonMomentWrapperEntity> dataBeans) {
                // Clears the recommendation loading view whether or not results came back.
                LoadSirHelper.showContent(childLoadService);
                // Null or empty results show the empty placeholder instead of the list.
                if (dataBeans != null && dataBeans.size() > 0) {
                    binding.searchRecommendGuessEmpty.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.searchRecommendGuessEmpty.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }

                // When both lists exist, the adapter's own list is refilled in place, keeping the
                // same list object the adapter was built with.
                if (sysRecommendAdapter.getData() != null && dataBeans != null) {
                    sysRecommendAdapter.getData().clear();
                    sysRecommendAdapter.getData().addAll(dataBeans);
                    sysRecommendAdapter.notifyDataSetChanged();
                } else {
                    sysRecommendAdapter.setList(dataBeans);
                    sysRecommendAdapter.notifyDataSetChanged();
                }
            }
        });

        //用户关注事件
        UserFollowEventHelper.observeUserFollowEvent(getViewLifecycleOwner(), new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent userFollowEvent) {
                // When a user's follow state changes, the helper updates matching recommendation
                // rows, but only when the list has items.
                if (userFollowEvent != null) {
                    if (sysRecommendAdapter.getData() != null && sysRecommendAdapter.getData().size() > 0) {
                        //更新猜你喜欢的总列表
                        SystemRecommendAdapterFollowHelper.changeFollowState(sysRecommendAdapter, userFollowEvent.getUserId(), userFollowEvent.isFollowed());
                    }
                }
            }
        });

        //删除动态
        LiveEventBus.get("delete_moment_success", String.class)
                .observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String momentId) {
                        // Removes the first recommendation whose moment id equals the deleted id
                        // and returns. Rows without a moment or id are skipped, and an empty id is
                        // ignored.
                        if (!TextUtils.isEmpty(momentId)) {
                            for (int i = 0; i < sysRecommendAdapter.getData().size(); i++) {
                                if (sysRecommendAdapter.getData().get(i) != null
                                        && sysRecommendAdapter.getData().get(i).getMoment() != null
                                        && sysRecommendAdapter.getData().get(i).getMoment().getId() != null
                                        && momentId.equals(sysRecommendAdapter.getData().get(i).getMoment().getId())) {
                                    sysRecommendAdapter.remove(i);
                                    sysRecommendAdapter.notifyItemRemoved(i);
                                    return;
                                }
                            }
                        }
                    }
                });

        //事件处理，统一匹配条件匹配后处理
        StatisticEventHelper.observeStatisticEvent(getViewLifecycleOwner(), new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent commonStatisticEvent) {
                LogUtils.e(TAG, "StatisticEventHelper监听处理");
                //循环item找到第一个符合条件的item，并更新数据
                for (int i = 0; i < sysRecommendAdapter.getData().size(); i++) {
                    CommonMomentWrapperEntity entity = sysRecommendAdapter.getData().get(i);
                    boolean match = commonStatisticEvent.isMatchTargetEntity(entity);
                    if (match) {
                        commonStatisticEvent.copyEventToEntity(entity);
                        LogUtils.e(TAG, "更新位置i=" + i);
                        sysRecommendAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }


    /**
     * 刷新搜索历史
     */
    public void searchHistoryLabels() {
        // Reloads history on request from outside this class; if viewModel is still null, nothing
        // is requested.
        if (viewModel != null) {
            viewModel.getSearchLabelsDesc();
        }
    }
}
