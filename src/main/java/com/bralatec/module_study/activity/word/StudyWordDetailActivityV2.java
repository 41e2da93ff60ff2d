/*
 * Hosts a single StudyWordDetailFragmentV2. initView first has ARouter fill word, wordId, wordText
 * and showFinishButton from the intent, then builds the fragment from them. It adds the fragment
 * to fragmentContainer and registers it for back-press dispatch.
 */
package com.bralatec.module_study.activity.word;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityWordDetailV2Binding;
import com.bralatec.module_study.fragment.StudyWordDetailFragmentV2;

public class StudyWordDetailActivityV2 extends BaseActivity<StudyActivityWordDetailV2Binding, BaseViewModel> {

    EnglishWordEntity word;
    String wordId;
    String wordText;

    /**
     * Stays true unless the launcher passes "show_finish"; the search screen passes false.
     */
    boolean showFinishButton = true;

    @Override
    public int layoutId() {
        return R.layout.study_activity_word_detail_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before newInstance, otherwise the fragment would get the fields' default values
        // instead of the intent's.
        ARouter.getInstance().inject(this);

        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        Fragment[] fragments = new Fragment[1];
        StudyWordDetailFragmentV2 fragment = StudyWordDetailFragmentV2.newInstance(
                word, wordId, wordText, showFinishButton);
        fragments[0] = fragment;

        // The last argument 0 is the index of the fragment in the array to show, which is the only
        // one.
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fragmentContainer, 0);
        FragmentUtils.dispatchBackPress(fragment);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public boolean shouldDisplayFloatingViewNow(int trigger) {
        // Answers false for every trigger value.
        return false;
    }
}
