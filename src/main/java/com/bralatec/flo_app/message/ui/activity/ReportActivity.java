/*
 * Report screen with one checkable row per string in the report array. Tapping a row toggles its
 * checked flag and redraws the list. Submit shows a success toast and closes the screen if any row
 * is checked; otherwise it shows a prompt and stays open. It makes no request and passes nothing
 * back.
 */
package com.bralatec.flo_app.message.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.ReportContentBean;
import com.bralatec.flo_app.message.ui.adpter.ReportAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rv_report)
    RecyclerView mReportRv;

    /**
     * One bean per array string, in array order, so adapter positions index straight into this
     * list.
     */
    private List<ReportContentBean> reportContentBeans = new ArrayList<>();

    @OnClick(R.id.tv_back)
    void backClick() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        // The first checked row is enough; the rest are not examined.
        for (ReportContentBean reportContentBean : reportContentBeans
        ) {
            if (reportContentBean.isChecked()) {
                Toast.makeText(this, getString(R.string.tips_for_reporting_success), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        Toast.makeText(this, getString(R.string.please_select_at_least_one_item), Toast.LENGTH_SHORT).show();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBackTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.report));
        mReportRv.setLayoutManager(new LinearLayoutManager(this));

        // An empty array gives an empty list, and then submit always shows the prompt.
        List<String> contents = Arrays.asList(getResources().getStringArray(R.array.report));
        for (String content : contents
        ) {
            ReportContentBean reportContentBean = new ReportContentBean();
            reportContentBean.setContent(content);
            reportContentBeans.add(reportContentBean);
        }

        ReportAdapter reportAdapter = new ReportAdapter(reportContentBeans);
        mReportRv.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                // The clicked position is used as an index into reportContentBeans, which the
                // adapter was built from.
                ReportContentBean reportContentBean = reportContentBeans.get(position);
                reportContentBean.setChecked(!reportContentBean.isChecked());
                // Redraws the whole list so the toggled row shows its new state.
                reportAdapter.notifyDataSetChanged();
            }
        });

    }

}
