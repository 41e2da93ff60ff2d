/*
 * Adds no members to BaseUserDataActivity; it only bounds the view model to BaseUserViewModel.
 */
package com.bralatec.module_my.activity;

import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.vm.BaseUserViewModel;

public abstract class BaseAccountVerifyActivity<V extends ViewDataBinding, VM extends BaseUserViewModel> extends BaseUserDataActivity<V, VM> {
}
