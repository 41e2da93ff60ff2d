/*
 * Connects FileListActivity's view fields to their layout views by id and routes clicks on tv_next
 * to nextClick through a debouncing listener. unbind clears those fields and the listener so the
 * activity's views are released.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.huxq17.handygridview.HandyGridView;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.view.MyViewPager;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  private View tvNextView;

  @UiThread
  public FileListActivity_ViewBinding(FileListActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileListActivity_ViewBinding(final FileListActivity target, View source) {
    this.target = target;

    View view;
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_tips, "field 'mGridView'", HandyGridView.class);
    target.horizontal_scrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontal_scrollview'", HorizontalScrollView.class);
    // The raw view is kept before casting so the click listener can be attached here and removed
    // again in unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'nextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileListActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mGridView = null;
    target.horizontal_scrollview = null;
    target.tv_next = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
