/*
 * Shows a vertical list of hot vlogs. initView wires the adapter to a MyVlogItemClickListenerImpl
 * that receives both the context and the adapter. initData requests up to size vlogs from
 * SearchViewModel. The VLogLiveData observer hands each delivered list to the adapter that
 * initView created.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity;
import com.bralatec.module_search.R;
import com.bralatec.module_search.adapter.HotVlogAdapter;
import com.bralatec.module_search.adapter.MyVlogItemClickListenerImpl;
import com.bralatec.module_search.databinding.SearchRemenFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.List;

public class HotVlogFragment extends BaseFragment<SearchRemenFragmentBinding, SearchViewModel> {
    private String keyword;
    /**
     * Number of hot vlogs requested per load.
     */
    private int size = 20;
    private HotVlogAdapter reMenVlogAdapter;

    public HotVlogFragment(){

    }

    @Override
    public int layoutId() {
        return R.layout.search_remen_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Vlog rows reuse the drama list's item layout, search_remen_juji_item.
        reMenVlogAdapter = new HotVlogAdapter(R.layout.search_remen_juji_item, false);
        binding.recyclerView.setAdapter(reMenVlogAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tap handling is delegated to this listener object rather than to the fragment.
        reMenVlogAdapter.setItemClickListener(new MyVlogItemClickListenerImpl(getContext(), reMenVlogAdapter));
    }


    @Override
    public void initData() {
        super.initData();
        viewModel.getHotVlog(size);
    }

    @Override
    public void initViewObservable() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.VLogLiveData.observe(getViewLifecycleOwner(), new Observer<List<DynamicDetailWrapperEntity>>() {
            @Override
            public void onChanged(List<DynamicDetailWrapperEntity> bean) {
                reMenVlogAdapter.setList(bean);
            }
        });
    }
}
