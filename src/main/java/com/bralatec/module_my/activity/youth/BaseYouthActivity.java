package com.bralatec.module_my.activity.youth;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.constant.PageArgsConstants;

/**
 * 青少年模式各页面的基类: white status bar; subclasses add their own views in initView.
 * mYouthId is the youth record the page works on, passed in by YouthPageConstants.buildBundle.
 */
public abstract class BaseYouthActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    protected String mYouthId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which runs initView and initViewObservable.
        mYouthId = getIntent().getStringExtra(PageArgsConstants.YouthPageConstants.KEY_YOUTH_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
    }
}
