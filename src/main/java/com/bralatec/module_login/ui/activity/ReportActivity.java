/*
 * Collects a report against a subject passed in the intent extras. The user checks one or more
 * reasons in a two-column grid, types a description and picks up to four images. Submitting first
 * uploads any media not yet uploaded through SelectImageUtils. Its onUploadFinish callback gathers
 * the uploaded paths into urlList and calls commit again, which then checks the input and sends
 * description, paths, joined reason values, subject, id and display name to ReportViewModel. The
 * reason map, selectedList and urlList are shared by the click handlers and the upload callback.
 * urlList is cleared whenever the selection changes, so the next submit uploads again.
 */
package com.bralatec.module_login.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.bralatec.lib_base.bean.common.CheckedDictionaryEntity;
import com.bralatec.lib_base.bean.common.DictionaryEntity;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.adapter.UploadImageAdapter;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.utils.SelectImageUtils;
import com.bralatec.lib_common.utils.SelectVideoUtils;
import com.bralatec.module_login.R;
import com.bralatec.module_login.adapter.ReportAdapter;
import com.bralatec.module_login.databinding.LoginActivityReportBinding;
import com.bralatec.module_login.util.FastClickHelper;
import com.bralatec.module_login.vm.ReportViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报
 */
public class ReportActivity extends BaseUserModuleActivity<LoginActivityReportBinding, ReportViewModel> {

    /**
     * Maps a reason's grid position to its dictionary value. It only holds checked reasons, so an
     * empty map means none are selected.
     */
    private final Map<Integer, String> map = new HashMap<>();
    /**
     * 被举报对象类型，如 USER、MOMENT、SNIPPET、GROUP 等
     */
    private String subject;

    private String subjectId;//举报id
    private List<LocalMedia> selectedList = new ArrayList<>();
    private SelectImageUtils selectImageUtils = new SelectImageUtils();
    private List<String> urlList = new ArrayList<>();
    private Boolean isSubmit = false;

    @Override
    public int layoutId() {
        return R.layout.login_activity_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);

        // Requires the launching intent to carry extras. getExtras() is dereferenced directly for
        // both subject and subjectId.
        subject = getIntent().getExtras().getString("subject");
        subjectId = getIntent().getExtras().getString("subjectId");

        initListener();
        initLiveData();

        // Placed after initListener, so the confirm button starts unclickable until checkBtnEnable
        // finds all three inputs present.
        binding.commonLayoutConfirm.setClickable(false);

        initAdapter();
//        图片、视频选择列表
        UploadImageAdapter uploadImageAdapter = new UploadImageAdapter(com.bralatec.lib_common.R.layout.item_select_photo, new ArrayList<>());
        uploadImageAdapter.showMaxCountTipOnAddView = true;
        uploadImageAdapter.maxSelectCount = 4;

        binding.rv.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rv.addItemDecoration(RecyclerViewUtils.getItemDecoration(4, 8));
        binding.rv.setAdapter(uploadImageAdapter);
        uploadImageAdapter.setDataAndUpdate(selectedList, true);

        //图片、视频选择列表监听事件
        uploadImageAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only a tap past the selected items, the add slot, opens the picker. For example,
            // with 2 images selected, position 2 starts selection and positions 0–1 do nothing.
            if (position >= selectedList.size()) {
                selectImageUtils.start();
            }
        });
        uploadImageAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.studyIvDel) {
                // Any removal clears urlList, because the uploaded paths no longer match
                // selectedList one-to-one; the next commit will upload again.
                selectedList.remove(position);
                urlList.clear();
                uploadImageAdapter.setDataAndUpdate(selectedList, true);
            } else if (view.getId() == R.id.studyLinReupload) {//重新上传
                selectImageUtils.reupload();
                showLoading("正在上传", false);
            }
        });

        selectImageUtils.setMaxSelectNum(4);
        selectImageUtils.setSelectedList(selectedList);
        selectImageUtils.setCallback(new SelectVideoUtils.Callback() {
            @Override
            public void onSelected() {
                // A new selection clears urlList, so commit sees urlList shorter than selectedList
                // and triggers an upload before submitting.
                urlList.clear();
                uploadImageAdapter.setDataAndUpdate(selectedList, true);
                checkBtnEnable();
            }

            @Override
            public void onUploadFinish() {

                dismissLoading();
                uploadImageAdapter.setDataAndUpdate(selectedList, false);

                urlList.clear();
                // A media item counts as uploaded only when its cut path is non-empty. That path
                // is what gets submitted as the image URL.
                for (LocalMedia bean : selectedList) {
                    if (!TextUtils.isEmpty(bean.getCutPath())) {
                        urlList.add(bean.getCutPath());
                    }
                }

                // With 3 selected and only 2 non-empty paths, 2 < 3, so a network toast is shown
                // and nothing is submitted. The user can tap confirm again to retry the upload.
                if (urlList.size() < selectedList.size()) {//还有文件没上传
                    runOnUiThread(() -> {
                        dismissLoading();
                        ToastUtil.showCenter("网络不给力，请检查网络链接");
                    });
                } else {
                    commit();
                }
            }
        });
    }

    private void commit() {
        // First pass after a selection: urlList is empty and selectedList is not, so the upload
        // starts and commit returns. onUploadFinish re-enters commit once every path is filled in.
        if (urlList.size() < selectedList.size()) {//还有文件没上传
            showLoading("正在上传", false);
            selectImageUtils.startUpload();
            return;
        }

        //全部上传了
        String questionDesc = binding.tvQuestionDesc.getText().toString();
        // With no media selected, urlList and selectedList are both 0, so the upload guard passes
        // and the checks below run, ending in the "upload images" toast.
        if (questionDesc.length() < 1) {
            ToastUtil.showCenter("请输入举报理由");
            return;
        }
        if (urlList.size() == 0) {
            ToastUtil.showCenter("请上传图片");
            return;
        }

        showLoading("正在提交", false);

        // Appends each checked reason's value followed by a comma, e.g. two checked reasons give
        // "a,b,". The order follows the HashMap's iteration, not the order of taps.
        StringBuilder sb = new StringBuilder();
        for (String result : map.values()) {
            sb.append(result);
            sb.append(",");
        }
        // Turns the subject code into its Chinese display name. Any code not listed yields an
        // empty name.
        String subjectName = subject.equals("USER") ? "用户" :
                subject.equals("MOMENT") ? "动态" :
                        subject.equals("SNIPPET") ? "剧集" :
                                subject.equals("GROUP") ? "聊天群" :
                                        subject.equals("GROUP_ACTIVITY") ? "群活动" :
                                                subject.equals("COURSE") ? "课程" :
                                                        subject.equals("TEACHER") ? "讲师" :
                                                                subject.equals("ROOM") ? "房间" : "";
        viewModel.report(questionDesc, urlList, sb.toString(), subject, subjectId, subjectName);
    }

    private void initAdapter() {
        List<CheckedDictionaryEntity> list = new ArrayList<>();
        // The first DictionaryEntity argument is a fixed id from "0" to "5"; the map later stores
        // each checked entry's getValue().
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("0", "垃圾广告", "")));
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("1", "骚扰侮辱", "")));
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("2", "内容色情低俗", "")));
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("3", "内容引起不适", "")));
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("4", "政治反动言论", "")));
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("5", "内容涉嫌盗用", "")));

        ReportAdapter adapter = new ReportAdapter(R.layout.login_adapter_report, list);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        // Toggles the tapped reason and redraws only that cell. The map then mirrors the new state
        // by adding or removing the same position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CheckedDictionaryEntity bean = list.get(position);
            bean.setChecked(!bean.isChecked());
            adapter.notifyItemChanged(position);
            DictionaryEntity entity = CheckedDictionaryEntity.unwrap(bean);
            if (bean.isChecked()) {
                map.put(position, entity.getValue());
            } else {
                map.remove(position);
            }
            checkBtnEnable();
        });
    }

    public void initLiveData() {
        // Success shows a toast, dismisses loading and closes the screen. An error only dismisses
        // loading, so the inputs stay for another try.
        viewModel.reportSuccess.observe(this, it -> {
            ToastUtil.showCenter(getResources().getString(R.string.submit_success));
            dismissLoading();
            finish();
            isSubmit = true;
        });

        viewModel.reportError.observe(this, e -> {
            dismissLoading();
            isSubmit = false;
        });
    }

    /**
     * 监听
     */
    private void initListener() {
        //提交
        binding.commonLayoutConfirm.setOnClickListener(v -> {

            if (FastClickHelper.isFastClick()) return;

            synchronized (isSubmit) {
                commit();
            }
        });

        binding.tvQuestionDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the live character count against 100, e.g. 12 characters display as
                // "12/100".
                binding.tvName.setText(charSequence.length() + "/100");
                checkBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void checkBtnEnable() {
        // Confirm is clickable only with a non-empty description, at least one selected image and
        // at least one checked reason.
        boolean enable = !TextUtils.isEmpty(binding.tvQuestionDesc.getText()) && selectedList.size() > 0 && map.size() > 0;
        binding.commonLayoutConfirm.setClickable(enable);
    }
}
