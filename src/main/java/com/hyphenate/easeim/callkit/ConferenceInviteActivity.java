/*
 * Activity that shows the conference-invite layout through BaseInitActivity's setup hooks. View,
 * data, click and title-bar back hooks are empty, and the listener and intent hooks only defer to
 * the base class. A system back press returns RESULT_CANCELED to the caller.
 */
package com.hyphenate.easeim.callkit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.base.BaseInitActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class ConferenceInviteActivity extends BaseInitActivity implements View.OnClickListener, EaseTitleBar.OnBackPressListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conference_invite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
    }

    @Override
    protected void initData() {
    }

    /**
     * The title-bar back arrow does nothing, unlike the system back handling below.
     */
    @Override
    public void onBackPress(View view) {
    }

    @Override
    public void onClick(View place) {
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the cancel.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
