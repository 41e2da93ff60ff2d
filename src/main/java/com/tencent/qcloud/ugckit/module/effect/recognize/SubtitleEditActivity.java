/*
 * Screen for editing recognized subtitles, listed one row per entry through SubtitleEditAdapter.
 * Tapping a row's text field makes that row the one editable row, and the language button cycles
 * the visible lines. OK passes the adapter's list, with edits written in by the adapter's
 * watchers, to the manager's saveVideoLines and closes. Close and back both ask for confirmation
 * first and then close without saving.
 */
package com.tencent.qcloud.ugckit.module.effect.recognize;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.databinding.ActivitySubtitleEditBinding;
import com.tencent.qcloud.ugckit.vm.RecognizeViewModel;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_common.dialog.ConfirmDialog;

public class SubtitleEditActivity extends BaseActivity<ActivitySubtitleEditBinding, RecognizeViewModel>
        implements View.OnClickListener {
    private SubtitleEditAdapter mAdapter;
    private int mLang;

    @Override
    public int layoutId() {
        return R.layout.activity_subtitle_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTitleBar);

        mAdapter = new SubtitleEditAdapter(this);
        // The first tap on a row's field makes it the edit row. setEditItem only schedules a
        // rebind, so the tapped field is made focusable here directly to receive focus right away;
        // a second tap on the same row does nothing here.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mAdapter.getEditItem() != position) {
                    mAdapter.setEditItem(position);
                    if (view instanceof EditText) {
                        EditText editText = (EditText) view;
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                    }
                }
            }
        });
        binding.rvSubtitle.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSubtitle.setAdapter(mAdapter);
        // The adapter's watchers change these entries in place; the manager receives them back
        // only in the OK branch.
        mAdapter.setList(TCRecognizeSubtitleManager.getInstance().getVideoLinesCopy());

        initListener();
        // Starts in mode 0 so both languages are visible and the icon matches.
        switchLang(0);
    }

    private void initListener() {
        binding.btnCnEn.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCnEn) {
            // Cycles modes 0, 1, 2 and back to 0.
            switchLang((mLang + 1) % 3);
        } else if (id == R.id.btnOk) {
            TCRecognizeSubtitleManager.getInstance().saveVideoLines(mAdapter.getData());
            finish();
        } else if (id == R.id.btnClose) {
            showAbandonDialog();
        }
    }

    /**
     * Back goes through the same confirmation as Close instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showAbandonDialog();
    }

    private void showAbandonDialog() {
        // Confirm closes without calling saveVideoLines, so edits are dropped; cancel keeps the
        // screen open.
        ConfirmDialog.newInstance(null,
                "退出将会丢失字幕，确认退出吗？",
                "OK",
                "Cancel",
                new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .show(getSupportFragmentManager(), "YesOrNoDialog");
    }

    /**
     * Mode 0 is both languages, 1 Chinese only, 2 English only; the adapter and the button icon
     * are updated together.
     */
    private void switchLang(int lang) {
        mLang = lang;
        mAdapter.setLang(mLang);
        if (mLang == 0) {
            binding.btnCnEn.setImageResource(R.drawable.common_svg_switch_cn_en);
        } else if (mLang == 1) {
            binding.btnCnEn.setImageResource(R.drawable.common_svg_switch_cn);
        } else if (mLang == 2) {
            binding.btnCnEn.setImageResource(R.drawable.common_svg_switch_en);
        }
    }
}
