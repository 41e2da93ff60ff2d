/*
 * Declares the typed view fields of the study_fragment_search_chat_partner layout and the static
 * entry points that create a binding for it. Each inflate overload either takes a component or
 * uses DataBindingUtil's default, then inflateInternal inflates the layout by its id. bind does
 * the same for a view that is already inflated. A concrete subclass finds the RefreshSlideLayout,
 * the RecyclerView and the SmartRefreshLayout and passes them to the protected constructor, which
 * stores each one once in a final field. Callers reach the views through these fields instead of
 * looking them up.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.RefreshSlideLayout;
import com.bralatec.module_study.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.study_fragment_search_chat_partner.
 */
public abstract class StudyFragmentSearchChatPartnerBinding extends ViewDataBinding {
  @NonNull
  public final RefreshSlideLayout refreshSlideLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * _localFieldCount sizes the parent's table of observed fields; the subclass shown passes 0.
   */
  protected StudyFragmentSearchChatPartnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshSlideLayout refreshSlideLayout,
      RecyclerView rv,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshSlideLayout = refreshSlideLayout;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentSearchChatPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then continues through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentSearchChatPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; when it is false, a non-null
    // root still provides the layout params.
    return ViewDataBinding.<StudyFragmentSearchChatPartnerBinding>inflateInternal(inflater, R.layout.study_fragment_search_chat_partner, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentSearchChatPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and goes to the parent-less overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentSearchChatPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the root view comes back detached.
    return ViewDataBinding.<StudyFragmentSearchChatPartnerBinding>inflateInternal(inflater, R.layout.study_fragment_search_chat_partner, null, false, component);
  }

  public static StudyFragmentSearchChatPartnerBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentSearchChatPartnerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the parent class's result for this layout id, so the view must come from
    // study_fragment_search_chat_partner.
    return (StudyFragmentSearchChatPartnerBinding)bind(component, view, R.layout.study_fragment_search_chat_partner);
  }
}
