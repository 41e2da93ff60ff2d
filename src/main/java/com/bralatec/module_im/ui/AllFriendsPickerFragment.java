/*
 * Deprecated fragment that lists all friends so the user can pick members for a group chat.
 * newInstance stores the preselected user id and avatar in arguments, initParam reads them back,
 * and initView marks that user as selected in the adapter when the id is non-empty. Friends are
 * fetched with viewModel.getAllFriends. The result reaches the adapter through the observer
 * registered in initViewObservable. The initData(callback) overload also reports the end of
 * loading to a caller.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImAllFriendActivityBinding;
import com.bralatec.im.ui.ChatGroupStepSelectUserActivity;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.module_im.adapter.AllFriendsAdapter;
import com.bralatec.module_im.vm.ContactsViewModel;

/**
 * 选择添加群聊用户 --> 所有好友界面
 */
@Deprecated
public class AllFriendsPickerFragment extends BaseFragment<ImAllFriendActivityBinding, ContactsViewModel> {

    UserAllFriendsWrapperEntity response;
    AllFriendsAdapter mAllContactAdapter;

    private String mInitialPickedUserId = "";
    private String mInitialPickedUserAvatar = "";

    /**
     * Arguments are the only way the preselection reaches initParam, so creating the fragment with
     * the plain constructor leaves getArguments null there.
     */
    public static AllFriendsPickerFragment newInstance(String userId, String userAvatar){
            AllFriendsPickerFragment fragment = new AllFriendsPickerFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ChatGroupStepSelectUserActivity.SELECT_USER_ID, userId);
            bundle.putString(ChatGroupStepSelectUserActivity.SELECT_USER_AVATAR, userAvatar);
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
        mAllContactAdapter = new AllFriendsAdapter(getActivity(), true);
        binding.imAllRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.imAllRecyclerView.setNestedScrollingEnabled(false);
        binding.imAllRecyclerView.setAdapter(mAllContactAdapter);
        mAllContactAdapter.setViewModel(viewModel);

        // The id may be null or empty when no user was preselected. In that case the adapter
        // starts with nothing selected.
        if(!TextUtils.isEmpty(mInitialPickedUserId)){
            mAllContactAdapter.setInitialSelectedUser(mInitialPickedUserId, mInitialPickedUserAvatar);
        }
    }


    /**
     * The callback receives an empty string on both success and failure, so it only signals that
     * loading ended. Each call adds two more observers before requesting the data.
     */
    public void initData(Observer<String> callback ) {
        viewModel.mAllFriendsLiveData.observe(this, homeAllFriendsResponse -> {
            callback.onChanged("");
        });
        viewModel.mAllFriendsLiveDataOnFail.observe(this, s -> {
            callback.onChanged("");
        });
        initData();
    }

    @Override
    public void initData() {
        viewModel.getAllFriends();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Keeps the latest response in a field and hands the same object to the adapter, which
        // redraws the whole list.
        viewModel.mAllFriendsLiveData.observe(this, homeAllFriendsResponse -> {
            response = homeAllFriendsResponse;
            mAllContactAdapter.setAllFriendsData(homeAllFriendsResponse);
        });
    }
}
