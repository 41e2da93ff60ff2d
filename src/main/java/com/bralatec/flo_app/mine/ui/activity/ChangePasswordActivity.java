/*
 * Lets a signed-in user change the password. It reads the user bean from the launching intent,
 * checks the new and confirmed passwords locally, and then asks the AccountPresenter to change the
 * password for the current account. The presenter reports back through modificationSuccess or
 * modificationFailure. A tap on the forget link opens the password recovery screen with the same
 * bean.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.AccountContract;
import com.bralatec.flo_app.home.model.AccountModel;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.presenter.AccountPresenter;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.PswUtil;

public class ChangePasswordActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;

    @BindView(R.id.tv_forget_change_pwd)
    TextView tv_forget_change_pwd;

    @BindView(R.id.et_change_psd_origin)
    EditText et_change_psd_origin;

    @BindView(R.id.et_change_psd_new)
    EditText et_change_psd_new;

    @BindView(R.id.et_change_psd_confirm)
    EditText et_change_psd_confirm;

    private String newPsw;
    private String originPsw;
    private String confirmPsw;
    /**
     * Received from the launching screen and passed on unchanged to PasswordBackActivity.
     */
    private UserInfoBean bean;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The launching intent must carry a Bundle under "bundle", because getBundleExtra returns
        // null without it and the next line then throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        bean = (UserInfoBean) bundle.getSerializable("bean");

        top_bar_view.config("修改密码");

        // The presenter is built here with this activity as its view, so it exists before the
        // confirm listener can fire.
        mPresenter = new AccountPresenter(new AccountModel(), this);

        top_bar_view.configRightTxt("确认", R.color.color_22CBE6);

        // The earlier overload set the right-hand label's color, and this one attaches the click
        // handler to it.
        top_bar_view.configRightTxt("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPsw = et_change_psd_new.getText().toString();
                confirmPsw = et_change_psd_confirm.getText().toString();
                originPsw = et_change_psd_origin.getText().toString();

                // An empty new password and a mismatched pair both give the mismatch toast, and
                // only a matching, non-empty pair reaches the length check. The original password
                // is sent as typed, with no check.
                if (!Check.isEmpty(newPsw) && newPsw.equals(confirmPsw)){

                    // Length must exceed 7, so "abc12345" (8 characters) is sent and "abc1234" (7
                    // characters) is refused with a toast.
                    if (newPsw.length()>7) {
                        mPresenter.userChangePassword(App.context().getAccountId(),
                                App.context().getUuid(), newPsw, originPsw);
                    }else {

                        ToastHelper.showToast("新密码至少8位");

                    }

                }else {

                    ToastHelper.showToast("新密码输入不一致");

                }

            }
        });

        PswUtil.becomeAnwen(et_change_psd_confirm);
        PswUtil.becomeAnwen(et_change_psd_new);
        PswUtil.becomeAnwen(et_change_psd_origin);

    }

    @OnClick({R.id.tv_forget_change_pwd})
    public void onClick(View v){

        Intent intent = new Intent(ChangePasswordActivity.this, PasswordBackActivity.class);
        Bundle bundle = new Bundle();
        // Forwards the bean under the same keys this screen reads, so the next screen can unpack
        // it the same way.
        bundle.putSerializable("bean", bean);
        intent.putExtra("bundle", bundle);
        startActivity(intent);


    }

    @Override
    public void modificationSuccess(BaseResponse baseResponse) {

        ToastHelper.showToast(baseResponse.getMsg());
        // Only success closes the screen, while on failure the user stays with the fields still
        // filled.
        finish();


    }

    @Override
    public void modificationFailure(BaseResponse baseResponse) {

        ToastHelper.showToast(baseResponse.getMsg());

    }
}
