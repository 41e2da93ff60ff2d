/*
 * Gathers the twelve views of fragment_recognize_subtitle into typed final fields: two
 * LinearLayout groups, a CircleProgressBarView, three ImageViews with ivIdentify names, two
 * TextViews, an RTextView button, three ImageView buttons and a RecyclerView. Static factories
 * create the holder by inflating that layout or by binding an existing view from it. Each path
 * passes R.layout.fragment_recognize_subtitle to ViewDataBinding, so the concrete subclass
 * registered for that layout is what callers receive. Callers read the fields to show, hide or
 * fill the views.
 */
package com.tencent.qcloud.ugckit.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.tencent.qcloud.ugckit.R;
import com.bralatec.lib_common.widget.CircleProgressBarView;

public abstract class FragmentRecognizeSubtitleBinding extends ViewDataBinding {
  /**
   * Typed as RTextView rather than a plain TextView, so code using it can reach that widget's own
   * API.
   */
  @NonNull
  public final RTextView btnCancelOrRetry;

  @NonNull
  public final ImageView btnCnEn;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  /**
   * A CircleProgressBarView from the lib_common widget package. Whatever progress it shows is set
   * by callers through this field.
   */
  @NonNull
  public final CircleProgressBarView cProgressBar;

  @NonNull
  public final ImageView ivIdentifyErr;

  @NonNull
  public final ImageView ivIdentifying;

  @NonNull
  public final LinearLayout llRecognize;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final RecyclerView rvSubtitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTips;

  /**
   * FragmentRecognizeSubtitleBindingImpl supplies these twelve views positionally in this exact
   * order. Any signature change has to be mirrored there, or views end up in the wrong fields or
   * fail their casts.
   */
  protected FragmentRecognizeSubtitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnCancelOrRetry, ImageView btnCnEn, ImageView btnDelete,
      ImageView btnEdit, CircleProgressBarView cProgressBar, ImageView ivIdentifyErr,
      ImageView ivIdentifying, LinearLayout llRecognize, LinearLayout llSubtitle,
      RecyclerView rvSubtitle, TextView tvMessage, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelOrRetry = btnCancelOrRetry;
    this.btnCnEn = btnCnEn;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.cProgressBar = cProgressBar;
    this.ivIdentifyErr = ivIdentifyErr;
    this.ivIdentifying = ivIdentifying;
    this.llRecognize = llRecognize;
    this.llSubtitle = llSubtitle;
    this.rvSubtitle = rvSubtitle;
    this.tvMessage = tvMessage;
    this.tvTips = tvTips;
  }

  @NonNull
  public static FragmentRecognizeSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the deprecated overload, where
    // the layout id is applied. attachToRoot has an effect only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognizeSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecognizeSubtitleBinding>inflateInternal(inflater, R.layout.fragment_recognize_subtitle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecognizeSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognizeSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the root-taking variant, but with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<FragmentRecognizeSubtitleBinding>inflateInternal(inflater, R.layout.fragment_recognize_subtitle, null, false, component);
  }

  public static FragmentRecognizeSubtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecognizeSubtitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view using this layout id. The cast assumes the
    // view came from fragment_recognize_subtitle.
    return (FragmentRecognizeSubtitleBinding)bind(component, view, R.layout.fragment_recognize_subtitle);
  }
}
