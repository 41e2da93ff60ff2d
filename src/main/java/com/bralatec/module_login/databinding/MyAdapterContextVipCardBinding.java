/*
 * Binds a my_adapter_context_vip_card item whose FrameLayout root holds five named children: the
 * llPackage container, the tvName, tvOriginalPrice and tvPrice texts, and the tvTag label.
 * llPackage and tvTag use rounded widget types from the ruffian library. Inflation always goes
 * through bind, which resolves the children in field order and creates the binding only when all
 * five exist. A missing child aborts with an exception that names its resource.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public final class MyAdapterContextVipCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RLinearLayout llPackage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RTextView tvTag;

  private MyAdapterContextVipCardBinding(@NonNull FrameLayout rootView,
      @NonNull RLinearLayout llPackage, @NonNull TextView tvName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull RTextView tvTag) {
    this.rootView = rootView;
    this.llPackage = llPackage;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterContextVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is built detached and its root layout params are
    // not matched to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterContextVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but no attach, so layout params fit the parent while adding stays
    // under this method's control. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.my_adapter_context_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterContextVipCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup overwrites id before it runs, so a break reports exactly the child that was
    // absent. For example, if tvOriginalPrice is missing, id holds R.id.tvOriginalPrice.
    missingId: {
      id = R.id.llPackage;
      RLinearLayout llPackage = rootView.findViewById(id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      // findViewById infers RTextView from the assignment. A view with this id but of another
      // class throws ClassCastException here instead of breaking to the missing-view report.
      RTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new MyAdapterContextVipCardBinding((FrameLayout) rootView, llPackage, tvName,
          tvOriginalPrice, tvPrice, tvTag);
    }
    // Converts the last tried id into its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
