/*
 * Collects an avatar, nickname, birthday and gender during the login flow, then posts them through
 * the view model and, on success, moves on to the tags screen. initView wires listeners and
 * LiveData observers, and initData pre-fills fields from the stored user profile. A picked image
 * goes through the gallery, then onActivityResult, processAvatar, and finally an UploadTaskWrapper
 * that uploads it to COS. Three fields together decide which avatar path next posts, and
 * checkAvatar reads all of them: mInitialAvatarUrl, mCurrentUploadTaskWrapper and
 * mLatestUploadedFile. The post result arrives on userProfilePostNotifier and is handled by
 * handlePostedFinished; after that, mRequestPosted blocks gender changes.
 */
package com.bralatec.module_login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.lib_common.utils.keyboard.SoftKeyBoardListenerHelper;
import com.bralatec.lib_common.utils.permisson.PermissionsHelper;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;
import com.bralatec.lib_common.widget.CheckableLinearLayout;
import com.bralatec.lib_common.widget.DatePickerPopupWindow;
import com.bralatec.lib_common.widget.RadioGroupEx;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LoginActivityUserProfileBinding;
import com.bralatec.module_login.dialog.ConfirmRoundCornerDialog;
import com.bralatec.module_login.util.FastClickHelper;
import com.bralatec.module_login.vm.BaseLoginViewModel;
import com.bralatec.module_login.vm.UserBasicProfileViewModel;

import java.util.Date;
import java.util.List;

/**
 * 用途：填写基本信息
 */
public class LoginThreadUserBasicProfileActivity extends BaseUserLoginThreadActivity<LoginActivityUserProfileBinding, UserBasicProfileViewModel> {
    /**
     * Request code for the gallery screen; onActivityResult acts only on results carrying this
     * code.
     */
    static final int CHOOSE_AVATAR_IMAGE_REQUEST = 101;
    /**
     * Request code for the storage permission request, matched in onRequestPermissionsResult.
     */
    static final int REQUEST_CODE_PERMISSION = 105;
    /**
     * The upload in flight or last started; a new pick cancels and replaces it, and the callbacks
     * reset it to null once it finishes, if it is still current.
     */
    private UploadTaskWrapper mCurrentUploadTaskWrapper;
    /**
     * Local path and remote path of the last successful upload; reset to null whenever a new
     * upload starts, so a stale path is never posted.
     */
    private Tuple2<String, String> mLatestUploadedFile;
    private DatePickerPopupWindow mBirthdayPickerDialog = null;
    /**
     * Holds the chosen birthday; isDateValid gates submission and mDateLong is compared with the
     * current time in milliseconds.
     */
    private DatePickerPopupWindow.BirthdayDateParser mPickedBirthdayDate = new DatePickerPopupWindow.BirthdayDateParser(1, 0, true);
    /**
     * Seeded from the view model so it survives recreation; once true, the interceptor set up in
     * makeUiFreeze swallows gender clicks.
     */
    private boolean mRequestPosted;
    /**
     * Created together with mObserverImpl in registerTagsEvent and released in removeTagsEvent.
     */
    private BaseLoginViewModel.UserTagsPostedEventHolder mTagsPostedEventHolder;
    private BaseLoginViewModel.CommonUserObserverImpl mObserverImpl;
    /**
     * Avatar URL from the stored profile; initData adopts it only while no upload has been started
     * or finished.
     */
    String mInitialAvatarUrl;

    @Override
    public ViewModelProvider.Factory getModelFactory() {
        // SavedStateViewModelFactory lets the view model be built with a SavedStateHandle, which
        // is how isRequestPosted can outlive recreation.
        return new SavedStateViewModelFactory(getApplication(), this);
    }

    @Override
    public int layoutId() {
        return R.layout.login_activity_user_profile;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setStatusBarWhite();
        // Restores the posted flag before makeUiFreeze installs the interceptor that reads it.
        mRequestPosted = viewModel.isRequestPosted();

        binding.widgetTopBar.setLeftTextViewVisibility(false);
        binding.loginProfileTvBirthdayPicker.setOnClickListener(view -> {
            // Debounces taps so the birthday picker is not opened twice; the keyboard is hidden
            // first so it does not cover the popup.
            if (FastClickHelper.isFastClick()){
                return;
            }
            hideKeyboard();
            pickBirthDay();
        });
        binding.loginProfileEtNickname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        binding.loginProfileEtNickname.setImeOptions(EditorInfo.IME_ACTION_DONE);

        binding.loginUserCheckLayoutGenderMale.setAsRadioButton(true);
        binding.loginUserCheckLayoutGenderFemale.setAsRadioButton(true);
        //男女choosed
        binding.loginUserRgGenderPicker.setOnCheckedChangeListener(new RadioGroupEx.RadioGroupOnCheckedChangeListenerEx() {
            @Override
            public void onCheckedChanged(RadioGroupEx group, int checkedId, final int last) {
                // Any gender change re-evaluates whether the confirm button is clickable.
                checkFormValidity();
            }
        });

        binding.commonLayoutConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // false skips the confirmation dialog and posts right after validation.
                        LoginThreadUserBasicProfileActivity.this.next(false);
                    }
                });
        // Also clears the nickname focus so the keyboard closes while the gallery is open.
        binding.loginProfileViewAvatar.setOnClickListener(v -> {
            pickAvatar();
            cleanFocus();
        });

        binding.loginProfileEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-runs the clickability check on each edit, so an empty nickname disables the
                // confirm button.
                checkFormValidity();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Installs the gender click interceptor and focus handling; see makeUiFreeze.
        makeUiFreeze();
        viewModel.userProfilePostNotifier.observe(this, new Observer<Tuple3<Boolean, UserProfileEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple3<Boolean, UserProfileEntity, BusinessErrorException> result) {
                // The Tuple3 carries the success flag, the returned profile and the error.
                handlePostedFinished(result);
            }
        });
        // Applies a translation only if the field still holds exactly the text that was sent, so
        // edits made while the request ran are kept. If the translation equals the text, a toast
        // is shown. Otherwise the translation is cut to 20 characters and the cursor is put at its
        // end.
        viewModel.translateNotifier.observe(this, translated -> {
            String editorContent = binding.loginProfileEtNickname.getText().toString().trim();
            String original = translated.first;
            String translatedEnglish = translated.second;

            if (editorContent.equals(original)) {
                if (translatedEnglish != null) {
                    if (translatedEnglish.equals(editorContent)) {
                        ToastUtil.showCenter(getString(R.string.not_translate));
                    } else {
                        int limit = Math.min(translatedEnglish.length(), 20);
                        binding.loginProfileEtNickname.setText(translatedEnglish.substring(0, limit));
                        binding.loginProfileEtNickname.setSelection(limit);
                    }
                }
            }
        });

        // Shows the default image until initData supplies a stored avatar URL.
        populateAvatar();
        SoftKeyBoardListenerHelper.registerKeyboardWatcher(this, new SoftKeyBoardListenerHelper.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // On keyboard hide, a nickname containing Chinese is sent for translation; the
                // answer comes back through translateNotifier.
                String chinese = binding.loginProfileEtNickname.getText().toString().trim();
                if (!TextUtils.isEmpty(chinese) && StringUtil.containChinese(chinese)) {
                    viewModel.translateToEnglish(chinese);
                }
            }
        });

        binding.loginProfileEtNickname.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        binding.commonLayoutConfirm.setTopText(getString(R.string.next_en));
        binding.commonLayoutConfirm.setBottomText(getString(R.string.next_cn));
    }

    /**
     * Makes confirm clickable only when the trimmed nickname is non-empty, the birthday is valid
     * and a gender is checked. Example: nickname "Tom" with no birthday picked leaves it
     * unclickable.
     */
    private void updateSubmitButtonStatusV2() {
        boolean nameError = TextUtils.isEmpty(binding.loginProfileEtNickname.getText().toString().trim());
        if (!mPickedBirthdayDate.isDateValid()) {
            nameError = true;
        }

        int genderCheckedId = binding.loginUserRgGenderPicker.getCheckedRadioButtonId();
        // Any id of 0 or below is treated as nothing checked.
        boolean genderOK = genderCheckedId > 0;
        boolean allOK = genderOK && !nameError;

        if (allOK) {
            binding.commonLayoutConfirm.setClickable(true);
        } else {
            binding.commonLayoutConfirm.setClickable(false);
        }
    }

    protected void handlePostedFinished(Tuple3<Boolean, UserProfileEntity, BusinessErrorException> result) {
        // On success the posted flag freezes gender and the tags screen receives the gender. If no
        // radio is checked, checkGender toasts and returns null, and the sex from the returned
        // profile is used instead.
        if (result.first) {
            mRequestPosted = true;
            Bundle extras = new Bundle();
            String gender = checkGender();
            if (gender == null) {
                gender = result.second.getSex();
            }
            LoginThreadUserTagsActivity.buildArgs(extras, gender);
            nextStep(LoginThreadUserTagsActivity.class, extras);
            // Registered after navigation so the tags screen's post event can reach this
            // activity's observer; onDestroy removes it.
            registerTagsEvent();
        } else {
            ErrorHandler.showErrorMessage(result.third);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        // Pre-fills the form from the cached or fetched profile. The stored avatar is adopted only
        // when no avatar URL is set yet and no upload has started or completed, so a user's own
        // pick is never overwritten by a late response.
        UserManager.getInstance().getUserProfileAsync().subscribe(new RxJavas.ObserverAdapter<UserManager.UserProfile>() {
            @Override
            public void onNext(UserManager.UserProfile simpleUserProfile) {
                super.onNext(simpleUserProfile);
                if (TextUtils.isEmpty(mInitialAvatarUrl)) {
                    if (mLatestUploadedFile == null && mCurrentUploadTaskWrapper == null) {
                        if (!TextUtils.isEmpty(simpleUserProfile.avatar)) {
                            mInitialAvatarUrl = simpleUserProfile.avatar;
                            populateAvatar();
                        }
                    }
                }
                String originalName = simpleUserProfile.name;
                // -1 marks a profile with no birthday, so the field is left untouched.
                if (simpleUserProfile.birthday != -1) {
                    populateBirthday(simpleUserProfile.birthday);
                }
                if (simpleUserProfile.gender != null) {
                    // populateGender leaves any choice the user has already made alone.
                    populateGender(simpleUserProfile.gender);
                }

                checkFormValidity();
            }
        });
    }

    /**
     * Uses the stored URL with the default image as placeholder, or just the default image when
     * the URL is empty.
     */
    private void populateAvatar() {
        if (!TextUtils.isEmpty(mInitialAvatarUrl)) {
            Glide.with(this).load(mInitialAvatarUrl).placeholder(R.mipmap.common_default_avatar_big).into(binding.loginProfileViewAvatar);
        } else {
            binding.loginProfileViewAvatar.setImageResource(R.mipmap.common_default_avatar_big);
        }
    }

    private void updateSubmitButtonStatus() {
        // Uses setEnabled and the stricter checks in checkSubmitButtonStatus, while the live form
        // check uses setClickable.
        binding.commonLayoutConfirm.setEnabled(checkSubmitButtonStatus());
    }

    /**
     * On top of the V2 rules, this also requires at most 20 characters, a birthday before now, and
     * a checked id that maps to "MAN" or "WOMAN".
     */
    private boolean checkSubmitButtonStatus() {
        String nickname = binding.loginProfileEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname) && nickname.length() < 2) {
            return false;
        }

        if (nickname.length() > 20) {
            return false;
        }

        //compute birthday
        if (!mPickedBirthdayDate.isDateValid()) {
            return false;
        }
        long now = new Date().getTime();
        if (mPickedBirthdayDate.mDateLong >= now) {
            return false;
        }

        int checkedRadioButtonId = binding.loginUserRgGenderPicker.getCheckedRadioButtonId();
        if (checkedRadioButtonId <= 0) {
            return false;
        }

        if (checkGender() == null) {
            return false;
        }
        return true;
    }

    /**
     * 选择头像
     */
    private void pickAvatar() {
        goToAlbum();
    }

    void requestPermission() {
        // Asks for every permission in the view model's storage array in one request.
        ActivityCompat.requestPermissions(this,
                viewModel.PERMISSIONS_EXTERNAL_STORAGE,
                REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the gallery only if every entry in grantResults is granted; an empty array leaves
        // success true and also opens it.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION: {
                boolean success = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        success = false;
                        break;
                    }
                }
                if (success) goToAlbum();
                return;
            }
        }
    }

    void checkPermissionAndPickFile() {
        // Only the first permission in the array is checked. Asking and previously denied both
        // lead to a request, a disabled permission shows a snackbar on the top bar, and granted
        // opens the gallery directly.
        SimplePermissionChecker.checkPermission(this, viewModel.PERMISSIONS_EXTERNAL_STORAGE[0], new SimplePermissionChecker.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                requestPermission();
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                requestPermission();
            }

            @Override
            public void onPermissionDisabled() {
                PermissionsHelper.showPermissionSnackBar(LoginThreadUserBasicProfileActivity.this, binding.widgetTopBar);
            }

            @Override
            public void onPermissionGranted() {
                goToAlbum();
            }
        });
    }

    /**
     * 去相册
     */
    private void goToAlbum() {
        // Single image with camera allowed, 1:1 crop and compression, so processAvatar can rely on
        // a compressed path. The result comes back to onActivityResult with
        // CHOOSE_AVATAR_IMAGE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isWithVideoImage(true)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)
                .imageSpanCount(4)
                .isReturnEmpty(false)//如果没有选图片点击确定是否退出
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .cropCompressQuality(30)
                .cutOutQuality(30)// 裁剪输出质量
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isCompress(true)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(false)
                .isDragFrame(false)
                .cutOutQuality(20)
                .forResult(CHOOSE_AVATAR_IMAGE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes do nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_AVATAR_IMAGE_REQUEST) {
            processAvatar(data);
        }
    }

    private void processAvatar(Intent data) {
        // Only the first selected item is used. Its compressed path is uploaded, and a file
        // without one gets a toast asking for another image.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() > 0) {
            LocalMedia localMedia = selectList.get(0);
            if (localMedia.isCompressed()) {
                String avatarPath = localMedia.getCompressPath();
                uploadPicture(avatarPath);
            } else {
                ToastUtil.showCenter("图片没有被压缩，请重新选择图片");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling marks the wrapper cancelled, so upload callbacks arriving after destruction
        // return early.
        if (mCurrentUploadTaskWrapper != null) {
            mCurrentUploadTaskWrapper.cancel();
            mCurrentUploadTaskWrapper = null;
        }
        if (mBirthdayPickerDialog != null) {
            mBirthdayPickerDialog.dismiss();
            mBirthdayPickerDialog = null;
        }
        // Detaches the tags observer registered after a successful post.
        removeTagsEvent();
    }

    void uploadPicture(String localPath) {
        // Keeps one upload at a time: the previous wrapper is cancelled, so its late callbacks are
        // ignored and it cannot overwrite the newer result.
        if (mCurrentUploadTaskWrapper != null) {
            mCurrentUploadTaskWrapper.cancel();
            mCurrentUploadTaskWrapper = null;
        }
        mCurrentUploadTaskWrapper = new UploadTaskWrapper(localPath);
        mCurrentUploadTaskWrapper.uploadPicture();
    }

    /**
     * 根据标志位判断是否再加载
     */
    private void showUploadProgress(boolean loading) {
        // Shows a blocking progress dialog while the avatar upload runs, and dismisses it on
        // completion.
        if (loading) {
            showLoading("正在加载");
        } else {
            dismissLoading();
        }
    }

    /**
     * Returns whether an avatar is ready and which path to post. An upload still running always
     * fails with a toast, whatever notify says. Otherwise the order is the current wrapper's
     * remote path, then the last uploaded file, then the initial URL. Example: initial URL "a"
     * with no upload gives (true, "a").
     */
    private Tuple2<Boolean, String> checkAvatar(boolean notify) {
        if (TextUtils.isEmpty(mInitialAvatarUrl)) {
            if (mCurrentUploadTaskWrapper == null && mLatestUploadedFile == null) {
                if (notify) {
                    ToastUtil.showCenter("请选择头像");
                }
                return new Tuple2<>(false,null);
            }
        }

        if (mCurrentUploadTaskWrapper != null) {
            // This toast is shown even when notify is false.
            if (mCurrentUploadTaskWrapper.mIsUploadingPicture) {
                ToastUtil.showCenter("头像正在上传中, 请稍后再试!");
                return new Tuple2<>(false,null);
            } else {
                if (TextUtils.isEmpty(mCurrentUploadTaskWrapper.mRemoteUrl)) {
                    // A finished wrapper without a remote path falls back to the previous
                    // successful upload, then to the stored URL.
                    if (mLatestUploadedFile != null) {
                        return new Tuple2<>(true, mLatestUploadedFile.second);
                    } else {
                        if (!TextUtils.isEmpty(mInitialAvatarUrl)) {
                            return new Tuple2<>(true, mInitialAvatarUrl);
                        }
                        if (notify) {
                            ToastUtil.showCenter(getString(R.string.error_upload_avatar_failure));
                        }
                        return new Tuple2<>(false,null);
                    }
                } else {
                    return new Tuple2<>(true, mCurrentUploadTaskWrapper.mRemoteUrl);
                }
            }
        } else {
            // The success callback nulls the wrapper before onUploadSuccess sets
            // mLatestUploadedFile, so after an upload completes this branch supplies the uploaded
            // path.
            if (mLatestUploadedFile != null) {
                return new Tuple2<>(true, mLatestUploadedFile.second);
            } else {
                if (!TextUtils.isEmpty(mInitialAvatarUrl)) {
                    return new Tuple2<>(true, mInitialAvatarUrl);
                } else {
                    if (notify) {
                        ToastUtil.showCenter("请选择头像");
                    }
                    return new Tuple2<>(false,null);
                }
            }
        }
    }

    private void populateUsername(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Keeps at most 20 characters, matching the nickname limit, and puts the cursor at the
            // end; an empty name clears the field.
            int keepLen = Math.min(name == null ? 0 : name.length(), 20);
            binding.loginProfileEtNickname.setText(name.substring(0, keepLen));
            binding.loginProfileEtNickname.setSelection(binding.loginProfileEtNickname.getText().length());
        } else {
            binding.loginProfileEtNickname.setText(null);
        }
    }

    private void populateGender(String gender) {
        // A gender already checked is never overridden by profile data.
        if (binding.loginUserRgGenderPicker.getCheckedRadioButtonId() > 0) {
            return;
        }

        if (TextUtils.isEmpty(gender)) {
            return;
        }

        // Matching ignores case; any value other than MAN or WOMAN leaves the group unchecked.
        if ("MAN".equalsIgnoreCase(gender)) {
            binding.loginUserRgGenderPicker.check(R.id.login_user_check_layout_gender_male);
        } else if ("WOMAN".equalsIgnoreCase(gender)) {
            binding.loginUserRgGenderPicker.check(R.id.login_user_check_layout_gender_female);
        }
    }

    String checkGender() {
        String genderFinal = null;
        // Maps the checked id to "MAN" or "WOMAN". Nothing checked shows a toast and returns null,
        // and an id matching neither layout returns null without a toast.
        int genderCheckedId = binding.loginUserRgGenderPicker.getCheckedRadioButtonId();
        if (genderCheckedId <= 0) {
            ToastUtil.showCenter(getString(R.string.select_sex));
            return genderFinal;
        } else if (genderCheckedId == R.id.login_user_check_layout_gender_male) {
            genderFinal = "MAN";
        } else if (genderCheckedId == R.id.login_user_check_layout_gender_female) {
            genderFinal = "WOMAN";
        }
        return genderFinal;
    }

    /**
     * Runs its checks in this order: avatar, nickname, Chinese text, birthday, gender. Each
     * failing check shows a toast and stops. Passing all of them posts the profile, and when
     * confirmed is true the post waits for the user to accept the confirmation dialog.
     */
    private void next(boolean confirmed) {
        final Tuple2<Boolean, String> result = checkAvatar(false);
        // A failed avatar check still lets the form post, with an empty avatar path.
        final String finalAvatarToPost = result.first ? result.second : "";
        // the unchanged initial avatar is not posted again
        final String finalAvatarToPost2 = finalAvatarToPost != null && finalAvatarToPost.equals(mInitialAvatarUrl) ? "" : finalAvatarToPost;

        //昵称的判断
        final String nickname = binding.loginProfileEtNickname.getText().toString().trim();
        // The trimmed length must fall between 2 and 20 inclusive; for example "A" or a
        // 21-character name is rejected here.
        if (nickname.length() < 2 || nickname.length() > 20) {
            ToastUtil.showCenter(getResources().getString(R.string.toast_check_the_nickname));
            return;
        }
        if (TextUtils.isEmpty(nickname) || nickname.length() < 2) {
            ToastUtil.showCenter(getResources().getString(R.string.toast_nickname_illegality));
            return;
        }

        //检查中文
        if (StringUtil.containChinese(nickname)) {
            // Submission stops here. The translation is requested and comes back through
            // translateNotifier, which replaces the field, so the user must press next again.
            viewModel.translateToEnglish(nickname,true);
            return;
        }

        // The birthday must be valid and strictly earlier than the current time in milliseconds.
        if (!mPickedBirthdayDate.isDateValid()) {
            ToastUtil.showCenter(getString(R.string.toast_birthday_not_fill));
            return;
        }
        long now = new Date().getTime();
        if (mPickedBirthdayDate.mDateLong >= now) {
            ToastUtil.showCenter(getResources().getString(R.string.toast_birthday_illegality));
            return;
        }

        final long birthday = mPickedBirthdayDate.mDateLong;
        if (binding.loginUserRgGenderPicker.getCheckedRadioButtonId() <= 0) {
            ToastUtil.showCenter(getString(R.string.select_sex));
            return;
        }
        // The radio check above already returned on no selection, so null here only comes from an
        // id that maps to neither gender.
        final String gender = checkGender();
        if (gender == null){
            return;
        }

        if (confirmed) {
            showConfirmPopup(new ConfirmRoundCornerDialog.OnSureClick() {
                @Override
                public void onSure(View view) {
                    viewModel.postUserInf(finalAvatarToPost2, nickname, birthday, gender);
                }
            });
        } else {
            viewModel.postUserInf(finalAvatarToPost2, nickname, birthday, gender);
        }
    }

    private void showConfirmPopup(ConfirmRoundCornerDialog.OnSureClick listener) {
        // Cancel only dismisses the dialog. Sure dismisses it first and then runs the caller's
        // listener, which performs the post.
        ConfirmRoundCornerDialog dialog = new ConfirmRoundCornerDialog(this, "温馨提示", "确定提交吗？", getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel));
        dialog.setCancelClick(new ConfirmRoundCornerDialog.OnCancelClick() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnSureClick(new ConfirmRoundCornerDialog.OnSureClick() {
            @Override
            public void onSure(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSure(view);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "yesDialog");
    }

    /**
     * One avatar upload attempt. mIsUploadingPicture is read by checkAvatar to block submission,
     * mRemoteUrl holds the result, and mIsCancelled makes late callbacks do nothing.
     */
    private class UploadTaskWrapper {
        String mLocalPath;
        String mRemoteUrl;
        boolean mIsUploadingPicture = false;
        COSXMLUploadTask mLastCOSXMLUploadTask;
        boolean mIsCancelled;
        private Request mGlideRequest;

        public UploadTaskWrapper(String localPath) {
            this.mLocalPath = localPath;
        }

        void cancel() {
            // Clears the Glide load and cancels the COS task, then flags the wrapper so callbacks
            // already queued on the UI thread return early.
            if (mGlideRequest != null) {
                mGlideRequest.clear();
                mGlideRequest = null;
            }
            if (mLastCOSXMLUploadTask != null) {
                mLastCOSXMLUploadTask.cancel();
                mLastCOSXMLUploadTask = null;
            }
            mIsCancelled = true;
        }

        void uploadPicture() {
            // Clears the shown avatar and the previous upload result before starting, so
            // checkAvatar cannot return a stale path while this upload runs.
            mIsUploadingPicture = true;
            binding.loginProfileViewAvatar.setImageDrawable(null);
            mLatestUploadedFile = null;
            showUploadProgress(true);
            mLastCOSXMLUploadTask = COSManager.getInstance().uploadSSECOS(mLocalPath, null,
                    new CosXmlResultListener() {
                        @Override
                        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                            // The listener may be called off the main thread, so the activity
                            // state is checked first and the work is posted to the UI thread.
                            // Cancellation is checked again there because cancel may run in
                            // between.
                            if (!isUiActive()) return;
                            runOnUiThread(() -> {
                                if (mIsCancelled) return;
                                // The shared field is cleared only if it still points to this
                                // wrapper, so a newer upload already in progress is not dropped.
                                if (mCurrentUploadTaskWrapper == UploadTaskWrapper.this) {
                                    mCurrentUploadTaskWrapper = null;
                                }
                                mIsUploadingPicture = false;
                                onUploadSuccess(result);
                            });
                        }

                        @Override
                        public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                            if (!isUiActive()) return;
                            runOnUiThread(() -> {
                                if (mIsCancelled) return;
                                // Restores the default image that uploadPicture cleared.
                                binding.loginProfileViewAvatar.setImageResource(R.mipmap.common_default_avatar_big);
                                if (mCurrentUploadTaskWrapper == UploadTaskWrapper.this) {
                                    mCurrentUploadTaskWrapper = null;
                                }
                                mIsUploadingPicture = false;
                                onUploadFailure(clientException, serviceException);
                            });
                        }
                    }, null);

        }

        /**
         * Hides the progress dialog and shows a failure toast; the next submit then falls back
         * through checkAvatar.
         */
        void onUploadFailure(CosXmlClientException clientException, CosXmlServiceException serviceException) {
            if (mIsCancelled) {
                return;
            }
            if (!isUiActive()) return;
            showUploadProgress(false);
            ToastUtil.showCenter(getString(R.string.error_upload_avatar_failure));
        }

        void onUploadSuccess(CosXmlResult result) {
            if (mIsCancelled) {
                return;
            }
            if (!isUiActive()) return;
            showUploadProgress(false);
            // Keeps the access URL from "temp/" onward; for example, a URL ending in "/temp/a.jpg"
            // yields "temp/a.jpg", which becomes the posted avatar path.
            mRemoteUrl = result.accessUrl.substring(result.accessUrl.indexOf("temp/"));
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.common_default_avatar_big).error(R.mipmap.common_default_avatar_big);
            // Shows the local file cropped to a circle; the request is kept so cancel can clear
            // it.
            mGlideRequest = Glide.with(LoginThreadUserBasicProfileActivity.this).load(mLocalPath).apply(requestOptions).into(binding.loginProfileViewAvatar).getRequest();
            mLatestUploadedFile = new Tuple2<>(mLocalPath, mRemoteUrl);
        }

    }

    void cleanFocus() {
        // Clears nickname focus only if it has it, but always hides the keyboard.
        if (binding.loginProfileEtNickname.hasFocus()) {
            binding.loginProfileEtNickname.clearFocus();
        }
        hideKeyboard();
    }

    private void checkFormValidity() {
        // Single entry point for the live form check, called on text, gender and birthday changes
        // and after pre-filling.
        updateSubmitButtonStatusV2();
    }

    private void populateBirthday(long birthday) {
        // A valid date the user already picked wins over the profile value. A birthday of 0 or
        // below, or one that does not parse, clears the text.
        if (mPickedBirthdayDate.isDateValid()) {
            binding.loginProfileTvBirthdayPicker.setText(mPickedBirthdayDate.mDateString);
        } else {
            if (birthday > 0) {
                if (mPickedBirthdayDate.parseYMD(birthday)) {
                    binding.loginProfileTvBirthdayPicker.setText(mPickedBirthdayDate.mDateString);
                } else {
                    binding.loginProfileTvBirthdayPicker.setText(null);
                }
            } else {
                binding.loginProfileTvBirthdayPicker.setText(null);
            }
        }
    }

    /**
     * 选择生日
     */
    private void pickBirthDay() {
        // The picker is built once, starting at BirthdayDateParser.init(), and reused. The
        // listener is set again on each show.
        if (mBirthdayPickerDialog == null) {
            SpannableString title = DatePickerPopupWindow.formatButtonText(getString(R.string.text_birthday_bi));
            Tuple3<Integer, Integer, Integer> initYmd = DatePickerPopupWindow.BirthdayDateParser.init();
            mBirthdayPickerDialog = new DatePickerPopupWindow(this, title, initYmd.first, initYmd.second, initYmd.third);
        }

        mBirthdayPickerDialog.setDatePickListener((year, month, day) -> {
            // A date that fails to parse leaves the previous text, but the form is still checked
            // again.
            if (mPickedBirthdayDate.parseYMD(year, month, day)) {
                binding.loginProfileTvBirthdayPicker.setText(mPickedBirthdayDate.mDateString);
            }

            checkFormValidity();
        });
        mBirthdayPickerDialog.show(binding.getRoot());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and every other activity not of this class, then consumes the
        // key, so the whole flow is closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityUtils.finishOtherActivities(LoginThreadUserBasicProfileActivity.class);
            return true;
        }//拦截物理返回键
        return super.onKeyDown(keyCode, event);
    }

    private void makeUiFreeze() {
        // Returning true swallows the click, so once the profile is posted the gender can no
        // longer be changed.
        CheckableLinearLayout.OnCheckerInterceptor checkerInterceptor = new CheckableLinearLayout.OnCheckerInterceptor() {
            @Override
            public boolean onInterceptClick(View view) {
                if (mRequestPosted) {
                    return true;
                }
                return false;
            }
        };

        RadioGroupEx.CheckableViewOnCheckedChangeListenerEx changeListener = new RadioGroupEx.CheckableViewOnCheckedChangeListenerEx() {
            @Override
            public void onCheckedChanged(RadioGroupEx.CheckableLayout checkableLayout, boolean b) {
                // When a gender becomes checked, the keyboard is dropped and focus moves to the
                // checked layout, which fires the keyboard-hide translation of a Chinese nickname.
                if (b) {
                    cleanFocus();
                    if (checkableLayout instanceof View) {
                        ((View) checkableLayout).requestFocus();
                    }
                }
            }
        };
        binding.loginUserCheckLayoutGenderMale.setOnCheckedChangeListener(changeListener);
        binding.loginUserCheckLayoutGenderFemale.setOnCheckedChangeListener(changeListener);

        binding.loginUserCheckLayoutGenderMale.setOnCheckerInterceptor(checkerInterceptor);
        binding.loginUserCheckLayoutGenderFemale.setOnCheckerInterceptor(checkerInterceptor);
    }

    private void registerTagsEvent(){
        // The null check stops a repeated successful post from registering a second observer.
        if (mTagsPostedEventHolder == null){
            mTagsPostedEventHolder = new BaseLoginViewModel.UserTagsPostedEventHolder();
            mObserverImpl = new BaseLoginViewModel.CommonUserObserverImpl(this, mTagsPostedEventHolder);
            mTagsPostedEventHolder.registerEvent(mObserverImpl);
        }
    }

    private void removeTagsEvent(){
        // Clears both references so a later registerTagsEvent can create a fresh pair.
        if (mTagsPostedEventHolder != null && mObserverImpl != null){
            mTagsPostedEventHolder.removeEvent(mObserverImpl);
            mTagsPostedEventHolder = null;
            mObserverImpl = null;
        }
    }
}
