/*
 * Runs the form a user fills in to apply as a chat mate: avatar, real name, ID card number,
 * school, teaching years, introduction, certificate photos, extra photos, up to two videos and
 * labels. The form is prefilled either from the last rejected submission passed in the intent or
 * from a draft saved per user in MMKV, and `onDestroy` writes a new draft unless the application
 * went through. Confirming chains the uploads: `commit` starts the first media group whose
 * uploaded keys are incomplete, and each group's upload callback calls `commit` again. Only when
 * all three groups are complete does it send one parameter map to the view model, whose
 * `isApplySuccess` result closes the page.
 */
package com.bralatec.module_study.activity.chatmate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.BaseCheckedEntity;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.label.SearchLabelEntity;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.msic.AttachmentCoverEntity;
import com.bralatec.lib_base.bean.msic.AttachmentEntity;
import com.bralatec.lib_base.bean.settings.UserSchoolInterface;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.store.MMkvHelper;
import com.bralatec.lib_base.util.KeyboardUtils;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.dialog.LoadingPopupWindow;
import com.bralatec.lib_common.dialog.StringSelectedPickerPopupWindow;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.HttpDownloadUtil;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.utils.SDCardUtil;
import com.bralatec.lib_common.utils.SelectImageUtils;
import com.bralatec.lib_common.utils.SelectVideoUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.StudyApplyLabelAdapter;
import com.bralatec.module_study.adapter.StudyUploadImageAdapter;
import com.bralatec.module_study.adapter.StudyUploadVideoAdapter;
import com.bralatec.module_study.data.TeachAgeEnum;
import com.bralatec.module_study.databinding.StudyActivityQualificationApplicationDetailBinding;
import com.bralatec.module_study.helper.IDLastNumberCheck;
import com.bralatec.module_study.helper.StudySelectAvatarUtils;
import com.bralatec.module_study.vm.ChatMateQualificationApplyViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊伴资质申请页面
 */
public class ChatMateQualificationApplyActivity extends BaseActivity<StudyActivityQualificationApplicationDetailBinding, ChatMateQualificationApplyViewModel> {
    //退出页面时是否自动保存已填写的数据
    private boolean needAutoSaveData = true;

    /**
     * Wraps the label list so it can show loading, empty or error states while labels are fetched.
     */
    private LoadService loadService;

    //标签
    StudyApplyLabelAdapter labelAdapter;
    /**
     * Number of checked labels, kept in step by the adapter listener and the label observer; a
     * value of 0 keeps the confirm button disabled.
     */
    int mCurLabelSelectedCount = 0;
    /**
     * Upper bound shown in the "(n/10)" counter; the adapter's own limit is set separately to the
     * same 10.
     */
    int mMaxLabelCount = 10;
    /**
     * The adapter is built on this same list, so appending to it and notifying the adapter is how
     * loaded labels appear.
     */
    List<SearchLabelEntity> labels = new ArrayList<>();
    /**
     * Label ids to preselect when labels load, restored from a draft or a rejected submission, and
     * rebuilt from the checked labels just before submitting.
     */
    List<String> selectedLabels = new ArrayList<>();

    //学校数据
    private final int REQUEST_CODE_SCHOOL = 1;
    /**
     * Kept only so the school picker can open with the current selection; it is not submitted.
     */
    String schoolId;
    String school;

    //教龄数据
    StringSelectedPickerPopupWindow teachYearSelector;
    /**
     * Teaching years, with -1 meaning nothing picked yet; 0 stands for the newcomer option and 10
     * for the top option.
     */
    int teachYearsInt = -1;

    //资质
    SelectImageUtils qualificationUtils = new SelectImageUtils();
    /**
     * Shared by reference with the picker utility and the adapter, so removals and picks here are
     * what both of them see.
     */
    List<LocalMedia> qualificationSelectedList = new ArrayList<>();
    /**
     * Upload keys of the certificates, filled by the upload callback; while it is shorter than the
     * selection, `commit` uploads certificates before anything else.
     */
    List<String> qualificationUrlList = new ArrayList<>();
    StudyUploadImageAdapter qualificationAdapter;

    //个人照片
    SelectImageUtils otherImageUtils = new SelectImageUtils();
    /**
     * Shared with the photo picker utility and adapter in the same way as the certificate list.
     */
    List<LocalMedia> otherImageSelectedList = new ArrayList<>();
    List<String> otherImageUrlList = new ArrayList<>();
    StudyUploadImageAdapter otherImageAdapter;

    //个人视频
    SelectVideoUtils otherVideoUtils = new SelectVideoUtils();
    /**
     * Video picks; each item carries its uploaded key in the cut path and its cover key in the
     * parent folder name field.
     */
    List<LocalMedia> otherVideoSelectedList = new ArrayList<>();
    StudyUploadVideoAdapter otherVideoAdapter;
    /**
     * One attachment per uploaded video with its cover; `commit` compares its size with the video
     * selection to decide whether videos still need uploading.
     */
    List<AttachmentEntity> otherVideoForCommit = new ArrayList<>();

    /**
     * Either a short avatar key or a full http URL; a URL is downloaded and uploaded again on
     * confirm before `commit` runs.
     */
    String avatar;
    String name;
    String idNumber;
    String introduce;
    StudySelectAvatarUtils avatarUtils;
    /**
     * Non-null only when reopening a rejected application; it selects the prefill source and makes
     * `commit` send the application id.
     */
    ChatmateUserEntity bean;

    @Override
    public int layoutId() {
        return R.layout.study_activity_qualification_application_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lets ARouter fill any annotated fields from the route extras before they are read below.
        ARouter.getInstance().inject(this);
        setStatusBarWhite();

        // After the activity is recreated, the rejected entity comes back from the state saved in
        // `onSaveInstanceState` rather than from the intent.
        if(savedInstanceState != null) {
            bean = (ChatmateUserEntity) savedInstanceState.getSerializable("arg_entity");
        } else {
            bean = (ChatmateUserEntity) getIntent().getSerializableExtra("arg_entity");
        }
        // The label list is wrapped before any label request, so its state callbacks have
        // somewhere to draw.
        loadService = LoadSirHelper.inject(binding.studyRvLabel);

        //#1 数据回显
        if(bean != null) {
            // The prefill must run before the adapters and picker utilities are set up below,
            // because the draft path replaces the list fields with new instances and those
            // utilities keep whichever list they are handed.
            initLastSubmitData();
        } else {
            initLastSavedData();
        }

        //#2 头像相关
        if(StringUtils.isEmpty(avatar)) {
            // When neither source provided an avatar, the profile's current avatar is used, so the
            // avatar check on confirm normally passes.
            avatar = UserProfileUtils.getAvatarShortly();
        }

        // A new avatar chosen through the avatar picker arrives on this bus key; the full URL is
        // shown, but only its short form is kept for submitting.
        LiveEventBus.get("study_apply_update_avatar", String.class).observe(this, imgUrl -> {
            BaseGlideRequestHelper.showAvatar(binding.studyIvAvatar, imgUrl);
            avatar = UrlUtils.getShortAvatar(imgUrl);
        });

        // Shows the avatar chosen above from the profile, the draft or the rejected submission.
        BaseGlideRequestHelper.showAvatar(binding.studyIvAvatar, avatar);
        binding.studyTvNickname.setText(UserProfileUtils.getNickname());

        //姓名
        binding.studyEtName.addTextChangedListener(new TextWatcher() {
            // Only `afterTextChanged` matters here; the other two callbacks are required by the
            // interface.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the field in sync for validation and for `commit`, which sends it as the
                // real name.
                name = s.toString();
                // Moves the cursor to the end after every change, including programmatic `setText`
                // during prefill.
                binding.studyEtName.setSelection(name.length());
                checkCommitButtonEnable();
            }
        });

        // The introduction counter shows the current length against 300, for example "42/300".
        binding.studyEtIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's own text, which at this point already equals `s`.
                binding.studyTvIntroduceCount.setText(binding.studyEtIntroduce.getText().length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-evaluates the confirm button, since an empty introduction disables
                // it.
                introduce = s.toString();
                checkCommitButtonEnable();
            }
        });

        //身份证号
        binding.studyEtIDNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters only the last typed character, so a non-digit pasted into the middle is
                // not removed here; the full check happens in `isAllDataPrepared`.
                if(TextUtils.isEmpty(s) || s.length()==0) {
                    return;
                }
                // For example, typing "A" as the 5th character gives length 5 ≤ 17, so the text is
                // cut back to 4 characters.
                int length = s.length();
                char last =  s.charAt(length - 1);
                //小于等于17的时候，只能输入数字
                if(length <= 17){
                    //如果输入的非数字,进行过滤
                    if (last < '0' || last > '9'){
                        // `setText` fires this watcher again with the shortened text, whose last
                        // character already passed the filter, so the recursion stops there.
                        binding.studyEtIDNumber.setText(s.subSequence(0,length - 1));
                        binding.studyEtIDNumber.setSelection(length - 1);
                    }
                }else if ( length == 18 ){
                    //等于18的时候，可以输入数字，也可以输入X
                    if((last < '0' || last > '9') && last != 'x' && last != 'X'){
                        // At the 18th position only a digit or X is kept, matching the final
                        // character of an 18-digit ID card number.
                        binding.studyEtIDNumber.setText(s.subSequence(0,length - 1));
                        binding.studyEtIDNumber.setSelection(length - 1);
                    }else if(last == 'x'){
                        //转大写
                        String temp = s.toString();
                        // A lowercase x at position 18 is rewritten to X; the rewritten text ends
                        // in X, so the nested watcher call changes nothing further.
                        temp = temp.replace('x','X');
                        binding.studyEtIDNumber.setText(temp);
                        // Index 18 places the cursor after the last character of the 18-character
                        // number.
                        binding.studyEtIDNumber.setSelection(18);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number is stored as typed; its length and check digit are only validated
                // when confirm is pressed.
                idNumber = s.toString();
                checkCommitButtonEnable();
            }
        });

        //资质照片
        qualificationAdapter = new StudyUploadImageAdapter(R.layout.study_item_apply1v1_photo, new ArrayList<>());
        // Four columns per row; the same 8-by-8 spacing decoration is reused for the photo and
        // video grids.
        binding.studyRvQualification.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView.ItemDecoration itemDecoration = RecyclerViewUtils.getItemDecoration(8, 8);
        binding.studyRvQualification.addItemDecoration(itemDecoration);
        binding.studyRvQualification.setAdapter(qualificationAdapter);
        // The `true` flag is passed while items are only picked, while `false` is passed after an
        // upload finishes; the flag's effect lies inside the adapter.
        qualificationAdapter.setDataAndUpdate(qualificationSelectedList, true);

        // Only a tap past the last picked item, the adapter's add cell, opens the picker, so
        // tapping an existing certificate does nothing.
        qualificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position >= qualificationSelectedList.size()) {
                qualificationUtils.start();
            }
        });

        // Deleting changes the shared list, so the picker utility sees the removal too;
        // certificates also affect the button, unlike photos and videos.
        qualificationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.studyIvDel) {
                qualificationSelectedList.remove(position);
                qualificationAdapter.setDataAndUpdate(qualificationSelectedList, true);
                checkCommitButtonEnable();
            } else if(view.getId() == R.id.studyLinReupload) {
                qualificationUtils.reupload();
            }
        });

        // Up to 8 certificates, passed the shared list so picks are added straight into it.
        qualificationUtils.setMaxSelectNum(8);
        qualificationUtils.setSelectedList(qualificationSelectedList);
        // The callback interface comes from the video utility but serves the image picker as well.
        qualificationUtils.setCallback(new SelectVideoUtils.Callback() {
            @Override
            public void onSelected() {
                qualificationAdapter.setDataAndUpdate(qualificationSelectedList, true);
                checkCommitButtonEnable();
            }

            @Override
            public void onUploadFinish() {
                // Runs once the certificate upload finishes; each item's cut path is then read as
                // its uploaded key.
                qualificationAdapter.setDataAndUpdate(qualificationSelectedList, false);
                qualificationUrlList.clear();

                // Items without a key are skipped, so a count smaller than the selection signals
                // that at least one upload failed.
                for(LocalMedia localMedia : qualificationSelectedList) {
                    String path = localMedia.getCutPath();
                    if(!TextUtils.isEmpty(path)) {
                        qualificationUrlList.add(path);
                    }
                }

                // For example, 3 picked but 2 keys collected means a failure: the loading popup
                // closes on the UI thread and a toast asks to retry, while a full set lets
                // `commit` move on to the photos.
                if(qualificationUrlList.size() < qualificationSelectedList.size()) {
                    runOnUiThread(() -> {
                        LoadingPopupWindow.cancel();
                        ToastUtil.showCenter("资质证书上传失败，请重试");
                    });
                } else {
                    // Re-entering `commit` continues the chain: certificates are now complete, so
                    // it checks photos next.
                    commit();
                }
            }
        });

        //个人照片
        otherImageAdapter = new StudyUploadImageAdapter(R.layout.study_item_apply1v1_photo, new ArrayList<>());
        binding.studyRvOther.setLayoutManager(new GridLayoutManager(this, 4));
        binding.studyRvOther.addItemDecoration(itemDecoration);
        binding.studyRvOther.setAdapter(otherImageAdapter);
        // The photo grid mirrors the certificate grid, but photos are optional and never affect
        // the confirm button.
        otherImageAdapter.setDataAndUpdate(otherImageSelectedList, true);

        otherImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position >= otherImageSelectedList.size()) {
                otherImageUtils.start();
            }
        });

        otherImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.studyIvDel) {
                otherImageSelectedList.remove(position);
                otherImageAdapter.setDataAndUpdate(otherImageSelectedList, true);
            } else if(view.getId() == R.id.studyLinReupload) {
                otherImageUtils.reupload();
            }
        });

        otherImageUtils.setMaxSelectNum(8);
        otherImageUtils.setSelectedList(otherImageSelectedList);
        otherImageUtils.setCallback(new SelectVideoUtils.Callback() {
            @Override
            public void onSelected() {
                otherImageAdapter.setDataAndUpdate(otherImageSelectedList, true);
            }

            @Override
            public void onUploadFinish() {
                otherImageAdapter.setDataAndUpdate(otherImageSelectedList, false);
                otherImageUrlList.clear();

                for(LocalMedia localMedia : otherImageSelectedList) {
                    String path = localMedia.getCutPath();
                    if(!TextUtils.isEmpty(path)) {
                        otherImageUrlList.add(path);
                    }
                }

                if(otherImageUrlList.size() < otherImageSelectedList.size()) {
                    runOnUiThread(() -> {
                        LoadingPopupWindow.cancel();
                        ToastUtil.showCenter("相册上传失败，请重试");
                    });
                } else {
                    commit();
                }
            }
        });

        //个人视频
        otherVideoAdapter = new StudyUploadVideoAdapter(R.layout.study_item_apply1v1_video, new ArrayList<>());
        // The adapter and the picker utility below both cap videos at 2.
        otherVideoAdapter.setMaxSelectCount(2);
        binding.studyRvOtherVideo.setLayoutManager(new GridLayoutManager(this, 4));
        binding.studyRvOtherVideo.addItemDecoration(itemDecoration);
        binding.studyRvOtherVideo.setAdapter(otherVideoAdapter);
        otherVideoAdapter.setDataAndUpdate(otherVideoSelectedList, true);


        otherVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position >= otherVideoSelectedList.size()) {
                otherVideoUtils.start();
            }
        });

        otherVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.studyIvDel) {
                otherVideoSelectedList.remove(position);
                otherVideoAdapter.setDataAndUpdate(otherVideoSelectedList, true);
            } else if(view.getId() == R.id.studyLinReupload) {
                otherVideoUtils.reupload();
            }
        });

        otherVideoUtils.setMaxSelectNum(2);
        otherVideoUtils.setSelectedList(otherVideoSelectedList);
        // Video uploads produce a key for the video and one for its cover image.
        otherVideoUtils.setCallback(new SelectVideoUtils.Callback() {
            @Override
            public void onSelected() {
                otherVideoAdapter.setDataAndUpdate(otherVideoSelectedList, true);
            }

            @Override
            public void onUploadFinish() {
                otherVideoAdapter.setDataAndUpdate(otherVideoSelectedList, false);
                otherVideoForCommit.clear();

                // A video counts as uploaded only when both the video key and the cover key are
                // present.
                for(LocalMedia localMedia : otherVideoSelectedList) {
                    String path = localMedia.getCutPath();
                    // The cover key travels in the parent folder name field, the same field
                    // `initLastSubmitData` fills with the server cover.
                    String coverPath = localMedia.getParentFolderName();
                    if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(coverPath)) {
                        AttachmentEntity attachmentEntity = new AttachmentEntity();
                        AttachmentCoverEntity coverEntity = new AttachmentCoverEntity();
                        coverEntity.setContentType("IMAGE");
                        coverEntity.setTempKey(coverPath);
                        attachmentEntity.setCover(coverEntity);
                        attachmentEntity.setTempKey(path);
                        attachmentEntity.setContentType("VIDEO");
                        otherVideoForCommit.add(attachmentEntity);
                    }
                }

                // Any video missing either key stops the chain with a toast; otherwise `commit`
                // can build the request.
                if(otherVideoForCommit.size() < otherVideoSelectedList.size()) {
                    runOnUiThread(() -> {
                        LoadingPopupWindow.cancel();
                        ToastUtil.showCenter("视频介绍上传失败，请重试");
                    });
                } else {
                    commit();
                }
            }
        });

        // Each newly loaded label is marked checked if its id was preselected, so restored choices
        // show as ticked.
        viewModel.chatMateLabelNotifier.observe(this, labelBeans -> {
            for(SearchLabelEntity entity : labelBeans) {
                // The checked flag lives in the wrapped item returned here, which is what the
                // adapter and later loops read.
                BaseCheckedEntity<LabelEntity> checkedItem = SearchLabelEntity.unwrapCheckedItem(entity);
                if(selectedLabels.contains(entity.getId())) {
                    checkedItem.setChecked(true);
                }
            }

            // Loaded labels are appended rather than replacing what is there.
            labels.addAll(labelBeans);
            labelAdapter.notifyDataSetChanged();

            // Recounting over all labels makes the counter match the restored selections, for
            // example 3 preselected ids found among the loaded labels gives "(3/10)".
            int checkedCount = 0;

            for (SearchLabelEntity label : labels) {
                BaseCheckedEntity<LabelEntity> checkedItem = SearchLabelEntity.unwrapCheckedItem(label);
                if(checkedItem.isChecked()) {
                    checkedCount++;
                }
            }

            mCurLabelSelectedCount = checkedCount;
            updateLabelCount();

            // An empty result shows the empty state; otherwise the list is revealed.
            if(labels.size() == 0) {
                LoadSirHelper.showEmpty(loadService);
            } else {
                loadService.showSuccess();
            }
        });

        // On failure the error view's retry tap shows a toast and requests the labels again.
        viewModel.chatMateLabelErrorNotifier.observe(this, s -> LoadSirHelper.showError(loadService, v -> {
            ToastUtil.showCenter(getString(R.string.reloading));
            viewModel.getLabels();
        }));

        //标签
        viewModel.getLabels();
        ((SimpleItemAnimator)binding.studyRvLabel.getItemAnimator()).setSupportsChangeAnimations(false);

        //标签
        FlexboxLayoutManager flexboxLayoutManager = FlexboxLayoutManagerUtil.getFlexboxLayoutManager(this);
        // Built on the shared `labels` list; the adapter enforces at most 10 checked items.
        labelAdapter = new StudyApplyLabelAdapter(R.layout.study_item_apply_label, labels);
        labelAdapter.setMaxSelectCount(10);
        // Every check or uncheck reports the adapter's running count, which refreshes the counter
        // and the confirm button.
        labelAdapter.setOnSelectedChangedListener(new StudyApplyLabelAdapter.LabelSelectedChangedListener() {
            @Override
            public void onChange(SearchLabelEntity labelEntity, int currentSelectedCount) {
                mCurLabelSelectedCount = currentSelectedCount;
                updateLabelCount();
            }
        });
        binding.studyRvLabel.setLayoutManager(flexboxLayoutManager);
        binding.studyRvLabel.addItemDecoration(RecyclerViewUtils.getItemDecoration(12, 12));
        binding.studyRvLabel.setAdapter(labelAdapter);

        //申请结果
        viewModel.isApplySuccess.observe(this, s -> {
            // The popup shown on confirm is closed whatever the result.
            LoadingPopupWindow.cancel();
            // An empty message means the application went through; any other text is shown to the
            // user as the error.
            if(TextUtils.isEmpty(s)) {
                // Other screens listening on this key are told that an application was uploaded
                // before the result page opens.
                LiveEventBus.get("one_for_one_uploaded", Boolean.class).post(true);
                RouteCenter.navigate("/study/chat-mate/apply-result");

                //申请数据不需要保存
                MMkvHelper.getMmKvSharedPrefs().putString("readPartnerQualificationApplyInfo" + UserProfileUtils.getUserIdLong(), "");
                // Clearing the draft key and this flag together keeps `onDestroy` from saving the
                // form again after a successful submit.
                needAutoSaveData = false;
                finish();
            } else {
                ToastUtil.showCenter(s);
            }
        });

        // Sets the button's initial state from whatever the prefill restored.
        checkCommitButtonEnable();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the rejected entity so a recreated page takes the resubmit path again.
        outState.putSerializable("arg_entity", bean);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called once directly from confirm and again from each upload callback; each call either
     * starts the next pending upload and returns, or builds and sends the request.
     */
    private void commit(){

        // Upload order is fixed: certificates, then photos, then videos. For example, with 2
        // certificates, no photos and 1 video, the first call uploads certificates, the second
        // finds photos complete at 0 of 0 and uploads the video, and the third submits.
        if(qualificationUrlList.size() < qualificationSelectedList.size()) {
            qualificationUtils.startUpload();
            return;
        }

        if(otherImageUrlList.size() < otherImageSelectedList.size()) {
            otherImageUtils.startUpload();
            return;
        }

        if(otherVideoForCommit.size() < otherVideoSelectedList.size()) {
            otherVideoUtils.startUpload();
            return;
        }

        // By this point every list holds uploaded keys, so the keys are wrapped as image
        // attachments.
        List<AttachmentEntity> otherImages = new ArrayList<>();
        for(String imagePath : otherImageUrlList) {
            AttachmentEntity entity = new AttachmentEntity();
            entity.setContentType("IMAGE");
            entity.setTempKey(imagePath);
            otherImages.add(entity);
        }

        // Photos and videos are sent together in one description list, photos first.
        otherImages.addAll(otherVideoForCommit);

        // Certificates go in their own attachment list under "qualification".
        List<AttachmentEntity> certs = new ArrayList<>();
        for(String qualificationImage : qualificationUrlList) {
            AttachmentEntity entity = new AttachmentEntity();
            entity.setContentType("IMAGE");
            entity.setTempKey(qualificationImage);
            certs.add(entity);
        }


        // The keys here are the request fields the view model submits.
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", avatar);
        params.put("idCard", idNumber);
        // "name" carries the profile nickname, while the typed real name goes under "realName".
        params.put("name", UserProfileUtils.getNickname());
        // Only `avatar` may have been replaced by an uploaded key during confirm; the other fields
        // are sent as held.
        params.put("realName", name);
        params.put("rongYunId", UserProfileUtils.getRongYunId());
        params.put("school", school);
        params.put("summary", introduce);
        params.put("teachAge", teachYearsInt);
        params.put("userId", UserProfileUtils.getUserIdLong());
        params.put("labelIds", selectedLabels);
        params.put("description", otherImages);
        params.put("qualification", certs);

        // An application id is sent only for a rejected application with a fail reason, so the
        // server updates it instead of creating a new one.
        if(bean != null && !StringUtils.isEmpty(bean.getFailReason())) {
            params.put("id", bean.getId());
        }
        // The result comes back through `isApplySuccess`.
        viewModel.submitChatPartnerApply(params);
    }

    @Override
    public void initViewObservable() {
        //头像选择
        binding.studyIvAvatar.setOnClickListener(v ->{
            // The avatar helper is created lazily on first tap and reused, and `onActivityResult`
            // forwards to it only once it exists.
            if(avatarUtils == null) {
                avatarUtils = new StudySelectAvatarUtils(ChatMateQualificationApplyActivity.this);
            }
            avatarUtils.selectAvatar();
        });

        //确认按钮
        binding.studyTvConfrim.setOnClickListener(v -> {
            // A failed check shows its own toast and leaves the form untouched.
            if(isAllDataPrepared()) {
                LoadingPopupWindow.show(getString(R.string.study_processing));
                // The key lists are emptied so every media group is uploaded again on each
                // confirm, even if an earlier attempt got partly through.
                qualificationUrlList.clear();
                otherImageUrlList.clear();
                otherVideoForCommit.clear();

                //如果是远程头像链接，需要下载到本地
                if(!avatar.contains("http")) {
                    // A value without "http" is treated as an uploaded key already, so submission
                    // starts straight away.
                    commit();
                } else {
                    //下载图片到本地
                    String dirPath = SDCardUtil.getAppDirEndWithSeparator() + "temp/";
                    // The temp directory under the app folder is created if needed before the
                    // download.
                    File tempDir = new File(dirPath);
                    tempDir.mkdirs();
                    // The file name comes from the current time, so repeated confirms do not
                    // overwrite each other.
                    String path = dirPath + System.currentTimeMillis()+".png";

                    // A remote avatar is first downloaded to the temp file, then uploaded to
                    // Tencent COS, and only the resulting key is submitted.
                    HttpDownloadUtil.download(avatar, path, new HttpDownloadUtil.DownloadCallback() {
                        @Override
                        public void onFail() {
                            LoadingPopupWindow.cancel();
                            ToastUtil.showCenter(getString(R.string.study_processing_fail_retry));
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The upload's `onFail` posts back to the UI thread before touching
                            // views, while `onSuccess` calls `commit` straight from the callback.
                            COSManager.getInstance().uploadSSECOS(file.getPath(), null, new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                    // The key is the part of the access URL from "temp/" onward,
                                    // for example ".../temp/a.png" becomes "temp/a.png".
                                    String key = result.accessUrl.substring(result.accessUrl.indexOf("temp/"));
                                    avatar = key;
                                    commit();
                                }

                                @Override
                                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                    runOnUiThread(() -> {
                                        LoadingPopupWindow.cancel();
                                        ToastUtil.showCenter(getString(R.string.study_processing_fail_retry));
                                    });
                                }
                            }, null);
                        }
                    });
                }
            }
        });

        //学校
        binding.studyTvSchool.setOnClickListener(v -> {
            // The picker opens with the current school and id, or empty strings when none is
            // chosen yet.
            Bundle bundle = new Bundle();
            String curSchool = this.school != null ? this.school : "";
            String curSchoolId = this.schoolId != null ? this.schoolId : "";
            PageArgsConstants.UserProfileConstants.buildArgsForSchoolUpdate(bundle, REQUEST_CODE_SCHOOL, curSchool, curSchoolId, null);
            // The picked school comes back in `onActivityResult` under `REQUEST_CODE_SCHOOL`.
            RouteCenter.navigate("/user/profile/settings/pick-school", bundle, REQUEST_CODE_SCHOOL, this);
        });

        //教龄
        binding.studyTvTeachYears.setOnClickListener(v -> selectTeachYears());
    }

    /**
     * A lighter check than `isAllDataPrepared`: avatar and ID card number are not needed to enable
     * the button, so those two are only reported by toast after a tap.
     */
    private void checkCommitButtonEnable() {
        //姓名/学校/简介/教龄/资质证书/标签 不为空
        boolean isPrepared = !TextUtils.isEmpty(name);

        // Each condition is chained with `&&`, so one empty field is enough to keep the button
        // disabled.
        isPrepared = isPrepared && !TextUtils.isEmpty(school);
        isPrepared = isPrepared && !TextUtils.isEmpty(introduce);
        isPrepared = isPrepared && teachYearsInt != -1;
        // At least one certificate must be picked, uploaded or not; photos and videos are
        // optional.
        isPrepared = isPrepared && (qualificationSelectedList != null && qualificationSelectedList.size() != 0);
        isPrepared = isPrepared && (mCurLabelSelectedCount != 0);

        // Besides enabling the button, this switches its gradient background and shows or hides
        // the image behind it.
        binding.studyTvConfrim.setEnabled(isPrepared);
        if(isPrepared) {
            binding.studyTvConfrim.setBackgroundResource(R.drawable.study_apply_confirm_gradient);
            binding.studyIvConfirmBg.setVisibility(View.VISIBLE);
        } else {
            binding.studyTvConfrim.setBackgroundResource(R.drawable.study_apply_confirm_gradient_disable);
            binding.studyIvConfirmBg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem; it also rebuilds
     * `selectedLabels`, which `commit` sends.
     */
    private boolean isAllDataPrepared(){
        //头像/姓名/身份证号/学校/个人简介/教龄/资质证书/标签 不为空
        //姓名 真实姓名
        if(TextUtils.isEmpty(avatar)) {
            ToastUtil.showCenter("请上传头像");
            return false;
        }
        // Only an empty string fails here, so spaces alone count as a name.
        if(TextUtils.isEmpty(name)) {
            ToastUtil.showCenter("请输入姓名");
            return false;
        }
        // The number must be exactly 18 characters and pass the last-character check, so for
        // example a 17-digit entry is rejected.
        if(TextUtils.isEmpty(idNumber) || idNumber.length() != 18 || !new IDLastNumberCheck().isValid(idNumber)) {
            ToastUtil.showCenter(getString(R.string.study_wrong_idcard_number));
            return false;
        }

        if(TextUtils.isEmpty(school)) {
            ToastUtil.showCenter("请选择毕业院校");
            return false;
        }
        if(TextUtils.isEmpty(introduce)) {
            ToastUtil.showCenter("请输入个人简介");
            return false;
        }
        if(teachYearsInt == -1) {
            ToastUtil.showCenter("请选择教龄");
            return false;
        }
        // Certificates are required; photos and videos are not checked.
        if(qualificationSelectedList == null || qualificationSelectedList.size() == 0) {

            ToastUtil.showCenter("请上传资质证书");
            return false;
        }

        // The selection is rebuilt from the labels' checked state rather than trusted from the
        // restored ids, so ids whose label never loaded are dropped.
        selectedLabels.clear();
        for(int i = 0; i < labels.size(); i++) {
            SearchLabelEntity labelEntity = labels.get(i);
            BaseCheckedEntity<LabelEntity> checkedEntity = SearchLabelEntity.unwrapCheckedItem(labelEntity);
            if(checkedEntity.isChecked()) {
                selectedLabels.add(labelEntity.getId());
            }
        }
        // At least one checked label is required before anything is uploaded.
        if(selectedLabels.size() == 0) {
            ToastUtil.showCenter("请选择你的标签");
            return false;
        }
        return true;
    }

    /**
     * A new picker listing every teaching-age description is created on each tap, defaulting to
     * the newcomer option.
     */
    private void selectTeachYears() {
        List<String> years = new ArrayList<>();
        TeachAgeEnum[] teachAgeEnums = TeachAgeEnum.values();
        for(TeachAgeEnum eachAgeEnum : teachAgeEnums) {
            years.add(eachAgeEnum.getDesc());
        }
        teachYearSelector = new StringSelectedPickerPopupWindow(this, "", getString(R.string.study_newer), years);
        teachYearSelector.setDefaultDate(getString(R.string.study_newer));
        // The picked text is mapped back to a number by its content rather than its position.
        teachYearSelector.setDatePickListener((String date) -> {
            binding.studyTvTeachYears.setText(date);
            // The newcomer option maps to 0, any text containing "10" maps to 10, and any other
            // text maps to its first character as a digit, so a description beginning with "3"
            // gives 3.
            if(date.equals(getString(R.string.study_newer))) {
                teachYearsInt = 0;
            } else if(date.contains("10")) {
                teachYearsInt = 10;
            } else {
                // This relies on every remaining description starting with a digit; any other
                // first character makes `parseInt` throw.
                teachYearsInt = Integer.parseInt(date.substring(0,1));
            }
            checkCommitButtonEnable();
        });
        teachYearSelector.show(binding.studyConTeachYears);
    }

    /**
     * Every count change also re-evaluates the confirm button, which needs at least one label.
     */
    private void updateLabelCount() {
        binding.studyTvTagLabelCount.setText(String.format("(%d/%d)", mCurLabelSelectedCount ,mMaxLabelCount));
        checkCommitButtonEnable();
    }

    /**
     * Both the school picker result and the avatar picker result come back through here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The school result is handled for any result code except cancel, before the RESULT_OK
        // check below.
        if(requestCode == REQUEST_CODE_SCHOOL && resultCode != RESULT_CANCELED) {
            //选择学校结果
            UserSchoolInterface schoolEntity = (UserSchoolInterface) data.getSerializableExtra("school_result");
            // A null school name is stored as an empty string, which keeps the confirm button
            // disabled.
            if(schoolEntity != null) {
                this.school = schoolEntity.getName();
                this.school = this.school != null ? this.school : "";
                this.schoolId = schoolEntity.getId();
                binding.studyTvSchool.setText(school);
                checkCommitButtonEnable();
            }
        }

        // Avatar results are forwarded only when the result is OK and the helper has been created
        // by an avatar tap.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (avatarUtils != null) {
            avatarUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a finger down, the keyboard helper decides from the focused view and the
                // touch point whether the keyboard should close; the event is still dispatched as
                // usual.
                if (KeyboardUtils.isShouldHideKeyboard(getCurrentFocus(), ev)) {
                    hideKeyboard();//收起键盘
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 被拒绝后
     * 最后一次提交的数据
     */
    private void initLastSubmitData() {
        // The avatar is cut to its short form, so confirm submits it without the
        // download-and-upload path unless it still contains "http".
        avatar = bean.getAvatar();
        avatar = UrlUtils.getShortAvatar(avatar);

        // The fail reason is shown above the form so the user sees why the application was
        // rejected.
        binding.studyTvReviewStatus.setText(bean.getFailReason());
        binding.studyTvReviewStatus.setVisibility(View.VISIBLE);

        // Fields are copied into the same variables the text watchers and `commit` use.
        name = bean.getName();
        idNumber = bean.getIdCard();
        school = bean.getSchool();
        introduce = bean.getSummary();
        teachYearsInt = bean.getTeachAge();

        // Server media become local items whose cut path is the server URI, the same field that
        // upload callbacks later read as keys.
        for(RichMediaEntity richMediaEntity : bean.getQualification()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCutPath(richMediaEntity.getUri());
            qualificationSelectedList.add(localMedia);
        }

        for(RichMediaEntity richMediaEntity : bean.getAlbums()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCutPath(richMediaEntity.getUri());
            otherImageSelectedList.add(localMedia);
        }

        // Videos get a fixed mime type, and their cover URI goes in the parent folder name field
        // that the video upload callback reads.
        for(RichMediaEntity richMediaEntity : bean.getVideos()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCutPath(richMediaEntity.getUri());
            localMedia.setMimeType("video/mp4");
            localMedia.setParentFolderName(richMediaEntity.getCover());
            otherVideoSelectedList.add(localMedia);
        }

        // Only ids are kept; they are matched against labels when the label list loads.
        for(SimpleLabelOrCategoryEntity entity : bean.getLabels()) {
            selectedLabels.add(entity.id);
        }
        // Fills the text fields; setting text also fires the watchers, which update the stored
        // values and the button.
        showLastData();
    }

    /**
     * Shared by both prefill paths to put the restored values into the views.
     */
    private void showLastData() {
        // Both callers set `name` and `introduce` first; a null value here would throw at the
        // `length()` calls.
        binding.studyEtName.setText(name);
        binding.studyEtName.setSelection(name.length());

        binding.studyEtIDNumber.setText(idNumber);

        if(!StringUtils.isEmpty(school)) {
            binding.studyTvSchool.setText(school);
        }

        binding.studyEtIntroduce.setText(introduce);
        // The counter is set directly because restoring the text fills it in the same way.
        binding.studyTvIntroduceCount.setText(introduce.length() + "/300");

        // -1 leaves the teaching-years label untouched; 0 shows the newcomer text, and any other
        // value is formatted into the years string, for example 3.
        if(teachYearsInt != -1) {
            if(teachYearsInt == 0) {
                binding.studyTvTeachYears.setText(getString(R.string.study_newer));
            } else {
                binding.studyTvTeachYears.setText(getString(R.string.study_cn_n_teach_year, teachYearsInt));
            }
        }

    }

    /**
     * 初始申请时读取的数据
     */
    private void initLastSavedData() {
        // The draft is stored per user id as one JSON string.
        String json = MMkvHelper.getMmKvSharedPrefs().getString("readPartnerQualificationApplyInfo" + UserProfileUtils.getUserIdLong(), "");
        JSONObject object;
        try {
            // An empty stored value throws `JSONException` here, which the catch swallows, so a
            // first visit leaves every field at its default.
            object = new JSONObject(json);
            avatar = object.optString("avatar");
            name = object.optString("name");
            idNumber = object.optString("idNumber");
            school = object.optString("school");
            introduce = object.optString("introduce");
            // A missing teaching-years entry falls back to -1, meaning nothing picked.
            teachYearsInt = object.optInt("teachYearsInt", -1);

            String resourceJson = object.optString("qualificationSelectedList", "[]");
            // Each media list is replaced by a new list parsed from JSON, which is why this must
            // run before the adapters and utilities are handed the lists.
            qualificationSelectedList = GsonUtils.fromJson(resourceJson, new TypeToken<List<LocalMedia>>(){}.getType());
            // Only the certificate list gets a null fallback.
            if(qualificationSelectedList == null) {
                qualificationSelectedList = new ArrayList<>();
            }

            String otherImageSelectedListJson = object.optString("otherImageSelectedList", "[]");
            otherImageSelectedList = GsonUtils.fromJson(otherImageSelectedListJson, new TypeToken<List<LocalMedia>>(){}.getType());

            String otherVideoSelectedListJson = object.optString("otherVideoSelectedList", "[]");
            otherVideoSelectedList = GsonUtils.fromJson(otherVideoSelectedListJson, new TypeToken<List<LocalMedia>>(){}.getType());

            String selectedLabelJson = object.optString("selectedLabels", "[]");
            // Restored label ids wait in `selectedLabels` until the label list loads.
            selectedLabels = GsonUtils.fromJson(selectedLabelJson, new TypeToken<List<String>>(){}.getType());
            // Views are filled only when the draft parsed.
            showLastData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the form as a draft whenever the page is destroyed, unless a successful submit cleared
     * the flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes any loading popup left open by an unfinished upload.
        LoadingPopupWindow.cancel();

        if(!needAutoSaveData) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // An avatar beginning with "user" is stored as empty in the draft.
            if(avatar.startsWith("user")) {
                avatar = "";
            }
            object.put("avatar", avatar);

            // Text is read from the views themselves, matching what the user last saw.
            object.put("name", binding.studyEtName.getText().toString());
            object.put("idNumber", binding.studyEtIDNumber.getText().toString());
            object.put("school", school);
            object.put("introduce", binding.studyEtIntroduce.getText().toString());
            object.put("teachYearsInt", teachYearsInt);
            object.put("qualificationSelectedList", GsonUtils.toJson(qualificationSelectedList));
            object.put("otherImageSelectedList", GsonUtils.toJson(otherImageSelectedList));
            object.put("otherVideoSelectedList", GsonUtils.toJson(otherVideoSelectedList));

            // Label ids are taken from the current checked state; they are saved but do not count
            // toward deciding whether the draft is empty.
            selectedLabels = new ArrayList<>();
            for(SearchLabelEntity labelEntity : labels) {
                BaseCheckedEntity<LabelEntity> checkedEntity = SearchLabelEntity.unwrapCheckedItem(labelEntity);
                if(checkedEntity.isChecked()) {
                    selectedLabels.add(labelEntity.getId());
                }
            }
            object.put("selectedLabels", selectedLabels);

            // If every field and every media list is empty, an empty string is stored, so the next
            // visit starts blank; otherwise the JSON is saved under the same key
            // `initLastSavedData` reads.
            if(StringUtil.isEmpty(object.optString("avatar"))
            && StringUtil.isEmpty(object.optString("name"))
            && StringUtil.isEmpty(object.optString("idNumber"))
            && StringUtil.isEmpty(object.optString("school"))
            && StringUtil.isEmpty(object.optString("introduce"))
            && teachYearsInt == -1
            && qualificationSelectedList.size() == 0
            && otherImageSelectedList.size() == 0
            && otherVideoSelectedList.size() == 0) {
                // Labels alone do not keep a draft alive, because this emptiness check ignores
                // them.
                MMkvHelper.getMmKvSharedPrefs().putString("readPartnerQualificationApplyInfo" + UserProfileUtils.getUserIdLong(), "");
            } else {
                // The saved string holds the media lists as nested JSON text, which
                // `initLastSavedData` parses back with Gson.
                String save = object.toString();
                MMkvHelper.getMmKvSharedPrefs().putString("readPartnerQualificationApplyInfo" + UserProfileUtils.getUserIdLong(), save);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }
}
