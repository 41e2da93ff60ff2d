/*
 * Holds the views of one my_adapter_cache row: a ConstraintLayout root, the ivSelect image and the
 * tvCacheName and tvCacheSize texts, all as final fields. Callers can hold these references
 * instead of calling findViewById again. Both inflate overloads end in bind, which finds each
 * child by id and builds the instance through the private constructor. An instance only exists
 * once every child has been found.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralatec.module_login.R;

public final class MyAdapterCacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCacheName;

  @NonNull
  public final TextView tvCacheSize;

  private MyAdapterCacheBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvCacheName, @NonNull TextView tvCacheSize) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvCacheName = tvCacheName;
    this.tvCacheSize = tvCacheSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML layout params of the root are not resolved against any
   * container and the row is left unattached.
   */
  @NonNull
  public static MyAdapterCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, with attach forced
    // off. The view is added below only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.my_adapter_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterCacheBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Children are looked up in a fixed order. The first one not found breaks out with id still
    // set to that child's id.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvCacheName;
      TextView tvCacheName = rootView.findViewById(id);
      if (tvCacheName == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view error.
      return new MyAdapterCacheBinding((ConstraintLayout) rootView, ivSelect, tvCacheName,
          tvCacheSize);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the absent view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
