package com.bralatec.module_my.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivitySignBinding;
import com.bralatec.module_my.vm.UserProfileSettingViewModel;

import java.util.Map;

/**
 * Edits the signature (route /user/profile/signature), which arrives under
 * UserProfileConstants.KEY_ORIGINAL_SIGNATURE. The callers pass the text the profile shows, which is
 * the default "nothing written" text when the user has no signature: that one is not put in the
 * field. The counter shows the length (nothing in the tree gives a limit). The page closes once the update succeeds
 * and stays open on failure.
 */
public class UserSignatureUpdateActivity extends BaseActivity<MyActivitySignBinding, UserProfileSettingViewModel> {

    @Override
    public int layoutId() {
        return R.layout.my_activity_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        binding.widgetTopBar.getCenterTitleView().setText("个性签名");
        binding.editUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
            }
        });

        String signature = getIntent().getStringExtra(PageArgsConstants.UserProfileConstants.KEY_ORIGINAL_SIGNATURE);
        if (!TextUtils.isEmpty(signature) && !signature.equals(getString(R.string.user_default_signature))) {
            binding.editUserName.setText(signature);
            binding.editUserName.setSelection(binding.editUserName.getText().length());
        }
        updateCounter();

        binding.ok.setOnClickListener(v -> requestUpdateSignature());
    }

    private void updateCounter() {
        binding.tvNumber.setText(String.valueOf(binding.editUserName.getText().length()));
    }

    private void requestUpdateSignature() {
        String signature = binding.editUserName.getText().toString().trim();
        Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForSignature(signature);
        viewModel.observeUpdateUserProfile(this, new Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException> tuple) {
                if (tuple.second) {
                    finish();
                }
            }
        });
        viewModel.requestUpdateUserProfile(true, args);
    }
}
