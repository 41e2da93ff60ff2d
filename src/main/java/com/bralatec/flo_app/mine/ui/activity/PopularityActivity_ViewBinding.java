/*
 * Looks up the activity's top bar, tab strip and pager by id and stores them in its fields; unbind
 * sets those fields back to null. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches whatever view it is given.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.view.MyViewPager;

public class PopularityActivity_ViewBinding implements Unbinder {
	private PopularityActivity target;

	@UiThread
	public PopularityActivity_ViewBinding(PopularityActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PopularityActivity_ViewBinding(PopularityActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type; the quoted field
		// name appears in that error message.
		target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
		target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PopularityActivity target = this.target;
		// A second unbind throws instead of quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topBarView = null;
		target.mSlidingTabLayout = null;
		target.mViewPager = null;
	}
}
