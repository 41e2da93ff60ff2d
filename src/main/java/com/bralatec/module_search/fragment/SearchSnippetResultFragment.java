/*
 * Shows search results for a shared keyword in one list and, when that list comes back empty, a
 * second list of recommended items loaded separately. A new keyword arrives through the
 * "search_keyword" bus, or is picked up from SearchCommonStorage.keyword when the page resumes.
 * lazyData then clears both adapters, and onUserVisibleRefresh asks the SearchViewModel for a page
 * of results. Two LiveData observers copy the view model's results into the adapters, replacing or
 * appending according to the inherited isAppend flag, and switch the state pages between loading,
 * content, empty and error. Other event observers update items already shown (counts, follow
 * state) in place without a new request.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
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
import com.bralatec.lib_search_chatmate.adapter.SearchMultipleAdapter;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.lib_search_chatmate.listener.SearchMultipleAdapterClickListener;
import com.bralatec.lib_search_chatmate.listener.SearchMultipleAdapterHelper;
import com.bralatec.lib_search_chatmate.listener.SystemRecommendAdapterFollowHelper;
import com.bralatec.module_search.R;
import com.bralatec.module_search.databinding.SearchSnippetResultFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchSnippetResultFragment extends SearchBaseRefreshFragment<SearchSnippetResultFragmentBinding, SearchViewModel> implements OnLoadMoreListener, OnRefreshListener {

    String TAG =  "SearchSnippetResultFragment";

    /**
     * Page size passed to searchSnippet. initView runs after construction, so a non-null arguments
     * Bundle overrides the constructor value. If that Bundle lacks "SearchPageSize", size falls
     * back to 20: new SearchSnippetResultFragment(10) with such a Bundle ends with size 20.
     */
    int size = 20;

    /**
     * One click listener is shared by both adapters; onDestroyView detaches it from each.
     */
    SearchMultipleAdapterClickListener listener;

    /**
     * Adapter for the main search results, backed by snippetList.
     */
    SearchMultipleAdapter snippetAdapter;

    /**
     * Adapter for the recommendation list, backed by guessSnippetList, shown only when the main
     * results are empty.
     */
    SearchMultipleAdapter snippetGuessAdapter;

    /**
     * Set to true once a recommendation result has been delivered, and reset to false on every
     * lazyData pass that gets past its guard. While true, an empty main result does not request
     * recommendations again.
     */
    boolean searchGuessHasSend = false;

    public SearchSnippetResultFragment() {
    }

    /**
     * The framework re-creates fragments through the no-argument constructor, so a size given here
     * survives re-creation only if it is also in the arguments as "SearchPageSize".
     */
    public SearchSnippetResultFragment(int size) {
        this.size = size;
    }

    /**
     * These lists are handed to the adapters in initView, and results are added to or cleared from
     * them through getData().
     */
    List<MultiItemEntity> snippetList = new ArrayList();

    List<MultiItemEntity> guessSnippetList = new ArrayList();

    @Override
    public int layoutId() {
        return R.layout.search_snippet_result_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            size = getArguments().getInt("SearchPageSize", 20);
        }
        listener = new SearchMultipleAdapterClickListener(this);
        snippetAdapter = new SearchMultipleAdapter(snippetList);
        binding.searchSnipeetResultRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.searchSnipeetResultRecyclerview.setAdapter(snippetAdapter);
        // The keyword may still be empty on first creation, so it is passed to the adapter only
        // when present; lazyData repeats this after the keyword changes.
        if(!TextUtils.isEmpty(keyword)){
            snippetAdapter.setKeyword(keyword);
        }
        snippetAdapter.setChildClickListener(listener);
        snippetGuessAdapter = new SearchMultipleAdapter(guessSnippetList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(snippetGuessAdapter);
        snippetGuessAdapter.setChildClickListener(listener);

        // This fragment itself is registered as the pull-to-refresh and load-more handler for the
        // layout.
        binding.searchSnippetRefreshLayout.setOnRefreshListener(this);
        binding.searchSnippetRefreshLayout.setOnLoadMoreListener(this);
        // Attach loading/empty/error state pages to both lists
        loadService = LoadSirHelper.inject(binding.searchSnipeetResultRecyclerview);
        // loadService covers the main list and childLoadService the recommendation list, so each
        // can show its own loading, empty or error page.
        childLoadService = LoadSirHelper.inject(binding.recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, " onResume==>isUIVisible=" + isUIVisible + "  isUiActive()=" + isUiActive());
        // Reload when the shared search keyword changed while this page was not active
        if (isUiActive() && isUIVisible && !keyword.equals(SearchCommonStorage.keyword)) {
            LogUtils.e(TAG, "isUIVisible\u901a\u8fc7\uff0c\u8bf7\u6c42lazyData()");
            lazyData();
        }
    }

    /**
     * Does nothing unless the UI is active, resumed and not hidden. The keyword always comes from
     * SearchCommonStorage.keyword rather than from any bus value. A changed keyword clears both
     * lists first, so old results never sit beside the new query. The flag is then reset so an
     * empty result can fetch recommendations again, and the request is sent.
     */
    @Override
    public void lazyData() {
        super.lazyData();
        if (isUiActive() && isResumed() && !isHidden()) {
            if (!keyword.equals(SearchCommonStorage.keyword)) {
                keyword = SearchCommonStorage.keyword;

                snippetAdapter.getData().clear();
                snippetAdapter.notifyDataSetChanged();
                snippetGuessAdapter.getData().clear();
                snippetGuessAdapter.notifyDataSetChanged();

                LogUtils.e(TAG, "----lazyData() \u6e05\u7a7a\u6570\u636e");
            }
            if(!TextUtils.isEmpty(keyword)){
                snippetAdapter.setKeyword(keyword);
            }
            if (searchGuessHasSend) {
                searchGuessHasSend = false;
            }
            onUserVisibleRefresh();
        }


    }


    /**
     * A loading page is shown only when both lists are empty, so a refresh over existing results
     * keeps them visible. The request uses the inherited page and this size, and its answer
     * arrives through plazaSearchSnippetData.
     */
    public void onUserVisibleRefresh() {
        if (snippetAdapter.getData().size() <= 0 && (snippetGuessAdapter.getData().size() <= 0)) {
            LoadSirHelper.showLoading(loadService);
        }
        viewModel.searchSnippet(keyword, "WORD", page, size, "SNIPPET");
    }

    @Override
    public void onDestroyView() {
        // The view is being torn down, so the refresh callbacks, click listener and adapters are
        // detached. This keeps the layout and adapters from holding this fragment afterwards.
        if (binding != null) {
            binding.searchSnippetRefreshLayout.setOnRefreshListener(null);
            binding.searchSnippetRefreshLayout.setOnLoadMoreListener(null);
            listener = null;
            snippetAdapter.setChildClickListener(null);
            snippetGuessAdapter.setChildClickListener(null);

            binding.recyclerView.setAdapter(null);
            binding.searchSnipeetResultRecyclerview.setAdapter(null);
        }
        // Clearing keyword makes the next lazyData or onResume see a difference from
        // SearchCommonStorage.keyword, so the lists are cleared and reloaded. The exception is a
        // stored keyword that is also empty.
        keyword = "";
        LogUtils.e(TAG, "onDestroyView() ");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any observers owned by this fragment from the two result LiveData.
        if(viewModel != null){
            viewModel.plazaSearchSnippetData.removeObservers(this);
            viewModel.plazaSearchSnippetGuessData.removeObservers(this);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LogUtils.e(TAG, "initViewObservable()==>");
        // Observed with the view lifecycle, so the observer stops when the view is destroyed and
        // is registered again with a new view.
        LiveEventBus.get("search_keyword", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // Same keyword means a load-more style append; a new keyword replaces the results
                if (null != s && !s.equals(keyword)) {
                    isAppend = false;
                    guessRequested = false;
                    page = 0;
                } else {
                    isAppend = true;
                }
                LogUtils.e(TAG, "\u5267\u96c6\u9875 \u641c\u7d22\u65b0\u7684\u5173\u952e\u5b57s=" + s + "  keyword=" + keyword + "  isUiActive()=" + isUiActive() + " isHidden=" + isHidden()+" isUIVisible="+isUIVisible);
                // A fetch happens only for a non-empty, different keyword while resumed. Example:
                // keyword "a" and s "b" sets isAppend false, resets page to 0, then lazyData
                // clears the lists and requests page 0. With s equal to "a", isAppend becomes true
                // and no request is made. A keyword sent while paused is picked up by onResume
                // through SearchCommonStorage.
                if (!TextUtils.isEmpty(s) && !s.equals(keyword) && isResumed()) {
                    page = 0;
                    lazyData();
                } else {
                    LogUtils.e(TAG, "\u6536\u5230\u4e86\u65b0\u7684\u641c\u7d22\u5173\u952e\u5b57\uff0c\u4f46\u662f\u754c\u9762\u4e0d\u53ef\u89c1\uff0c\u4e0d\u8bf7\u6c42\u6570\u636e\uff1aisUIVisible="+isUIVisible);
                }
            }
        });

        // Update the matching snippet item when a statistic event (e.g. share) arrives
        StatisticEventHelper.observeStatisticEvent(getViewLifecycleOwner(), new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent statisticEvent) {
                // Acts only on SNIPPET events that carry an id, and only when the main list has
                // items; the recommendation list is not touched here.
                if(statisticEvent != null && "SNIPPET".equalsIgnoreCase(statisticEvent.subject) && !TextUtils.isEmpty(statisticEvent.id)
                        && snippetAdapter != null && snippetAdapter.getData() != null && snippetAdapter.getData().size() > 0){
                    for(int i=0; i<snippetAdapter.getData().size(); i++){
                        MultiItemEntity entity = snippetAdapter.getData().get(i);
                        if(entity == null){
                            continue;
                        }
                        // Only items of the snippet type are cast to DramaItemEntity. The loop
                        // breaks at the first match, so at most one row is updated and redrawn per
                        // event.
                        if(entity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET){
                            DramaItemEntity dramaEntity = (DramaItemEntity) entity;
                            if(statisticEvent.isMatchTargetEntity(dramaEntity)){
                                statisticEvent.copyEventToEntity(dramaEntity);
                                snippetAdapter.notifyItemChanged(i);
                                // A successful share also shows a toast.
                                if(statisticEvent.triggerEvent == CommonStatisticEvent.EVENT_SHARE){
                                    ToastUtil.getInstance().showToast("\u5206\u4eab\u6210\u529f\uff01");
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });

        /**
         * Comment, like and share count updates
         */
        SimpleSharedEventBus.getInstance().observeEvent(CommonStatisticEvent.class, getViewLifecycleOwner(), new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent commonStatisticEvent) {

                LogUtils.e(TAG, "\u641c\u7d22\u7efc\u5408\u754c\u9762 commonStatisticEvent=>" + commonStatisticEvent);
                // Both lists are passed, because the same item can appear in the results or in the
                // recommendations.
                SystemRecommendAdapterFollowHelper.changeMultipleCommentCountLikeStateCount(snippetAdapter, commonStatisticEvent);
                SystemRecommendAdapterFollowHelper.changeMultipleCommentCountLikeStateCount(snippetGuessAdapter, commonStatisticEvent);
            }
        }, true);

        /**
         * Follow / unfollow user events
         */
        UserFollowEventHelper.observeUserFollowEvent(getViewLifecycleOwner(), new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {
                LogUtils.e(TAG, "\u79c1\u804a\u8be6\u60c5\u9875\uff0c\u53d6\u6d88\u5173\u6ce8 onChanged(Long aLong)===\u878d\u4e91id==>" + event);
                // Follow state is matched by user id in both lists, so every row for that user
                // reflects the new state.
                SearchMultipleAdapterHelper.changeFollowState(snippetAdapter, event.getUserId(), event.isFollowed());
                SearchMultipleAdapterHelper.changeFollowState(snippetGuessAdapter, event.getUserId(), event.isFollowed());
            }
        });

        viewModel.plazaSearchSnippetGuessData.observe(getViewLifecycleOwner(), new Observer<List<MultiItemEntity>>() {
            @Override
            public void onChanged(List<MultiItemEntity> dramaSeriesBeans) {
                LogUtils.e(TAG, "\u731c\u4f60\u559c\u6b22\uff1a" + (dramaSeriesBeans == null ? -1 : dramaSeriesBeans.size()));
                // isAppend comes from the keyword observer: true for the same keyword, so new
                // recommendations are added after the existing ones; false for a new keyword, so
                // the list is replaced.
                if (isAppend) {
                    if (null != dramaSeriesBeans) {
                        snippetGuessAdapter.getData().addAll(dramaSeriesBeans);
                    }
                    snippetGuessAdapter.notifyDataSetChanged();
                } else {
                    snippetGuessAdapter.getData().clear();
                    if (null != dramaSeriesBeans) {
                        snippetGuessAdapter.setList(dramaSeriesBeans);
                    }
                    snippetGuessAdapter.notifyDataSetChanged();
                }

                LogUtils.e(TAG, "snippetGuessAdapter.getData().size()="+snippetGuessAdapter.getData().size());

                // An empty recommendation list shows an empty page when online and a network error
                // page when offline. Both retry actions clear keyword and page, so lazyData treats
                // the stored keyword as new, clears both lists and requests page 0 again.
                if(snippetGuessAdapter.getData().size() <= 0){
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                            LoadSirHelper.showEmptyImStyle(childLoadService, getString(R.string.retry), R.mipmap.common_layout_empty, new OnSingleClickListener(view -> {
                                isAppend = false;
                                keyword = "";
                                page = 0;
                                lazyData();
                            }, 1000));
                    } else {
                        LoadSirHelper.showError(childLoadService, getString(R.string.net_error_next_try), getString(R.string.retry),
                                R.mipmap.common_layout_error_network, new OnSingleClickListener(view -> {
                                    isAppend = false;
                                    keyword = "";
                                    page = 0;
                                    lazyData();
                                }, 1000));
                    }
                }else {
                    LoadSirHelper.showContent(childLoadService);
                }

                // Marks recommendations as delivered, so later empty main results do not request
                // them again until lazyData resets the flag. Both refresh indicators are stopped
                // here as well.
                searchGuessHasSend = true;
                binding.searchSnippetRefreshLayout.finishLoadMore();
                binding.searchSnippetRefreshLayout.finishRefresh();
            }
        });

        viewModel.plazaSearchSnippetData.observe(getViewLifecycleOwner(), new Observer<List<MultiItemEntity>>() {
            @Override
            public void onChanged(List<MultiItemEntity> plazaSearchSnippetResponses) {
                LogUtils.e(TAG, "plazaSearchSnippetData\u67e5\u8be2\u5230\u4e86\u7ed3\u679c\uff1aplazaSearchSnippetResponses=" + (plazaSearchSnippetResponses == null ? -1 : plazaSearchSnippetResponses.size()));
                // The main list always leaves its loading page. An empty result is handled instead
                // by swapping in the recommendation container below.
                LoadSirHelper.showContent(loadService);

                if (isAppend) {
                    if (null != plazaSearchSnippetResponses) {
                        snippetAdapter.getData().addAll(plazaSearchSnippetResponses);
                    }
                    snippetAdapter.notifyDataSetChanged();
                } else {
                    snippetAdapter.getData().clear();
                    if (null != plazaSearchSnippetResponses) {
                        snippetAdapter.getData().addAll(plazaSearchSnippetResponses);
                    }
                    snippetAdapter.notifyDataSetChanged();
                }
                LogUtils.e(TAG, "\u67e5\u8be2\u7ed3\u679c\u540e\uff0c\u6700\u65b0snippetAdapter==>" + snippetAdapter.getData().size());
                if (snippetAdapter.getData().size() <= 0) {
                    // No results: show the recommendation list instead
                    binding.searchSnipeetResultRecyclerview.setVisibility(View.GONE);
                    binding.searchSnipeetContentParent.setVisibility(View.VISIBLE);
                    LogUtils.e(TAG, "\u6ca1\u6709\u7ed3\u679c\uff0c\u5c31\u67e5\u63a8\u8350\u663e\u793a\uff0c\u9ed8\u8ba4\u67e520\u6761==>" + searchGuessHasSend);

                    // Recommendations are requested once per reset of searchGuessHasSend, always
                    // 20 of them whatever size is. A loading page is shown only if no
                    // recommendations are already on screen.
                    if (!searchGuessHasSend) {

                        if(snippetGuessAdapter.getItemCount() <= 0){
                            LoadSirHelper.showLoading(childLoadService);
                        }

                        viewModel.getRecommendedSnippet(20);
                    }
                } else {

                    // Results exist, so the recommendation container is hidden and the main list
                    // shown again.
                    binding.searchSnipeetContentParent.setVisibility(View.GONE);
                    binding.searchSnipeetResultRecyclerview.setVisibility(View.VISIBLE);
                }
                // Finishing both indicators on every outcome, including a null list, keeps the
                // pull-to-refresh and load-more spinners from staying open.
                binding.searchSnippetRefreshLayout.finishLoadMore();
                binding.searchSnippetRefreshLayout.finishRefresh();
            }
        });
    }

    public void setKeyword(String keyword) {
    }
}
