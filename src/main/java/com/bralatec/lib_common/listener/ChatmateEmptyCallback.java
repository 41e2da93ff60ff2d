/*
 * Empty-state LoadSir page for the chatmate screen that pins its layout to the top centre and
 * swallows taps instead of triggering a reload.
 */
package com.bralatec.lib_common.listener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kingja.loadsir.callback.Callback;
import com.bralatec.lib_common.R;

public class ChatmateEmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_load_sir_empty_chatmate;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Existing params are cast to LinearLayout.LayoutParams, so a view already holding another
        // params type throws ClassCastException. With no params, the view fills its parent.
        LinearLayout.LayoutParams layoutParams = params == null
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : (LinearLayout.LayoutParams) params;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true marks the tap as handled, so LoadSir does not call the reload listener.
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
