/*
 * Friend picker for group creation that stacks two lists in one layout: the full grouped list in
 * AllFriendsAdapterV2 and a flat search-result list in FilterFriendsAdapter. initData observes the
 * view model's load result; on success it stores the friends wrapper and fills the main adapter,
 * and on failure it finishes the activity. Search text arrives on the LiveEventBus channel
 * "im_search_text_updated". Non-empty text merges matching friends, followers and fans into one
 * list without duplicates and shows the filter list or the empty view. Empty text brings back the
 * full list.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImAllFriendActivityBinding;
import com.hyphenate.easeui.vm.ChatGroupCreatorViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.im.ui.ChatGroupStepSelectUserActivity;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_im.adapter.AllFriendsAdapterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择添加群聊用户 --> 所有好友界面
 */
public class AllFriendsPickerFragmentV2 extends BaseFragment<ImAllFriendActivityBinding, ChatGroupCreatorViewModel> {

    private AllFriendsAdapterV2 mAllContactAdapter;
    private String mInitialPickedUserId;
    private String mInitialPickedUserAvatar;
    private UserAllFriendsWrapperEntity mAllFriends;
    /**
     * Reused result buffer for searches. It is cleared at the start of each search and handed to
     * the filter adapter, so it always holds the latest results.
     */
    private final List mTempList = new ArrayList<>();

    public static AllFriendsPickerFragmentV2 newInstance(String userId, String userAvatar){
        Bundle bundle = new Bundle();
        bundle.putString(ChatGroupStepSelectUserActivity.SELECT_USER_ID, userId);
        bundle.putString(ChatGroupStepSelectUserActivity.SELECT_USER_AVATAR, userAvatar);

        AllFriendsPickerFragmentV2 fragment = new AllFriendsPickerFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.im_all_friend_activity;
    }

    @Override
    public void initParam() {
        super.initParam();

        mInitialPickedUserId = getArguments().getString(ChatGroupStepSelectUserActivity.SELECT_USER_ID);
        mInitialPickedUserAvatar = getArguments().getString(ChatGroupStepSelectUserActivity.SELECT_USER_AVATAR);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAllContactAdapter = new AllFriendsAdapterV2(getActivity());
        // Both lists use a layout manager whose default item params are full width and wrap
        // content. Auto-measure is off, so the RecyclerView sizes itself from its own measure
        // specs rather than from its children.
        binding.imAllRecyclerView.setHasFixedSize(true);
        binding.imAllRecyclerView.setLayoutManager(new FixedLinearLayoutManager(requireContext()){

            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }
        });
        binding.imAllRecyclerView.setAdapter(mAllContactAdapter);

        if(!TextUtils.isEmpty(mInitialPickedUserId)){
            mAllContactAdapter.setInitialSelectedUser(mInitialPickedUserId, mInitialPickedUserAvatar);
        }

        binding.filterRecyclerView .setHasFixedSize(true);
        binding.filterRecyclerView .setLayoutManager(new FixedLinearLayoutManager(requireContext()){

            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                return super.generateLayoutParams(lp);
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }
        });

        FilterFriendsAdapter filterFriendsAdapter = new FilterFriendsAdapter(getContext());
        binding.filterRecyclerView.setAdapter(filterFriendsAdapter);

        // Bound to the view lifecycle, so events stop once the view is destroyed.
        LiveEventBus.get("im_search_text_updated", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String searchKeyWord) {
                if(!TextUtils.isEmpty(searchKeyWord)){
                    filterAndPopulateData(searchKeyWord);
                }else{
                    displayNormalData();
                }
            }
        });

        // In dark mode the background image switches to a different drawable.
        if(AppConfigLocal.IM_DARK_MODE) {
            binding.ivBg.setImageResource(R.drawable.common_ic_video_word_empty);
        }
    }

    /**
     * Does nothing until the first successful load has set mAllFriends. Groups are merged in the
     * order friends, followers, fans, and the first copy of a user wins. For example, a user found
     * in both friends and fans appears once, taken from friends.
     */
    private void filterAndPopulateData(String searchKeyWord) {
        if(mAllFriends == null){
            return;
        }

        final List mTempList = this.mTempList;
        mTempList.clear();

        final List<RelationUserEntity> filterFriendsBySearchText = filterResult(mAllFriends.getFriendsResponses(), searchKeyWord);
        addUniqueData(mTempList, filterFriendsBySearchText);

        final List<RelationUserEntity> filterFollowStatus = filterResult(mAllFriends.getFollowersResponses(), searchKeyWord);
        addUniqueData(mTempList, filterFollowStatus);

        final List<RelationUserEntity> filterFansStatus = filterResult(mAllFriends.getFansResponses(), searchKeyWord);
        addUniqueData(mTempList, filterFansStatus);

        // The cast holds because initView installs a FilterFriendsAdapter on this list.
        final FilterFriendsAdapter adapter = (FilterFriendsAdapter) binding.filterRecyclerView .getAdapter();
        binding.imAllRecyclerView.setVisibility(View.GONE);
        binding.filterRecyclerView .setVisibility(View.VISIBLE);
        adapter.updateList(mTempList);

        // Replaces the filter list with the search-empty view when nothing matched, even though
        // the adapter was already updated above.
        if(mTempList.size() <= 0) {
            binding.filterRecyclerView .setVisibility(View.GONE);
            binding.searchEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.filterRecyclerView .setVisibility(View.VISIBLE);
            binding.searchEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both search views and refreshes the full list, whose data was kept while searching.
     */
    private void displayNormalData() {
        binding.imAllRecyclerView.setVisibility(View.VISIBLE);
        binding.filterRecyclerView .setVisibility(View.GONE);
        binding.searchEmpty.setVisibility(View.GONE);
        mAllContactAdapter.notifyDataSetChanged();
    }

    private void addUniqueData(List<RelationUserEntity> receiver, List<RelationUserEntity> source) {
        for(RelationUserEntity relationUserEntity : source) {
            final boolean contains = containsInUserList(receiver, relationUserEntity);
            if(!contains) {
                receiver.add(relationUserEntity);
            }
        }
    }

    /**
     * Two users count as the same if their base user ids match or their base IM ids match. A null
     * id on the candidate never matches.
     */
    private boolean containsInUserList(List<RelationUserEntity> receiver, RelationUserEntity nextCheckTarget) {
        for(RelationUserEntity relationUserEntity : receiver){
            if((nextCheckTarget.getBaseUserId() != null && nextCheckTarget.getBaseUserId().equals(relationUserEntity.getBaseUserId()))
                    || (nextCheckTarget.getBaseImId() != null && nextCheckTarget.getBaseImId().equals(relationUserEntity.getBaseImId()))){
                return true;
            }
        }
        return false;
    }

    /**
     * A null group yields an empty list. Names match case-insensitively, while ids match
     * case-sensitively. For example, keyword "AB" matches the name "tabby", but keyword "a1" does
     * not match the id "A12".
     */
    private List<RelationUserEntity> filterResult(List<RelationUserEntity> recent, String searchKeyWord) {
        if(recent == null){
            return new ArrayList<>();
        }

        final List<RelationUserEntity> result = new ArrayList<>();
        for(RelationUserEntity relationUserEntity : recent){
            if(relationUserEntity.getOtherUser().getName().toLowerCase().contains(searchKeyWord.toLowerCase())){
                result.add(relationUserEntity);
            } else if(relationUserEntity.getOtherUser().getId().contains(searchKeyWord)){
                result.add(relationUserEntity);
            }
        }
        return result;
    }

    @Override
    public void initData() {
        viewModel.observeLoadAllFriends(getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, Object, UserAllFriendsWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, UserAllFriendsWrapperEntity, BusinessErrorException> result) {
                // second is the success flag and forth carries the loaded friends wrapper.
                if (result.second) {
                    mAllFriends = result.forth;

                    mAllContactAdapter.populateAllFriendsUi(mAllFriends);
                } else {
                    finishActivity();
                }
            }
        });

        viewModel.loadAllFriends(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
}
