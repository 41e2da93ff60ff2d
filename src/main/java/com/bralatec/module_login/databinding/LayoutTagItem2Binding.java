/*
 * Holds direct references to the second tag item layout's views: a RelativeLayout root with an
 * image and a name text. inflate builds the tree and passes it to bind, which finds each child by
 * id and returns the holder, or throws an exception naming the first missing id.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatec.module_login.R;

public final class LayoutTagItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLabelImage;

  @NonNull
  public final RelativeLayout layoutLabelItem2;

  @NonNull
  public final TextView tvLabelName;

  private LayoutTagItem2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLabelImage,
      @NonNull RelativeLayout layoutLabelItem2, @NonNull TextView tvLabelName) {
    this.rootView = rootView;
    this.ivLabelImage = ivLabelImage;
    this.layoutLabelItem2 = layoutLabelItem2;
    this.tvLabelName = tvLabelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is set, the root is added to
    // parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.layout_tag_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagItem2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run image first, then name; a miss breaks out with id holding that view's id.
    missingId: {
      id = R.id.iv_label_image;
      ImageView ivLabelImage = rootView.findViewById(id);
      if (ivLabelImage == null) {
        break missingId;
      }

      // layoutLabelItem2 is the root itself, so the root must be a RelativeLayout.
      RelativeLayout layoutLabelItem2 = (RelativeLayout) rootView;

      id = R.id.tv_label_name;
      TextView tvLabelName = rootView.findViewById(id);
      if (tvLabelName == null) {
        break missingId;
      }

      return new LayoutTagItem2Binding((RelativeLayout) rootView, ivLabelImage, layoutLabelItem2,
          tvLabelName);
    }
    // Turns the failing id into its resource name for the message; the NullPointerException is
    // thrown, not returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
