/*
 * Wraps the view tree inflated from layout_label_group_v2 and gives typed access to its one
 * LabelsViewExt child. Both inflate overloads hand the new root to bind. Bind looks the child up
 * once and either builds an immutable binding or throws with the missing id's resource name.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatec.module_login.R;
import com.bralatec.module_login.widget.LabelsViewExt;

public final class LayoutLabelGroupV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelsViewExt layoutLabels;

  private LayoutLabelGroupV2Binding(@NonNull LinearLayout rootView,
      @NonNull LabelsViewExt layoutLabels) {
    this.rootView = rootView;
    this.layoutLabels = layoutLabels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelGroupV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelGroupV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. The return value is then the layout's own root rather than the parent, which is
    // what bind needs, so any attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.layout_label_group_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelGroupV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_labels;
      LabelsViewExt layoutLabels = rootView.findViewById(id);
      if (layoutLabels == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LayoutLabelGroupV2Binding((LinearLayout) rootView, layoutLabels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
