/*
 * Gives typed access to the one text view of the permission-explanation layout. Its static inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_permissions_explain, and the library returns a concrete subclass that fills the
 * field. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class DialogPermissionsExplainBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it points to the same view for the binding's whole
   * life.
   */
  @NonNull
  public final TextView tvExplain;

  /**
   * Only subclasses call this, passing the view they found in the inflated tree.
   */
  protected DialogPermissionsExplainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvExplain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExplain = tvExplain;
  }

  /**
   * attachToRoot decides whether the new tree is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static DialogPermissionsExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionsExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id here is what selects the concrete binding class.
    return ViewDataBinding.<DialogPermissionsExplainBinding>inflateInternal(inflater, R.layout.dialog_permissions_explain, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionsExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionsExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionsExplainBinding>inflateInternal(inflater, R.layout.dialog_permissions_explain, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from this layout instead of inflating a new one.
   */
  public static DialogPermissionsExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionsExplainBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast narrows the library's ViewDataBinding result to this layout's type.
    return (DialogPermissionsExplainBinding)bind(component, view, R.layout.dialog_permissions_explain);
  }
}
