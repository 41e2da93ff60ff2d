/*
 * Shows the privacy settings screen: a contacts-friends switch and a blacklist entry. Settings are
 * loaded through the view model on start, and the observed result stores the settings entity and
 * sets the switch. Turning the switch on may first request READ_CONTACTS, and the permission
 * result arrives in onRequestPermissionsResult. Every switch change ends in updatePrivacySettings,
 * which waits for the entity if it is still missing, submits the new state and turns the switch
 * back if the update fails. Any switch change made by code is wrapped by isManualUpdateCheckBox so
 * the switch listener ignores it.
 */
package com.bralatec.module_my.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.PrivacySettingsEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityPrivacySettingBinding;
import com.bralatec.module_my.vm.PrivacySettingModel;

public class PrivacySettingActivity extends BaseActivity<MyActivityPrivacySettingBinding, PrivacySettingModel> implements View.OnClickListener {

    /**
     * Stays null until a load succeeds; updates cannot be sent without it because they need its
     * id.
     */
    private PrivacySettingsEntity mSettingPrivacyModel;
    /**
     * Only a permission result carrying this code can turn the switch on in
     * onRequestPermissionsResult.
     */
    private final int reqReadContactCode = 201;
    /**
     * True only while makePrivacySettingsUiEnable sets the switch, so the listener does not treat
     * that change as a user toggle.
     */
    private boolean isManualUpdateCheckBox = false;

    @Override
    public int layoutId() {
        return R.layout.my_activity_privacy_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        viewModel.loadPrivacySettings(true);
        binding.contactsFriends.setEditingTipsText(Html.fromHtml(getString(R.string.contacts_friends)));
    }

    /**
     * @param text 需要处理的文字
     */
    public static SpannableString makesStyleTextTwoLine(String text) {
        SpannableString spannableString = new SpannableString(text);
        if (text.contains("\n")) {
            // 文字大小是原来的1.0倍，也就是没有变化
            RelativeSizeSpan bigSpan = new RelativeSizeSpan(1f);
            // 文字大小是原来的0.7倍
            RelativeSizeSpan smallSpan = new RelativeSizeSpan(0.7f);
            // Only the first line break counts. For "ab\ncd" the index is 2, so indices 0 to 2
            // keep full size, 3 to 5 become 0.7 size and grey, and the break itself gets no span.
            int nextLineIndex = text.indexOf("\n");
            spannableString.setSpan(bigSpan, 0, nextLineIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(smallSpan, nextLineIndex + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), nextLineIndex + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public void initViewObservable() {
        ((PrivacySettingModel) viewModel).observePrivacySettings(this, tuple -> {
            if (tuple.second) {
                mSettingPrivacyModel = (PrivacySettingsEntity) tuple.forth;
                // The switch shows on only when the saved setting is on and READ_CONTACTS is
                // granted, so a permission revoked outside the app shows as off.
                makePrivacySettingsUiEnable(mSettingPrivacyModel.isBookFriends() && getPackageManager().checkPermission("android.permission.READ_CONTACTS", getPackageName()) == PackageManager.PERMISSION_GRANTED);
            }
        });

        SpannableString stringBuilder = makesStyleTextTwoLine("通讯录好友\n开启后，会为您推荐通讯录中的好友");
        binding.contactsFriends.setEditingTipsText(stringBuilder);

        binding.contactsFriends.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            // Skips changes made by makePrivacySettingsUiEnable; without this, a rollback would
            // send another update.
            if (isManualUpdateCheckBox) {
                return;
            }

            if (isChecked) {
                // Below Android M, permissions are granted at install, so the update is sent at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int readContactPermissionStatus = getPackageManager().checkPermission("android.permission.READ_CONTACTS", getPackageName());
                    if (readContactPermissionStatus == PackageManager.PERMISSION_GRANTED) {
                        //恢复已授权状态
                        updatePrivacySettings(true, isChecked, true);
                    } else {
                        String permissionExplain = this.getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_contacts);
                        PermissionsExplainHelper.showExplainDelayed(permissionExplain);
                        // The switch already shows on; onRequestPermissionsResult either keeps it
                        // on and submits, or sets it back off.
                        this.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, reqReadContactCode);
                    }
                } else {
                    updatePrivacySettings(true, isChecked, true);
                }
            } else {
                //关闭通讯录好友，不需要处理系统读通讯录权限
                updatePrivacySettings(true, isChecked, true);
            }
        });

        binding.blackName.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hides the explanation shown just before the system permission request.
        PermissionsExplainHelper.hideExplain();
        // An empty grantResults, which means the request was cancelled, is handled the same as a
        // denial.
        if (requestCode == reqReadContactCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            makePrivacySettingsUiEnable(true);

            //读通讯录授权成功，打开好友设置
            updatePrivacySettings(true, true, true);
        } else {
            makePrivacySettingsUiEnable(false);

            //关闭通讯录好友，不需要处理系统读通讯录权限
            updatePrivacySettings(false, false, false);

            showRefusePermissionDialog();
        }
    }

    private void showRefusePermissionDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.gallery_refuse_permission_dialog, null);
        TextView txtContent = dialogView.findViewById(R.id.txtContent);
        txtContent.setText("您需要开启通讯录权限, 请前往设置-外文在线-权限设置-通讯录中开启。");
        View confirmBtn = dialogView.findViewById(R.id.llConfirm);
        confirmBtn.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimplePermissionChecker.openPermissionSetting(PrivacySettingActivity.this);
                alertDialog.dismiss();
            }
        }, 1000L));
        View cancelBtn = dialogView.findViewById(R.id.llCancel);
        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The dialog is 85% of the screen width, so a 1080 px screen gives 918 px.
        lp.width = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * 0.85);
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.show();
        // The custom layout is set after show(), replacing the dialog's default content.
        alertDialog.setContentView(dialogView);
    }

    private void makePrivacySettingsUiEnable(final boolean enable) {
        //避免触发事件
        this.isManualUpdateCheckBox = true;
        // The isManualUpdateCheckBox flag is raised only around this call, so only the change made
        // here is ignored by the listener.
        binding.contactsFriends.setSwitchChecked(enable);
        this.isManualUpdateCheckBox = false;
    }

    /**
     * The first flag allows one wait for the settings to load. The second is the state to submit.
     * The third decides whether the switch is set back to the opposite of that state when loading
     * or saving fails.
     */
    private void updatePrivacySettings(boolean ensureDataLoadedOrSetCallback, boolean targetEnableState, boolean makePrivacySettingsUiEnableOnFail) {

        if (ensureDataLoadedOrSetCallback && mSettingPrivacyModel == null) {
            // The retry passes false for the first flag, so a second missing load cannot start
            // another wait.
            ensureDataLoaded(new Runnable() { //等待异步初始化完成
                @Override
                public void run() {
                    updatePrivacySettings(false, targetEnableState, makePrivacySettingsUiEnableOnFail);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    //没有获取配置成功, 需要恢复 UI
                    if (makePrivacySettingsUiEnableOnFail) {
                        // Turns the switch back to the state it had before the user's toggle.
                        makePrivacySettingsUiEnable(!targetEnableState);
                    }
                }
            });
            return;
        }

        // 配置尚未加载时无法提交
        if (mSettingPrivacyModel == null) {
            return;
        }

        ((PrivacySettingModel) viewModel).observeUpdatePrivacySetting(PrivacySettingActivity.this,
            new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                    if (!result.second && makePrivacySettingsUiEnableOnFail) {
                        //设置失败, 需要恢复 UI
                        makePrivacySettingsUiEnable(!targetEnableState);
                    }
                }
            });
        // Sends the update using the id of the loaded entity.
        viewModel.updatePrivacySetting(mSettingPrivacyModel.getId(), targetEnableState, true);
    }

    /**
     * Returns true at once if the settings are already loaded. Otherwise it starts a load and
     * returns false, and the result then comes through one of the two callbacks, either of which
     * may be null.
     */
    private boolean ensureDataLoaded(Runnable loadSuccessCallback, Runnable loadFailedCallback) {

        if (mSettingPrivacyModel != null) {
            return true;
        }

        ((PrivacySettingModel) viewModel).observePrivacySettings(PrivacySettingActivity.this,
            new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                    if (result.second) {
                        // Stores the entity before running the success callback, because
                        // updatePrivacySettings reads it when it retries.
                        mSettingPrivacyModel = (PrivacySettingsEntity) result.forth;

                        if (loadSuccessCallback != null) {
                            loadSuccessCallback.run();
                        }

                    } else {
                        if (loadFailedCallback != null) {
                            loadFailedCallback.run();
                        }
                    }
                }
            });
        viewModel.loadPrivacySettings(true);

        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the blacklist row has this activity as its click listener.
        if (v.getId() == R.id.blackName) {
            //黑名单
            navigateActivityScreen(PrivacySettingActivity.this, null, null, BlackListActivity.class);
        }
    }
}
