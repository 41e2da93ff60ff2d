/*
 * Holds typed references to the views of the study_fragment_invitation_details layout and offers
 * static factories that either inflate that layout or wrap a view tree that is already inflated.
 * Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, both with this layout's id, and a concrete subclass then fills the final
 * view fields through the protected constructor. The overloads without a component argument pass
 * DataBindingUtil's default component on to the overloads that take one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

/**
 * Abstract, so callers get a concrete subclass back from the factories; each view field is final
 * and set once in the constructor.
 */
public abstract class StudyFragmentInvitationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAmountIcon;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvUnLockAmount;

  /**
   * The subclass supplies every view already cast to its type, in this parameter order;
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields.
   */
  protected StudyFragmentInvitationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAmountIcon, ImageView ivSort, LinearLayout llSort,
      SmartRefreshLayout refreshLayout, RecyclerView rvUsers, TextView tvSort,
      TextView tvUnLockAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAmountIcon = ivAmountIcon;
    this.ivSort = ivSort;
    this.llSort = llSort;
    this.refreshLayout = refreshLayout;
    this.rvUsers = rvUsers;
    this.tvSort = tvSort;
    this.tvUnLockAmount = tvUnLockAmount;
  }

  @NonNull
  public static StudyFragmentInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was last set as DataBindingUtil's default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, adding it as a child only when attachToRoot is true, and
    // returns the binding for the new view tree.
    return ViewDataBinding.<StudyFragmentInvitationDetailsBinding>inflateInternal(inflater, R.layout.study_fragment_invitation_details, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no layout params from a parent are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the new tree is returned detached from any
    // parent.
    return ViewDataBinding.<StudyFragmentInvitationDetailsBinding>inflateInternal(inflater, R.layout.study_fragment_invitation_details, null, false, component);
  }

  public static StudyFragmentInvitationDetailsBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentInvitationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast narrows it to this layout's type.
    return (StudyFragmentInvitationDetailsBinding)bind(component, view, R.layout.study_fragment_invitation_details);
  }
}
