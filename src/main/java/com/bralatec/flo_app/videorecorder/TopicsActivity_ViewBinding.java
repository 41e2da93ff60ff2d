/*
 * Connects TopicsActivity to its layout by finding the top bar and both lists by id and storing
 * them in the activity's fields. unbind clears those fields and may run only once. No click
 * handlers are bound here; the activity attaches its own listeners in initData.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class TopicsActivity_ViewBinding implements Unbinder {
  private TopicsActivity target;

  @UiThread
  public TopicsActivity_ViewBinding(TopicsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicsActivity_ViewBinding(TopicsActivity target, View source) {
    this.target = target;

    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.rv_label_list = Utils.findRequiredViewAsType(source, R.id.rv_label_list, "field 'rv_label_list'", RecyclerView.class);
    target.rv_select_label_list = Utils.findRequiredViewAsType(source, R.id.rv_select_label_list, "field 'rv_select_label_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.rv_label_list = null;
    target.rv_select_label_list = null;
  }
}
