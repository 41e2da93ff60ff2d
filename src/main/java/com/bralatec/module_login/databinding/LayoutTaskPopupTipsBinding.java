/*
 * Wraps the layout_task_popup_tips layout, whose root is a LinearLayout, and exposes only that
 * root because the layout has no views bound by id.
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

import java.util.Objects;

public final class LayoutTaskPopupTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTaskPopupTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskPopupTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskPopupTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means a null parent
    // combined with attachToParent set to true fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_task_popup_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskPopupTipsBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // The cast requires the view to be a LinearLayout; any other view type throws a
    // ClassCastException.
    return new LayoutTaskPopupTipsBinding((LinearLayout) rootView);
  }
}
