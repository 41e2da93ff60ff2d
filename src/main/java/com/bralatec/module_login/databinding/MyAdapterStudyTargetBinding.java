/*
 * Binds a my_adapter_study_target item: an RFrameLayout root, an ivImage image, a tvName text and
 * rlItem. rlItem is the root itself rather than a child. Both inflate overloads end in bind, which
 * looks up the two real children. bind builds the binding only when both exist and otherwise
 * throws with the missing id's resource name.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.bralatec.module_login.R;

public final class MyAdapterStudyTargetBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RFrameLayout rlItem;

  @NonNull
  public final TextView tvName;

  private MyAdapterStudyTargetBinding(@NonNull RFrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull RFrameLayout rlItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlItem = rlItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterStudyTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the item comes back detached and its root layout
    // params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterStudyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater for layout params only. The addView below attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_adapter_study_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterStudyTargetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // ivImage is resolved first, then tvName. The first failure breaks out with id pointing at
    // that child.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // rlItem reuses the root view through a cast instead of a lookup. rlItem and getRoot are
      // therefore the same object, and id is not changed because nothing can be missing here.
      RFrameLayout rlItem = (RFrameLayout) rootView;

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All three references are set only after both lookups succeed. A root that is not an
      // RFrameLayout throws ClassCastException, in this cast or in the rlItem cast above.
      return new MyAdapterStudyTargetBinding((RFrameLayout) rootView, ivImage, rlItem, tvName);
    }
    // Only a missing ivImage or tvName leads here, since the rlItem step never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
