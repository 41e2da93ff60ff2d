/*
 * Holds the views of the my_tab_item layout: the root LinearLayout and three children found by ID.
 * inflate always inflates without attaching, and then adds the root to the parent itself when
 * asked to. bind checks the three IDs in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. layoutTabRoot and getRoot() return the same object.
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

import com.bralatec.module_login.R;

public final class MyTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself and passes it for both parameters.
   */
  @NonNull
  public final LinearLayout layoutTabRoot;

  @NonNull
  public final TextView tvTabItemCn;

  @NonNull
  public final TextView tvTabItemEn;

  @NonNull
  public final View viewTabItemUnderline;

  private MyTabItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTabRoot,
      @NonNull TextView tvTabItemCn, @NonNull TextView tvTabItemEn,
      @NonNull View viewTabItemUnderline) {
    this.rootView = rootView;
    this.layoutTabRoot = layoutTabRoot;
    this.tvTabItemCn = tvTabItemCn;
    this.tvTabItemEn = tvTabItemEn;
    this.viewTabItemUnderline = viewTabItemUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout parameters;
    // the root is added by hand below. If attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.my_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the ID lookups, so inflate and bind fail the same way on a malformed layout.
    return bind(root);
  }

  @NonNull
  public static MyTabItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block early with id still holding the ID that was not found,
    // and control falls through to the throw after it.
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any lookup.
      LinearLayout layoutTabRoot = (LinearLayout) rootView;

      id = R.id.tv_tab_item_cn;
      // findViewById searches the root and all its descendants, so the views may be nested at any
      // depth.
      TextView tvTabItemCn = rootView.findViewById(id);
      if (tvTabItemCn == null) {
        break missingId;
      }

      id = R.id.tv_tab_item_en;
      TextView tvTabItemEn = rootView.findViewById(id);
      if (tvTabItemEn == null) {
        break missingId;
      }

      id = R.id.view_tab_item_underline;
      View viewTabItemUnderline = rootView.findViewById(id);
      if (viewTabItemUnderline == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new MyTabItemBinding((LinearLayout) rootView, layoutTabRoot, tvTabItemCn, tvTabItemEn,
          viewTabItemUnderline);
    }
    // Turns the failed ID into its full resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
