/*
 * Hosts the friend-recommendation screen by embedding a MoreFriendFragment in its frame layout.
 * Its contacts entry goes through ContactFriendsActivity.startAction, which asks for contacts
 * permission before opening.
 */
package com.bralatec.module_im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImFindMorefriendsActivityBinding;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.module_im.ui.MoreFriendFragment;
import com.bralatec.module_im.vm.ContactsViewModel;

/**
 * description:推荐好友页面
 */
public class FriendsRecommendationActivity extends BaseActivity<ImFindMorefriendsActivityBinding, ContactsViewModel> {


    /**
     * Starts the screen with no extras.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent();
        intent.setClass(context,FriendsRecommendationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.im_find_morefriends_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        MoreFriendFragment moreFriendFragment = new MoreFriendFragment();
        // Adds a new fragment to the frame each time initView runs.
        FragmentUtils.add(getSupportFragmentManager(),moreFriendFragment,R.id.moreFriendFramelayout);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Goes through startAction rather than a direct intent, so the contacts permission check
        // runs first.
        binding.contactsFriend.setOnClickListener(view -> {
            ContactFriendsActivity.startAction(FriendsRecommendationActivity.this);
        });
    }
}
