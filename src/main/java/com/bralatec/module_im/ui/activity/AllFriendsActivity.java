package com.bralatec.module_im.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.bralatec.lib_base.base.AbsBaseActivity;
import com.bralatec.module_im.ui.MyFriendsFragment;
import com.hyphenate.easeim.R;

/**
 * Hosts the signed-in user's friends, followings and followers (route /message/all-friends):
 * MyFriendsFragment in a container, with this activity's extras
 * (PageArgsConstants.UserFriendsPageConstants.buildBundle) as its arguments.
 */
public class AllFriendsActivity extends AbsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_all_friends);

        // After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            Fragment fragment = new MyFriendsFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_all_friends_container);
        }
    }
}
