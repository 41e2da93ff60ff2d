/*
 * Gives typed access to the eighteen named views of the my_activity_youth_mode layout: the top
 * bar, the logo, a card holding a title and four icon, heading and detail rows, a change button
 * and a confirm layout. Static inflate and bind factories produce it. Overloads without a
 * component pass DataBindingUtil's default component on, and every inflate path reaches
 * ViewDataBinding.inflateInternal with this layout's id. A subclass resolves the views and passes
 * them to the protected constructor in field-name order.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityYouthModeBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivProhibit;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RTextView tvChange;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFilterDetail;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvLockDetail;

  @NonNull
  public final TextView tvProhibit;

  @NonNull
  public final TextView tvProhibitDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The eighteen view parameters follow alphabetical field order, not their position in the
   * layout. Callers must keep that order, for example ivFilter third and widgetTopBar last.
   */
  protected MyActivityYouthModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonConfirmLayout commonLayoutConfirm, CardView cvContent, ImageView ivFilter,
      ImageView ivLock, ImageView ivLogo, ImageView ivProhibit, ImageView ivTime,
      RTextView tvChange, TextView tvFilter, TextView tvFilterDetail, TextView tvLock,
      TextView tvLockDetail, TextView tvProhibit, TextView tvProhibitDetail, TextView tvTime,
      TextView tvTimeDetail, TextView tvTitle, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.cvContent = cvContent;
    this.ivFilter = ivFilter;
    this.ivLock = ivLock;
    this.ivLogo = ivLogo;
    this.ivProhibit = ivProhibit;
    this.ivTime = ivTime;
    this.tvChange = tvChange;
    this.tvFilter = tvFilter;
    this.tvFilterDetail = tvFilterDetail;
    this.tvLock = tvLock;
    this.tvLockDetail = tvLockDetail;
    this.tvProhibit = tvProhibit;
    this.tvProhibitDetail = tvProhibitDetail;
    this.tvTime = tvTime;
    this.tvTimeDetail = tvTimeDetail;
    this.tvTitle = tvTitle;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityYouthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityYouthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged, and the type argument fixes the return
    // type.
    return ViewDataBinding.<MyActivityYouthModeBinding>inflateInternal(inflater, R.layout.my_activity_youth_mode, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityYouthModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityYouthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the new root has no layout parameters from a container until the caller
    // adds it somewhere.
    return ViewDataBinding.<MyActivityYouthModeBinding>inflateInternal(inflater, R.layout.my_activity_youth_mode, null, false, component);
  }

  public static MyActivityYouthModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityYouthModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a my_activity_youth_mode layout.
    return (MyActivityYouthModeBinding)bind(component, view, R.layout.my_activity_youth_mode);
  }
}
