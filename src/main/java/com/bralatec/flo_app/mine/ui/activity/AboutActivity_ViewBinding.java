/*
 * Binds AboutActivity's three view fields and its link click handler, either against the window's
 * decor view or against a given root view, and undoes all of it in unbind.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View tvLinkView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // This form searches the whole window, so it can only find the views after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
        view = Utils.findRequiredView(source, R.id.tv_link, "field 'tv_link' and method 'linkClick'");
        target.tv_link = Utils.castView(view, R.id.tv_link, "field 'tv_link'", TextView.class);
        // The link view is kept so that unbind can later remove the click listener set on it.
        tvLinkView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not
        // open the web page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.linkClick();
            }
        });
        target.tv_versionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tv_versionCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_bar_view = null;
        target.tv_link = null;
        target.tv_versionCode = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        tvLinkView.setOnClickListener(null);
        tvLinkView = null;
    }
}
