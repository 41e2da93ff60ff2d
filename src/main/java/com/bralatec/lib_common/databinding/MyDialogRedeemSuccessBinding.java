/*
 * Gives typed access to two views of the my_dialog_redeem_success layout, and either inflates the
 * layout or binds to a view already inflated from it. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.my_dialog_redeem_success. The bind overloads end
 * in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and are set once, in the protected
 * constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class MyDialogRedeemSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  /**
   * btnUse is an RTextView from the com.ruffian widget library, while btnCancel is a plain
   * ImageView.
   */
  @NonNull
  public final RTextView btnUse;

  /**
   * btnCancel and btnUse have different types, so a swapped argument order fails to compile.
   */
  protected MyDialogRedeemSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, RTextView btnUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUse = btnUse;
  }

  /**
   * root gives the inflated tree its layout parameters, and attachToRoot true also adds the tree
   * to root.
   */
  @NonNull
  public static MyDialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDialogRedeemSuccessBinding>inflateInternal(inflater, R.layout.my_dialog_redeem_success, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static MyDialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyDialogRedeemSuccessBinding>inflateInternal(inflater, R.layout.my_dialog_redeem_success, null, false, component);
  }

  /**
   * The view must come from my_dialog_redeem_success, because the returned binding is cast to this
   * type.
   */
  public static MyDialogRedeemSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogRedeemSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyDialogRedeemSuccessBinding)bind(component, view, R.layout.my_dialog_redeem_success);
  }
}
