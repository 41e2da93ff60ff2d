/*
 * Shows group search results for the shared search keyword and, when a search finds nothing, a
 * list of suggested groups in a second list. The keyword arrives through the "search_keyword"
 * event bus channel and SearchCommonStorage. lazyData and reflushForce compare it with the
 * fragment's keyword and restart paging from page 0, while onLoadMore advances page and sets
 * isAppend so the searchGroupLiveData observer appends instead of replacing. The fields page,
 * isAppend, keyword and guessRequested are shared by the refresh callbacks, the observers and the
 * retry buttons, so each must be set before the view-model request that depends on it. Taps on
 * either list go through onJoinClick into joinOrChat, which opens a chat, joins a public group or
 * shows an application dialog; join or quit events then update the matching rows in both lists.
 */
package com.bralatec.module_search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.search.JoinGroupFailEvent;
import com.bralatec.lib_base.event.ChatGroupEventHelper;
import com.bralatec.lib_base.event.business.GroupJoinOrQuitEvent;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.ChatGroupApplyDialogHelper;
import com.bralatec.lib_common.dialog.PopupWindowToast;
import com.bralatec.lib_common.im.ImGroupUtils;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.vm.data.GroupConvertHelper;
import com.bralatec.lib_search_chatmate.adapter.SearchGroupAdapter;
import com.bralatec.lib_search_chatmate.bean.SearchCommonStorage;
import com.bralatec.lib_search_chatmate.listener.GroupJoinClickListener;
import com.bralatec.lib_search_chatmate.vm.SearchGroupViewModel;
import com.bralatec.module_search.R;
import com.bralatec.module_search.databinding.SearchGroupFragmentBinding;

import java.util.List;

public class SearchGroupFragment extends SearchBaseRefreshFragment<SearchGroupFragmentBinding, SearchGroupViewModel> implements View.OnClickListener, GroupJoinClickListener {

    /**
     * Holds the keyword search results; groupGuessAdapter holds the suggestions shown when that
     * search comes back empty.
     */
    SearchGroupAdapter groupAdapter;
    SearchGroupAdapter groupGuessAdapter;
    String TAG="SearchGroupFragment";
    /**
     * Sets only the orientation of the main results list; the suggestion list is always vertical.
     */
    boolean isVertical = true;
    /**
     * Set once suggestions have been requested for the current keyword, so repeated empty search
     * results don't call findMoreGroups again; cleared in reflushForce and when the keyword
     * changes.
     */
    boolean guessRequested = false;
    /**
     * Page size for both the keyword search and the suggestion request.
     */
    int size = 20;
    public SearchGroupFragment() {
    }

    /**
     * The framework re-creates fragments through the no-argument constructor, so a re-created
     * instance falls back to isVertical = true.
     */
    public SearchGroupFragment(boolean isVertical) {
        this.isVertical = isVertical;
    }

    @Override
    public int layoutId() {
        return R.layout.search_group_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());

        if (isVertical) {
            manager.setOrientation(RecyclerView.VERTICAL);
        } else {
            manager.setOrientation(RecyclerView.HORIZONTAL);
        }

        binding.searchGroupRecyclerview.setLayoutManager(manager);
        groupAdapter = new SearchGroupAdapter(true);
        binding.searchGroupRecyclerview.setAdapter(groupAdapter);

        groupGuessAdapter = new SearchGroupAdapter(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
        binding.recyclerView.setAdapter(groupGuessAdapter);

        // The fragment itself receives pull-to-refresh and load-more; onDestroyView removes both
        // listeners again.
        binding.searchGroupRefreshLayout.setOnRefreshListener(this);
        binding.searchGroupRefreshLayout.setOnLoadMoreListener(this);

        // Both adapters report taps to onJoinClick, which works out from the visible data which
        // list the tap came from.
        groupAdapter.setGroupJoinClickListener(this);
        groupGuessAdapter.setGroupJoinClickListener(this);
        loadService = LoadSirHelper.inject(binding.searchGroupRecyclerview);//若是注入这个，以后连接失败或空页面，遮盖的是下面的这个recyclerview...
        // Loading, empty and error states of the suggestion list go through childLoadService, kept
        // apart from loadService of the main list.
        childLoadService = LoadSirHelper.inject(binding.recyclerView);
    }

    public void onUserVisibleRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();

        //重新可见时，若发现关键字跟内存中不一致时，把界面更新为最新关键字下的结果...
        if (isUiActive()) {
            // lazyData itself skips the request when the keyword hasn't changed, so resuming with
            // the same keyword sends nothing.
            lazyData();
        }
    }

    //这个当前内存中关键字与新关键字不一致时调用，重新刷新群列表...
    public void reflushForce() {
        // If the stored keyword is null or empty, the adapter keeps its previous highlight
        // keyword, but the search is still sent with the value read here.
        keyword = SearchCommonStorage.keyword;
        if (null != keyword && !keyword.isEmpty()) {
            groupAdapter.setKeyword(keyword);
        }

        // Lets an empty result for this keyword trigger one fresh suggestion request.
        guessRequested = false;
        // Always searches from the first page in replace mode, whichever path gets here.
        page = 0;
        isAppend = false;
        viewModel.searchGroupByKeyWord(keyword, page, size);
    }

    @Override
    public void lazyData() {
        super.lazyData();
        if (isUiActive()) {
            // keyword is the fragment's last searched value; onDestroyView and the retry buttons
            // set it to "", which forces a reload here unless the stored keyword is also empty.
            if (!keyword.equals(SearchCommonStorage.keyword)) {//界面活跃且两次的关键字不一致才会调用这句...
                reflushForce();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Pages whichever list has data: the main results first, otherwise the suggestions. With
        // both empty there is nothing to page, so only the spinner is stopped. Example: after a
        // first load at page 0, two load-mores request page 2 with size 20.
        if (groupAdapter.getData().size() > 0) {
            page = page + 1;
            isAppend = true;
            viewModel.searchGroupByKeyWord(keyword, page, size);
        } else if (groupGuessAdapter.getData().size() > 0) {
            page = page + 1;
            isAppend = true;
            // findMoreGroups takes no page number; page and isAppend still advance, and the
            // suggestion observer replaces its list with whatever comes back.
            viewModel.findMoreGroups(true, size);
        } else {
            refreshlayout.finishLoadMore();
        }
    }


    @Override
    public void initViewObservable() {
        LiveEventBus.get("search_keyword", String.class)
                .observe(getViewLifecycleOwner(), word -> {
                    // isAppend and guessRequested are reset only when the event carries a word
                    // that differs from the fragment's keyword; a repeat or null word sets
                    // isAppend to true.
                    if (word != null && !word.equals(keyword)) {
                        isAppend = false;
                        guessRequested = false;
                    } else {
                        isAppend = true;
                    }
                    LogUtils.e(TAG, "查询关键变化了：word=" + word + " isUIVisible=" + isUIVisible);

                    // Requests only for a non-empty, changed word while the fragment is resumed.
                    // lazyData then decides by SearchCommonStorage.keyword, not by word itself,
                    // and onResume repeats that check later.
                    if (!TextUtils.isEmpty(word) && !word.equals(keyword) && isResumed()) {
                        page = 0;
                        isAppend = false;
                        //上面有限制，只要搜索关键字变化，首次查询，必有刷新标志...
                        lazyData();
                    } else {
                        LogUtils.e(TAG, "搜索有了新的关键字，但是界面不可见，不请求：isUIVisible=" + isUIVisible + " 新关键字:" + word);
                    }
                });


        // Keeps the join button state of both lists in step with joins and quits made elsewhere in
        // the app.
        ChatGroupEventHelper.observeJoinOrQuitChatGroup(getViewLifecycleOwner(), new Observer<GroupJoinOrQuitEvent>() {
            @Override
            public void onChanged(GroupJoinOrQuitEvent joinOrQuitEvent) {
                if (joinOrQuitEvent != null) {
                    changeJoinState(joinOrQuitEvent);
                }
            }
        });

        viewModel.searchGroupGuessLiveData.observe(getViewLifecycleOwner(), new Observer<List<SearchChatGroupEntity>>() {
            @Override
            public void onChanged(List<SearchChatGroupEntity> groupDocuments) {
                // Always replaces the suggestion list; suggestions are never appended, even after
                // a load-more.
                groupGuessAdapter.setList(groupDocuments);
                groupGuessAdapter.notifyDataSetChanged();
                // An empty suggestion list shows an empty page when the network is up and a
                // network error page otherwise, each with a retry button.
                if (groupGuessAdapter.getData().size() <= 0) {
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                        LoadSirHelper.showEmptyImStyle(childLoadService, getString(R.string.retry), R.mipmap.common_layout_empty, new OnSingleClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAppend = false;
                                // Clearing keyword makes lazyData see a mismatch with
                                // SearchCommonStorage.keyword and rerun the search from page 0.
                                keyword = "";
                                page = 0;
                                lazyData();
                            }
                        }, 1000));
                    } else {
                        LoadSirHelper.showError(childLoadService, getString(R.string.net_error_next_try), getString(R.string.retry), R.mipmap.common_layout_error_network, new OnSingleClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                // Stops both spinners, since either a refresh or a load-more may have led to this
                // result.
                binding.searchGroupRefreshLayout.finishRefresh();
                binding.searchGroupRefreshLayout.finishLoadMore();
            }
        });
        viewModel.searchGroupLiveData.observe(getViewLifecycleOwner(), new Observer<List<SearchChatGroupEntity>>() {
            @Override
            public void onChanged(List<SearchChatGroupEntity> groupDocuments) {
                // isAppend chooses between adding the page to the existing rows (load-more) and
                // replacing them (new keyword or refresh); a null page is skipped in append mode.
                if (isAppend) {
                    if (groupDocuments != null) {
                        groupAdapter.getData().addAll(groupDocuments);
                    }
                } else {
                    groupAdapter.setList(groupDocuments);
                }
                // The main list's LoadSir overlay is cleared on every result, empty or not; its
                // empty state is shown by swapping in the suggestion area below instead.
                LoadSirHelper.showContent(loadService);
                groupAdapter.notifyDataSetChanged();

                // With no results the main list is hidden and the suggestion area shown. The first
                // empty result per keyword also requests suggestions and shows a loading state on
                // the suggestion list meanwhile.
                if (groupAdapter.getData().size() <= 0) {
                    binding.searchGroupRecyclerview.setVisibility(View.GONE);

                    binding.searchGroupGuessParent.setVisibility(View.VISIBLE);
                    if (groupAdapter.getData().size() <= 0 && !guessRequested) {
                        guessRequested = true;
                        LoadSirHelper.showLoading(childLoadService);
                        viewModel.findMoreGroups(true, size);
                    }
                } else {
                    // Any result hides the suggestions, so only one list is visible at a time;
                    // onJoinClick relies on this.
                    binding.searchGroupRecyclerview.setVisibility(View.VISIBLE);
                    binding.searchGroupGuessParent.setVisibility(View.GONE);
                }
                binding.searchGroupRefreshLayout.finishRefresh();
                binding.searchGroupRefreshLayout.finishLoadMore();
            }
        });

        viewModel.joinOpenGroupFail.observe(getViewLifecycleOwner(), new Observer<JoinGroupFailEvent>() {
            @Override
            public void onChanged(JoinGroupFailEvent failEvent) {
                // When a public join fails with a message containing that phrase, the flow falls
                // back to the application dialog used for private groups, reusing the adapter and
                // item carried on the event.
                if (failEvent.getMsg() != null && failEvent.getItem() != null && failEvent.getAdapter() != null && failEvent.getMsg().contains("必须申请才能加入")) {
                    joinPrivateGroup((BaseQuickAdapter) failEvent.getAdapter(), (SearchChatGroupEntity) failEvent.getItem());
                }
            }
        });
    }

    /**
     * Scans both lists and updates every row whose id matches the event's group id, not just the
     * first, notifying each changed row on its own. Nothing changes if the event has no group id.
     */
    private void changeJoinState(GroupJoinOrQuitEvent groupJoinQuitEvent) {
        if (groupGuessAdapter.getData() != null && groupGuessAdapter.getData().size() > 0) {
            for (int i = 0; i < groupGuessAdapter.getData().size(); i++) {
                SearchChatGroupEntity temp = groupGuessAdapter.getData().get(i);
                if (temp != null && groupJoinQuitEvent.getGroupId() != null && groupJoinQuitEvent.getGroupId().equals(temp.getId())) {
                    temp.setJoin(groupJoinQuitEvent.isJoinOrQuit());
                    groupGuessAdapter.notifyItemChanged(i);
                }
            }
        }
        if (groupAdapter.getData() != null && groupAdapter.getData().size() > 0) {
            for (int i = 0; i < groupAdapter.getData().size(); i++) {
                SearchChatGroupEntity temp = groupAdapter.getData().get(i);
                if (temp != null && groupJoinQuitEvent.getGroupId() != null && groupJoinQuitEvent.getGroupId().equals(temp.getId())) {
                    temp.setJoin(groupJoinQuitEvent.isJoinOrQuit());
                    groupAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.searchGroupRefreshLayout.setOnRefreshListener(null);
            binding.searchGroupRefreshLayout.setOnLoadMoreListener(null);
        }
        // Clearing keyword makes the next lazyData after the view is re-created run the search
        // again.
        keyword = "";
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.searchGroupAboutData.removeObservers(this);
            viewModel.searchGroupGuessLiveData.removeObservers(this);
        }
    }


    /**
     * For a joined group, fetches the group once by its IM id. A dismissed group gets a notice,
     * worded differently when the current user is its admin; otherwise the chat page opens with
     * the conversation id and chat type 2. For a group not yet joined, a showWith of "PUBLIC" in
     * any letter case joins directly through the view model, and anything else, including empty,
     * opens the application dialog.
     */
    public void joinOrChat(BaseQuickAdapter adapter, SearchChatGroupEntity item) {
        if (item.isJoin()) {
            // Without the IM group id there is nothing to look up or chat with, so only a toast is
            // shown.
            if (item.getRongYunGroupId() != null) {
                String rongYunGroupId = item.getRongYunGroupId();
                ImGroupUtils.getGroupReturnOnce(rongYunGroupId, "", groupDTO -> {
                    if (groupDTO.getStatus().equals("DISMISS")) {
                        if (groupDTO.getAdminUserId() == UserProfileUtils.getUserIdLong()) {
                            PopupWindowToast.show("你已解散群聊", PopupWindowToast.iconSign);
                        } else {
                            PopupWindowToast.show("聊天群已被群主解散", PopupWindowToast.iconSign);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_conversation_id", rongYunGroupId);
                        bundle.putInt("key_chat_type", 2);
                        ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(getContext());
                    }
                });
            } else {
                ToastUtil.showCenter("服务器返回的群ID为空！");
            }
        } else {
            if (!StringUtil.isEmpty(item.getShowWith()) && item.getShowWith().equalsIgnoreCase("PUBLIC")) {
                viewModel.joinOpenGroup(adapter, item);
            } else {
                joinPrivateGroup(adapter, item);
            }
        }
    }

    /**
     * The join request is sent only from onApplyClick, with the text entered in the dialog;
     * cancelling sends nothing.
     */
    public void joinPrivateGroup(BaseQuickAdapter adapter, SearchChatGroupEntity item) {
        ChatGroupApplyDialogHelper dialogHelper = new ChatGroupApplyDialogHelper();
        dialogHelper.showDialog(getContext());
        dialogHelper.setChatGroupApplyCallback(new ChatGroupApplyDialogHelper.ChatGroupApplyCallback() {
            @Override
            public void onApplyClick(String content) {
                // The first argument is true only when the adapter holds two or more rows, so 1
                // row gives false; the log message below states that a lone joined row is not
                // removed.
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

    @Override
    public void onJoinClick(SearchGroupAdapter adapter, View view, int position) {
        // Photo or name taps open the group detail page, and taps on the agreement button go to
        // joinOrChat. The row is read from groupAdapter whenever it has data and from
        // groupGuessAdapter otherwise, matching the list that is visible. The adapter argument is
        // not consulted.
        if (view.getId() == R.id.im_group_find_photo || view.getId() == R.id.im_group_find_name) {
            if (groupAdapter.getData() != null && groupAdapter.getData().size() > 0) {
                SearchChatGroupEntity temp = groupAdapter.getData().get(position);
                if (temp != null) {
                    // Converts the search row to a ChatGroupEntity so the whole object can be
                    // passed to the detail page.
                    ChatGroupEntity chatGroupEntity = GroupConvertHelper.convertChatGroup(temp);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_conversation_id", chatGroupEntity.getRongYunGroupId());
                    bundle.putSerializable("key_chat_object", chatGroupEntity);
                    // FLAG_ACTIVITY_SINGLE_TOP reuses a detail page already at the top of the
                    // stack rather than opening a second one.
                    ARouter.getInstance().build("/message/chat-group-detail").with(bundle).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
                }
            } else if (groupGuessAdapter.getData() != null && groupGuessAdapter.getData().size() > 0) {
                SearchChatGroupEntity temp = groupGuessAdapter.getData().get(position);
                if (temp != null) {
                    ChatGroupEntity chatGroupEntity = GroupConvertHelper.convertChatGroup(temp);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_conversation_id", chatGroupEntity.getRongYunGroupId());
                    bundle.putSerializable("key_chat_object", chatGroupEntity);
                    ARouter.getInstance().build("/message/chat-group-detail").with(bundle).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
                }
            }
        } else if (view.getId() == R.id.im_group_agreement) {
            if (groupAdapter.getData() != null && groupAdapter.getData().size() > 0) {
                SearchChatGroupEntity temp = groupAdapter.getData().get(position);
                if (temp != null) {
                    joinOrChat(groupAdapter, temp);
                }
            } else if (groupGuessAdapter.getData() != null && groupGuessAdapter.getData().size() > 0) {
                SearchChatGroupEntity temp = groupGuessAdapter.getData().get(position);
                if (temp != null) {
                    joinOrChat(groupGuessAdapter, temp);
                }
            }
        }
    }
}
