// Stand-in for the carrier one-key login SDK's AbstractPnsViewDelegate (told when the custom auth page layout is inflated).
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;
    private Context context;

    public abstract void onViewCreated(View view);

    public void attach(View view) {
        this.rootView = view;
        this.context = view.getContext();
        onViewCreated(view);
    }

    public View getRootView() { return rootView; }
    public Context getContext() { return context; }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
