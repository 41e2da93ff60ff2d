/*
 * Exposes the thirteen named views of the horizontal search-user item layout as final fields and
 * supplies static inflate and bind entry points. The protected constructor receives every view
 * from a subclass, which finds them in the inflated tree, and stores each one once. The inflate
 * overloads pass this layout's id to inflateInternal and use DataBindingUtil's default component
 * unless one is given. bind wraps a view already inflated from the same layout.
 */
package com.bralatec.lib_common.databinding;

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

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public abstract class CommonSearchUserItemHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imCommonFriendLayout;

  @NonNull
  public final RTextView imTvHi;

  @NonNull
  public final RTextView searchEnglishLevel;

  /**
   * searchFollowBtn and imTvHi are both typed as RTextView, so RTextView calls can be made on them
   * without a cast.
   */
  @NonNull
  public final RTextView searchFollowBtn;

  /**
   * searchFriend1 to searchFriend3 are three separate PendantAvatarWrapperLayout views rather than
   * a list, so code that fills them must address each one by name.
   */
  @NonNull
  public final PendantAvatarWrapperLayout searchFriend1;

  @NonNull
  public final PendantAvatarWrapperLayout searchFriend2;

  @NonNull
  public final PendantAvatarWrapperLayout searchFriend3;

  @NonNull
  public final TextView searchFriendCount;

  @NonNull
  public final RTextView searchLoction;

  @NonNull
  public final TextView searchName;

  @NonNull
  public final LinearLayout searchResultCommonFriendsParent;

  @NonNull
  public final ImageView searchSex;

  @NonNull
  public final PendantAvatarWrapperLayout searchUserphoto;

  /**
   * Parameters come in field-name order, not layout order. A subclass must pass each view in the
   * matching position, and a swap between two views of the same type, such as searchEnglishLevel
   * and searchFollowBtn, still compiles.
   */
  protected CommonSearchUserItemHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout imCommonFriendLayout, RTextView imTvHi,
      RTextView searchEnglishLevel, RTextView searchFollowBtn,
      PendantAvatarWrapperLayout searchFriend1, PendantAvatarWrapperLayout searchFriend2,
      PendantAvatarWrapperLayout searchFriend3, TextView searchFriendCount, RTextView searchLoction,
      TextView searchName, LinearLayout searchResultCommonFriendsParent, ImageView searchSex,
      PendantAvatarWrapperLayout searchUserphoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imCommonFriendLayout = imCommonFriendLayout;
    this.imTvHi = imTvHi;
    this.searchEnglishLevel = searchEnglishLevel;
    this.searchFollowBtn = searchFollowBtn;
    this.searchFriend1 = searchFriend1;
    this.searchFriend2 = searchFriend2;
    this.searchFriend3 = searchFriend3;
    this.searchFriendCount = searchFriendCount;
    this.searchLoction = searchLoction;
    this.searchName = searchName;
    this.searchResultCommonFriendsParent = searchResultCommonFriendsParent;
    this.searchSex = searchSex;
    this.searchUserphoto = searchUserphoto;
  }

  @NonNull
  public static CommonSearchUserItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless it has been set app-wide through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonSearchUserItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the item's root view, and
    // the view is returned unattached.
    return ViewDataBinding.<CommonSearchUserItemHorizontalBinding>inflateInternal(inflater, R.layout.common_search_user_item_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static CommonSearchUserItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonSearchUserItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view's layout attributes are not applied until the view is
    // added to a container.
    return ViewDataBinding.<CommonSearchUserItemHorizontalBinding>inflateInternal(inflater, R.layout.common_search_user_item_horizontal, null, false, component);
  }

  @NonNull
  public static CommonSearchUserItemHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonSearchUserItemHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated as this layout's root.
    return (CommonSearchUserItemHorizontalBinding)bind(component, view, R.layout.common_search_user_item_horizontal);
  }
}
