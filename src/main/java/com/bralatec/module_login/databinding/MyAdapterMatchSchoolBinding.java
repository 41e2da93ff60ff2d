/*
 * Binds a my_adapter_match_school row with a ConstraintLayout root, an ivSelected image and a name
 * text view. The inflate overloads build the view tree and pass it to bind. bind looks up the two
 * children and either constructs the binding or throws, naming the missing view.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralatec.module_login.R;

public final class MyAdapterMatchSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView name;

  private MyAdapterMatchSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView name) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterMatchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it is detached and its root layout params are not fitted
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterMatchSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. The explicit addView below performs any attach and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.my_adapter_match_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterMatchSchoolBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // ivSelected is checked first, so if both children are missing the message names ivSelected.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new MyAdapterMatchSchoolBinding((ConstraintLayout) rootView, ivSelected, name);
    }
    // Produces the readable resource name for the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
