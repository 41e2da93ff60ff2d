/*
 * Shows moment search results in one list and, when a search finds nothing, a panel of recommended
 * moments in a second list, each list with its own LoadSir state view. A resume or a new keyword
 * on the "search_keyword" bus leads to lazyData, which compares the field keyword with
 * SearchCommonStorage.keyword and asks the ViewModel for one page of results. The
 * plazaSearchMomentData observer fills or replaces the result list, and on an empty result it
 * requests 20 recommended moments for the plazaSearchMomentGuessData observer to show. The fields
 * keyword, page and isAppend are shared by all these paths: page is the load-more counter, and
 * isAppend tells each observer whether to append or replace. Other bus observers remove deleted
 * moments and update follow state and like, comment and share counts in place.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_search_chatmate.adapter.SystemRecommendAdapter;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.lib_search_chatmate.listener.CommonSearchItemClickHandler;
import com.bralatec.lib_search_chatmate.listener.SystemRecommendAdapterFollowHelper;
import com.bralatec.module_search.R;
import com.bralatec.module_search.databinding.SearchMomentResultFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword, page, isAppend, guessRequested, isUIVisible, loadService and childLoadService are
 * inherited fields that the refresh, load-more and observer paths below read and write.
 */
public class SearchMomentResultFragment extends SearchBaseRefreshFragment<SearchMomentResultFragmentBinding, SearchViewModel> {

    String TAG = "SearchMomentResultFragment";
    /**
     * 搜索的Moment页面展示的内容
     */
    SystemRecommendAdapter momentAdapter;
    /** 非搜索动态的数据*/
    SystemRecommendAdapter momentGuessAdapter;
    /**
     * Page size passed to every searchMoment call; initView overwrites it from the arguments.
     */
    int size = 20;

    public SearchMomentResultFragment() {
    }

    /**
     * This value only survives when the fragment has no arguments, because initView replaces it.
     */
    public SearchMomentResultFragment(int size) {
        this.size = size;
    }

    @Override
    public int layoutId() {
        return R.layout.search_moment_result_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When arguments exist, a missing "SearchPageSize" key gives 20, so a fragment built with
        // size 10 but given arguments without that key searches with 20.
        if (getArguments() != null) {
            size = getArguments().getInt("SearchPageSize", 20);
        }
        // One click handler serves both lists, so result items and recommended items react to
        // clicks the same way.
        CommonSearchItemClickHandler clickHandler = new CommonSearchItemClickHandler((AppCompatActivity) getActivity(), this);

        // Each adapter starts from its own empty list; the observers fill it from the ViewModel.
        momentAdapter = new SystemRecommendAdapter(new ArrayList<>());
        binding.searchMomentResultRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.searchMomentResultRecyclerview.setAdapter(momentAdapter);
        momentAdapter.setChildClickListener(clickHandler);

        momentGuessAdapter = new SystemRecommendAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(momentGuessAdapter);
        momentGuessAdapter.setChildClickListener(clickHandler);

        // This fragment receives both pull-to-refresh and load-more callbacks; onLoadMore below
        // decides which list to page.
        binding.searchMomentRefreshLayout.setOnRefreshListener(this);
        binding.searchMomentRefreshLayout.setOnLoadMoreListener(this);

        // loadService covers the result list and childLoadService the recommendation list, so each
        // list shows loading, empty or error on its own.
        loadService = LoadSirHelper.inject(binding.searchMomentResultRecyclerview);
        childLoadService = LoadSirHelper.inject(binding.recyclerView);
    }

    @Override
    public void onDestroyView() {
        // Listeners and adapters are detached so the destroyed view keeps no references to this
        // fragment.
        if (binding != null) {
            binding.searchMomentRefreshLayout.setOnLoadMoreListener(null);
            binding.searchMomentRefreshLayout.setOnRefreshListener(null);
            binding.recyclerView.setAdapter(null);
            binding.searchMomentResultRecyclerview.setAdapter(null);
        }

        if (viewModel != null) {
            viewModel.plazaSearchMomentGuessData.removeObservers(this);
            viewModel.plazaSearchMomentData.removeObservers(this);
        }

        // Clearing the keyword makes the next lazyData see SearchCommonStorage.keyword as new, so
        // a recreated view searches again instead of keeping an empty list.
        keyword = "";

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data loads on resume only while the base class reports the UI active and visible, which
        // keeps hidden tabs from searching.
        if (isUiActive() && isUIVisible) {
            lazyData();
        }
    }

    @Override
    public void lazyData() {
        super.lazyData();

        // A null keyword or a fragment that is not resumed skips the request entirely, leaving any
        // refresh indicator running.
        if (keyword != null && isResumed()) {
            // The keyword searched is read from SearchCommonStorage, not from the bus event; the
            // event only decides when to look.
            if (!keyword.equals(SearchCommonStorage.keyword)) {
                keyword = SearchCommonStorage.keyword;

                if (!TextUtils.isEmpty(keyword)) {
                    momentAdapter.setKeyword(keyword);
                }

                // The full-page loading view appears only when both lists are empty, so existing
                // results or recommendations stay visible during a new search.
                if (momentAdapter.getData().size() <= 0) {
                    if (momentGuessAdapter.getData().size() <= 0) {
                        LoadSirHelper.showLoading(loadService);
                    }
                }

                // The search uses the current page and size; callers reset page to 0 before a new
                // keyword so the first page is fetched.
                viewModel.searchMoment(keyword, "WORD", page, size, "MOMENT");
            } else {
                // Same keyword as last time: no request is made, so the refresh and load-more
                // indicators are stopped here.
                binding.searchMomentRefreshLayout.finishLoadMore();
                binding.searchMomentRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more pages whichever list is showing: the search results first, else the
        // recommendations.
        if (momentAdapter.getData().size() > 0) {
            page++;
            isAppend = true;
            viewModel.searchMoment(keyword, "WORD", page, size, "MOMENT");
        } else {
            // The recommendation request takes only a count of 20; page is still incremented and
            // isAppend set so the guess observer appends.
            if (momentGuessAdapter.getData().size() > 0) {
                page++;
                isAppend = true;
                viewModel.getRecommendedMoments(20);
            } else {
                // Both lists empty means nothing to page, so the load-more spinner is stopped at
                // once.
                refreshlayout.finishLoadMore();
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        LiveEventBus.get("search_keyword", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A different keyword resets paging and the guessRequested flag; a repeated or
                // null keyword only sets isAppend to true. For example, keyword "cat" and event
                // "dog" set page 0 and isAppend false.
                if (s != null && !s.equals(keyword)) {
                    isAppend = false;
                    guessRequested = false;
                    page = 0;
                } else {
                    isAppend = true;
                }

                LogUtils.e(TAG, "动态moment页 搜索新的关键字s=" + s + "  keyword=" + keyword + "  isUIVisible=" + isUIVisible);
                // The request goes out only for a non-empty, new keyword while resumed; otherwise
                // the reset above stays in place and onResume later calls lazyData.
                if (!TextUtils.isEmpty(s) && !s.equals(keyword) && isResumed()) {
                    page = 0;
                    isAppend = false;
                    lazyData();
                } else {
                    LogUtils.e(TAG, "收到了新的搜索关键字，但是界面不可见，不请求数据：isUIVisible=" + isUIVisible);
                }
            }
        });

        UserFollowEventHelper.observeUserFollowEvent(getViewLifecycleOwner(), new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {
                LogUtils.e(TAG, "用户界面收到了follow状态变化：" + event);
                // Follow changes update only the search result list, and only when it holds items.
                if (event != null && momentAdapter != null && momentAdapter.getData() != null && momentAdapter.getData().size() > 0) {
                    SystemRecommendAdapterFollowHelper.changeFollowState(momentAdapter, event.getUserId(), event.isFollowed());
                }
            }
        });


        LiveEventBus.get("delete_moment_success", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String momentId) {
                //处理删除动态成功的逻辑
                if (!TextUtils.isEmpty(momentId)) {
                    // Every item is cast to CommonMomentWrapperEntity, so both lists are expected
                    // to hold only that type; the first matching id is removed and the loop stops.
                    for (int i = 0; i < momentGuessAdapter.getData().size(); i++) {
                        if (momentGuessAdapter.getData().get(i) != null
                                && ((CommonMomentWrapperEntity) momentGuessAdapter.getData().get(i)).getMoment() != null
                                && ((CommonMomentWrapperEntity) momentGuessAdapter.getData().get(i)).getMoment().getId() != null
                                && momentId.equals(((CommonMomentWrapperEntity) momentGuessAdapter.getData().get(i)).getMoment().getId())) {
                            momentGuessAdapter.removeAt(i);
                            break;
                        }
                    }

                    //搜索页面的动态删除
                    if (momentAdapter!=null&&momentAdapter.getData()!=null) {
                        // After the recommendation list is checked, the search list loses its
                        // first match and the callback returns.
                        for (int i = 0; i < momentAdapter.getData().size(); i++) {
                            if (momentAdapter.getData().get(i) != null
                                    &&momentAdapter.getData().get(i) != null
                                    && ((CommonMomentWrapperEntity) momentAdapter.getData().get(i)).getMoment() != null
                                    && ((CommonMomentWrapperEntity) momentAdapter.getData().get(i)).getMoment().getId() != null
                                    && momentId.equals(((CommonMomentWrapperEntity) momentAdapter.getData().get(i)).getMoment().getId())) {
                                momentAdapter.removeAt(i);
                                return;
                            }
                        }
                    }
                }
            }
        });

        StatisticEventHelper.observeStatisticEvent(getViewLifecycleOwner(), new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent shareSuccessRecordBean) {
                if (shareSuccessRecordBean != null) {
                    LogUtils.e(TAG, "EventKeys.SHARE_SUCCESS->id:" + shareSuccessRecordBean.id);
                    String subjectType = shareSuccessRecordBean.subject;
                    // Only events whose subject is "moment", in any case, touch the list.
                    if ("moment".equalsIgnoreCase(subjectType)) {
                        String shareId = shareSuccessRecordBean.id;
                        if (momentAdapter != null && momentAdapter.getData() != null) {
                            // The loop does not stop at a match: each matching item gets the
                            // event's data copied in and is redrawn by position.
                            for (int i = 0; i < momentAdapter.getData().size(); i++) {
                                MultiItemEntity entity = (MultiItemEntity) momentAdapter.getData().get(i);
                                if (entity != null) {
                                    CommonMomentWrapperEntity momentWrapperEntity = (CommonMomentWrapperEntity) entity;
                                    if (shareSuccessRecordBean.isMatchTargetEntity(momentWrapperEntity)) {
                                        shareSuccessRecordBean.copyEventToEntity(momentWrapperEntity);
                                        momentAdapter.notifyItemChanged(i);
                                        //提示分享成功
                                        if (shareSuccessRecordBean.triggerEvent == CommonStatisticEvent.EVENT_SHARE) {
                                            // A toast is shown for each matching item when the
                                            // event was triggered by a share.
                                            ToastUtil.getInstance().showToast("分享成功！");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });

        SimpleSharedEventBus.getInstance().observeEvent(CommonStatisticEvent.class, getViewLifecycleOwner(), new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent commonStatisticEvent) {
                //广播动态点赞和评论状态变化，改变界面的改变状态抬头
                LogUtils.e(TAG, "搜索综合界面 commonStatisticEvent=>" + commonStatisticEvent);
                // The same like and comment event is applied to both lists, so a moment shown in
                // either stays current.
                SystemRecommendAdapterFollowHelper.changeVlogLikeCommentCount(momentAdapter, commonStatisticEvent);
                SystemRecommendAdapterFollowHelper.changeVlogLikeCommentCount(momentGuessAdapter, commonStatisticEvent);
            }
        }, true);

        viewModel.plazaSearchMomentData.observe(getViewLifecycleOwner(), new Observer<List<CommonMomentWrapperEntity>>() {
            @Override
            public void onChanged(List<CommonMomentWrapperEntity> plazaSearchMomentResponses) {
                LogUtils.e(TAG, "plazaSearchMomentResponses.size=" + (plazaSearchMomentResponses == null ? -1 : plazaSearchMomentResponses.size()) + " momentAdapter.size=" + (momentAdapter.getData() != null ? momentAdapter.getData().size() : -1) + " isAppend=" + isAppend);
                // Append mode adds the new page after existing items; replace mode clears first,
                // so a new keyword never shows old results.
                if (isAppend) {
                    if (plazaSearchMomentResponses != null) {
                        momentAdapter.getData().addAll(plazaSearchMomentResponses);
                    }
                    momentAdapter.notifyDataSetChanged();
                } else {
                    momentAdapter.getData().clear();
                    momentAdapter.setList(plazaSearchMomentResponses);
                    momentAdapter.notifyDataSetChanged();
                }

                // The page loading view is cleared whether or not results came back; an empty
                // result then switches to the recommendation panel.
                LoadSirHelper.showContent(loadService);
                // Empty results hide the result list, show the recommendation panel with its
                // loading view only if that list is empty too, and request 20 recommended moments.
                if (momentAdapter.getData().size() <= 0) {
                    binding.searchMomentResultRecyclerview.setVisibility(View.GONE);
                    binding.searchMomentGuessParent.setVisibility(View.VISIBLE);
                    if (momentGuessAdapter.getData().size() <= 0) {
                        LoadSirHelper.showLoading(childLoadService);
                    }
                    viewModel.getRecommendedMoments(20);
                } else {
                    binding.searchMomentResultRecyclerview.setVisibility(View.VISIBLE);
                    binding.searchMomentGuessParent.setVisibility(View.GONE);
                }
                // Both indicators are stopped here because the same observer serves refresh, first
                // load and load-more.
                binding.searchMomentRefreshLayout.finishLoadMore();
                binding.searchMomentRefreshLayout.finishRefresh();
            }
        });

        viewModel.plazaSearchMomentGuessData.observe(getViewLifecycleOwner(), new Observer<List<CommonMomentWrapperEntity>>() {
            @Override
            public void onChanged(List<CommonMomentWrapperEntity> videoItemBeans) {
                LogUtils.e(TAG, "onChanged 动态底部的推荐，猜你喜欢 momentGuessAdapter.size=" + (videoItemBeans == null ? -1 : videoItemBeans.size()));
                // In append mode an empty list is filled with setList and a non-empty one grows by
                // addAll; otherwise the list is cleared and replaced.
                if (isAppend) {
                    if (momentGuessAdapter.getData().size() > 0) {
                        if (videoItemBeans != null) {
                            momentGuessAdapter.getData().addAll(videoItemBeans);
                        }
                    } else {
                        momentGuessAdapter.setList(videoItemBeans);
                    }
                    momentGuessAdapter.notifyDataSetChanged();
                } else {
                    momentGuessAdapter.getData().clear();
                    momentGuessAdapter.setList(videoItemBeans);
                    momentGuessAdapter.notifyDataSetChanged();
                }

                // The panel is made visible on every delivery, including a load-more page of
                // recommendations.
                binding.searchMomentGuessParent.setVisibility(View.VISIBLE);

                // An empty recommendation list shows a retry view: an empty style when the network
                // is up, a network error style when it is not.
                if (momentGuessAdapter.getData().size() <= 0) {
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                        LoadSirHelper.showEmptyImStyle(childLoadService, getString(R.string.retry), R.mipmap.common_layout_empty, new OnSingleClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAppend = false;
                                // Retry clears the keyword and resets paging so lazyData sees
                                // SearchCommonStorage.keyword as new and runs a fresh first-page
                                // search.
                                keyword = "";
                                page = 0;
                                lazyData();
                            }
                        }, 1000));
                    } else {
                        LoadSirHelper.showError(childLoadService, getString(R.string.net_error_next_try), getString(R.string.retry), R.mipmap.common_layout_error_network, new OnSingleClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAppend = false;
                                keyword = "";
                                page = 0;
                                lazyData();
                            }
                        }, 1000));
                    }
                } else {
                    LoadSirHelper.showContent(childLoadService);
                }
                binding.searchMomentRefreshLayout.finishLoadMore();
                binding.searchMomentRefreshLayout.finishRefresh();
            }
        });
    }

}
