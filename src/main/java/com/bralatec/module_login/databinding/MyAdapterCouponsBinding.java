/*
 * Binds one my_adapter_coupons item: a ConstraintLayout root, a btnUse RTextView, an llBg
 * LinearLayout and five text views for course name, expiry, limit, name and value. Every child
 * reference is final and set once in the private constructor. Both inflate methods end in bind,
 * which walks the seven ids in declaration order. It builds the binding only when every lookup
 * succeeds, and otherwise throws with the resource name of the first absent view.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public final class MyAdapterCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnUse;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private MyAdapterCouponsBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnUse,
      @NonNull LinearLayout llBg, @NonNull TextView tvCourseName, @NonNull TextView tvExpireTime,
      @NonNull TextView tvLimit, @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.llBg = llBg;
    this.tvCourseName = tvCourseName;
    this.tvExpireTime = tvExpireTime;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent container, so XML layout params on the root are not applied
    // against a parent and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the view is added once at most, through the addView below. The
    // parent still informs the generated layout params. Asking to attach with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.my_adapter_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterCouponsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labelled block turns seven null checks into a single exit. Any break skips the
    // constructor and goes straight to the error path, with id naming the child that failed.
    missingId: {
      id = R.id.btnUse;
      // The result type is taken from the variable. A btnUse view of a class other than RTextView
      // therefore fails with ClassCastException, not the missing-view message.
      RTextView btnUse = rootView.findViewById(id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = rootView.findViewById(id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Returns only after all seven lookups succeed. The root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout uses another root type.
      return new MyAdapterCouponsBinding((ConstraintLayout) rootView, btnUse, llBg, tvCourseName,
          tvExpireTime, tvLimit, tvName, tvValue);
    }
    // Looks up the resource name for the failed id, so the thrown NullPointerException says which
    // view was missing instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
