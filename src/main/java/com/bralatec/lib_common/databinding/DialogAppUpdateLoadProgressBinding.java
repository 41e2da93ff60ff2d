/*
 * Gives typed access to the six id-bearing views of the dialog_app_update_load_progress layout: a
 * ConstraintLayout, a ProgressBar, three TextViews and a plain View. Instances come from the
 * static inflate methods, which create the layout, or from bind, which wraps an existing root.
 * Each path goes through the base ViewDataBinding, which creates the concrete subclass and assigns
 * every final field exactly once in the protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class DialogAppUpdateLoadProgressBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ProgressBar progBarView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields; the subclass
   * shown for this layout passes 0.
   */
  protected DialogAppUpdateLoadProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout linearLayout, ProgressBar progBarView,
      TextView tvConfirm, TextView tvProgress, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.progBarView = progBarView;
    this.tvConfirm = tvConfirm;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Default-component form of the four-argument inflate. With attachToRoot false, root only lends
   * layout parameters to the new root.
   */
  @NonNull
  public static DialogAppUpdateLoadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates dialog_app_update_load_progress through inflateInternal using the given component
   * rather than the default one.
   */
  @Deprecated
  @NonNull
  public static DialogAppUpdateLoadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateLoadProgressBinding>inflateInternal(inflater, R.layout.dialog_app_update_load_progress, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the caller must add the returned root somewhere or set it
   * as content.
   */
  @NonNull
  public static DialogAppUpdateLoadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAppUpdateLoadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateLoadProgressBinding>inflateInternal(inflater, R.layout.dialog_app_update_load_progress, null, false, component);
  }

  /**
   * For a tree already inflated from dialog_app_update_load_progress; the cast relies on the base
   * class returning the binding registered for that layout id.
   */
  @NonNull
  public static DialogAppUpdateLoadProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAppUpdateLoadProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAppUpdateLoadProgressBinding)bind(component, view, R.layout.dialog_app_update_load_progress);
  }
}
