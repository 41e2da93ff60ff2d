/*
 * Fixes the startup order for activities. onCreate can strip saved fragment state, sets the layout
 * from getLayoutId and applies system-window fitting. It then calls initIntent, initView, initData
 * and initListener in that order; all four are empty hooks for subclasses. onRestart also notifies
 * CallkitInterface.
 */
package com.hyphenate.easeim.section.base;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeim.callkit.CallkitInterface;

public abstract class BaseInitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When a subclass returns false, the saved fragment and saved-state entries are removed
        // before super.onCreate, so they are not restored.
        if (!saveFragmentState()){
            if (savedInstanceState != null){
                savedInstanceState.remove("android:support:fragments");
                savedInstanceState.remove("androidx.lifecycle.BundlableSavedStateRegistry.key");
            }
        }

        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        initSystemFit();

        Intent intent = getIntent();
        initIntent(intent);
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected boolean saveFragmentState() {
        return true;
    }


    protected void initSystemFit() {
        setFitSystemForTheme(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CallkitInterface.handleActivityRestart(this);
    }

    protected void initIntent(Intent intent) {

    }

    protected void initView(Bundle savedInstanceState) {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    protected abstract int getLayoutId();
}
