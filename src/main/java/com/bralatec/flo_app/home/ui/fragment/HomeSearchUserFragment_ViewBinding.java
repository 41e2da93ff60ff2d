/*
 * Connects the user search fragment's refresh layout and result list fields to views in its
 * inflated layout, and clears them again. The constructor looks each view up by id and requires it
 * to exist with the given type. unbind sets both fields to null and may run only once.
 */
package com.bralatec.flo_app.home.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bralatec.flo_app.R;

public class HomeSearchUserFragment_ViewBinding implements Unbinder {
  private HomeSearchUserFragment target;

  @UiThread
  public HomeSearchUserFragment_ViewBinding(HomeSearchUserFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mSearchResultRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchUserFragment target = this.target;
    // The target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mSearchResultRv = null;
  }
}
