package com.bralatec.module_my.activity.youth;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;

/**
 * 青少年模式各页面的基类: white status bar; subclasses add their own views in initView.
 */
public abstract class BaseYouthActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
    }
}
