/*
 * Holds the views of one my_adapter_categories item: ivAdd, tvContent and llContent. llContent is
 * the RLinearLayout root itself, not a separate child. The inflate overloads funnel into bind,
 * which checks the two real children and returns a binding only when both are present. Otherwise
 * it throws with the missing id's resource name.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_login.R;

public final class MyAdapterCategoriesBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RLinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  private MyAdapterCategoriesBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull RLinearLayout llContent, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the view is added at most once, by the explicit addView below
    // when requested. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.my_adapter_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterCategoriesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      // No lookup is needed because llContent is the root cast. llContent and getRoot therefore
      // return the same object, and id is left unchanged since this step cannot fail.
      RLinearLayout llContent = (RLinearLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // If the root in the layout is not an RLinearLayout, the cast fails with a
      // ClassCastException before any binding is built.
      return new MyAdapterCategoriesBinding((RLinearLayout) rootView, ivAdd, llContent, tvContent);
    }
    // Only a failed lookup of ivAdd or tvContent reaches this point, because llContent never
    // breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
