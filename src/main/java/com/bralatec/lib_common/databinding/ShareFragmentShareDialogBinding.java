/*
 * Holds typed references to the share_fragment_share_dialog views, among them two
 * RConstraintLayout containers, two RTextViews and a FixedViewPager. Static factories produce
 * bound instances. The inflate overloads converge on ViewDataBinding.inflateInternal with the
 * layout id, and bind attaches to a view already inflated from it.
 * ShareFragmentShareDialogBindingImpl is the subclass that maps the located views into the
 * protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.FixedViewPager;

public abstract class ShareFragmentShareDialogBinding extends ViewDataBinding {
  /**
   * The layout's root in ShareFragmentShareDialogBindingImpl, which fills it from slot 0.
   */
  @NonNull
  public final RConstraintLayout clContent;

  @NonNull
  public final RConstraintLayout clTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RTextView tvDiptok;

  @NonNull
  public final RTextView tvOther;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * clContent and clTop share a type, as do tvDiptok and tvOther, so only the order of arguments
   * keeps them apart.
   */
  protected ShareFragmentShareDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout clContent, RConstraintLayout clTop, ImageView ivClose,
      RTextView tvDiptok, RTextView tvOther, TextView tvShareTitle, FixedViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clTop = clTop;
    this.ivClose = ivClose;
    this.tvDiptok = tvDiptok;
    this.tvOther = tvOther;
    this.tvShareTitle = tvShareTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ShareFragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters to the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareFragmentShareDialogBinding>inflateInternal(inflater, R.layout.share_fragment_share_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ShareFragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view unattached and without container layout
    // parameters.
    return ViewDataBinding.<ShareFragmentShareDialogBinding>inflateInternal(inflater, R.layout.share_fragment_share_dialog, null, false, component);
  }

  @NonNull
  public static ShareFragmentShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareFragmentShareDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from share_fragment_share_dialog.
    return (ShareFragmentShareDialogBinding)bind(component, view, R.layout.share_fragment_share_dialog);
  }
}
