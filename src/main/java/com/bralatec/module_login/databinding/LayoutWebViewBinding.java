/*
 * Binds the layout_web_view layout, whose root is an RLinearLayout, to typed fields for a close
 * icon, a title text and a WebView. The inflate overloads inflate the layout and then pass the
 * root to bind. bind looks up the three views by id and fails with a named error if any is absent.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_login.R;

public final class LayoutWebViewBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivTitleClose;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webView;

  private LayoutWebViewBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivTitleClose,
      @NonNull TextView txtTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivTitleClose = ivTitleClose;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added by hand when
    // attachToParent is true, so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves id
    // holding the first view that was not found. The order of the checks is close icon, then
    // title, then WebView.
    missingId: {
      id = R.id.iv_title_close;
      ImageView ivTitleClose = (ImageView) rootView.findViewById(id);
      if (ivTitleClose == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This line is reached only when all three views exist; the cast also requires the root to
      // be an RLinearLayout.
      return new LayoutWebViewBinding((RLinearLayout) rootView, ivTitleClose, txtTitle, webView);
    }
    // getResourceName returns the full resource name in the package:type/entry form, so the
    // message names the missing view even if the numeric id changes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
