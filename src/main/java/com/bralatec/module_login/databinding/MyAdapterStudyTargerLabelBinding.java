/*
 * Binds a my_adapter_study_targer_label item: a LinearLayout root with a single tvName text view.
 * The inflate overloads create the tree and pass it to bind, which checks for tvName. bind returns
 * a binding when the view is found and otherwise throws, naming the missing id.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatec.module_login.R;

public final class MyAdapterStudyTargerLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private MyAdapterStudyTargerLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterStudyTargerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the label detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterStudyTargerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so adding happens only through the addView below. That step fails if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.my_adapter_study_targer_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterStudyTargerLabelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With only one child, a break here can only mean tvName was absent.
    missingId: {
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new MyAdapterStudyTargerLabelBinding((LinearLayout) rootView, tvName);
    }
    // Turns R.id.tvName into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
