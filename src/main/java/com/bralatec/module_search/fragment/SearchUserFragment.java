/*
 * Searches users by the shared keyword and shows them in a list whose orientation follows
 * isVertical. When a search returns no users, it switches to a vertical list of recommended users.
 * New keywords come from the "search_keyword" bus event and from SearchCommonStorage.keyword;
 * lazyData compares the stored keyword with the current one and, if they differ, resets page and
 * isAppend before calling SearchViewModel.searchUser. Two LiveData observers fill the adapters,
 * appending when isAppend is true and replacing otherwise, while guessRequested stops
 * recommendations being requested again. Follow clicks in either list go through onClick(adapter,
 * v, position), and follow events from the bus update the matching row in both adapters.
 */
package com.bralatec.module_search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.common.UserFollowPluginKt;
import com.bralatec.lib_common.common.adapter.UserAboutAdapter;
import com.bralatec.lib_common.dialog.FollowDialogListener;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.module_search.R;
import com.bralatec.module_search.databinding.SearchUserFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.List;

/**
 * 搜索页面之 用户
 */
public class SearchUserFragment extends SearchBaseRefreshFragment<SearchUserFragmentBinding, SearchViewModel> implements View.OnClickListener, UserAboutAdapter.OnItemClickListener {
    /**
     * Recommendation list shown inside searchUserGuessParent when the search has no results; it
     * uses this fragment as its item listener, just like userAdapter.
     */
    UserAboutAdapter guessAdapter;
    UserAboutAdapter userAdapter;
    String TAG = "SearchUserFragment";
    /**
     * Page size passed to every searchUser call; recommendation requests use a fixed count of 10
     * instead.
     */
    int size = 20;
    /**
     * Passed to both adapters and sets the orientation of the result list only; it stays false
     * when the fragment is built with the no-argument constructor.
     */
    boolean isVertical;

    /**
     * With this constructor isVertical stays false, so search results are laid out horizontally.
     */
    public SearchUserFragment() {
    }

    public SearchUserFragment(boolean isVertical) {
        this.isVertical = isVertical;
    }

    @Override
    public int layoutId() {
        return R.layout.search_user_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The result adapter shows common friends and hides that part for users who have none.
        userAdapter = new UserAboutAdapter(isVertical);
        userAdapter.setShowCommonFriends(true);
        userAdapter.setShowCommonFriendsAndGoneWhenNon(true);
        userAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        if (isVertical) {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        binding.searchUserAboutRecyclerview.setLayoutManager(layoutManager);
        binding.searchUserAboutRecyclerview.setAdapter(userAdapter);

        // The guess list always uses a vertical LinearLayoutManager; isVertical reaches it only
        // through the adapter.
        guessAdapter = new UserAboutAdapter(isVertical);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(guessAdapter);
        guessAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        guessAdapter.setListener(this);
        binding.searchUserRefreshLayout.setOnRefreshListener(this);
        binding.searchUserRefreshLayout.setOnLoadMoreListener(this);
        // loadService covers the result list and childLoadService the guess list; the observers
        // below switch each one between loading, content, empty and error states.
        loadService = LoadSirHelper.inject(binding.searchUserAboutRecyclerview);
        childLoadService = LoadSirHelper.inject(binding.recyclerView);
    }

    /**
     * 实现这个方法，外部在进行搜索时，用来强行刷新此人数据
     */
    public void reflushForce() {
        // This searches from the first page in replace mode. Clearing guessRequested
        // lets recommendations load again if the search is empty.
        keyword = SearchCommonStorage.keyword;
        // An empty stored keyword leaves the adapter's earlier keyword in place, although the
        // search is still sent with the empty keyword.
        if(!TextUtils.isEmpty(keyword)){
            userAdapter.setKeyword(keyword);
        }
        guessRequested = false;
        page = 0;
        isAppend = false;
        // Unlike lazyData, this searches even when the keyword has not changed, and it shows no
        // loading state.
        viewModel.searchUser(keyword, page, size);
    }

    /**
     * 懒加载回调
     */
    @Override
    public void lazyData() {
        super.lazyData();
        //主要是关键字不一致才需要重新搜索
        if (this.keyword != null) {
            if (!keyword.equals(SearchCommonStorage.keyword)) {
                keyword = SearchCommonStorage.keyword;
                if(!TextUtils.isEmpty(keyword)){
                    userAdapter.setKeyword(keyword);
                }

                // If recommendations are already loaded, guessRequested is set to true so that an
                // empty result reuses them instead of requesting them again.
                if (guessAdapter.getData().size() > 0) {
                    guessRequested = true;
                } else {
                    guessRequested = false;
                }

                // The loading state covers only an empty result list, so existing results stay
                // visible while the new search runs.
                if(userAdapter.getData().size() <= 0){
                    LoadSirHelper.showLoading(loadService);
                }

                page = 0;
                isAppend = false;

                viewModel.searchUser(keyword, page, size);
            } else {
                // The keyword is unchanged and no request is sent, so any running refresh or
                // load-more indicator has to be stopped here.
                binding.searchUserRefreshLayout.finishRefresh();
                binding.searchUserRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Results take priority: after page 0 returns 20 users, load-more asks for page 1 with
        // size 20 and appends it. If only recommendations are shown, it asks for 10 more in append
        // mode; page still increases, although that request does not use it.
        if (userAdapter.getData().size() > 0) {
            page ++;
            isAppend = true;
            viewModel.searchUser(keyword, page, size);
        } else if (guessAdapter.getData().size() > 0) {
            page ++;
            isAppend = true;
            viewModel.getRecommendedUsers(10,true);
        } else {
            // Neither list has items to extend, so the indicator is closed at once.
            refreshLayout.finishLoadMore();
        }
    }

    public void onUserVisibleRefresh() {
        LogUtils.e(TAG, "onUserVisibleRefresh()非第一次变成了显示，刷新");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls lazyData on every resume while the UI is active; a search happens only if
        // SearchCommonStorage.keyword has changed since the last one.
        if(isUiActive()){
            //触发数据
            LogUtils.e(TAG, "用户界面 onResume 更新用户follow状态 onUserVisibleRefresh()");
            lazyData();
        }
    }

    @Override
    public void initViewObservable() {
        LiveEventBus.get("search_keyword", String.class).observe(getViewLifecycleOwner(), word -> {
            LogUtils.e(TAG, "LiveEventBus 搜索查询关键字："+word + " isUIVisible=" + isUIVisible);
            // A null or repeated word makes later results append. A different word makes them
            // replace the list and allows recommendations to be requested again.
            if (word == null || word.equals(keyword)) {
                isAppend = true;
            } else {
                isAppend = false;
                guessRequested = false;
            }

            // A search starts only for a non-empty new word while the fragment is resumed.
            // lazyData reads SearchCommonStorage.keyword rather than word, and a word that arrives
            // while paused is picked up by the lazyData call in onResume.
            if (!TextUtils.isEmpty(word) && !word.equals(keyword) && isResumed()) {
                page = 0;
                isAppend = false;
                //触发数据
                lazyData();
            }
        });
        viewModel.searchUserGuessData.observe(getViewLifecycleOwner(), new Observer<List<CommonFriendUserEntity>>() {
            @Override
            public void onChanged(List<CommonFriendUserEntity> userEntities) {
                if (isAppend) {
                    //添加
                    if (userEntities != null) {
                        // Items are added straight to the backing list, so the full
                        // notifyDataSetChanged below is what redraws them. A null list in append
                        // mode goes to setList(null).
                        guessAdapter.getData().addAll(userEntities);
                    } else {
                        guessAdapter.setList(userEntities);
                    }

                } else {
                    //设置
                    guessAdapter.setList(userEntities);
                }
                guessAdapter.notifyDataSetChanged();
                if (guessAdapter.getData().size() <= 0) {

                    // For an empty guess list, network availability decides between the empty
                    // style and the network error state. Both retry handlers clear keyword and
                    // page, so lazyData sees the stored keyword as new and searches again.
                    if(FixedNetworkUtils.isNetworkAvailable()){
                        LoadSirHelper.showEmptyImStyle(childLoadService, getString(R.string.retry), R.mipmap.common_layout_empty, new OnSingleClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isAppend = false;
                                keyword = "";
                                page = 0;
                                lazyData();
                            }
                        }, 1000));
                    }else {
                        LoadSirHelper.showError(childLoadService, getString(R.string.net_error_next_try),
                                getString(R.string.retry), R.mipmap.common_layout_error_network, new OnSingleClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                // Both indicators are finished because this response may answer either a refresh
                // or a load-more.
                binding.searchUserRefreshLayout.finishLoadMore();
                binding.searchUserRefreshLayout.finishRefresh();
            }
        });
        viewModel.searchUserLiveData.observe(getViewLifecycleOwner(), new Observer<List<CommonFriendUserEntity>>() {
            @Override
            public void onChanged(List<CommonFriendUserEntity> homeUserResponses) {
                LogUtils.e(TAG, "homeUserResponses.size=" + (homeUserResponses!=null?homeUserResponses.size():-1) +" adapter.size="+ userAdapter.getData().size());
                if (isAppend) {
                    //添加
                    if (homeUserResponses != null) {
                        // A null page in append mode leaves the current results unchanged.
                        userAdapter.getData().addAll(homeUserResponses);
                    }

                } else {
                    //设置
                    userAdapter.setList(homeUserResponses);
                }
                userAdapter.notifyDataSetChanged();
                // Content is shown before the emptiness check; an empty result swaps in the guess
                // panel instead of showing an empty state on loadService.
                LoadSirHelper.showContent(loadService);
                if (userAdapter.getData().size() <= 0) {
                    binding.searchUserAboutRecyclerview.setVisibility(View.GONE);
                    binding.searchUserGuessParent.setVisibility(View.VISIBLE);
                    // Recommendations are requested only once until guessRequested is cleared by
                    // reflushForce, by a new bus keyword, or by lazyData when the guess list is
                    // empty.
                    if (guessAdapter.getData().size() <= 0 && !guessRequested) {
                        //第一次要请求数据
                        guessRequested = true;

                        LoadSirHelper.showLoading(childLoadService);
                        viewModel.getRecommendedUsers(10,true);
                    }
                } else {
                    binding.searchUserAboutRecyclerview.setVisibility(View.VISIBLE);
                    binding.searchUserGuessParent.setVisibility(View.GONE);
                }
                binding.searchUserRefreshLayout.finishLoadMore();
                binding.searchUserRefreshLayout.finishRefresh();

            }
        });

        // Follow changes made on any screen reach this observer and are applied to both lists
        // through changeFollowStatus.
        UserFollowEventHelper.observeUserFollowEvent(getViewLifecycleOwner(), new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent userFollowEvent) {
                LogUtils.e(TAG, "用户中心，UserFollowEventHelper.observeUserFollowEvent："+userFollowEvent);
                changeFollowStatus(userFollowEvent.getUserId(),userFollowEvent.isFollowed());
            }
        });

    }


    /**
     * Each adapter is scanned in order, and only the first entry whose id matches is changed and
     * redrawn with notifyItemChanged. For example, user 42 shown in both lists gets one row
     * updated in each.
     */
    public void changeFollowStatus(long userId, boolean isFollow) {
        //如果是相同用户，更改关注状态
        LogUtils.e(TAG, "changeFollowStatus==>"+userId +" isFollowedOrFan="+ isFollow);
        if (userAdapter != null && userAdapter.getData() != null && userAdapter.getData().size() > 0) {
            for (int i = 0; i < userAdapter.getData().size(); i++) {
                CommonFriendUserEntity entity = userAdapter.getData().get(i);
                if (entity != null) {
                    if (entity.getUserIdLong() == userId) {
                        entity.setFollowNullable(isFollow);
                        userAdapter.notifyItemChanged(i);
                        LogUtils.e(TAG, "更新userAdapter");
                        break;
                    }
                }
            }
        }

        if (guessAdapter != null && guessAdapter.getData() != null && guessAdapter.getData().size() > 0) {
            for (int i = 0; i < guessAdapter.getData().size(); i++) {
                CommonFriendUserEntity entity = guessAdapter.getData().get(i);
                if (entity != null) {
                    if (entity.getUserIdLong() == userId) {
                        entity.setFollowNullable(isFollow);
                        guessAdapter.notifyItemChanged(i);
                        LogUtils.e(TAG, "更新 guessAdapter");
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        // Listeners are detached first, and adapters are removed from the RecyclerViews only while
        // binding exists.
        userAdapter.setListener(null);
        guessAdapter.setListener(null);

        if (binding != null) {
            binding.searchUserRefreshLayout.setOnLoadMoreListener(null);
            binding.searchUserRefreshLayout.setOnRefreshListener(null);

            // 清空adapter 释放更多资源
            binding.recyclerView.setAdapter(null);
            binding.searchUserAboutRecyclerview.setAdapter(null);
        }

        // Clearing keyword to "" instead of null keeps lazyData active, so a recreated view
        // searches again for a non-empty stored keyword.
        this.keyword = "";

        if (viewModel != null) {
            viewModel.searchUserLiveData.removeObservers(this);
            viewModel.searchUserGuessData.removeObservers(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View v, int position) {
        // The request asks for the opposite of the item's current isFollowByMe, so a click toggles
        // following.
        CommonFriendUserEntity item =(CommonFriendUserEntity) adapter.getItem(position);
        if(item!=null){
            new UserFollowPluginKt().followUser(getViewLifecycleOwner(), !(item.isFollowByMe()), item.getUserIdString(), new UserFollowPluginKt.FollowCallback() {
                @Override
                public void onRequestSuccess(Tuple2<Boolean, String> booleanStringTuple2, RelationUserEntity response) {
                    // The posted event carries the toggled state read from item; the follow
                    // observer above then updates the matching rows in both lists.
                    UserFollowEventHelper.postUserFollowEvent(item.getUserIdString(),"",!(item.isFollowByMe()));
                    ToastUtil.getInstance().showToast("关注成功");
                    // If the follow is mutual, an ImUserEntity is built from the item, with the
                    // avatar passed through UrlUtils.fixUrl, and a dialog with a send button is
                    // shown using the greeting from the response.
                    if(response.isMutual()){
                        String name = item.getUserName();
                        String avatar = UrlUtils.fixUrl(item.getAvatar());
                        ImUserEntity imUserEntity = new ImUserEntity();
                        imUserEntity.setFollowNullable(!(item.isFollowByMe()));
                        imUserEntity.setAvatar(avatar);
                        imUserEntity.setName(name);
                        imUserEntity.setRongYunId(item.getRongYunId());
                        imUserEntity.setId(item.getUserIdString());
                        imUserEntity.setGreeting(response.getGreeting());
                        // 还是展示对方自己的打招呼语
                        FollowedDialog.showSinglePhotoDialog(getChildFragmentManager(), name, avatar,
                                response.getGreeting(),
                                Utils.getApp().getString(com.bralatec.lib_common.R.string.button_send),
                                new FollowDialogListener(imUserEntity));
                    }
                }

                @Override
                public void onRequestFailure(Tuple2<Boolean, String> booleanStringTuple2, BusinessErrorException e) {
                    // On failure only a toast is shown; neither list nor any follow state changes.
                    ToastUtil.getInstance().showToast("关注失败");
                }

                @Override
                public void onRequestDispose(Tuple2<Boolean, String> booleanStringTuple2) {

                }

                @Override
                public void onRequesting(Tuple2<Boolean, String> booleanStringTuple2) {

                }
            });
        }

    }

}
