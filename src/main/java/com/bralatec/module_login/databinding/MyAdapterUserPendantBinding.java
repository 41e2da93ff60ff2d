/*
 * Binds the views of the my_adapter_user_pendant layout to typed fields using plain view binding,
 * with no data variables and no rebinding. An instance comes either from one of the inflate
 * overloads or from bind on an already inflated root. Both inflate overloads end in bind, which
 * finds the five required children by ID and throws if any is absent. The root must be a
 * FrameLayout, because bind casts it to that type.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.lib_common.widget.EqualPendantAvatarLayout;
import com.bralatec.lib_common.widget.SimpleEqualFrameLayout;
import com.bralatec.module_login.R;

public final class MyAdapterUserPendantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EqualPendantAvatarLayout elPendantImage;

  @NonNull
  public final ImageView ivWearing;

  @NonNull
  public final RConstraintLayout rclItem;

  @NonNull
  public final SimpleEqualFrameLayout slPendantLayout;

  @NonNull
  public final TextView tvName;

  private MyAdapterUserPendantBinding(@NonNull FrameLayout rootView,
      @NonNull EqualPendantAvatarLayout elPendantImage, @NonNull ImageView ivWearing,
      @NonNull RConstraintLayout rclItem, @NonNull SimpleEqualFrameLayout slPendantLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.elPendantImage = elPendantImage;
    this.ivWearing = ivWearing;
    this.rclItem = rclItem;
    this.slPendantLayout = slPendantLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterUserPendantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterUserPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are generated, and attaching is left to the
    // next step; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_adapter_user_pendant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterUserPendantBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.elPendantImage;
      EqualPendantAvatarLayout elPendantImage = rootView.findViewById(id);
      if (elPendantImage == null) {
        break missingId;
      }

      id = R.id.ivWearing;
      ImageView ivWearing = rootView.findViewById(id);
      if (ivWearing == null) {
        break missingId;
      }

      id = R.id.rclItem;
      RConstraintLayout rclItem = rootView.findViewById(id);
      if (rclItem == null) {
        break missingId;
      }

      id = R.id.slPendantLayout;
      SimpleEqualFrameLayout slPendantLayout = rootView.findViewById(id);
      if (slPendantLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, after every child
      // has already been found.
      return new MyAdapterUserPendantBinding((FrameLayout) rootView, elPendantImage, ivWearing,
          rclItem, slPendantLayout, tvName);
    }
    // Turns the numeric ID into its resource name, so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
