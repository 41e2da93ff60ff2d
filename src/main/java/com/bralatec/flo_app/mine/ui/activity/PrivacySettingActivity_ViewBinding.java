/*
 * Finds the top bar by id in the activity's view tree and stores it in top_bar_view; unbind sets
 * that field back to null. Without a view argument, the search starts at the window's decor view.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
	private PrivacySettingActivity target;

	@UiThread
	public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
		this.target = target;

		// Throws when R.id.top_bar_view is absent or is not a TopBarView.
		target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PrivacySettingActivity target = this.target;
		// Unbinding a second time throws rather than doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.top_bar_view = null;
	}
}
