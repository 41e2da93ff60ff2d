/*
 * Makes every subclass answer true to BaseActivity's observeUiEventForever hook, so UI events are
 * observed forever by every user-module screen.
 */
package com.bralatec.module_login.ui.activity;

import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;

/**
 * 所有在此模块进行用户体系操作都需要继承此Activity
 * 登录用户相关的操作要想能够全局实时更新
 */
public abstract class BaseUserModuleActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    @Override
    public boolean observeUiEventForever() {
        return true;
    }
}
