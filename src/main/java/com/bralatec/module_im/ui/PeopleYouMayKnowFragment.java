/*
 * Shows a horizontal list of recommended users fetched through ContactsViewModel, configured from
 * the fragment's arguments. initView reads the arguments and picks the adapter and scrolling mode.
 * initData, reload and refresh ask the view model for users, and the mayKnowUsers observer appends
 * each result to the adapter, posting "hide_people_you_may_know" when nothing comes back. Follow
 * taps go through ContactsViewModel.followUserCommon. Follow events posted elsewhere update the
 * matching row, and follow successes are passed on to the OnFollowCallback given by
 * setFollowCallback.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImMorefriendsHorizontalFragmentBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.OnFollowCallback;
import com.bralatec.lib_base.event.OnFollowCallbackSetter;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_common.common.Fragments;
import com.bralatec.lib_common.iinterf.Refreshable;
import com.bralatec.module_im.adapter.DarkLoopForFriendAdapter;
import com.bralatec.module_im.adapter.PeopleYouMayKnowAdapter;
import com.bralatec.module_im.vm.ContactsViewModel;

public class PeopleYouMayKnowFragment<I extends ViewDataBinding, C extends BaseViewModel>
        extends BaseFragment<ImMorefriendsHorizontalFragmentBinding, ContactsViewModel>
        implements OnFollowCallbackSetter, Refreshable, OnLoadMoreListener, OnRefreshListener, Fragments.RefreshableChild {

    /**
     * Background colour resource for the refresh layout; initView replaces it with the
     * "arg_rec_user_bg_color" argument and resolves it through getResColor.
     */
    private int colorId = R.color.white;
    /**
     * Passed as the refresh flag to every loadRecommendedUsers call; onRefresh sets it to true and
     * onLoadMore sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * Chooses DarkLoopForFriendAdapter and turns off nested scrolling when true; refresh() only
     * loads in this mode.
     */
    private boolean isDynamic = false;
    /**
     * Read from the arguments and passed only to DarkLoopForFriendAdapter.
     */
    private boolean isShowCommonFriends = false;

    /**
     * Stores the flag in isCanLoadMore; initView still turns load-more off on the refresh layout.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.im_morefriends_horizontal_fragment;
    }

    /**
     * Set through setFollowCallback; while it is null, follow successes are not forwarded.
     */
    protected OnFollowCallback followCallBack = null;
    @Override
    public void initView(Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; every value falls back to the default shown when its key is absent.
        isDynamic = getArguments().getBoolean("is_dynamic", false);
        pageSize = getArguments().getInt("arg_rec_user_page_size", 20);
        isRefresh = getArguments().getBoolean("arg_rec_user_refresh", true);
        colorId = getArguments().getInt("arg_rec_user_bg_color", R.color.white);
        isShowCommonFriends = getArguments().getBoolean("arg_rec_user_show_comm_fri", false);

        PeopleYouMayKnowAdapter adapter;
        // Both adapters are handled as PeopleYouMayKnowAdapter, so getAdapter and the follow-event
        // observer work the same in either mode.
        if (isDynamic) {
            adapter = new DarkLoopForFriendAdapter(R.layout.im_peopleyoumayknow_item_dynamic, isShowCommonFriends);
        } else {
            adapter = new PeopleYouMayKnowAdapter(false);
        }

        // Each follow tap reaches doFollowUser with the row position, so the shared follow helper
        // can update that row.
        adapter.setCallback(new PeopleYouMayKnowAdapter.Callback() {
            @Override
            public void onFriendFollowClick(int pos, CommonFriendUserEntity item) {
                doFollowUser(pos, item);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.imRecyclerview.setLayoutManager(manager);
        binding.imRecyclerview.setAdapter(adapter);
        binding.refreshLayout.setBackgroundColor(getResColor(colorId));
        // Pull-to-refresh, load-more and overscroll are all turned off, so loading happens only
        // through initData, reload and refresh.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableOverScrollDrag(false);
        if (isDynamic) {
            binding.imRecyclerview.setNestedScrollingEnabled(false);
        } else {
            binding.imRecyclerview.setNestedScrollingEnabled(true);
        }
    }

    private void doFollowUser(int pos, CommonFriendUserEntity item) {
        // The view model, this fragment, the adapter, the item and its position are all handed to
        // the static helper, which does the follow request and the row update.
        ContactsViewModel.followUserCommon(viewModel, PeopleYouMayKnowFragment.this, item.getUserIdLong(), getAdapter(), item, pos);
    }

    protected PeopleYouMayKnowAdapter getAdapter() {
        // Returns null once onDestroyView has detached the adapter, so callers must not run after
        // that point.
        return (PeopleYouMayKnowAdapter) binding.imRecyclerview.getAdapter();
    }

    /**
     * Page size sent with each load request; initView replaces it with "arg_rec_user_page_size".
     */
    int pageSize = 20;
    public boolean isCanLoadMore = false;

    // Tells the parent fragment that a reload triggered by it has finished (on success or failure)
    Observer refreshObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            // Skips the callback when isUiActive reports the UI is no longer active.
            if (!isUiActive()) {
                return;
            }
            // Only a parent that implements RefreshableParent is told; the same call is made
            // whether the success or the failure LiveData fired.
            if (getParentFragment() instanceof Fragments.RefreshableParent) {
                ((Fragments.RefreshableParent) getParentFragment()).onChildRefreshFinished(PeopleYouMayKnowFragment.this, true, null);
            }
        }
    };

    private void reload() {
        // Removing before observing keeps both LiveData sources from holding the observer twice.
        // LiveData also throws if the same observer is added again under a different view
        // lifecycle owner.
        viewModel.mayKnowUsers.removeObserver(refreshObserver);
        viewModel.mayKnowUsersOnFail.removeObserver(refreshObserver);
        viewModel.mayKnowUsers.observe(getViewLifecycleOwner(), refreshObserver);
        viewModel.mayKnowUsersOnFail.observe(getViewLifecycleOwner(), refreshObserver);
        // The mayKnowUsers observer appends rather than replaces, so the old rows are cleared
        // first to avoid showing duplicates after a reload.
        getAdapter().getData().clear();
        getAdapter().notifyDataSetChanged();
        viewModel.loadRecommendedUsers(pageSize, isRefresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only changes the refresh flag and stops the indicators; no new page is requested here.
        isRefresh = false;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Drops the current rows and marks the next request as a refresh, but does not itself
        // request data.
        getAdapter().getData().clear();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void initData() {
        // Requests data only when the adapter is empty, so rows that are already shown are not
        // loaded a second time.
        if (getAdapter().getData().size() == 0) {
            viewModel.loadRecommendedUsers(pageSize, isRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Keeps the follow button state in step with follow changes made on other screens.
        UserFollowEventHelper
                .observeUserFollowEvent(getViewLifecycleOwner(),
                        new Observer<UserFollowEvent>() {
                            @Override
                            public void onChanged(UserFollowEvent follow) {
                                if (!isUiActive(true)) {
                                    return;
                                }
                                PeopleYouMayKnowAdapter adapter = (PeopleYouMayKnowAdapter) binding.imRecyclerview.getAdapter();
                                if (adapter == null || adapter.getData().size() <= 0 || follow == null) {
                                    return;
                                }

                                // Linear scan over the rows; only the first row with a matching
                                // user id is updated, then the loop stops.
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    CommonFriendUserEntity userEntity = adapter.getData().get(i);
                                    if (follow.getUserId() == userEntity.getUserIdLong()) {
                                        userEntity.setFollowNullable(follow.isFollowed());
                                        adapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        });

        // Results are appended to the current rows, which is why reload and onRefresh clear the
        // list before loading.
        viewModel.mayKnowUsers.observe(this.getViewLifecycleOwner(), data -> {
            if (data != null) {
                getAdapter().getData().addAll(data);
                getAdapter().notifyDataSetChanged();
            }
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
            // A null or empty result posts "hide_people_you_may_know" so another component can
            // hide this section; otherwise the list is made visible.
            if (data == null|| data.size() == 0) {
                LiveEventBus.get("hide_people_you_may_know").post("");
            } else {
                binding.imRecyclerview.setVisibility(View.VISIBLE);
            }
        });

        // On failure the indicators are stopped and the rows already shown stay as they are.
        viewModel.mayKnowUsersOnFail.observe(this.getViewLifecycleOwner(), data -> {
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        });

        viewModel.followUserSuccessNotifier
                .observe(this.getViewLifecycleOwner(), new Observer<RelationUserEntity>() {
                    @Override
                    public void onChanged(RelationUserEntity relationUser) {
                        if (followCallBack != null) {
                            // Always reported as followed (true), with the id from the returned
                            // relation.
                            followCallBack.onFollow(relationUser.getId(), true);
                        }
                    }
                });
    }

    @Override
    public void setFollowCallback(OnFollowCallback callback) {
        this.followCallBack = callback;
    }

    @Override
    public void refresh() {
        // Outside dynamic mode this does nothing. When it does load, nothing is cleared first, so
        // the new results are appended to the current rows.
        if (isDynamic) {
            viewModel.loadRecommendedUsers(pageSize, isRefresh);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter here releases it from the RecyclerView before the view goes away.
        binding.imRecyclerview.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTriggerRefreshFromParent(Fragments.RefreshableParent parent, int reason) {
        reload();
    }
}
