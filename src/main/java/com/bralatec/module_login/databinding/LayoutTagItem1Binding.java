/*
 * Holds direct references to the views of the first tag item layout: a RelativeLayout root with a
 * checkbox, an image, a name text and a mask view. inflate creates the view tree and hands it to
 * bind, which looks up each child by id and builds the holder, or throws naming the first id it
 * cannot find.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralatec.module_login.R;

public final class LayoutTagItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbLabelCheckmark;

  @NonNull
  public final ImageView ivLabelImage;

  @NonNull
  public final RelativeLayout layoutLabelItem1;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final View viewLabelMask;

  private LayoutTagItem1Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbLabelCheckmark,
      @NonNull ImageView ivLabelImage, @NonNull RelativeLayout layoutLabelItem1,
      @NonNull TextView tvLabelName, @NonNull View viewLabelMask) {
    this.rootView = rootView;
    this.cbLabelCheckmark = cbLabelCheckmark;
    this.ivLabelImage = ivLabelImage;
    this.layoutLabelItem1 = layoutLabelItem1;
    this.tvLabelName = tvLabelName;
    this.viewLabelMask = viewLabelMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_tag_item1, parent, false);
    // attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagItem1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed,
    // skipping the constructor.
    missingId: {
      id = R.id.cb_label_checkmark;
      CheckBox cbLabelCheckmark = rootView.findViewById(id);
      if (cbLabelCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_label_image;
      ImageView ivLabelImage = rootView.findViewById(id);
      if (ivLabelImage == null) {
        break missingId;
      }

      // The root itself doubles as layoutLabelItem1; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      RelativeLayout layoutLabelItem1 = (RelativeLayout) rootView;

      id = R.id.tv_label_name;
      TextView tvLabelName = rootView.findViewById(id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.view_label_mask;
      View viewLabelMask = rootView.findViewById(id);
      if (viewLabelMask == null) {
        break missingId;
      }

      return new LayoutTagItem1Binding((RelativeLayout) rootView, cbLabelCheckmark, ivLabelImage,
          layoutLabelItem1, tvLabelName, viewLabelMask);
    }
    // Example: if tv_label_name is absent, the checkbox and image are found, id holds
    // tv_label_name's value at the break, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
