/*
 * Puts the nickname passed by the launching intent into the edit field and waits for the confirm
 * button. On confirm it trims the text, stops with a centered toast if nothing is left, and builds
 * the update arguments with UserProfileSettingViewModel.makeProfileUpdateArgsForNickname. It
 * registers an observer on the view model's profile-update result and then sends the request. The
 * result is a Tuple5 whose second element is the success flag.
 */
package com.bralatec.module_my.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityUserNameBinding;
import com.bralatec.module_my.vm.UserProfileSettingViewModel;

import java.util.Map;

/**
 * Edits the nickname, which arrives under UserProfileConstants.KEY_ORIGINAL_NICKNAME. The page
 * closes once the update succeeds and stays open on failure.
 */
public class UserNickNameUpdateActivity extends BaseActivity<MyActivityUserNameBinding, UserProfileSettingViewModel> {

    @Override
    public int layoutId() {
        return R.layout.my_activity_user_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        String nickname = getIntent().getStringExtra(PageArgsConstants.UserProfileConstants.KEY_ORIGINAL_NICKNAME);
        // A missing or empty extra leaves the field blank, and nothing is prefilled.
        if (!TextUtils.isEmpty(nickname)) {
            binding.editUserName.setText(nickname);
            // Moves the cursor to the end of the prefilled text, so typing adds to the existing
            // nickname instead of starting at position 0.
            binding.editUserName.setSelection(binding.editUserName.getText().length());
        }

        binding.ok.setOnClickListener(v -> requestUpdateNickname());
    }

    private void requestUpdateNickname() {
        // Trimmed first, so text made only of spaces counts as empty and is rejected below; for
        // example "  Tom " is sent as "Tom".
        String nickname = binding.editUserName.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showCenter("昵称不能为空");
            return;
        }

        Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForNickname(nickname);
        viewModel.observeUpdateUserProfile(this, new Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException> tuple) {
                // tuple.second is the success flag; when it is false nothing happens here, so the
                // user can edit the text and press confirm again.
                if (tuple.second) {
                    finish();
                }
            }
        });
        viewModel.requestUpdateUserProfile(true, args);
    }
}
