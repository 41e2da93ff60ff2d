/*
 * Shows a list of hot topics, or an empty-state view when none arrive, and opens a topic's page
 * when one is tapped. The is_search argument read in initParam decides whether initData fetches
 * hot topics at all. Results flow from the SearchViewModel's hotTopicsNotifier into the adapter,
 * which initView must already have created. A search_keyword event bus message can trigger
 * initData again.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_search.R;
import com.bralatec.module_search.adapter.HotTopicAdapter;
import com.bralatec.module_search.databinding.SearchRemenFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.List;

public class HotTopicFragment extends BaseFragment<SearchRemenFragmentBinding, SearchViewModel> implements HotTopicAdapter.HotTopicClickListener {
    private String keyword;
    private int size = 20;
    private HotTopicAdapter hotTopicAdapter;
    /**
     * Stays false when there are no arguments or no is_search entry, and in that case hot topics
     * load.
     */
    boolean isSearch = false;

    public HotTopicFragment() {

    }

    @Override
    public int layoutId() {
        return R.layout.search_remen_fragment;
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
        hotTopicAdapter = new HotTopicAdapter(R.layout.search_remen_huati_item, false, false);
        binding.recyclerView.setAdapter(hotTopicAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        hotTopicAdapter.setItemClickListener(this);
    }


    @Override
    public void initData() {
        super.initData();
        // Loads only when size is non-zero and the fragment is not in search mode; with isSearch
        // true, nothing is requested here.
        if (size != 0 && !isSearch) viewModel.getHotTopic(size);
    }

    @Override
    public void lazyData() {
        super.lazyData();
    }

    @Override
    public void initViewObservable() {
        // Null or empty keywords are ignored. A non-empty one is stored and initData runs again,
        // which is still gated by isSearch.
        LiveEventBus.get("search_keyword", String.class).observe(getViewLifecycleOwner(), word -> {
            if (!TextUtils.isEmpty(word)) {
                keyword = word;
                initData();
            }
        });
        viewModel.hotTopicsNotifier.observe(getViewLifecycleOwner(), new Observer<List<LabelEntity>>() {
            @Override
            public void onChanged(List<LabelEntity> bean) {
                hotTopicAdapter.setList(bean);
                // A null or empty list hides the RecyclerView and shows searchLabelEmpty instead.
                if (bean != null && bean.size() > 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.searchLabelEmpty.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.searchLabelEmpty.setVisibility(View.VISIBLE);
                }
                hotTopicAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(LabelEntity bean) {
        // Opens the topic page and passes the tapped label's id as topic_id.
        RouteCenter.getPostcard("/dynamic/topic").withString("topic_id", bean.getId()).navigation();
    }
}
