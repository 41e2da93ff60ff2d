/*
 * Wires ReportHolder's two annotated view fields to views found by id under the given row view,
 * and nulls them again on unbind.
 */
package com.bralatec.flo_app.message.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class ReportHolder_ViewBinding implements Unbinder {
    private ReportHolder target;

    @UiThread
    public ReportHolder_ViewBinding(ReportHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, so the
        // row layout must contain both views.
        target.mReportContentTv = Utils.findRequiredViewAsType(source, R.id.tv_report_content, "field 'mReportContentTv'", TextView.class);
        target.mSelectStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'mSelectStatusIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportHolder target = this.target;
        // Because the first call nulls target, a second unbind throws instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReportContentTv = null;
        target.mSelectStatusIv = null;
    }
}
