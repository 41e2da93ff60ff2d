/*
 * Wraps the layout_label_group layout, whose root is a LinearLayout, and exposes its LabelsView.
 * Views are located by a plain id lookup, and there is no rebind state. Both inflate overloads end
 * in bind, which finds the LabelsView and throws at once if it is absent.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatec.lib_common.widget.LabelsView;
import com.bralatec.module_login.R;

public final class LayoutLabelGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelsView layoutLabels;

  private LayoutLabelGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LabelsView layoutLabels) {
    this.rootView = rootView;
    this.layoutLabels = layoutLabels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself afterwards, so bind always
    // receives the inflated LinearLayout rather than parent. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_label_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to the error path below instead of
    // returning. id stays set so the message can name the resource.
    missingId: {
      id = R.id.layout_labels;
      LabelsView layoutLabels = (LabelsView) rootView.findViewById(id);
      if (layoutLabels == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new LayoutLabelGroupBinding((LinearLayout) rootView, layoutLabels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, which makes the absent view
    // easy to identify.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
