/*
 * Shows one paged list of users chosen by a type int: newInstance stores the type in the
 * arguments, initView reads it back, and every view-model call and observer is keyed by it.
 * Pull-to-refresh and load-more ask the view model for data, and the observer pushes the view
 * model's list into the adapter.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImFriendsLayoutBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.module_im.adapter.FollowFriendsAdapter;
import com.bralatec.module_im.vm.UserFriendsViewModel;

/**
 * One tab of MyFriendsFragment: the signed-in user's friends (1), followings (2) or followers (3),
 * paged from UserFriendsViewModel.
 */
public class UserFriendsFragmentV2 extends BaseFragment<ImFriendsLayoutBinding, UserFriendsViewModel> {

    private int mType;
    private FollowFriendsAdapter mAdapter;

    public static UserFriendsFragmentV2 newInstance(int type) {
        Bundle args = new Bundle();
        PageArgsConstants.UserFriendsPageConstants.buildBundle(args, type);
        UserFriendsFragmentV2 fragment = new UserFriendsFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.im_friends_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // requireArguments throws when the fragment was created without arguments, so create it
        // through newInstance.
        mType = requireArguments().getInt(PageArgsConstants.UserFriendsPageConstants.KEY_INITIAL_TAB);

        mAdapter = new FollowFriendsAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadMyFollowersOrFans(mType, false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh and load-more differ only in the last flag; both pass false as the
                // second.
                viewModel.loadMyFollowersOrFans(mType, false, true);
            }
        });

        viewModel.observeMyFollowersOrFans(mType, getViewLifecycleOwner(), result -> {
            // The header or footer is closed for every result, so the spinner stops even when the
            // list is left unchanged.
            binding.refreshLayout.closeHeaderOrFooter();
            if (result.second) {
                // setList replaces the adapter's whole list with the view model's list for this
                // type.
                mAdapter.setList(viewModel.getFollowersOrFansData(mType));
            }
        });

        // The first load is the only call that passes true as the second flag.
        viewModel.loadMyFollowersOrFans(mType, true, false);
    }
}
