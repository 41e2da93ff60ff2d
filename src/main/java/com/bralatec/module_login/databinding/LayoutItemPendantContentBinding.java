/*
 * Gives typed access to the eight views of layout_item_pendant_content: a background View, the
 * pendant ImageView and its EqualPendantAvatarLayout, an RTextView for gain status, and four
 * TextViews for wearing status, preview status, name and price. The static inflate and bind
 * factories all resolve to ViewDataBinding.inflateInternal or bind, keyed by
 * R.layout.layout_item_pendant_content, and the concrete subclass for that id constructs the
 * object. Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * delegate, so all work goes through the deprecated variants.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.EqualPendantAvatarLayout;
import com.bralatec.module_login.R;
import com.ruffian.library.widget.RTextView;

public abstract class LayoutItemPendantContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPendantImage;

  @NonNull
  public final EqualPendantAvatarLayout layoutPendantImage;

  /**
   * Typed as RTextView rather than TextView, so callers can use that widget's own API without a
   * cast.
   */
  @NonNull
  public final RTextView tvPendantGainStatus;

  @NonNull
  public final TextView tvPendantName;

  @NonNull
  public final TextView tvPendantPrice;

  @NonNull
  public final TextView tvPendantWearingStatus;

  @NonNull
  public final TextView tvPreviewStatus;

  @NonNull
  public final View viewPendantImageBackground;

  /**
   * The subclass passes views in this parameter order; swapping two TextView arguments would
   * silently swap the fields, since the types cannot tell them apart.
   */
  protected LayoutItemPendantContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPendantImage,
      EqualPendantAvatarLayout layoutPendantImage,
      RTextView tvPendantGainStatus,
      TextView tvPendantName,
      TextView tvPendantPrice,
      TextView tvPendantWearingStatus,
      TextView tvPreviewStatus,
      View viewPendantImageBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPendantImage = ivPendantImage;
    this.layoutPendantImage = layoutPendantImage;
    this.tvPendantGainStatus = tvPendantGainStatus;
    this.tvPendantName = tvPendantName;
    this.tvPendantPrice = tvPendantPrice;
    this.tvPendantWearingStatus = tvPendantWearingStatus;
    this.tvPreviewStatus = tvPreviewStatus;
    this.viewPendantImageBackground = viewPendantImageBackground;
  }

  @NonNull
  public static LayoutItemPendantContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true, the result's root has
    // already been added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemPendantContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemPendantContentBinding>inflateInternal(inflater, R.layout.layout_item_pendant_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemPendantContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemPendantContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must place the returned root itself, for example as
    // a list item.
    return ViewDataBinding.<LayoutItemPendantContentBinding>inflateInternal(inflater, R.layout.layout_item_pendant_content, null, false, component);
  }

  public static LayoutItemPendantContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemPendantContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from layout_item_pendant_content.
    return (LayoutItemPendantContentBinding)bind(component, view, R.layout.layout_item_pendant_content);
  }
}
