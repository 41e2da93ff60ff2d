/*
 * Screen whose layout comes from initView. In initData it reads an optional title from the
 * launching intent's "bundle" extra and shows it on the top bar. It also adds a "保存" right-hand
 * button, which only shows a centred short toast and reads or writes no data.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;

public class LogOutActivity extends BaseActivity {
    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    private String title;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires the intent to carry a "bundle" extra; getBundleExtra returns null without it,
        // and getString would then throw.
        title = getIntent().getBundleExtra("bundle").getString("title");
        // An empty or missing title leaves the top bar's own title unchanged.
        if (!Check.isEmpty(title)) {
            top_bar_view.config(title);
        }
        top_bar_view.configRightTxt("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = Toast.makeText(LogOutActivity.this, "保存", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_log_out;
    }
}
