/*
 * Shows the about screen. initView supplies the layout, and initData then sets the top bar title,
 * shows the installed version name and underlines the link text. Tapping the link opens
 * WebViewWithTopActivity, passing the link's displayed text as the url extra and a fixed title.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

/**
 *  @used:  关于
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.tv_link)
    TextView tv_link;
    @BindView(R.id.tv_versionCode)
    TextView tv_versionCode;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        top_bar_view.config("关于");

        tv_versionCode.setText("当前版本: " + getAppVersionName(this));

        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // it to the existing flags.
        tv_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.tv_link)
    void linkClick(){
        Intent intent=new Intent(this, WebViewWithTopActivity.class);
        intent.putExtra("url",tv_link.getText().toString());
        intent.putExtra("title","官网");
        startActivity(intent);
    }

    /**
     * Looks up this app's own package with no extra flags. A NameNotFoundException is rethrown
     * unchecked, and a null result becomes an empty PackageInfo, so callers can read fields
     * without a null check.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(AboutActivity.class.getName()
                    + "the application not found");
        }
        if (pi == null)
            pi = new PackageInfo();
        return pi;
    }

    private String getAppVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private int getAppVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about;
    }
}
