/*
 * Shows music categories in a five-column grid above an embedded music list, showing at most ten
 * cells until the user expands it. init runs once the view exists: it builds the grid adapter over
 * the display list, embeds a TCMusicListFragment, and fetches the categories. The full result is
 * kept in categoryData, and addLessData fills the display list from it. Tapping the synthetic
 * "more" cell shows every category and reveals the fold button, which collapses the grid again.
 * Tapping any other category opens TCMusicTypeActivity for that category.
 */
package com.tencent.qcloud.ugckit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.adapter.MusicTypeAdapter;
import com.tencent.qcloud.ugckit.databinding.FragmentMusicDiscoverBinding;
import com.tencent.qcloud.ugckit.ui.TCMusicTypeActivity;
import com.tencent.qcloud.ugckit.vm.MusicViewModel;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.publish.MusicCategoryEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.util.AntiShakeHelper;

import java.util.ArrayList;
import java.util.List;

public class TCMusicDiscoverFragment extends BaseFragment<FragmentMusicDiscoverBinding, MusicViewModel> {
    public static final String POSITION = "position";
    MusicTypeAdapter adapter;
    /**
     * Display list the adapter was built over; it is cleared and refilled in place rather than
     * reassigned, so that notifyDataSetChanged refreshes the grid the adapter actually holds.
     */
    List<MusicCategoryEntity> data;
    /**
     * Full category list from the last successful fetch, kept so the grid can switch between the
     * collapsed and expanded views without fetching again.
     */
    List<MusicCategoryEntity> categoryData;
    MusicViewModel viewModel;
    private static final String TAG = "MusicDiscoverFragment";

    @Override
    public int layoutId() {
        return R.layout.fragment_music_discover;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        if (getArguments() != null) {
            int position = getArguments().getInt(POSITION);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here rather than in initView because it uses binding and
        // getViewLifecycleOwner, and the view lifecycle owner is only available once the view has
        // been created.
        init();
    }

    public static TCMusicDiscoverFragment newInstance(int position) {
        TCMusicDiscoverFragment fragment = new TCMusicDiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void init() {
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);

        categoryData = new ArrayList<>();
        data = new ArrayList<>();

        adapter = new MusicTypeAdapter(R.layout.adapter_music_type, data);
        adapter.setListener(new MusicTypeAdapter.MusicTypeItemClickListener() {
            @Override
            public void onItemClick(View view, MusicCategoryEntity bean) {
                clickType(bean);
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));

        // The fold button collapses the expanded grid back to ten cells from the stored full list
        // and then hides itself; AntiShakeHelper drops taps that come too quickly after the
        // previous one.
        binding.unfold.setOnClickListener((View v) -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return;
            addLessData(categoryData);
            binding.unfold.setVisibility(View.GONE);
        });

        // The embedded list gets an empty category id rather than null; TCMusicListFragment treats
        // null and empty differently when refreshing.
        TCMusicListFragment fragment = TCMusicListFragment.newInstance(0, "");
        getChildFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, "musicList").commit();


        // RxLife binds the request to the view lifecycle and delivers the result on the main
        // thread; the isUiActive check still skips the update if the UI is no longer active.
        viewModel.getCategories()
                .to(RxLife.toMain(getViewLifecycleOwner()))
                .subscribe(new NetCallback<List<MusicCategoryEntity>>() {

                    @Override
                    public void onSuccess(List<MusicCategoryEntity> musicTypeBeans) {
                        if (!isUiActive()) return;
                        categoryData.clear();
                        categoryData.addAll(musicTypeBeans);
                        addLessData(musicTypeBeans);
                    }

                });
    }

    private void clickType(MusicCategoryEntity bean) {
        // The "more" cell is recognised only by its name matching the string resource, so any real
        // category with that same name would also expand the grid instead of opening a category
        // page.
        if (getString(R.string.publish_music_more).equals(bean.getName())) {
            addMoreData();
            binding.unfold.setVisibility(View.VISIBLE);
            return;
        }

        // The category id and title travel as "cat_id" and "title" extras, and the request code is
        // 1.
        Intent i = new Intent(getActivity(), TCMusicTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", bean.getId());
        bundle.putString("title", bean.getName());
        i.putExtras(bundle);
        startActivityForResult(i, 1);
    }

    /**
     * With ten or more categories, the first nine are shown plus a synthetic "more" cell, giving
     * exactly two rows of five. For example, 14 categories show items 0 to 8 plus "more", while 7
     * categories are all shown with no "more" cell.
     */
    private void addLessData(List<MusicCategoryEntity> result) {
        data.clear();
        if (result.size() >= 10) {
            for (int i = 0; i < 9; i++) {
                data.add(result.get(i));
            }
            MusicCategoryEntity entity = new MusicCategoryEntity();
            entity.setImage("https://cdn.example/music/cover/music_type_more.png");
            entity.setId("0");
            entity.setName(getString(R.string.publish_music_more));
            entity.setNameEn("");
            data.add(entity);
        } else {
            data.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    private void addMoreData() {
        // This does nothing before the categories have loaded, so an early tap cannot blank the
        // grid.
        if (categoryData != null && categoryData.size() > 0) {
            data.clear();
            data.addAll(categoryData);
            adapter.notifyDataSetChanged();
        }
    }

}
