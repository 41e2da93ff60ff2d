/*
 * Loading page that inflates common_layout_loading through LoadSir. From BaseStateCallback it
 * gains only the listener check in getSuccessVisible, because it never calls setupRootView.
 */
package com.bralatec.lib_common.listener;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.bralatec.lib_common.R;

public class LoadingCallback extends BaseStateCallback {

    @Override
    protected int onCreateView() {
        return R.layout.common_layout_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ProgressBar progressBar = view.findViewById(R.id.pb_loading);
    }

    @Override
    public View obtainRootView() {
        return super.obtainRootView();
    }
}
