/*
 * Typed access to the views of the im_peopleyoumayknow_vertical_item layout. Its view set is close
 * to that of the dynamic item binding, with two differences: it adds imFriendCountSuffix, and it
 * types imFollowBtn as a plain TextView. Instances come from the inflate overloads for a new view
 * tree, or from bind for a view already inflated from this layout. Either way, the data binding
 * runtime builds the concrete subclass and fills these final fields once, in the constructor.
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
 * Code that uses this layout should hold this abstract type; the runtime provides the subclass
 * that finds the views.
 */
public abstract class ImPeopleyoumayknowVerticalItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imCommonFriendLayout;

  @NonNull
  public final LinearLayout imCommonFriendLayoutParent;

  @NonNull
  public final RTextView imEnglishLevel;

  /**
   * Declared as TextView, so callers can use only TextView methods here, unlike the RTextView
   * follow button of the dynamic item layout.
   */
  @NonNull
  public final TextView imFollowBtn;

  @NonNull
  public final PendantAvatarWrapperLayout imFriend1;

  @NonNull
  public final PendantAvatarWrapperLayout imFriend2;

  @NonNull
  public final PendantAvatarWrapperLayout imFriend3;

  @NonNull
  public final TextView imFriendCount;

  /**
   * The extra label that the dynamic item layout lacks.
   */
  @NonNull
  public final TextView imFriendCountSuffix;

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
   * The views arrive in this parameter order, already cast. _localFieldCount sets how many
   * observable fields the base class tracks, and the concrete class passes 0.
   */
  protected ImPeopleyoumayknowVerticalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout imCommonFriendLayout, LinearLayout imCommonFriendLayoutParent,
      RTextView imEnglishLevel, TextView imFollowBtn, PendantAvatarWrapperLayout imFriend1,
      PendantAvatarWrapperLayout imFriend2, PendantAvatarWrapperLayout imFriend3,
      TextView imFriendCount, TextView imFriendCountSuffix, RTextView imLocation, TextView imName,
      ImageView imSex, RTextView imTvHi, PendantAvatarWrapperLayout imUserPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imCommonFriendLayout = imCommonFriendLayout;
    this.imCommonFriendLayoutParent = imCommonFriendLayoutParent;
    this.imEnglishLevel = imEnglishLevel;
    this.imFollowBtn = imFollowBtn;
    this.imFriend1 = imFriend1;
    this.imFriend2 = imFriend2;
    this.imFriend3 = imFriend3;
    this.imFriendCount = imFriendCount;
    this.imFriendCountSuffix = imFriendCountSuffix;
    this.imLocation = imLocation;
    this.imName = imName;
    this.imSex = imSex;
    this.imTvHi = imTvHi;
    this.imUserPhoto = imUserPhoto;
  }

  @NonNull
  public static ImPeopleyoumayknowVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.im_peopleyoumayknow_vertical_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ImPeopleyoumayknowVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the vertical item layout under root, attaches it only if attachToRoot is true, and
    // returns the binding created for the new views.
    return ViewDataBinding.<ImPeopleyoumayknowVerticalItemBinding>inflateInternal(inflater, R.layout.im_peopleyoumayknow_vertical_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImPeopleyoumayknowVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflation with no parent and no attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.im_peopleyoumayknow_vertical_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ImPeopleyoumayknowVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the root view detached, so the caller must place it in
    // a hierarchy.
    return ViewDataBinding.<ImPeopleyoumayknowVerticalItemBinding>inflateInternal(inflater, R.layout.im_peopleyoumayknow_vertical_item, null, false, component);
  }

  public static ImPeopleyoumayknowVerticalItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it adds only the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ImPeopleyoumayknowVerticalItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding for view under the vertical item layout id, and the cast
    // narrows it to this type.
    return (ImPeopleyoumayknowVerticalItemBinding)bind(component, view, R.layout.im_peopleyoumayknow_vertical_item);
  }
}
