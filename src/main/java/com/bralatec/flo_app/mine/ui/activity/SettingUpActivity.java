/*
 * Shows a screen whose top bar title is passed in the launching intent, plus a right-hand 保存
 * action whose click only shows a centered 保存 toast. The title comes from the string title inside
 * the bundle extra named bundle, and initView names the layout.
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

public class SettingUpActivity extends BaseActivity {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    private String title;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title = getIntent().getBundleExtra("bundle").getString("title");
        // When Check.isEmpty reports the title empty, the top bar's current text stays.
        if (!Check.isEmpty(title)) {
            top_bar_view.config(title);
        }
        top_bar_view.configRightTxt("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(SettingUpActivity.this, "保存", Toast.LENGTH_SHORT);
                // CENTER gravity with zero offsets places the toast in the middle of the screen
                // rather than its default spot.
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();

            }
        });

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_up;
    }

}
