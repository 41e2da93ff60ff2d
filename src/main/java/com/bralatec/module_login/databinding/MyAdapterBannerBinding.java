/*
 * Wraps the my_adapter_banner layout, a FrameLayout root holding one RImageView, for view-binding
 * access. inflate always inflates detached, adds the root to the parent only when asked, and then
 * passes the root to bind. bind finds the image view by id and throws a NullPointerException
 * naming the id when it is absent.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_login.R;

public final class MyAdapterBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RImageView ivImage;

  private MyAdapterBannerBinding(@NonNull FrameLayout rootView, @NonNull RImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means root is the layout's own FrameLayout.
    // With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.my_adapter_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view
    int id;
    missingId: {
      id = R.id.ivImage;
      RImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // rootView must be this layout's FrameLayout root; any other view type makes the cast throw
      // ClassCastException.
      return new MyAdapterBannerBinding((FrameLayout) rootView, ivImage);
    }
    // getResourceName turns the numeric id into a package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
