/*
 * Binds a my_adapter_personal_center_label item: a LinearLayout root containing an ivSex image and
 * a tvName text. Callers reach the binding through either inflate overload or through bind on an
 * existing view. bind looks up both children before calling the private constructor and throws a
 * NullPointerException that names the first one absent.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatec.module_login.R;

public final class MyAdapterPersonalCenterLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvName;

  private MyAdapterPersonalCenterLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSex, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterPersonalCenterLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterPersonalCenterLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may read parent for layout params but never attaches. The addView below
    // attaches only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.my_adapter_personal_center_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterPersonalCenterLabelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order is ivSex, then tvName. A break leaves id at the first child that failed, and no
    // later lookup runs.
    missingId: {
      id = R.id.ivSex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Runs after both lookups succeed. A root that is not a LinearLayout fails the cast with a
      // ClassCastException.
      return new MyAdapterPersonalCenterLabelBinding((LinearLayout) rootView, ivSex, tvName);
    }
    // Converts the failing id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
