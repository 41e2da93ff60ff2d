/*
 * Supplies the list adapter for report-content rows. The base DefaultAdapter holds the
 * ReportContentBean list, every row is inflated from one layout, and a ReportHolder binds each
 * row.
 */
package com.bralatec.flo_app.message.ui.adpter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.ReportContentBean;
import com.bralatec.flo_app.message.ui.holder.ReportHolder;

import java.util.List;

public class ReportAdapter extends DefaultAdapter<ReportContentBean> {
    public ReportAdapter(List<ReportContentBean> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row uses this one layout.
        return R.layout.item_report_content;
    }

    @NonNull
    @Override
    public BaseHolder<ReportContentBean> getHolder( @NonNull View v, int viewType) {
        return new ReportHolder(v);
    }
}
