/*
 * Shows a vertical list of hot dramas and opens a drama's collection page when one is tapped.
 * initView builds the adapter and registers this fragment as its click listener. initData asks the
 * shared SearchViewModel for up to size entries. The hotDramaNotifier observer then pushes each
 * delivered list into the adapter, so the observer depends on initView having created that adapter
 * first.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.media.DramaCollectionsEntity;
import com.bralatec.module_search.R;
import com.bralatec.module_search.adapter.HotDramaAdapter;
import com.bralatec.module_search.databinding.SearchRemenFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.List;

public class HotDramaFragment extends BaseFragment<SearchRemenFragmentBinding, SearchViewModel> implements HotDramaAdapter.OnChildClickListener {
    private String keyword;
    /**
     * Number of hot dramas requested per load.
     */
    private int size = 20;
    private HotDramaAdapter reMenJuJiAdapter;

    public HotDramaFragment(){

    }

    @Override
    public int layoutId() {
        return R.layout.search_remen_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        reMenJuJiAdapter = new HotDramaAdapter(R.layout.search_remen_juji_item, false);
        binding.recyclerView.setAdapter(reMenJuJiAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Taps on an item come back through onItemClick below.
        reMenJuJiAdapter.setListener(this);
    }


    @Override
    public void initData() {
        super.initData();
        viewModel.getHotDramas(size);
    }

    @Override
    public void initViewObservable() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // adapter is not fed after its RecyclerView is gone.
        viewModel.hotDramaNotifier.observe(getViewLifecycleOwner(), new Observer<List<DramaCollectionsEntity.DramaEntity>>() {
            @Override
            public void onChanged(List<DramaCollectionsEntity.DramaEntity> bean) {
                reMenJuJiAdapter.setList(bean);
            }
        });
    }

    @Override
    public void onItemClick(DramaCollectionsEntity.DramaEntity bean) {
        // The tapped drama's name is passed under the "search_darama_name" key to the
        // drama-collections route.
        Bundle bundle = new Bundle();
        bundle.putString("search_darama_name", bean.getName());
        ARouter.getInstance().build("/video/drama-collections").with(bundle).navigation();
    }
}
