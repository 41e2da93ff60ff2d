/*
 * Exposes the views of the activity_subtitle_edit layout as typed final fields: three image
 * buttons, a title bar and the RecyclerView that lists subtitles. An instance comes either from
 * inflating that layout through a static inflate method or from binding a view that is already
 * inflated. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.R;

public abstract class ActivitySubtitleEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCnEn;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvSubtitle;

  /**
   * Runs once per binding. After super stores the component and root, it copies each view
   * reference into its final field, so a field never points at another view later.
   */
  protected ActivitySubtitleEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnCnEn, ImageView btnOk, RelativeLayout rlTitleBar,
      RecyclerView rvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnCnEn = btnCnEn;
    this.btnOk = btnOk;
    this.rlTitleBar = rlTitleBar;
    this.rvSubtitle = rvSubtitle;
  }

  @NonNull
  public static ActivitySubtitleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards attachToRoot unchanged; when it is true the inflated tree is added to root right
    // away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubtitleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubtitleEditBinding>inflateInternal(inflater, R.layout.activity_subtitle_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubtitleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubtitleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the inflated root is detached and has no parent
    // layout params.
    return ViewDataBinding.<ActivitySubtitleEditBinding>inflateInternal(inflater, R.layout.activity_subtitle_edit, null, false, component);
  }

  public static ActivitySubtitleEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubtitleEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for activity_subtitle_edit on the given view and casts the result to
    // this type.
    return (ActivitySubtitleEditBinding)bind(component, view, R.layout.activity_subtitle_edit);
  }
}
