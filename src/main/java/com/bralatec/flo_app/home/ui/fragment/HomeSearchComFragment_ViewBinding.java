/*
 * Assigns the refresh layout and result list of HomeSearchComFragment from the inflated view and
 * clears them in unbind. This fragment declares no click handlers, so there are no listeners to
 * store or remove. A second unbind throws.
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

public class HomeSearchComFragment_ViewBinding implements Unbinder {
  private HomeSearchComFragment target;

  @UiThread
  public HomeSearchComFragment_ViewBinding(HomeSearchComFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mSearchResultRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchComFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mSearchResultRv = null;
  }
}
