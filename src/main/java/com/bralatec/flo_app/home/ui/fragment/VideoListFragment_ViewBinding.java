/*
 * Looks up each annotated view of VideoListFragment in the inflated layout, casts it and stores it
 * on the fragment, and routes clicks on the login text to loginClick. unbind clears those fields
 * and the listener and can run only once per binding.
 */
package com.bralatec.flo_app.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bralatec.flo_app.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  /**
   * Kept so unbind can detach the click listener from the login text.
   */
  private View view2131297359;

  @UiThread
  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoginRv = Utils.findRequiredViewAsType(source, R.id.rv_login, "field 'mLoginRv'", RelativeLayout.class);
    // One lookup serves both the mLoginTv field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginTv' and method 'loginClick'");
    target.mLoginTv = Utils.castView(view, R.id.tv_login, "field 'mLoginTv'", TextView.class);
    view2131297359 = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // opens the login screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingIv'", ImageView.class);
    target.mNoDataRv = Utils.findRequiredViewAsType(source, R.id.rv_no_data, "field 'mNoDataRv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoginRv = null;
    target.mLoginTv = null;
    target.mLoadingIv = null;
    target.mNoDataRv = null;

    view2131297359.setOnClickListener(null);
    view2131297359 = null;
  }
}
