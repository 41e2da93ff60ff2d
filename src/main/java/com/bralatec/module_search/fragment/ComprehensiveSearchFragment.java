/*
 * Runs the combined search results screen: a mixed list of results for the current keyword, plus a
 * fallback list of recommended moments that appears while the mixed list is empty. lazyData starts
 * a search through realRequest, which copies the shared keyword from SearchCommonStorage and asks
 * the view model for one page. The view model's LiveData observers then append the results to the
 * adapters, stop the refresh indicators and pick which list is visible. Bus events for follow
 * changes, statistic updates, group join or quit and moment deletion patch the items already held
 * by the adapters. Follow and group-join clicks from the adapters come back through the two
 * listener interfaces.
 */
package com.bralatec.module_search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.search.JoinGroupFailEvent;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_base.event.ChatGroupEventHelper;
import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.event.business.GroupJoinOrQuitEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.common.UserFollowPluginKt;
import com.bralatec.lib_common.dialog.ChatGroupApplyDialogHelper;
import com.bralatec.lib_common.dialog.FollowDialogListener;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.dialog.PopupWindowToast;
import com.bralatec.lib_common.im.ImGroupUtils;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_common.vm.data.GroupConvertHelper;
import com.bralatec.lib_search_chatmate.adapter.SearchGroupAdapter;
import com.bralatec.lib_search_chatmate.adapter.SearchMultipleAdapter;
import com.bralatec.lib_search_chatmate.adapter.SystemRecommendAdapter;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.lib_search_chatmate.listener.CommonSearchItemClickHandler;
import com.bralatec.lib_search_chatmate.listener.GroupJoinClickListener;
import com.bralatec.lib_search_chatmate.listener.SearchMultipleAdapterClickListener;
import com.bralatec.lib_search_chatmate.listener.SearchMultipleAdapterHelper;
import com.bralatec.lib_search_chatmate.listener.SystemRecommendAdapterFollowHelper;
import com.bralatec.lib_search_chatmate.listener.UserFollowClickListener;
import com.bralatec.module_search.databinding.SearchResultZhongheFragmentBinding;
import com.bralatec.module_search.vm.SearchViewModel;

import java.util.List;

/**
 * Implements the follow and join listener interfaces so both adapters can hand those clicks back
 * to this fragment. The keyword, page, isAppend, binding, viewModel and load service fields used
 * below are inherited.
 */
public class ComprehensiveSearchFragment extends SearchBaseRefreshFragment<SearchResultZhongheFragmentBinding, SearchViewModel> implements UserFollowClickListener, GroupJoinClickListener {
    /**
     * Log tag for every LogUtils call in this fragment.
     */
    String TAG = "ComprehensiveSearchFragment";
    /**
     * Main mixed-result list. The systemMultipleRecommendData observer appends to its data, and
     * only lazyData clears it, when the keyword changes.
     */
    SearchMultipleAdapter multipleAdapter;
    /**
     * Fallback recommendation list, filled by the plazaSearchMomentGuessData observer and emptied
     * together with the main list in lazyData.
     */
    SystemRecommendAdapter systemRecommendAdapter;
    /**
     * Kept as a field so onDestroyView can drop it.
     */
    SearchMultipleAdapterClickListener itemListener;
    CommonSearchItemClickHandler childClickListener;

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Chooses between a fresh request and reusing what is already shown. For example, if keyword
     * is "cat" and SearchCommonStorage.keyword is "dog", both lists are cleared and a new request
     * starts. If both are "cat" and the main list holds 5 items, only the refresh indicators are
     * stopped.
     */
    @Override
    public void lazyData() {
        super.lazyData();
        // Nothing is loaded while the UI is inactive or the fragment is hidden, so a hidden tab
        // sends no requests.
        if (!isUiActive())
            return;
        if (isHidden())
            return;
        // keyword is the last keyword this fragment requested, and SearchCommonStorage.keyword is
        // the shared current one. keyword must be non-null here, because equals is called on it.
        if (!keyword.equals(SearchCommonStorage.keyword)) {// =》 是一个新的关键字
            // The clears are needed because both observers append with addAll rather than replace.
            // Without them, results for the old keyword would stay above the new ones.
            multipleAdapter.getData().clear();
            multipleAdapter.notifyDataSetChanged();
            systemRecommendAdapter.getData().clear();
            systemRecommendAdapter.notifyDataSetChanged();
            realRequest();
        } else {
            // Same keyword with results already shown: only the spinners are closed. An empty list
            // with the same keyword, for example after a previous empty reply, repeats the
            // request.
            if (multipleAdapter.getData().size() > 0) {
                binding.searchMomentRefreshLayout.finishRefresh();
                binding.searchMomentRefreshLayout.finishLoadMore();
            } else {
                realRequest();
            }

        }


    }

    /**
     * realRequest always fetches page 0 with size 10, so once the main list has items, load-more
     * just closes both indicators. Only an empty list falls through to the base class handling.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (multipleAdapter.getData().size()>0){
            refreshlayout.finishLoadMore();
            refreshlayout.finishRefresh();
        }else {
            super.onLoadMore(refreshlayout);
        }
    }

    @Override
    public int layoutId() {
        return com.bralatec.module_search.R.layout.search_result_zhonghe_fragment;
    }

    /**
     * Builds both adapters over the lists the view model's LiveData holds at this moment and
     * attaches them to their RecyclerViews with vertical layouts.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        multipleAdapter = new SearchMultipleAdapter(viewModel.systemMultipleRecommendData.getValue());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(multipleAdapter);
        itemListener = new SearchMultipleAdapterClickListener(this);
        multipleAdapter.setChildClickListener(itemListener);
        multipleAdapter.setUserFollowClickListener(this);
        multipleAdapter.setGroupJoinClickListener(this);


        systemRecommendAdapter = new SystemRecommendAdapter(viewModel.plazaSearchMomentGuessData.getValue());
        binding.recyclerViewGuess.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewGuess.setAdapter(systemRecommendAdapter);
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        childClickListener = new CommonSearchItemClickHandler((AppCompatActivity) getActivity(),this);
        systemRecommendAdapter.setChildClickListener(childClickListener);
        systemRecommendAdapter.setUserFollowClickListener(this);

        // The fragment itself receives refresh and load-more callbacks; onLoadMore is overridden
        // above.
        binding.searchMomentRefreshLayout.setOnLoadMoreListener(this);
        binding.searchMomentRefreshLayout.setOnRefreshListener(this);

        // Each list gets its own load service, so loading, empty and error views can be shown
        // separately for the results and for the recommendations.
        loadService = LoadSirHelper.inject(binding.recyclerView);
        childLoadService = LoadSirHelper.inject(binding.recyclerViewGuess);


    }

    @Override
    public void initViewObservable() {
        // Reacts to keyword broadcasts. isAppend is false for a new non-null keyword and true
        // otherwise. For example, with keyword "cat", s = "dog" gives false and s = "cat" gives
        // true.
        LiveEventBus.get("search_keyword", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (s != null && !s.equals(keyword))
                    isAppend = false;
                else
                    isAppend = true;

                // A reload runs only for a non-empty, different keyword while the fragment is
                // resumed; events arriving otherwise are not acted on here. lazyData then compares
                // against SearchCommonStorage.keyword, not s, so a new request needs the shared
                // storage to hold the new keyword too.
                if (!TextUtils.isEmpty(s) && !s.equals(keyword) && isResumed()) {
                    page = 0;
                    isAppend = false;
                    guessRequested = false;
                    lazyData();
                }

            }
        });

        // Follow changes made anywhere are mirrored into both lists through changeStateFollow.
        UserFollowEventHelper.observeUserFollowEvent(getViewLifecycleOwner(), event -> {
            changeStateFollow(event.getUserId(), event.isFollowed());
        });


        // Statistic updates are copied into matching items. A SNIPPET event updates only the first
        // matching snippet and stops. A moment event keeps scanning, so every matching moment item
        // is updated and the share toast can show more than once.
        StatisticEventHelper.observeStatisticEvent(getViewLifecycleOwner(), commonStatisticEvent -> {
            if (commonStatisticEvent != null) {
                if ("SNIPPET".equalsIgnoreCase(commonStatisticEvent.subject)) {
                    if (TextUtils.isEmpty(commonStatisticEvent.id))
                        return;
                    // An event without an id, or an empty list, has nothing to match, so it ends
                    // early.
                    if (multipleAdapter == null || multipleAdapter.getData() == null || multipleAdapter.getData().size() <= 0) {
                        return;
                    }

                    for (int i = 0; i < multipleAdapter.getData().size(); i++) {
                        MultiItemEntity dynamicItemEntity = multipleAdapter.getData().get(i);
                        if (dynamicItemEntity != null && dynamicItemEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET) {
                            // The item-type check comes before the cast, so only snippet-type rows
                            // are treated as DramaItemEntity.
                            DramaItemEntity snippetVideoInfo = (DramaItemEntity) dynamicItemEntity;
                            boolean match = commonStatisticEvent.isMatchTargetEntity(snippetVideoInfo);
                            if (match) {
                                commonStatisticEvent.copyEventToEntity(snippetVideoInfo);
                                multipleAdapter.notifyItemChanged(i);
                                // The toast appears only when the triggering action was a share;
                                // other counters update silently.
                                if (commonStatisticEvent.triggerEvent == CommonStatisticEvent.EVENT_SHARE) {
                                    ToastUtil.getInstance().showToast("分享成功！");
                                }
                                break;
                            }
                        }
                    }
                } else if ("moment".equalsIgnoreCase(commonStatisticEvent.subject)) {
                    String momentId = commonStatisticEvent.id;

                    if (multipleAdapter != null && multipleAdapter.getData() != null) {
                        for (int i = 0; i < multipleAdapter.getData().size(); i++) {
                            MultiItemEntity mixWrapperEntity = multipleAdapter.getData().get(i);
                            // All three moment item types (text, image, video) are handled as
                            // VlogVideoItemEntity and matched with the vlog variant of the check.
                            if (mixWrapperEntity != null && (
                                    mixWrapperEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT
                                            || mixWrapperEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE
                                            || mixWrapperEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO
                            )) {
                                VlogVideoItemEntity vlogVideoItemEntity = (VlogVideoItemEntity) mixWrapperEntity;
                                boolean match = commonStatisticEvent.isMatchTargetEntityAsVlog(vlogVideoItemEntity);
                                if (match) {
                                    commonStatisticEvent.copyEventToEntity(vlogVideoItemEntity);
                                    multipleAdapter.notifyItemChanged(i);

                                    if (commonStatisticEvent.triggerEvent == CommonStatisticEvent.EVENT_SHARE) {
                                        ToastUtil.getInstance().showToast("分享成功！");
                                    }
                                }
                            }
                        }
                    }


                }
            }
        });


        // Join or quit events update the membership state of the matching group rows, and only
        // when the main list already has data.
        ChatGroupEventHelper.observeJoinOrQuitChatGroup(getViewLifecycleOwner(), new Observer<GroupJoinOrQuitEvent>() {
            @Override
            public void onChanged(GroupJoinOrQuitEvent updateEvent) {

                if (updateEvent != null) {
                    if (multipleAdapter.getData() != null && multipleAdapter.getData().size() > 0) {
                        SearchMultipleAdapterHelper.updateGroupJoinState(multipleAdapter, updateEvent.getGroupId(), updateEvent.isJoinOrQuit());
                    }
                }
            }
        });

//        这里处理评论点赞事件===》
        SimpleSharedEventBus.getInstance().observeEvent(CommonStatisticEvent.class, this.getViewLifecycleOwner(), new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent commonStatisticEvent) {
                // Comment and like counts from the shared bus are applied to both lists by the
                // helper methods, each given its own adapter.
                LogUtils.e(TAG, "搜索综合界面 commonStatisticEvent=>" + commonStatisticEvent);

                SystemRecommendAdapterFollowHelper.changeMultipleCommentCountLikeStateCount(multipleAdapter, commonStatisticEvent);
                SystemRecommendAdapterFollowHelper.changeVlogLikeCommentCount(systemRecommendAdapter, commonStatisticEvent);
            }
        },true);


        // After a moment is deleted elsewhere, the first recommendation whose moment id matches is
        // removed, then the first matching moment row in the mixed list. Each loop stops after one
        // removal.
        LiveEventBus.get("delete_moment_success", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String momentId) {

                // An empty id cannot match any moment, so it is ignored.
                if (TextUtils.isEmpty(momentId))
                    return;
                for (int i = 0; i < systemRecommendAdapter.getData().size(); i++) {
                    if (systemRecommendAdapter.getData().get(i)!=null && systemRecommendAdapter.getData().get(i).getMoment()!=null
                            && systemRecommendAdapter.getData().get(i).getMoment().getId()!= null
                            && momentId.equals(systemRecommendAdapter.getData().get(i).getMoment().getId()) ) {
                        systemRecommendAdapter.remove(i);
                        systemRecommendAdapter.notifyItemRemoved(i);
                        break;
                    }
                }

                if (multipleAdapter != null && multipleAdapter.getData() != null) {
                    for (int i = 0; i < multipleAdapter.getData().size(); i++) {
                        MultiItemEntity mixWrapperEntity = multipleAdapter.getData().get(i);
                        if (mixWrapperEntity != null && (
                                mixWrapperEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT
                                        || mixWrapperEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE
                                        || mixWrapperEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO
                        )) {
                            VlogVideoItemEntity vlogVideoItemEntity = (VlogVideoItemEntity) mixWrapperEntity;
                            if (vlogVideoItemEntity.getMoment() != null && momentId
                                    .equals(vlogVideoItemEntity.getMoment().getId())) {
                                multipleAdapter.removeAt(i);
                                multipleAdapter.notifyItemRemoved(i);
                                break;
                            }
                        }

                    }
                }
            }
        });



        // Appends the delivered page to the main list rather than replacing it; keeping results
        // for different keywords apart relies on the clears in lazyData. On a null list nothing is
        // added, but the indicators still stop and checkShowTopEmpty still runs, which then
        // requests recommendations.
        viewModel.systemMultipleRecommendData.observe(getViewLifecycleOwner(), new Observer<List<MultiItemEntity>>() {
            @Override
            public void onChanged(List<MultiItemEntity> plazaSearchResponses) {

                LoadSirHelper.showContent(loadService);
                if (plazaSearchResponses != null) {
                    multipleAdapter.getData().addAll(plazaSearchResponses);
                }


                multipleAdapter.notifyDataSetChanged();

                binding.searchMomentRefreshLayout.finishRefresh();
                binding.searchMomentRefreshLayout.finishLoadMore();

                checkShowTopEmpty();

            }
        });


        // Shows both recommendation containers and appends the delivered moments. If the list is
        // still empty afterwards, it shows an empty view when the network is up, and a network
        // error view otherwise. Both views have a retry button.
        viewModel.plazaSearchMomentGuessData.observe(getViewLifecycleOwner(), new Observer<List<CommonMomentWrapperEntity>>() {
            @Override
            public void onChanged(List<CommonMomentWrapperEntity> dataBeans) {

                binding.searchZongheGuessParent.setVisibility(View.VISIBLE);
                binding.searchRecommendParent.setVisibility(View.VISIBLE);
                LoadSirHelper.showContent(childLoadService);

                if (dataBeans != null) {
                    systemRecommendAdapter.getData().addAll(dataBeans);
                }
                systemRecommendAdapter.notifyDataSetChanged();

                if (systemRecommendAdapter != null && systemRecommendAdapter.getData().size() <= 0) {
                    if (FixedNetworkUtils.isNetworkAvailable()) {
//            正常空显示
                        LoadSirHelper.showEmptyImStyle(childLoadService, getString(com.bralatec.module_search.R.string.retry), com.bralatec.module_search.R.mipmap.common_layout_empty, new OnSingleClickListener(view -> {
                            // Retry resets keyword to "", so lazyData sees it differ from any
                            // non-empty stored keyword, clears both lists and requests again from
                            // page 0.
                            isAppend = false;
                            keyword = "";
                            page = 0;
                            lazyData();
                        }, 1000L));

                    } else {
                        LoadSirHelper.showError(childLoadService,
                                getString(com.bralatec.module_search.R.string.net_error_next_try),
                                getString(com.bralatec.module_search.R.string.retry),
                                com.bralatec.module_search.R.mipmap.common_layout_error_network,
                                new OnSingleClickListener(view -> {
                                    // Same reset as the empty-view retry, so both retry buttons
                                    // restart the search the same way.
                                    isAppend = false;
                                    keyword = "";
                                    page = 0;
                                    lazyData();
                                }, 1000L));
                    }
                }

            }
        });


        // A failed open-group join whose message contains the given phrase falls back to the apply
        // dialog for the same group, using the adapter and item carried by the event.
        viewModel.joinOpenGroupFail.observe(getViewLifecycleOwner(), new Observer<JoinGroupFailEvent>() {
            @Override
            public void onChanged(JoinGroupFailEvent event) {
                if (event.getMsg() != null && event.getItem() != null && event.getAdapter() != null) {
                    if (event.getMsg().contains("必须申请才能加入")) {
                        joinPrivateGroup((BaseQuickAdapter) event.getAdapter(), (SearchChatGroupEntity) event.getItem());
                    }
                }
            }
        });

    }

    /**
     * Toggles follow for the user at position: it asks to follow when isFollowByMe is false and to
     * unfollow when it is true. Nothing happens if data is null.
     */
    @Override
    public void onUserFollowClick(BaseQuickAdapter adapter, View view, List<CommonFriendUserEntity> data, int position) {

        if (data != null) {
            CommonFriendUserEntity user = data.get(position);
            LogUtils.e(TAG, "用户：" + user.getUserName() + "  " + user.isFollowByMe());
            new UserFollowPluginKt().followUser(getViewLifecycleOwner(),
                    !user.isFollowByMe(), user.getUserIdString(), new UserFollowPluginKt.FollowCallback() {
                        @Override
                        public void onRequestSuccess(@Nullable Tuple2<Boolean, String> request, RelationUserEntity data) {
                            // The event and the new flag both use the pre-toggle value negated.
                            // For example, isFollowByMe false posts true, then sets the flag to
                            // true, then shows the success toast. The post must therefore happen
                            // before setFollowNullable.
                            UserFollowEventHelper.postUserFollowEvent(user.getUserIdString(), "", !user.isFollowByMe());
                            user.setFollowNullable(!user.isFollowByMe());
                            adapter.notifyItemChanged(position);
                            if (user.isFollowByMe()) {
                                ToastUtil.getInstance().showToast("关注成功");
                            }

                            // Here data is the RelationUserEntity from the callback, which shadows
                            // the list parameter of the same name.
                            LogUtils.e(TAG, "是否相互关注：" + data.isMutual());
                            if (data.isMutual()) {
                                String name = user.name;
                                // The avatar goes through UrlUtils.fixUrl before it is used for
                                // both the dialog and the IM user, so the two get the same
                                // address.
                                String avatar = UrlUtils.fixUrl(user.avatar);

                                // The IM user built from the followed user's fields is handed to
                                // FollowDialogListener, which backs the dialog's send button.
                                ImUserEntity imUser = new ImUserEntity();
                                imUser.setFollowNullable(user.isFollowByMe());
                                imUser.setAvatar(avatar);
                                imUser.setName(name);
                                imUser.setRongYunId(user.getRongYunId());
                                imUser.setId(user.getUserIdString());
                                imUser.setGreeting(data.getGreeting());

                                FollowedDialog.showSinglePhotoDialog(getChildFragmentManager(), name, avatar, data.getGreeting(),
                                        Utils.getApp().getString(com.bralatec.lib_common.R.string.button_send),
                                        new FollowDialogListener(imUser));
                            }


                        }

                        @Override
                        public void onRequestFailure(@Nullable Tuple2<Boolean, String> request, BusinessErrorException error) {
                            // The failure toast appends the business error message; the row and
                            // its flag stay unchanged.
                            ToastUtil.getInstance().showToast("关注失败," + error.getMsg());
                        }

                        @Override
                        public void onRequestDispose(@Nullable Tuple2<Boolean, String> request) {

                        }

                        @Override
                        public void onRequesting(@Nullable Tuple2<Boolean, String> request) {
                        }
                    });
        }
    }

    /**
     * Drops the click listener references before the view goes away. keyword is reset to "", so a
     * recreated view finds it differs from the stored keyword and requests again.
     */
    @Override
    public void onDestroyView() {
        if (binding != null) {
            itemListener = null;
            multipleAdapter.setChildClickListener(null);
            viewModel.systemMultipleRecommendData.removeObservers(this);
        }

        keyword = "";
        LogUtils.e(TAG, "onDestoryView==》");
        super.onDestroyView();
    }

    /**
     * Tapping a group's photo or name opens its detail page. The agreement button either opens the
     * chat or starts a join through joinOrChat. position indexes adapter.getData() directly.
     */
    @Override
    public void onJoinClick(SearchGroupAdapter adapter, View v, int position) {
        if (v.getId() == com.bralatec.module_search.R.id.im_group_find_photo || v.getId() == com.bralatec.module_search.R.id.im_group_find_name) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                SearchChatGroupEntity item = adapter.getData().get(position);
                if (item != null) {
                    ChatGroupEntity chatGroupEntity = GroupConvertHelper.convertChatGroup(item);

                    Bundle bundle = new Bundle();
                    // The detail route reads the conversation id and the converted group object
                    // from these keys. FLAG_ACTIVITY_SINGLE_TOP reuses the activity if it is
                    // already on top.
                    bundle.putString("key_conversation_id", chatGroupEntity.getRongYunGroupId());
                    bundle.putSerializable("key_chat_object", chatGroupEntity);

                    ARouter.getInstance().build("/message/chat-group-detail").with(bundle).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
                }
            }
        } else if (v.getId() == com.bralatec.module_search.R.id.im_group_agreement) {
//            加入群
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                // On this path the item at position is only null-checked; a null item or an empty
                // adapter is just logged.
                SearchChatGroupEntity item = adapter.getData().get(position);
                LogUtils.e(TAG, "");
                if (item != null) {
                    joinOrChat(adapter, item);
                } else {
                    LogUtils.e(TAG, "item null");
                }
            } else {
                LogUtils.e(TAG, "adapter 没有数据");
            }
        }
    }


    /**
     * An empty main list hides it and shows the recommendations. It also shows a loading view if
     * the guess list is empty and requests 10 recommended moments, whose reply arrives through the
     * plazaSearchMomentGuessData observer. A non-empty main list hides the recommendation
     * containers instead.
     */
    private void checkShowTopEmpty() {
        if (multipleAdapter.getData().size() <= 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.searchZongheGuessParent.setVisibility(View.VISIBLE);
            binding.searchRecommendParent.setVisibility(View.VISIBLE);
            if (binding.recyclerViewGuess.getAdapter() != null && binding.recyclerViewGuess.getAdapter().getItemCount() <= 0) {
                LoadSirHelper.showLoading(childLoadService);
            }
//                调用上面的observer 更新数据
            viewModel.getRecommendedMoments(10);

        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.searchZongheGuessParent.setVisibility(View.GONE);
            binding.searchRecommendParent.setVisibility(View.GONE);

        }
    }

    /**
     * Applies a follow change to the mixed list through its helper. On the recommendation adapter
     * it also updates the adapter's own followed-user set before changing the rows. Each part is
     * skipped while its list is empty.
     */
    private void changeStateFollow(long userId, boolean isFollow) {

        if (multipleAdapter != null && multipleAdapter.getData() != null && multipleAdapter.getData().size() > 0) {
            SearchMultipleAdapterHelper.changeFollowState(multipleAdapter, userId, isFollow);
        }
        if (systemRecommendAdapter != null && systemRecommendAdapter.getData().size() > 0) {
            if (isFollow) {
                systemRecommendAdapter.addFollowUser(userId);
            } else {
                systemRecommendAdapter.removeFollowUser(userId);
            }
            SystemRecommendAdapterFollowHelper.changeFollowState(systemRecommendAdapter, userId, isFollow);
        }
    }


    /**
     * Copies the shared keyword into keyword first, so the next lazyData call with the same stored
     * keyword reuses the results instead of reloading.
     */
    private void realRequest() {
        keyword = SearchCommonStorage.keyword;
        multipleAdapter.setKeyword(keyword);

        // The loading view covers the main list only when both lists are empty, so existing
        // content is not hidden during a reload.
        if (multipleAdapter.getData().size() <= 0 && systemRecommendAdapter.getData().size() <= 0) {
            LoadSirHelper.showLoading(loadService);
        }
        // Always requests page 0 with 10 items, whatever the inherited page field holds.
        viewModel.searchMultipleData(keyword, 0, 10);

    }


    /**
     * A joined group opens its chat unless the fetched group info says it was dismissed. An
     * unjoined group joins directly when showWith is "PUBLIC" in any case; any other or empty
     * value goes through the apply dialog.
     */
    private void joinOrChat(BaseQuickAdapter adapter, SearchChatGroupEntity item) {

        if (item.isJoin()) {


//                跳转到消息界面
            if (item.getRongYunGroupId() != null) {
                String groupId = item.getRongYunGroupId();
                ImGroupUtils.getGroupReturnOnce(groupId, "", groupDTO -> {
                    // getStatus must be non-null here, since equals is called on it. A dismissed
                    // group only shows a toast, and its wording depends on whether the current
                    // user is the group's admin.
                    if (groupDTO.getStatus().equals("DISMISS")) {
                        if (groupDTO.getAdminUserId() == UserProfileUtils.getUserIdLong()) {
                            PopupWindowToast.show("你已解散群聊", PopupWindowToast.iconSign);
                        } else {
                            PopupWindowToast.show("聊天群已被群主解散", PopupWindowToast.iconSign);
                        }
                        return;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_conversation_id", groupId);
                        bundle.putInt("key_chat_type", 2);
                        // Opens the chat page for the group's conversation id with the chat type
                        // value 2.
                        ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(getContext());
                    }
                });
            } else {
                // Without a group id there is no conversation to open, so only a centered toast is
                // shown.
                com.bralatec.lib_base.util.ToastUtil.showCenter("服务器返回的群ID为空！");
            }

        } else {
            if (StringUtil.isEmpty(item.getShowWith()) || !item.getShowWith().equalsIgnoreCase("PUBLIC")) {
                joinPrivateGroup(adapter, item);
            } else {
                viewModel.joinOpenGroup(adapter, item);
            }
        }
    }

    /**
     * Shows the apply dialog; the text the user enters is sent with the join request. Cancelling
     * sends nothing.
     */
    private void joinPrivateGroup(BaseQuickAdapter adapter, SearchChatGroupEntity item) {
        ChatGroupApplyDialogHelper chatGroupApplyDialogHelper = new ChatGroupApplyDialogHelper();
        chatGroupApplyDialogHelper.showDialog(getContext());
        chatGroupApplyDialogHelper.setChatGroupApplyCallback(new ChatGroupApplyDialogHelper.ChatGroupApplyCallback() {
            @Override
            public void onApplyClick(String content) {
//                                        申请加群
                if (adapter.getData().size() >= 2) {
                    viewModel.joinPrivateGroup(true, content, adapter, item);
                } else {
                    LogUtils.e(TAG, "小于等于1个群，不会删除这个加入的唯一的这个群");
                    viewModel.joinPrivateGroup(false, content, adapter, item);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });

    }

}
