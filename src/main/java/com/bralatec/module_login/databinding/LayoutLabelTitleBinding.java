/*
 * Holds the view tree inflated from layout_label_title: its LinearLayout root, exposed both as
 * getRoot() and as activityMain, and the TextView with id tv_label_title. Inflate creates the tree
 * and passes the root to bind. Bind finds the text view once and builds the binding, or throws
 * naming the absent id.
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

public final class LayoutLabelTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final TextView tvLabelTitle;

  private LayoutLabelTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull TextView tvLabelTitle) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params but returns the
    // layout's root. Bind needs that root, so attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_label_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // activityMain is not looked up; it is the root itself, so activityMain and getRoot() are
      // the same object. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.tv_label_title;
      TextView tvLabelTitle = rootView.findViewById(id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      return new LayoutLabelTitleBinding((LinearLayout) rootView, activityMain, tvLabelTitle);
    }
    // tv_label_title is the only lookup, so this message always names it, in the
    // package:id/tv_label_title form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
