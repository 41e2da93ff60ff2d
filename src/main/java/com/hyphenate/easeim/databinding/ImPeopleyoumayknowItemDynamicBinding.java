/*
 * Gives typed access to the views of the im_peopleyoumayknow_item_dynamic layout: avatar wrappers,
 * text labels, an icon and the button-style text views. A caller gets an instance in one of two
 * ways: inflate the layout through an inflate overload, or attach to a view already inflated from
 * this layout through bind. Both routes end in the data binding runtime, which builds the concrete
 * subclass and fills the fields from the view tree. Every field is final and set once in the
 * constructor, so a binding stays tied to the one view hierarchy it was made for.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

/**
 * Abstract so that the runtime supplies the concrete class that locates the views; code that uses
 * the layout should depend only on this type and its public fields.
 */
public abstract class ImPeopleyoumayknowItemDynamicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imCommonFriendLayout;

  @NonNull
  public final LinearLayout imCommonFriendLayoutParent;

  @NonNull
  public final RTextView imEnglishLevel;

  @NonNull
  public final RTextView imFollowBtn;

  @NonNull
  public final PendantAvatarWrapperLayout imFriend1;

  @NonNull
  public final PendantAvatarWrapperLayout imFriend2;

  @NonNull
  public final PendantAvatarWrapperLayout imFriend3;

  @NonNull
  public final TextView imFriendCount;

  @NonNull
  public final RTextView imLocation;

  @NonNull
  public final TextView imName;

  @NonNull
  public final ImageView imSex;

  @NonNull
  public final RTextView imTvHi;

  @NonNull
  public final PendantAvatarWrapperLayout imUserPhoto;

  /**
   * Each view arrives already cast to its field type, in the parameter order shown.
   * _localFieldCount tells the base class how many observable fields it must track, and the
   * concrete class passes 0 because it observes none.
   */
  protected ImPeopleyoumayknowItemDynamicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout imCommonFriendLayout, LinearLayout imCommonFriendLayoutParent,
      RTextView imEnglishLevel, RTextView imFollowBtn, PendantAvatarWrapperLayout imFriend1,
      PendantAvatarWrapperLayout imFriend2, PendantAvatarWrapperLayout imFriend3,
      TextView imFriendCount, RTextView imLocation, TextView imName, ImageView imSex,
      RTextView imTvHi, PendantAvatarWrapperLayout imUserPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imCommonFriendLayout = imCommonFriendLayout;
    this.imCommonFriendLayoutParent = imCommonFriendLayoutParent;
    this.imEnglishLevel = imEnglishLevel;
    this.imFollowBtn = imFollowBtn;
    this.imFriend1 = imFriend1;
    this.imFriend2 = imFriend2;
    this.imFriend3 = imFriend3;
    this.imFriendCount = imFriendCount;
    this.imLocation = imLocation;
    this.imName = imName;
    this.imSex = imSex;
    this.imTvHi = imTvHi;
    this.imUserPhoto = imUserPhoto;
  }

  @NonNull
  public static ImPeopleyoumayknowItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component from DataBindingUtil's default so callers need not supply one, then
    // defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.im_peopleyoumayknow_item_dynamic, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ImPeopleyoumayknowItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, adding it to root only when attachToRoot is
    // true, and returns the binding the runtime created for the new views.
    return ViewDataBinding.<ImPeopleyoumayknowItemDynamicBinding>inflateInternal(inflater, R.layout.im_peopleyoumayknow_item_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ImPeopleyoumayknowItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the overload below with the default component, so the inflated view starts with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.im_peopleyoumayknow_item_dynamic, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ImPeopleyoumayknowItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ImPeopleyoumayknowItemDynamicBinding>inflateInternal(inflater, R.layout.im_peopleyoumayknow_item_dynamic, null, false, component);
  }

  public static ImPeopleyoumayknowItemDynamicBinding bind(@NonNull View view) {
    // Meant for a view that was already inflated from this layout; it only supplies the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ImPeopleyoumayknowItemDynamicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding for view under this layout id, and the cast narrows it to
    // this type.
    return (ImPeopleyoumayknowItemDynamicBinding)bind(component, view, R.layout.im_peopleyoumayknow_item_dynamic);
  }
}
