/*
 * Gives typed access to the views of a bottom list popup: a title bar with a close icon and two
 * title texts, a content container holding a RecyclerView, and a confirm button. All static
 * inflate and bind overloads pass R.layout.layout_bottom_list_action_popup to
 * ViewDataBinding.inflateInternal or bind, and the library builds a concrete subclass. That
 * subclass supplies the seven views to the protected constructor. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class LayoutBottomListActionPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleActionClose;

  /**
   * The container for the list and the confirm button, exposed apart from its children so its
   * visibility or size can be changed as one block.
   */
  @NonNull
  public final LinearLayout layoutContentContainer;

  /**
   * Title bar container from the third-party widget library; the subclass casts to exactly this
   * type.
   */
  @NonNull
  public final RConstraintLayout layoutTitleContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The confirm button, a library text view rather than a plain TextView.
   */
  @NonNull
  public final RTextView tvActionOk;

  /**
   * The two title texts are separate fields, so each can be set or hidden on its own.
   */
  @NonNull
  public final TextView tvChallengePackageTitleCn;

  @NonNull
  public final TextView tvChallengePackageTitleEn;

  /**
   * The seven views are taken in alphabetical field order, so a subclass must match each slot to
   * the correct parameter; for example, the Cn title comes before the En title.
   */
  protected LayoutBottomListActionPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitleActionClose, LinearLayout layoutContentContainer,
      RConstraintLayout layoutTitleContainer, RecyclerView recyclerView, RTextView tvActionOk,
      TextView tvChallengePackageTitleCn, TextView tvChallengePackageTitleEn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleActionClose = ivTitleActionClose;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutTitleContainer = layoutTitleContainer;
    this.recyclerView = recyclerView;
    this.tvActionOk = tvActionOk;
    this.tvChallengePackageTitleCn = tvChallengePackageTitleCn;
    this.tvChallengePackageTitleEn = tvChallengePackageTitleEn;
  }

  @NonNull
  public static LayoutBottomListActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomListActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root leaves the tree detached; with a root and attachToRoot true, the tree is added
    // under it.
    return ViewDataBinding.<LayoutBottomListActionPopupBinding>inflateInternal(inflater, R.layout.layout_bottom_list_action_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomListActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomListActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomListActionPopupBinding>inflateInternal(inflater, R.layout.layout_bottom_list_action_popup, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static LayoutBottomListActionPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomListActionPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library result, assuming the view came from this layout id.
    return (LayoutBottomListActionPopupBinding)bind(component, view, R.layout.layout_bottom_list_action_popup);
  }
}
