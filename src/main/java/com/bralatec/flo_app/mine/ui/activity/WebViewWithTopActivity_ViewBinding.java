/*
 * Connects WebViewWithTopActivity's top bar and WebView fields to the views in its layout, and
 * clears them again. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws when an id is absent or has another type, naming the field in its
 * message. unbind nulls both fields and works once; a second call throws IllegalStateException.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class WebViewWithTopActivity_ViewBinding implements Unbinder {
    private WebViewWithTopActivity target;

    @UiThread
    public WebViewWithTopActivity_ViewBinding(WebViewWithTopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewWithTopActivity_ViewBinding(WebViewWithTopActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewWithTopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.web_view = null;
    }
}
