/*
 * Lets the user pick one of three visibility levels (0, 1 or 2) and returns the choice to the
 * caller. initData reads the incoming "selected" extra and shows the matching check icon. Tapping
 * any row, or pressing back, stores the level, sends it back under IssueActivity.power_code and
 * closes the screen.
 */
package com.bralatec.flo_app.videorecorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;

/**
 * 谁可以看
 */
public class PowerActivity extends BaseActivity {

    @BindView(R.id.img_public)
    ImageView imgPublic;
    @BindView(R.id.img_protect)
    ImageView imgProtect;
    @BindView(R.id.img_private)
    ImageView imgPrivate;

    /**
     * Current level, 0 to 2; every row tap sets it through selectPower just before
     * activitySetResult reads it.
     */
    private int selected = 0;//0-public,1-protect,2-private

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_power;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // A missing extra falls back to 0, so the first row is checked by default.
        selected = getIntent().getIntExtra("selected", 0);
        selectPower(selected);
    }

    @OnClick(R.id.ll_public)
    void publicClick() {
        selectPower(0);
        activitySetResult();
    }

    @OnClick(R.id.ll_protect)
    void protectClick() {
        selectPower(1);
        activitySetResult();
    }

    @OnClick(R.id.ll_private)
    void privateClick() {
        selectPower(2);
        activitySetResult();
    }

    /**
     * 页面回跳
     */
    private void activitySetResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The level is nested in a Bundle stored under the "bundle" extra, so the receiver must
        // unwrap that bundle first.
        bundle.putInt("selected", selected);
        intent.putExtra("bundle", bundle);
        setResult(IssueActivity.power_code, intent);
        finish();
    }

    /**
     * 选择类型
     */
    private void selectPower(int type) {
        // All three icons are hidden first so that at most one shows after the switch; a type
        // outside 0–2 leaves none visible but is still stored.
        imgPublic.setVisibility(View.GONE);
        imgProtect.setVisibility(View.GONE);
        imgPrivate.setVisibility(View.GONE);
        selected = type;
        switch (type) {
            case 0:
                imgPublic.setVisibility(View.VISIBLE);
                break;
            case 1:
                imgProtect.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgPrivate.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called; back returns the current level just as a row tap does.
        activitySetResult();
    }
}
