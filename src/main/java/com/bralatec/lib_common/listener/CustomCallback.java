/*
 * Generic LoadSir state page that shows the shared error layout. Subclasses change only the layout
 * resource and inherit the tap handling.
 */
package com.bralatec.lib_common.listener;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.bralatec.lib_common.R;

public class CustomCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_error;
    }


    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Always consumes taps on this page, so no reload starts from it.
        return true;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
