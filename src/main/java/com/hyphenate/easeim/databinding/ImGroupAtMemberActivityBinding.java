/*
 * Gives typed access to six views of the layout im_group_at_member_activity and the static ways to
 * obtain them. The inflate overloads build a new view tree from that layout, and the bind
 * overloads wrap a tree that already exists. Both paths end in ViewDataBinding, which returns an
 * instance of a concrete subclass whose constructor fills the final fields once. No variables are
 * declared, so callers read the view fields directly.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.REditText;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImGroupAtMemberActivityBinding extends ViewDataBinding {
  @NonNull
  public final REditText imEt;

  @NonNull
  public final LinearLayout imLinAll;

  @NonNull
  public final TextView imTvAtAllDivider;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final WidgetTopBar titleBarPick;

  /**
   * Only subclasses call this. Each view is stored exactly as passed, so callers must follow this
   * parameter order, which differs from the order of views in the layout.
   */
  protected ImGroupAtMemberActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText imEt, LinearLayout imLinAll, TextView imTvAtAllDivider, RecyclerView rv,
      FrameLayout titleBar, WidgetTopBar titleBarPick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imEt = imEt;
    this.imLinAll = imLinAll;
    this.imTvAtAllDivider = imTvAtAllDivider;
    this.rv = rv;
    this.titleBar = titleBar;
    this.titleBarPick = titleBarPick;
  }

  @NonNull
  public static ImGroupAtMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the tree is added to root only when attachToRoot is true
    // and root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupAtMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImGroupAtMemberActivityBinding>inflateInternal(inflater, R.layout.im_group_at_member_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ImGroupAtMemberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupAtMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree is never attached and its top element's
    // layout parameters are not resolved against a parent.
    return ViewDataBinding.<ImGroupAtMemberActivityBinding>inflateInternal(inflater, R.layout.im_group_at_member_activity, null, false, component);
  }

  public static ImGroupAtMemberActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGroupAtMemberActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the base binding that comes
    // back is cast down to this type.
    return (ImGroupAtMemberActivityBinding)bind(component, view, R.layout.im_group_at_member_activity);
  }
}
