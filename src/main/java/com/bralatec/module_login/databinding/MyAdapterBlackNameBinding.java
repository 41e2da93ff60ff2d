/*
 * Wraps the my_adapter_black_name layout, a ConstraintLayout root with an avatar layout, a name, a
 * remove button and a sign text, for view-binding access. inflate creates the layout detached,
 * adds it to the parent only when attachToParent is true, and returns bind of the new root. bind
 * looks up the four views in a fixed order. On the first one it cannot find, it stops and throws a
 * NullPointerException carrying that id's resource name, so a binding never holds a null view.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_login.R;

public final class MyAdapterBlackNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PendantAvatarWrapperLayout ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvRemove;

  @NonNull
  public final TextView tvSign;

  /**
   * Private: instances come only from bind, after all four lookups have succeeded.
   */
  private MyAdapterBlackNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull PendantAvatarWrapperLayout ivAvatar, @NonNull TextView tvName,
      @NonNull RTextView tvRemove, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterBlackNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterBlackNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater while attachment is done separately below, so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.my_adapter_black_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterBlackNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view
    int id;
    missingId: {
      // Checked in the order ivAvatar, tvName, tvRemove, tvSign. If several are missing, only the
      // first one in that order is reported.
      id = R.id.ivAvatar;
      PendantAvatarWrapperLayout ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      RTextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root.
      return new MyAdapterBlackNameBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvRemove,
          tvSign);
    }
    // id still holds the lookup that failed, for example R.id.tvRemove when the first two were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
