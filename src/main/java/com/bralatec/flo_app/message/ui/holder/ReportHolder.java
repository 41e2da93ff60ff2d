/*
 * Binds one ReportContentBean to a list row. The bean's content goes into the text view, and its
 * checked flag picks the selected or unselected status icon.
 */
package com.bralatec.flo_app.message.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.diptok.arms.base.BaseHolder;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.ReportContentBean;

public class ReportHolder extends BaseHolder<ReportContentBean> {
    @BindView(R.id.tv_report_content)
    TextView mReportContentTv;
    @BindView(R.id.iv_select_status)
    ImageView mSelectStatusIv;

    public ReportHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(@NonNull ReportContentBean data, int position) {
        mReportContentTv.setText(data.getContent());

        if(data.isChecked()){
            mSelectStatusIv.setImageResource(R.mipmap.icon_report_select);
        }
        else{
            mSelectStatusIv.setImageResource(R.mipmap.icon_report_unselect);
        }
    }
}
