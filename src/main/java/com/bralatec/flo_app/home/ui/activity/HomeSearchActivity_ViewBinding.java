/*
 * Connects HomeSearchActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id, throws if one is missing or has the wrong type, stores it
 * in the activity's package-private fields and wires three click handlers. unbind reverses all of
 * this once.
 */
package com.bralatec.flo_app.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.bralatec.flo_app.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  private View ivCancelView;

  private View tvCancelView;

  private View tvClearHistoryView;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    View view;
    // iv_cancel is both a field and a click target, so it is looked up once, cast, and kept in
    // ivCancelView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIv' and method 'cancelIvClick'");
    target.mCancelIv = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIv'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelIvClick();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mSearchResultLl = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mSearchResultLl'", LinearLayout.class);
    target.mHistorySearchLl = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'mHistorySearchLl'", LinearLayout.class);
    target.mSearchRecordRv = Utils.findRequiredViewAsType(source, R.id.rv_search_record, "field 'mSearchRecordRv'", RecyclerView.class);
    target.mHotTopicRv = Utils.findRequiredViewAsType(source, R.id.rv_hot_topic, "field 'mHotTopicRv'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCommonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'mCommonTab'", CommonTabLayout.class);
    // tvCancel and tv_clear_history bind only a method, not a field, so their views are held here
    // just to detach their listeners later.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'cancelTvClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistoryClick'");
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistoryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null so the activity no longer points at its views after
    // unbinding.
    target.mSearchEt = null;
    target.mCancelIv = null;
    target.mScrollView = null;
    target.mSearchResultLl = null;
    target.mHistorySearchLl = null;
    target.mSearchRecordRv = null;
    target.mHotTopicRv = null;
    target.mViewPager = null;
    target.mCommonTab = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
  }
}
