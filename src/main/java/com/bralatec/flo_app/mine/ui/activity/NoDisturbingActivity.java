/*
 * Screen whose layout comes from initView. initData shows an optional title taken from the
 * intent's "bundle" extra on the top bar and adds a "保存" right-hand button. That button only pops
 * a centred short toast and reads or writes no data.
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

public class NoDisturbingActivity extends BaseActivity {
    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    private String title;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Needs a "bundle" extra on the intent; without it getBundleExtra returns null and
        // getString throws.
        title = getIntent().getBundleExtra("bundle").getString("title");
        if (!Check.isEmpty(title)) {
            top_bar_view.config(title);
        }
        top_bar_view.configRightTxt("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast = Toast.makeText(NoDisturbingActivity.this, "保存", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_no_disturbing;
    }
}
