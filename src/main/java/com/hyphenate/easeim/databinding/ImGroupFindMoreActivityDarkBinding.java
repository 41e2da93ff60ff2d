/*
 * Gives typed access to the same four views as the im_group_find_more_activity binding, but read
 * from the layout im_group_find_more_activity_dark. The field names and types match that binding,
 * so code written for one can be copied to the other. inflate builds a tree from the dark layout,
 * and bind wraps a tree that already exists. A concrete subclass returned through ViewDataBinding
 * sets each field once in its constructor.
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

public abstract class ImGroupFindMoreActivityDarkBinding extends ViewDataBinding {
  @NonNull
  public final WidgetTopBar groupFindMoreTopbar;

  @NonNull
  public final RecyclerView imGroupFindMoreRecyclerview;

  @NonNull
  public final FrameLayout loadSirView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only a subclass calls this. The views are stored unchanged, in parameter order rather than
   * layout order.
   */
  protected ImGroupFindMoreActivityDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetTopBar groupFindMoreTopbar, RecyclerView imGroupFindMoreRecyclerview,
      FrameLayout loadSirView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFindMoreTopbar = groupFindMoreTopbar;
    this.imGroupFindMoreRecyclerview = imGroupFindMoreRecyclerview;
    this.loadSirView = loadSirView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ImGroupFindMoreActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the tree joins root only if attachToRoot is true and root is
    // not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupFindMoreActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImGroupFindMoreActivityDarkBinding>inflateInternal(inflater, R.layout.im_group_find_more_activity_dark, root, attachToRoot, component);
  }

  @NonNull
  public static ImGroupFindMoreActivityDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupFindMoreActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree, so the caller must add it to a container before it can be shown.
    return ViewDataBinding.<ImGroupFindMoreActivityDarkBinding>inflateInternal(inflater, R.layout.im_group_find_more_activity_dark, null, false, component);
  }

  public static ImGroupFindMoreActivityDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGroupFindMoreActivityDarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from im_group_find_more_activity_dark; the base binding is cast to this
    // type.
    return (ImGroupFindMoreActivityDarkBinding)bind(component, view, R.layout.im_group_find_more_activity_dark);
  }
}
