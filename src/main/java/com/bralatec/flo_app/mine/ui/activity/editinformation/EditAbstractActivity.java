/*
 * Edits the user's profile text and saves it to the server. initData takes an EditInformationBean
 * from the "bundle" extra, fills the input and keeps the original text in sign. A text watcher,
 * the save button, the back arrow and the system back key all compare the current text with sign.
 * Text that is non-empty and changed enables saving, and leaving with such text prompts first.
 * post sends the whole bean with only the signature replaced, and a "200" reply hands the updated
 * bean back to the caller and closes the screen.
 */
package com.bralatec.flo_app.mine.ui.activity.editinformation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.EditInformationContract;
import com.bralatec.flo_app.home.model.EditInformationModel;
import com.bralatec.flo_app.home.model.entity.EditInformationBean;
import com.bralatec.flo_app.home.presenter.EditInformationPresenter;
import com.bralatec.flo_app.utils.dialog.DialogBuilder;
import com.bralatec.flo_app.utils.dialog.DialogViewHolder;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;

/**
 * 个人简介编辑页面
 */
public class EditAbstractActivity extends BaseActivity<EditInformationPresenter> implements EditInformationContract.View {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;

    @BindView(R.id.et_resume_value)
    EditText et_resume_value;

    @BindView(R.id.tv_name_number)
    TextView tv_name_number;
    /**
     * The "bundle" extra and its "bean" entry must be present; both are dereferenced with no
     * check.
     */
    private Bundle bundle;
    private EditInformationBean bean;
    /**
     * Original text, with null turned into "", so the equals calls below never get a null
     * receiver.
     */
    private String sign;
    /**
     * Latest input text; every path that can reach post reads the input into it first, because
     * post submits this field.
     */
    private String etSingn;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        bundle = getIntent().getBundleExtra("bundle");
        bean = (EditInformationBean) bundle.getSerializable("bean");
        sign = bean.getSign() == null ? "" : bean.getSign();
        top_bar_view.config("个人简介");

        if (!Check.isEmpty(sign)) {
            et_resume_value.setText(sign);
            // The counter shows the length over 12; for example, "hello" gives "5/12".
            tv_name_number.setText(sign.length() + "/12");
            top_bar_view.configRightTxt("保存", R.color.color_22CBE6);
            // Save starts disabled because the text still equals the original.
            top_bar_view.configRightIsClickable(false);
            et_resume_value.setSelection(sign.length());
        }
        //控制输入類型
        et_resume_value.setKeyListener(TextKeyListener.getInstance());

        et_resume_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_name_number.setText(s.length() + "/12");

                etSingn = s.toString();

                // Save is active only for non-empty text that differs from sign. With the original
                // "hi", typing "hi" again or clearing the field leaves it grey and disabled.
                if (!Check.isEmpty(etSingn) && !sign.equals(etSingn)) {
                    top_bar_view.configRightTxt("保存", R.color.color_22CBE6);
                    top_bar_view.configRightIsClickable(true);
                } else {
                    top_bar_view.configRightTxt("保存", R.color.c_666666);
                    top_bar_view.configRightIsClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        top_bar_view.configRightTxt("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSingn = et_resume_value.getText().toString();
                // Empty or unchanged text is not submitted.
                if (!Check.isEmpty(etSingn) && !sign.equals(etSingn)) {
                    post();//请求网络提交数据
                }
            }
        });

        top_bar_view.configLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSingn = et_resume_value.getText().toString();
                // Non-empty unsaved changes bring up the prompt; otherwise the screen closes at
                // once.
                if (!Check.isEmpty(etSingn) && !sign.equals(etSingn)) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the back arrow, so the system back key also prompts before unsaved
        // text is lost.
        etSingn = et_resume_value.getText().toString();
        if (!Check.isEmpty(etSingn) && !sign.equals(etSingn)) {
            showDialog();
        } else {
            finish();
        }
    }

    private void showDialog() {
        DialogBuilder.getBuilder(this, R.layout.normal_dialog)
                .setLayoutDialog(new DialogBuilder.LayoutDialog() {
                    @Override
                    public void convert(DialogViewHolder holder, Dialog dialog) {
                        // Asks whether to save the changes. Cancel discards them and closes;
                        // confirm submits, and the screen stays open until the server answers.
                        holder.setText(R.id.tv_content, "是否保存修改？");
                        holder.setText(R.id.tv_left_btn, "取消");
                        holder.setText(R.id.tv_right_btn, "确定");
                        holder.setOnClickListener(R.id.tv_left_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_right_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                post();
                            }
                        });
                    }
                })
                .build();
    }

    private void post() {
        // A new presenter bound to this view is built for each submission. Three arguments are
        // sent as null, and every other value is copied from the bean except the signature, which
        // comes from etSingn.
        mPresenter = new EditInformationPresenter(new EditInformationModel(), this);
        mPresenter.editInformation(bean.getAccountId(), bean.getName(),
                bean.getBirthday(), bean.getAccount(),String.valueOf(bean.getLanguageLevel()),
                String.valueOf(bean.getSex()), null, null,
                null, bean.getHeadUrl(), bean.getCity(),
                bean.getSchool(), etSingn, bean.getJob());
    }

    @Override
    public void modificationSuccess(BaseResponse<EditInformationBean> responseBean) {
        // Only "200" and "500" are handled; any other code leaves the screen open with no message.
        if ("200".equals(responseBean.getCode())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", responseBean.getData());
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            // The caller reads the updated bean back under result code 5, in the "bundle" extra at
            // key "bean".
            setResult(5, intent);
            finish();
        } else if ("500".equals(responseBean.getCode())) {
            ToastHelper.showToast(responseBean.getMsg());
        }
    }

    @Override
    public void modificationFailure(BaseResponse responseBean) {
        // On failure a fixed toast is shown, and the edit stays in place so it can be retried.
        ToastHelper.showToast("保存失败，哈哈哈哈啊啊啊啊");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_abstract;
    }
}
