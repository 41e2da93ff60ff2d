/*
 * Binds a my_adapter_fission_details row: an RConstraintLayout root holding a
 * PendantAvatarWrapperLayoutExt avatar from the common library, an llMsg LinearLayout and five
 * text views for coin, coin unit, name, phone and time. The inflate overloads produce the view
 * tree, and bind resolves the seven children in a fixed order. The private constructor runs only
 * after every child is found, so each public field is non-null once a binding exists.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayoutExt;
import com.bralatec.module_login.R;

public final class MyAdapterFissionDetailsBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final PendantAvatarWrapperLayoutExt ivAvatar;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  private MyAdapterFissionDetailsBinding(@NonNull RConstraintLayout rootView,
      @NonNull PendantAvatarWrapperLayoutExt ivAvatar, @NonNull LinearLayout llMsg,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinUnit, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llMsg = llMsg;
    this.tvCoin = tvCoin;
    this.tvCoinUnit = tvCoinUnit;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterFissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root is detached and its layout
    // params are not resolved for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterFissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below on request.
    // attachToParent true with a null parent is a misuse.
    View root = inflater.inflate(R.layout.my_adapter_fission_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterFissionDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups proceed in declaration order and stop at the first null. For example, a missing
    // tvPhone leaves id equal to R.id.tvPhone, and tvTime is never searched.
    missingId: {
      id = R.id.ivAvatar;
      // The avatar wrapper type comes from the assignment. A view with this id but of another
      // class triggers ClassCastException rather than a break.
      PendantAvatarWrapperLayoutExt ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llMsg;
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvCoinUnit;
      TextView tvCoinUnit = rootView.findViewById(id);
      if (tvCoinUnit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The root must be an RConstraintLayout, or
      // the cast throws.
      return new MyAdapterFissionDetailsBinding((RConstraintLayout) rootView, ivAvatar, llMsg,
          tvCoin, tvCoinUnit, tvName, tvPhone, tvTime);
    }
    // Resolves the numeric id of the absent child to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
