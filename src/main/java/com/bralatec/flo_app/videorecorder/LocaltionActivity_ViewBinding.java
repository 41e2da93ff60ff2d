/*
 * Binds LocaltionActivity's search box, refresh layout and list from the layout root and hooks the
 * hide-location view to hideLocaltionClick; unbind clears those fields and the listener. A missing
 * or wrongly typed view makes the constructor throw.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bralatec.flo_app.R;

public class LocaltionActivity_ViewBinding implements Unbinder {
  private LocaltionActivity target;

  private View hideLocaltionView;

  @UiThread
  public LocaltionActivity_ViewBinding(LocaltionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocaltionActivity_ViewBinding(final LocaltionActivity target, View source) {
    this.target = target;

    View view;
    target.search_localtion = Utils.findRequiredViewAsType(source, R.id.search_localtion, "field 'search_localtion'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hide_localtion, "method 'hideLocaltionClick'");
    hideLocaltionView = view;
    // Only the hide-location view gets a click listener here; list rows report through the
    // adapter's item listener set in initData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideLocaltionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocaltionActivity target = this.target;
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_localtion = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    hideLocaltionView.setOnClickListener(null);
    hideLocaltionView = null;
  }
}
