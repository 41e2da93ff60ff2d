/*
 * Lets the user change the nickname held in an EditInformationBean passed in the launching intent,
 * then resends the whole profile through EditInformationPresenter with only the name replaced.
 * initData fills the views, limits which characters can be typed and wires the top bar. A text
 * watcher turns the save action on only when the text is non-empty and differs from the original.
 * The save button, the left bar button and the back key all compare the current text with the
 * original, then post, ask through a dialog, or finish. On a 200 response the returned bean is
 * handed back to the caller with result code 5.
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
import com.bralatec.flo_app.utils.PreferenceUtil;

public class EditNameActivity extends BaseActivity<EditInformationPresenter> implements EditInformationContract.View {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name_number)
    TextView tv_name_number;
    @BindView(R.id.et_name)
    EditText et_name;
    private Bundle bundle;
    private EditInformationBean bean;
    /**
     * Original nickname, turned into "" when the bean has none, so name.equals(...) and
     * name.length() below never see null.
     */
    private String name;
    /**
     * Latest editor text; post() sends it as the new name, so every path refreshes it before
     * post() can run.
     */
    private String etName;

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Requires the intent to carry a bundle under "bundle" with a serialized bean under
        // "bean"; if the bundle is missing, the next line throws a NullPointerException.
        this.bundle = getIntent().getBundleExtra("bundle");
        bean = (EditInformationBean) this.bundle.getSerializable("bean");
        name = bean.getName() == null ? "" : bean.getName();

        top_bar_view.config("修改昵称");

        // The views are prefilled only when there is a name; save starts grey and unclickable
        // because the text still equals the original.
        if (!Check.isEmpty(name)) {
            tv_name.setText(name);
            et_name.setText(name);
            tv_name_number.setText(name.length() + "/12");
            top_bar_view.configRightTxt("保存", R.color.c_666666);
            top_bar_view.configRightIsClickable(false);
        }

        // Puts the cursor after the prefilled text; with no name this is position 0.
        et_name.setSelection(name.length());
        // Typing is limited to ASCII letters, digits and the punctuation listed in the string.
        et_name.setKeyListener(DigitsKeyListener.getInstance("0123456789zxcvbnmasdfghjklqwertyuiopZXCVBNMASDFGHJKLQWERTYUIOP\\_\\."));
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 12, e.g. "5/12" for five
                // characters.
                tv_name_number.setText(s.length() + "/12");
                etName = s.toString();
                // Save is highlighted and clickable only for non-empty text that differs from the
                // original; clearing the field or typing the original back greys it again.
                if (!Check.isEmpty(etName)
                        && !name.equals(etName)) {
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
                // The same check is repeated on click, so an unchanged or empty name is never
                // posted.
                etName = et_name.getText().toString();
                if (!Check.isEmpty(etName)
                        && !etName.equals(name)) {
                    post();
                }
            }
        });

        top_bar_view.configLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unsaved change opens the confirm dialog; otherwise the screen closes at once.
                // onBackPressed applies the same rule.
                etName = et_name.getText().toString();
                if (!Check.isEmpty(etName)
                        && !name.equals(etName)) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        etName = et_name.getText().toString();
        if (!Check.isEmpty(etName)
                && !name.equals(etName)) {
            showDialog();
        } else {
            finish();
        }
    }

    private void showDialog() {

        // The left button drops the edit and closes the screen; the right button dismisses the
        // dialog and saves. The screen then closes only if the server answers 200.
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
        // A new presenter bound to this view is created on every save; its result comes back
        // through modificationSuccess or modificationFailure.
        mPresenter = new EditInformationPresenter(new EditInformationModel(), this);
        // Every profile field is resent from the original bean, with only the name replaced by
        // etName; appid is read from PreferenceUtil.
        mPresenter.editInformation(bean.getAccountId(), etName,
                bean.getBirthday(), bean.getAccount(), String.valueOf(bean.getLanguageLevel()),
                String.valueOf(bean.getSex()), null, null, PreferenceUtil.getInstance().getString("appid"),
                bean.getHeadUrl(), bean.getCity(),bean.getSchool(), bean.getSign(),bean.getJob());
    }

    @Override
    public void modificationSuccess(BaseResponse<EditInformationBean> response) {
        // On 200 the server's bean goes back to the caller under the same "bundle"/"bean" keys
        // with result code 5; on 500 the server message is shown. For any other code nothing
        // happens and the screen stays open.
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
        // Shows a fixed failure toast and keeps the screen open so the user can try again.
        ToastHelper.showToast("保存失败");
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_edit_name;
    }
}
