/*
 * Binds and clears the one text view SearchWordHolder uses. The constructor fails if the layout
 * has no TextView with this id, and unbind nulls the field and throws if called a second time.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class SearchWordHolder_ViewBinding implements Unbinder {
  private SearchWordHolder target;

  @UiThread
  public SearchWordHolder_ViewBinding(SearchWordHolder target, View source) {
    this.target = target;

    target.mSearchNameTv = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'mSearchNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchNameTv = null;
  }
}
