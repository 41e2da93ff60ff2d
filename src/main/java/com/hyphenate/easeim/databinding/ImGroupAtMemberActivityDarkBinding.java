/*
 * Gives typed access to six views of the layout im_group_at_member_activity_dark. It declares the
 * same field names and types as the binding for im_group_at_member_activity, so code written
 * against one can be copied to the other. inflate creates a fresh tree from the dark layout, and
 * bind attaches to a tree already built from it. A concrete subclass made by ViewDataBinding fills
 * the fields once, and nothing in the binding changes them later.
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

public abstract class ImGroupAtMemberActivityDarkBinding extends ViewDataBinding {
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
   * Called only by a subclass. The arguments are stored unchanged, so titleBar and titleBarPick
   * come last here even though they sit first in the layout.
   */
  protected ImGroupAtMemberActivityDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText imEt, LinearLayout imLinAll, TextView imTvAtAllDivider,
      RecyclerView rv, FrameLayout titleBar, WidgetTopBar titleBarPick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imEt = imEt;
    this.imLinAll = imLinAll;
    this.imTvAtAllDivider = imTvAtAllDivider;
    this.rv = rv;
    this.titleBar = titleBar;
    this.titleBarPick = titleBarPick;
  }

  @NonNull
  public static ImGroupAtMemberActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attaching happens only when attachToRoot is true and root is
    // given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupAtMemberActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImGroupAtMemberActivityDarkBinding>inflateInternal(inflater, R.layout.im_group_at_member_activity_dark, root, attachToRoot, component);
  }

  @NonNull
  public static ImGroupAtMemberActivityDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImGroupAtMemberActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ImGroupAtMemberActivityDarkBinding>inflateInternal(inflater, R.layout.im_group_at_member_activity_dark, null, false, component);
  }

  public static ImGroupAtMemberActivityDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImGroupAtMemberActivityDarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from the dark layout; the result of the base bind is cast
    // to this type.
    return (ImGroupAtMemberActivityDarkBinding)bind(component, view, R.layout.im_group_at_member_activity_dark);
  }
}
