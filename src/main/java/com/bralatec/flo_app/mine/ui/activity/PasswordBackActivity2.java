/*
 * Second step of password recovery. It takes the phone and SMS code from step one, checks that the
 * two new-password fields match and hold at least eight characters, then submits them through
 * ForgetPswPresenter. The presenter answers through modifySuccess, which toasts and closes the
 * screen, or through modifyFailure, which only toasts.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.ForgetPswContract;
import com.bralatec.flo_app.home.model.ForgetPswModel;
import com.bralatec.flo_app.home.presenter.ForgetPswPresenter;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.PswUtil;

/**
 * 密码找回 第二步
 */
public class PasswordBackActivity2 extends BaseActivity<ForgetPswPresenter> implements ForgetPswContract.View  {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.et_zhaohui_two_newPsd)
    EditText et_zhaohui_two_newPsd;
    @BindView(R.id.et_zhaohui_two_confirm)
    EditText et_zhaohui_two_confirm;

    private String phone, code;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        phone = intent.getStringExtra("phone_two");

        // 密码找回 第二步确认密码页面
        top_bar_view.config("密码找回");
        // The presenter is created here, before the done button is wired, so it exists by the time
        // any click can reach it.
        mPresenter = new ForgetPswPresenter(new ForgetPswModel(), this);
        top_bar_view.configRightTxt("完成", R.color.color_22CBE6);
        top_bar_view.configRightTxt("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPsd = et_zhaohui_two_newPsd.getText().toString(); // 新密码
                String confirm = et_zhaohui_two_confirm.getText().toString(); // 确认密码

                // Checks run in order: empty or mismatched fields give the mismatch toast, then
                // length is checked. For example, "abc1234" (7 characters) is refused and
                // "abc12345" (8) is submitted.
                if (!Check.isEmpty(newPsd) && newPsd.equals(confirm)) {
                    if (newPsd.length() > 7) {
                        // Sends the phone and code from step one, the new password, country code
                        // "86", and the "appid" value stored in preferences.
                        mPresenter.requestForgetPsw(phone, newPsd, code, "86", PreferenceUtil.getInstance().getString("appid"));
                    } else {
                        ToastHelper.showToast("新密码至少8位");
                    }
                } else {
                    ToastHelper.showToast("新密码输入不一致");
                }
            }
        });

        PswUtil.becomeAnwen(et_zhaohui_two_newPsd);
        PswUtil.becomeAnwen(et_zhaohui_two_confirm);
    }



    @Override
    public void modifySuccess(String result) {

        ToastHelper.showToast(result);
        // Step one already finished itself, so closing here leaves neither recovery screen on the
        // back stack.
        finish();
    }

    @Override
    public void modifyFailure(String result) {
        ToastHelper.showToast(result);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_password_back2;
    }
}
