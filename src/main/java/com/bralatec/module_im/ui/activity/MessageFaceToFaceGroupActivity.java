/*
 * Runs the face-to-face group screen, where people nearby type the same short code to create or
 * join a group chat. actionStart opens the screen only after both location permissions are
 * granted. When every box of the code view is filled, checkPermissionAndNext checks GPS and
 * permissions, possibly going out to the system location settings and back through
 * onActivityResult. It then calls extractParametersAndCreateChatGroup, which stores the code and
 * starts location updates. The first usable fix sends one view-model request, and a one-shot
 * observer either opens the chat page or shows the error. mCode, mCreating and mLocationUtils are
 * shared between these callbacks and onDestroy.
 */
package com.bralatec.module_im.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.Result;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.map.interfacee.LocationCallBack;
import com.bralatec.lib_common.map.util.LocationHelperV2;
import com.bralatec.lib_common.utils.GpsUtil;
import com.bralatec.lib_common.utils.permisson.PermissionRequester;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_im.vm.EnglishCornerViewModel;

import java.util.List;

/**
 * 面对面建群
 */
public class MessageFaceToFaceGroupActivity extends BaseActivity<ViewDataBinding, EnglishCornerViewModel> {
    private VerificationCodeView imFacetofaceCodeview;
    /**
     * onActivityResult compares against this value to know the user is returning from the system
     * location settings screen opened by the GPS dialog.
     */
    private int mRequestCode = 0x100;
    /**
     * Created on the first valid code and reused on later attempts. It is stopped and destroyed
     * after each result or location error, and also nulled in onDestroy.
     */
    private LocationHelperV2 mLocationUtils;
    /**
     * Holds the last accepted four-character code. The location callback reads it when a fix
     * arrives, so the request uses whatever code was current at that moment.
     */
    private String mCode;
    /**
     * True from the first usable location fix until the request's result arrives, so that further
     * location updates in between do not send duplicate create requests.
     */
    private boolean mCreating;

    /**
     * Starts the screen only when both coarse and fine location are granted. If either is refused
     * nothing happens beyond the requester's own retry dialog, because onNotAllGranted is empty.
     */
    public static void actionStart(Context context) {
        PermissionRequester requester = new PermissionRequester();
        requester.setDenyRetryDialogMessage("面对面建需要开启位置权限，请前往设置-外文在线-权限设置-定位服务中开启。");
        requester.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        requester.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        requester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(context, MessageFaceToFaceGroupActivity.class);
                context.startActivity(intent);
            }
            @Override
            public void onNotAllGranted() {

            }
        });
        requester.startCheck(  context.getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_location));
    }


    @Override
    public int layoutId() {
        // The dark and light layouts must both contain the topbar and im_facetoface_codeview ids,
        // because initView looks them up without a null check.
        if(AppConfigLocal.IM_DARK_MODE){
            return com.hyphenate.easeim.R.layout.im_facetoface_creatgroup_activity_dark;
        }else {
            return com.hyphenate.easeim.R.layout.im_facetoface_creatgroup_activity;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);


        WidgetTopBar topbar = findViewById(com.hyphenate.easeim.R.id.topbar);
        imFacetofaceCodeview = findViewById(com.hyphenate.easeim.R.id.im_facetoface_codeview);
        // Makes the code field focused and keeps the soft keyboard showing, so the user can start
        // typing the code as soon as the screen opens.
        imFacetofaceCodeview.getEditText().setFocusable(true);
        imFacetofaceCodeview.getEditText().setFocusableInTouchMode(true);
        imFacetofaceCodeview.getEditText().requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        topbar.getLeftImageView().setOnClickListener(v -> finish());
        // inputAllComplete is where the whole create flow starts, once every box is filled.
        // Deleting characters is ignored, so an in-flight attempt is not cancelled.
        imFacetofaceCodeview.setInputAllCompleteListener(new VerificationCodeView.InputAllCompleteListener() {
            @Override
            public void inputAllComplete() {
                checkPermissionAndNext();
            }

            @Override
            public void deleteContent() {}
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The helper exists only if a valid code reached extractParametersAndCreateChatGroup.
        // Nulling it here keeps late callbacks from reusing it.
        if(mLocationUtils != null){
            mLocationUtils.stopLocation();
            mLocationUtils.destroy();
            mLocationUtils = null;
        }

    }

    /**
     * 检查权限再请求
     */
    private void checkPermissionAndNext() {
        // With GPS off, the user gets a dialog instead of a permission request. Confirm opens the
        // location settings, and Cancel does nothing.
        boolean open = GpsUtil.isOPen(MessageFaceToFaceGroupActivity.this);
        if (!open) {
            ConfirmDialog.IntentBuilder builder = new ConfirmDialog.IntentBuilder(this)
                    .setTitle("前往开启GPS")
                    .setContent("请开启GPS，确保精准面对面建群!")
                    .setConfirmButtonText("Ok", null)
                    .setCancelButtonText("Cancel", null);
            builder.isDark(AppConfigLocal.IM_DARK_MODE).setCallback(new ConfirmDialog.OnYesOrNoClickListener() {
                        @Override
                        public void confirm() {
                            //转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The outcome comes back through onActivityResult under mRequestCode.
                            // That path requests permissions again without checking whether GPS
                            // was actually turned on.
                            startActivityForResult(intent, mRequestCode); //设置完成后返回到原来的界面
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .show(getSupportFragmentManager(), "confirmDialog");
        } else {
            // When both location permissions are granted the group is created; otherwise a toast
            // asks the user to grant them in settings.
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            PermissionsExplainHelper.hideExplain();
                            // The grant can arrive after the activity is no longer active, so the
                            // flow stops there rather than touching the views or starting
                            // location.
                            if (!isUiActive()) return;

                            extractParametersAndCreateChatGroup();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            PermissionsExplainHelper.hideExplain();
                            if (!isUiActive()) return;

                            ToastUtil.showCenter("请前往设置授权使用!");
                        }
                    })
                    .explain(new PermissionUtils.OnExplainListener() {
                        @Override
                        public void explain(UtilsTransActivity activity, List<String> deniedList, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                            // The request goes ahead and an explanation overlay is shown over it.
                            // Both onGranted and onDenied hide that overlay again.
                            shouldRequest.start(true);
                            PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_location));
                        }
                    })
                    .request();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRequestCode == requestCode) {
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            PermissionsExplainHelper.hideExplain();
                            if (!isUiActive()) return;

                            extractParametersAndCreateChatGroup();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            PermissionsExplainHelper.hideExplain();
                            if (!isUiActive()) return;

                            ToastUtil.showCenter("请前往设置授权使用!");
                        }
                    })
                    .explain(new PermissionUtils.OnExplainListener() {
                        @Override
                        public void explain(UtilsTransActivity activity, List<String> deniedList, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                            shouldRequest.start(true);
                            PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_location));
                        }
                    })
                    .request();
        }
    }

    private void extractParametersAndCreateChatGroup() {
        String code = imFacetofaceCodeview.getInputContent();

        // A code whose length is not exactly four, for example "123", returns silently before
        // location is started, so nothing is sent.
        if (code == null || code.length() != 4) {
            return;
        }
        mCode = code;

        // The callback is attached only when the helper is created. Later attempts reuse it and
        // only call startLocation again.
        if (mLocationUtils == null) {
            mLocationUtils = new LocationHelperV2();
            mLocationUtils.setLocationCallBack(new LocationCallBack() {
                @Override
                public void onLocationUpdated(LbsLocationEntity lbsLocation) {
                    if (!isUiActive()) return;
                    double latitude = lbsLocation.latitude;
                    double longitude = lbsLocation.longitude;

                    // A fix where either coordinate is exactly 0.0 is skipped without stopping
                    // location, so the flow waits for the next update.
                    if (latitude == 0.0 || longitude == 0.0) {
                        return;
                    }

                    if (mCreating) {
                        return;
                    }
                    mCreating = true;
                    // The code is copied into a local, so that the request and the chat-page
                    // bundle use the code that was actually sent, even if mCode changes meanwhile.
                    String currentCode = mCode;

                    ToastUtil.showCenter("正在建群...");

                    // A new observer is attached for each request before it is sent, so the
                    // result of that request is caught.
                    viewModel.faceCreateChatGroupNotifier.observe(MessageFaceToFaceGroupActivity.this, new Observer<Result<ChatGroupEntity>>() {
                        @Override
                        public void onChanged(Result<ChatGroupEntity> result) {
                            // The observer removes itself first, so it handles a single value, and
                            // it clears mCreating so that a later attempt can send again.
                            viewModel.faceCreateChatGroupNotifier.removeObserver(this);
                            mCreating = false;
                            if (!isUiActive()) return;
                            // Location is stopped after any result so that no more fixes trigger
                            // requests. The field is not nulled here, unlike in onDestroy.
                            if(mLocationUtils != null){
                                mLocationUtils.stopLocation();
                                mLocationUtils.destroy();
                            }

                            // On success, the chat page gets the group entity, a
                            // new-face-to-face-group flag, the code, the group's conversation id
                            // and chat type 2, and this screen closes.
                            if (result instanceof Result.Success) {
                                Result.Success<ChatGroupEntity> success = ((Result.Success<ChatGroupEntity>) result);
                                ChatGroupEntity chatGroupEntity = success.getData();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("key_chat_object", chatGroupEntity);
                                bundle.putBoolean("key_is_f2f_new_group", true);
                                bundle.putString("key_f2f_code", currentCode);
                                bundle.putString("key_conversation_id", chatGroupEntity.getRongYunGroupId());
                                bundle.putInt("key_chat_type", 2);
                                RouteCenter.navigate("/message/chat-page", bundle);

                                finish();
                            } else if (result instanceof Result.Error) {
                                Result.Error error = ((Result.Error) result);
                                // The error's exception is cast to BusinessErrorException before
                                // display; the screen stays open so the user can retry.
                                ErrorHandler.showErrorMessage((BusinessErrorException) error.getException());
                            }

                        }
                    });

                    // The request is sent only after the observer is attached, so its result is
                    // not missed.
                    viewModel.faceToFaceCreateChatGroup(currentCode, latitude, longitude);
                }

                @Override
                public void onLocationError(int errorCode, String errorInfo) {
                    // A location error shows a toast and stops location. mCreating is not changed,
                    // because it is set only once a request is sent.
                    if (!isUiActive()) return;

                    ToastUtil.showCenter("无法获取当前定位信息");

                    if(mLocationUtils != null){
                        mLocationUtils.stopLocation();
                        mLocationUtils.destroy();
                    }
                }
            });
        }

        // This runs for every valid code, including when the helper already exists from an earlier
        // attempt.
        mLocationUtils.startLocation(this);
    }
}
