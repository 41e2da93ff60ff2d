/*
 * Searches topics for a shared search keyword and shows them in a paged, refreshable list. When
 * the search comes back empty, it shows a recommended-topic list instead. lazyData compares the
 * inherited keyword with SearchCommonStorage.keyword and asks the view model for a page only when
 * they differ. The search_keyword bus event resets paging and triggers that check while the
 * fragment is resumed. Results arrive through topicSearchDataNotifier, whose handler appends or
 * replaces and then requests recommendations at most once per keyword through guessRequested.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.module_search.R;
import com.bralatec.module_search.adapter.HotTopicAdapter;
import com.bralatec.module_search.adapter.SearchRecommendationLabelAdapter;
import com.bralatec.module_search.databinding.SearchLabelFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.List;

public class SearchLabelFragment extends SearchBaseRefreshFragment<SearchLabelFragmentBinding,
        SearchViewModel> implements OnItemChildClickListener, View.OnClickListener, HotTopicAdapter.HotTopicClickListener {

    /**
     * labelAdapter holds search results in labelRecyclerView, and labelGuessAdapter holds
     * recommended topics in recyclerView; both report taps to this fragment's onItemChildClick.
     */
    private SearchRecommendationLabelAdapter labelAdapter;
    private SearchRecommendationLabelAdapter labelGuessAdapter;

    /**
     * Page size for searchTopics and also the count passed to searchRecommendedTopics; a value of
     * 0 stops lazyData from requesting topics at all.
     */
    private int size = 20;
    /**
     * Read from the is_search argument; when true, lazyData still records a new keyword but sends
     * no topic request.
     */
    private boolean isSearch = false;

    public SearchLabelFragment() {
    }

    public SearchLabelFragment(int size) {
        this.size = size;
    }

    public SearchLabelFragment(String keyword, int size) {
        this.size = size;
    }

    @Override
    public int layoutId() {
        return R.layout.search_label_fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("is_search", false);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        labelAdapter = new SearchRecommendationLabelAdapter(false, false);
        binding.labelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.labelRecyclerView.setAdapter(labelAdapter);

        labelGuessAdapter = new SearchRecommendationLabelAdapter(false, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(labelGuessAdapter);

        if (!TextUtils.isEmpty(keyword)) {
            labelAdapter.setKeyword(keyword);
        }
        binding.searchLabelRefreshLayout.setOnRefreshListener(this);
        binding.searchLabelRefreshLayout.setOnLoadMoreListener(this);
        binding.commonEmptyRetryGuess.setOnClickListener(new OnSingleClickListener(this, 1200L));
        // Only taps on the view with id item are delivered to onItemChildClick.
        labelAdapter.addChildClickViewIds(R.id.item);
        labelAdapter.setOnItemChildClickListener(this);
        labelGuessAdapter.addChildClickViewIds(R.id.item);
        labelGuessAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_empty_retry_guess) {
            binding.searchLabelGuessEmpty.setVisibility(View.GONE);
            binding.labelRecyclerView.setVisibility(View.VISIBLE);

            // Clearing keyword makes lazyData see the stored keyword as new, so the search runs
            // again from page 0 in replace mode and the one-time recommendation request is
            // re-armed.
            keyword = "";
            isAppend = false;
            page = 0;
            lazyData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checks the stored keyword on return, so a keyword changed while this page was hidden
        // is searched now.
        if (isUiActive()) {
            lazyData();
        }
    }

    @Override
    public void lazyData() {
        super.lazyData();
        // A null keyword or an unchanged stored keyword sends no request and only ends any pending
        // refresh and load-more state.
        if (keyword != null && !keyword.equals(SearchCommonStorage.keyword)) {
            // The keyword is recorded before the size and isSearch checks, so a skipped load is
            // not retried by later calls for the same keyword.
            keyword = SearchCommonStorage.keyword;
            guessRequested = false;
            if (!TextUtils.isEmpty(keyword)) {
                labelAdapter.setKeyword(keyword);
                labelGuessAdapter.setKeyword(keyword);
            }
            if (size == 0 || isSearch) {
                //不懒加载
                return;
            }
            // page is inherited paging state; every path that switches keyword resets it to 0
            // first.
            viewModel.searchTopics(keyword, page, size);
        } else {
            binding.searchLabelRefreshLayout.finishLoadMore();
            binding.searchLabelRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void initViewObservable() {
        // The event's word is only a trigger, since lazyData searches SearchCommonStorage.keyword.
        // A different word resets paging and the guess flag, while a repeated or null word
        // switches to append mode.
        LiveEventBus.get("search_keyword", String.class).observe(getViewLifecycleOwner(), word -> {
            if (word != null && !word.equals(keyword)) {
                isAppend = false;
                guessRequested = false;
                page = 0;
            } else {
                isAppend = true;
            }
            // The search runs only while the view exists and the fragment is resumed; otherwise
            // onResume picks up the change later.
            if (!TextUtils.isEmpty(word) && getView() != null && isResumed()) {
                if (!word.equals(keyword)) {
                    //可见才刷新
                    page = 0;
                    isAppend = false;
                    lazyData();
                }
            }
        });
        viewModel.topicSearchDataNotifier.observe(getViewLifecycleOwner(), new Observer<Tuple2<String, List<LabelEntity>>>() {
            @Override
            public void onChanged(Tuple2<String, List<LabelEntity>> data) {
                // A null payload is treated as an empty result with no keyword, which also skips
                // the recommendation request below.
                String transKeyword = null;
                List<LabelEntity> list = null;
                if (data != null) {
                    transKeyword = data.first;
                    list = data.second;
                }

                labelAdapter.setKeyword(transKeyword);

                // In append mode, a page of 20 added to 40 existing items gives 60; if either the
                // current data or the new page is null, the page replaces the list instead.
                if (isAppend) {
                    if (labelAdapter.getData() != null && list != null) {
                        labelAdapter.getData().addAll(list);
                    } else {
                        labelAdapter.setNewData(list);
                    }
                    labelAdapter.notifyDataSetChanged();
                } else {
                    labelAdapter.setNewData(list);
                    //data不是增量数据，而是所有的数据
                    labelAdapter.notifyDataSetChanged();
                }
                // The results list stays visible whenever it holds any items, so an empty
                // load-more page keeps earlier results on screen.
                if ((list != null && list.size() > 0) || labelAdapter.getData().size() > 0) {
                    binding.labelRecyclerView.setVisibility(View.VISIBLE);
                    binding.searchLabelGuessParent.setVisibility(View.GONE);
                } else {
                    binding.labelRecyclerView.setVisibility(View.GONE);
                    binding.searchLabelGuessParent.setVisibility(View.VISIBLE);
                    // guessRequested limits recommendations to one request per keyword; a second
                    // empty result for the same keyword asks nothing more until lazyData records a
                    // new keyword.
                    if (transKeyword != null && labelAdapter.getData().size() <= 0 && !guessRequested) {
                        guessRequested = true;
                        viewModel.searchRecommendedTopics(transKeyword, size);
                    }
                }

                binding.searchLabelRefreshLayout.finishLoadMore();
                binding.searchLabelRefreshLayout.finishRefresh();
            }
        });

        viewModel.recommendedTopicSearchDataNotifier.observe(getViewLifecycleOwner(), new Observer<Tuple2<String, List<LabelEntity>>>() {
            @Override
            public void onChanged(Tuple2<String, List<LabelEntity>> data) {
                String transferredKeyword = null;
                List<LabelEntity> list = null;
                if (data != null) {
                    transferredKeyword = data.first;
                    list = data.second;
                }

                // Recommendations always replace the whole guess list; an empty or null list shows
                // the empty view, whose retry button reruns the search.
                labelGuessAdapter.setKeyword(transferredKeyword);
                labelGuessAdapter.setList(list);
                //data不是增量数据，而是所有的数据
                labelGuessAdapter.notifyDataSetChanged();

                if (list != null && list.size() > 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.searchLabelGuessEmpty.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.searchLabelGuessEmpty.setVisibility(View.VISIBLE);
                }

                binding.searchLabelRefreshLayout.finishLoadMore();
                binding.searchLabelRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.searchLabelRefreshLayout.setOnRefreshListener(null);
            binding.searchLabelRefreshLayout.setOnLoadMoreListener(null);
            binding.commonEmptyRetryGuess.setOnClickListener(null);
            binding.recyclerView.setAdapter(null);
            binding.labelRecyclerView.setAdapter(null);
        }
        // Clearing keyword makes the first lazyData after the view is rebuilt see a change and
        // load again.
        keyword = "";
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.recommendedTopicSearchDataNotifier.removeObservers(this);
            viewModel.topicSearchDataNotifier.removeObservers(this);
        }
    }

    @Override
    public void onItemClick(LabelEntity bean) {
        // Hot-topic taps open the same topic route as list taps, passing the entity's id as
        // topic_id.
        RouteCenter.getPostcard("/dynamic/topic")
                .withString("topic_id", bean.getId())
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.item) {
            LabelEntity item;
            // Both adapters share this listener, so the item is taken from whichever adapter holds
            // data, with search results first. This agrees with the visibility rules above, which
            // show the guess list only while results are empty. With no results and three guesses,
            // position 1 resolves to the second guess.
            if (labelAdapter.getData() != null && labelAdapter.getData().size() > 0) {
                item = labelAdapter.getItem(position);
            } else if (labelGuessAdapter.getData() != null && labelGuessAdapter.getData().size() > 0) {
                item = labelGuessAdapter.getItem(position);
            } else {
                return;
            }
            if (item == null) {
                return;
            }
            RouteCenter.getPostcard("/dynamic/topic")
                    .withString("topic_id", item.getId())
                    .navigation();
        }
    }
}
