/*
 * Lets the user change the school held in an EditInformationBean passed in the launching intent,
 * then resends the profile through EditInformationPresenter with only the school replaced.
 * initData prefills the editor, limits which characters can be typed and wires the top bar. A text
 * watcher turns the save action on only for non-empty text that differs from the original. The
 * save button, the left bar button and the back key all compare the current text with the
 * original, then post, ask through a dialog, or finish. On a 200 response the returned bean goes
 * back to the caller with result code 5.
 */
package com.bralatec.flo_app.mine.ui.activity.editinformation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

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

public class EditSchoolActivity extends BaseActivity<EditInformationPresenter> implements EditInformationContract.View {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.edit_school)
    EditText edit_school;
    private Bundle bundle;
    private EditInformationBean bean;
    /**
     * Original school taken straight from the bean and possibly null, which is why the comparisons
     * call etSchool.equals(school) rather than the reverse.
     */
    private String school;
    /**
     * Latest editor text; post() sends it as the new school.
     */
    private String etSchool;

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Requires a bundle under "bundle" with a serialized bean under "bean"; if the bundle is
        // missing, the next line throws.
        this.bundle = getIntent().getBundleExtra("bundle");
        bean = (EditInformationBean) this.bundle.getSerializable("bean");
        school = bean.getSchool();

        top_bar_view.config("修改学院");

        // Prefill and the grey save state are set only when a school exists; otherwise the field
        // starts empty.
        if (!Check.isEmpty(school)) {
            edit_school.setText(school);
            top_bar_view.configRightTxt("保存", R.color.c_666666);
            top_bar_view.configRightIsClickable(false);
            // Any exception from setSelection is ignored, so setup continues.
            try {
                edit_school.setSelection(school.length());
            } catch (Exception e) {
            }
        }
        // Typing is limited to ASCII letters, digits and the punctuation listed in the string.
        edit_school.setKeyListener(DigitsKeyListener.getInstance("0123456789zxcvbnmasdfghjklqwertyuiopZXCVBNMASDFGHJKLQWERTYUIOP\\_\\."));
        edit_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etSchool = s.toString();
                // With a null original, any non-empty text counts as a change; for example, typing
                // "A" enables save.
                if (!Check.isEmpty(etSchool)
                        && !etSchool.equals(school)) {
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
            public void onClick(View v) {
                // The check is repeated on click, so empty or unchanged text is never posted.
                etSchool = edit_school.getText().toString();
                if (!Check.isEmpty(etSchool)
                        && !etSchool.equals(school)) {
                    post();
                }
            }
        });

        top_bar_view.configLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unsaved change opens the confirm dialog; otherwise the screen closes.
                // onBackPressed applies the same rule.
                etSchool = edit_school.getText().toString();
                if (!Check.isEmpty(etSchool)
                        && !etSchool.equals(school)) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        etSchool = edit_school.getText().toString();
        if (!Check.isEmpty(etSchool)
                && !etSchool.equals(school)) {
            showDialog();
        } else {
            finish();
        }
    }

    private void showDialog() {

        // The left button drops the edit and closes the screen; the right button dismisses the
        // dialog and saves, and the screen closes only after a 200 response.
        DialogBuilder.getBuilder(this, R.layout.normal_dialog).setLayoutDialog(new DialogBuilder.LayoutDialog() {
            @Override
            public void convert(DialogViewHolder holder, final Dialog dialog) {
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
        }).build();
    }

    private void post() {
        // A new presenter bound to this view is created on every save; its result returns through
        // modificationSuccess or modificationFailure.
        mPresenter = new EditInformationPresenter(new EditInformationModel(), this);
        // Name and the other fields come from the original bean, etSchool replaces the school, and
        // the appid argument is null here.
        mPresenter.editInformation(bean.getAccountId(), bean.getName(),
                bean.getBirthday(), bean.getAccount(), String.valueOf(bean.getLanguageLevel()),
                String.valueOf(bean.getSex()), null, null,null,
                bean.getHeadUrl(), bean.getCity(), etSchool,bean.getSign(), bean.getJob());
    }

    @Override
    public void modificationSuccess(BaseResponse<EditInformationBean> response) {
        // On 200 the server's bean goes back under the "bundle"/"bean" keys with result code 5; on
        // 500 the server message is shown. For any other code the screen stays open.
        if ("200".equals(response.getCode())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", response.getData());
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            setResult(5, intent);
            finish();
        } else if ("500".equals(response.getCode())) {
            ToastHelper.showToast(response.getMsg());
        }
    }

    @Override
    public void modificationFailure(BaseResponse response) {
        // Shows a fixed failure toast and leaves the screen open.
        ToastHelper.showToast("保存失败，哈哈哈哈啊啊啊啊");
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_edit_school;
    }
}
