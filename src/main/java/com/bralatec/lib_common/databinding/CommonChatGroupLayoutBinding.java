/*
 * Exposes typed references to the views of the common_chat_group_layout layout. That layout
 * includes a cover, three user avatar images in a row, a title, a close icon and a join action. A
 * binding is obtained either by inflating the layout or by binding an existing view from it. The
 * short overloads supply the default binding component and delegate to the deprecated ones, which
 * pass this layout's id to the androidx data binding base class. Each field is final and assigned
 * once in the constructor.
 */
package com.bralatec.lib_common.databinding;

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

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class CommonChatGroupLayoutBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivChatGroupCover;

  @NonNull
  public final ImageView ivChatGroupCoverCover;

  /**
   * The three user images are separate fields of the same type, so code that fills them must pick
   * each one by name.
   */
  @NonNull
  public final RImageView ivGroupUser1;

  @NonNull
  public final RImageView ivGroupUser2;

  @NonNull
  public final RImageView ivGroupUser3;

  @NonNull
  public final ImageView ivTitleClose;

  @NonNull
  public final RConstraintLayout layoutChatGroupRoot;

  @NonNull
  public final LinearLayout layoutChatGroupUsers;

  @NonNull
  public final RTextView tvActionJoinChatGroup;

  @NonNull
  public final TextView tvChatGroupTitle;

  @NonNull
  public final TextView tvLayoutGroupAdTitle;

  /**
   * The constructor copies the views it receives in parameter order and checks nothing. Swapping
   * ivGroupUser1 through ivGroupUser3, or the two TextViews, would compile and bind the wrong
   * view.
   */
  protected CommonChatGroupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ivChatGroupCover, ImageView ivChatGroupCoverCover,
      RImageView ivGroupUser1, RImageView ivGroupUser2, RImageView ivGroupUser3,
      ImageView ivTitleClose, RConstraintLayout layoutChatGroupRoot,
      LinearLayout layoutChatGroupUsers, RTextView tvActionJoinChatGroup,
      TextView tvChatGroupTitle, TextView tvLayoutGroupAdTitle) {
    // The base class keeps the root view and the observable field count that a subclass passes in.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChatGroupCover = ivChatGroupCover;
    this.ivChatGroupCoverCover = ivChatGroupCoverCover;
    this.ivGroupUser1 = ivGroupUser1;
    this.ivGroupUser2 = ivGroupUser2;
    this.ivGroupUser3 = ivGroupUser3;
    this.ivTitleClose = ivTitleClose;
    this.layoutChatGroupRoot = layoutChatGroupRoot;
    this.layoutChatGroupUsers = layoutChatGroupUsers;
    this.tvActionJoinChatGroup = tvActionJoinChatGroup;
    this.tvChatGroupTitle = tvChatGroupTitle;
    this.tvLayoutGroupAdTitle = tvLayoutGroupAdTitle;
  }

  @NonNull
  public static CommonChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the new tree stays
    // detached, following LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.common_chat_group_layout and returns the binding built for
    // that layout id.
    return ViewDataBinding.<CommonChatGroupLayoutBinding>inflateInternal(inflater, R.layout.common_chat_group_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the tree is inflated detached through the overload below with null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonChatGroupLayoutBinding>inflateInternal(inflater, R.layout.common_chat_group_layout, null, false, component);
  }

  public static CommonChatGroupLayoutBinding bind(@NonNull View view) {
    // Intended for a view already inflated from common_chat_group_layout, since the lookup below
    // uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonChatGroupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base class returning the binding made for this layout id.
    return (CommonChatGroupLayoutBinding)bind(component, view, R.layout.common_chat_group_layout);
  }
}
