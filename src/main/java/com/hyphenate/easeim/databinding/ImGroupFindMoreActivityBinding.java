/*
 * Gives typed access to four views of the layout im_group_find_more_activity: a WidgetTopBar, a
 * SmartRefreshLayout, a FrameLayout named loadSirView and a RecyclerView. The inflate overloads
 * create a new tree from that layout, while the bind overloads wrap a root that already exists.
 * Each path goes through ViewDataBinding, which returns a concrete subclass whose constructor sets
 * the final fields once. No variables are declared, so the fields are the binding's only use.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImGroupFindMoreActivityBinding extends ViewDataBinding {
  @NonNull
  public final WidgetTopBar groupFindMoreTopbar;

  @NonNull
  public final RecyclerView imGroupFindMoreRecyclerview;

  @NonNull
  public final FrameLayout loadSirView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass the views in this parameter order, which is alphabetical by field and not the
   * order in the layout.
   */
  protected ImGroupFindMoreActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetTopBar groupFindMoreTopbar, RecyclerView imGroupFindMoreRecyclerview,
      FrameLayout loadSirView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFindMoreTopbar = groupFindMoreTopbar;
    this.imGroupFindMoreRecyclerview = imGroupFindMoreRecyclerview;
    this.loadSirView = loadSirView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ImGroupFindMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component; the tree is attached only when attachToRoot is true and
    // root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupFindMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImGroupFindMoreActivityBinding>inflateInternal(inflater, R.layout.im_group_find_more_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ImGroupFindMoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupFindMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, and with no parent the root's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<ImGroupFindMoreActivityBinding>inflateInternal(inflater, R.layout.im_group_find_more_activity, null, false, component);
  }

  public static ImGroupFindMoreActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGroupFindMoreActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an im_group_find_more_activity tree; the base result is
    // cast down.
    return (ImGroupFindMoreActivityBinding)bind(component, view, R.layout.im_group_find_more_activity);
  }
}
