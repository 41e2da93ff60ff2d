/*
 * Shows recommended users in a vertical list with pull-to-refresh and load-more, and relies on
 * PeopleYouMayKnowFragment for the adapter, the page size and the follow callback. initData asks
 * ContactsViewModel for a page and passes reqParam with it. The mayKnowUsers observer merges each
 * response into the adapter's rows without adding duplicates. It then chooses between the content,
 * empty and offline states through LoadSir. Follow taps go through
 * ContactsViewModel.followUserCommon, and app-wide follow events update the matching rows.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImMorefriendsHorizontalFragmentBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.module_im.adapter.PeopleYouMayKnowAdapter;
import com.bralatec.module_im.vm.ContactsViewModel;

import java.util.List;

/**
 * "可能认识的人"
 * "相关推荐"
 */
public class MoreFriendFragment extends PeopleYouMayKnowFragment<ImMorefriendsHorizontalFragmentBinding, ContactsViewModel> implements OnRefreshListener, OnLoadMoreListener {

    String TAG = "MoreFriendFragment";
    
    @Override
    public void  initView(Bundle savedInstanceState) {

        // Every state change below goes through this LoadService, so it has to exist before the
        // network check uses it.
        loadService = LoadSirHelper.inject(binding.loadSirView);

        getArguments();
        // Checks connectivity before any data arrives. When offline, it shows an error whose retry
        // button reloads through initData; otherwise the loading view stays until a response
        // arrives.
        if (!FixedNetworkUtils.isNetworkAvailable()) {
            LoadSirHelper.showError(loadService, "网络竟然崩溃了\n别紧张，试试刷新页面", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(TAG, Thread.currentThread().getName());
                    Toast.makeText(Utils.getApp(), "重试请求", Toast.LENGTH_SHORT).show();
                    initData();
                }
            });

        } else {
            LoadSirHelper.showLoading(loadService);
        }

        // The callback is wired here so that each follow tap delivers its row position and item to
        // doFollowUser.
        PeopleYouMayKnowAdapter adapter = new PeopleYouMayKnowAdapter(true);

        adapter.setCallback(new PeopleYouMayKnowAdapter.Callback() {
            @Override
            public void onFriendFollowClick(int pos, CommonFriendUserEntity item) {
                doFollowUser(pos, item);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(requireContext());


        binding.imRecyclerview.setLayoutManager(manager);
        binding.imRecyclerview.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

    }

    private void doFollowUser(int pos, CommonFriendUserEntity item) {
        // Delegates to the shared static follow helper and gives it the row's numeric user id
        // together with the adapter, the row and its position.
        ContactsViewModel.followUserCommon(viewModel, this, item.getUserIdLong(), getAdapter(), item, pos);
    }

    @Override
    public void initData() {
        viewModel.loadRecommendedUsers(pageSize, reqParam);
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.e("PeopleYouMayKnow", "PeopleYouMayKnowFragment onResume " + hashCode() + " ");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mayKnowUsers.observe(getViewLifecycleOwner(), new Observer<List<CommonFriendUserEntity>>() {
            @Override
            public void onChanged(List<CommonFriendUserEntity> plazaUserIndices) {
                // A null list skips the merge but still closes the refresh and load-more
                // indicators and checks the empty state below.
                if (plazaUserIndices != null) {

                    // The first batch is added whole, and later batches add only rows not already
                    // present by equals. Example: with rows A and B shown, a response of B and C
                    // leaves A, B and C.
                    if (getAdapter().getData().size() <= 0) {
                        getAdapter().getData().addAll(plazaUserIndices);
                    } else {
                        for (int i = 0; i < plazaUserIndices.size(); i++) {
                            if (!getAdapter().getData().contains(plazaUserIndices.get(i))) {
                                getAdapter().getData().add(plazaUserIndices.get(i));
                            }
                        }
                    }
                    getAdapter().notifyDataSetChanged();
                }
                // Both indicators are closed because this one observer serves refresh and
                // load-more alike.
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh();




                // Content is shown first and then replaced by showError if the list is still
                // empty, so an empty success looks the same as a failure.
                LoadSirHelper.showContent(loadService);
                if (getAdapter() != null && getAdapter().getData().size() == 0) {
                    LogUtils.e(TAG, "没有数据，发了个隐藏的消息，然后让RecyclerView隐藏");
                    showError();
                }
            }
        });

        viewModel.mayKnowUsersOnFail.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A failure closes both indicators and runs the same offline-or-empty choice as an
                // empty success, even when rows are already listed.
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh();
                showError();
            }
        });


        viewModel.followUserSuccessNotifier.observe(getViewLifecycleOwner(), new Observer<RelationUserEntity>() {
            @Override
            public void onChanged(RelationUserEntity homeFollowAndFanResponse) {
                // followCallBack is optional. Only a non-null callback learns the followed id, and
                // it always receives a followed value of true.
                if (followCallBack != null) {
                    followCallBack.onFollow(homeFollowAndFanResponse.getId(), true);
                }

            }
        });


        UserFollowEventHelper.observeUserFollowEvent(getViewLifecycleOwner(), new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {
                changeStateFollow(event.getUserId(), event.isFollowed());
            }
        });
    }

    /**
     * Updates and redraws every row whose numeric id matches, not only the first, and skips null
     * rows, so duplicate entries for one user stay consistent.
     */
    private void changeStateFollow(long user_id, boolean isFollow) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            CommonFriendUserEntity entity = getAdapter().getData().get(i);
            if (entity != null) {
                if (user_id == entity.getUserIdLong()) {
                    entity.setFollowNullable(isFollow);
                    getAdapter().notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Chooses the state for an empty or failed list: offline gets an error view with a retry, and
     * online gets an empty view.
     */
    private void showError() {
        if (!FixedNetworkUtils.isNetworkAvailable()) {
            LogUtils.e(TAG, "网络不可用");
            LoadSirHelper.showError(loadService, getResString(R.string.no_network_tip), getResString(R.string.retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry checks connectivity again and only shows a toast while still offline,
                    // so no request is sent without a network.
                    if (!FixedNetworkUtils.isNetworkAvailable()) {
                        ToastUtil.getInstance().showToast(getResString(R.string.no_network_tip));
                    } else {
                        LoadSirHelper.showLoading(loadService);
                        initData();
                    }
                }
            });

        } else {
            LoadSirHelper.showEmptyImStyle(loadService, getResString(R.string.retry), R.mipmap.common_layout_empty, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty view while the list is still empty swaps in an error-style
                    // layout with its own retry. If rows have appeared in the meantime, the tap
                    // reloads directly.
                    if (getAdapter().getData().size() <= 0) {
                        LoadSirHelper.showError(loadService, getResString(R.string.common_data_empty), getResString(R.string.retry), R.mipmap.common_layout_empty,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LoadSirHelper.showLoading(loadService);
                                        initData();
                                    }
                                });
                    } else {
                        LoadSirHelper.showLoading(loadService);
                        initData();
                    }

                }
            });
        }

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more sends false in reqParam. The existing rows stay, and the response is merged
        // after them.
        reqParam = false;
        initData();
    }

    /**
     * Set in initView and cleared in onDestroyView.
     */
    protected LoadService loadService;
    /**
     * True for the first load and for refreshes and false after load-more; it is passed to the
     * view model with each request.
     */
    boolean reqParam = true;

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the RecyclerView before the base class tears down the view.
        binding.imRecyclerview.setAdapter(null);
        super.onDestroyView();

        // The LoadSir layout is emptied and the reference dropped, so the old view tree is not
        // held after the view is gone.
        if (loadService != null) {
            loadService.getLoadLayout().removeAllViews();
        }

        loadService = null;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the rows first makes the next response count as the first batch, which the
        // observer adds whole. The list is redrawn empty until that response arrives.
        getAdapter().getData().clear();
        getAdapter().notifyDataSetChanged();
        // Refresh restores the flag that load-more sets to false.
        reqParam = true;
        initData();
    }


}
