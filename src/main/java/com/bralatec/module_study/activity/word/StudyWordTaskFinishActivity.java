/*
 * Shows the end-of-task summary for word study: today's date, the user's nickname and avatar, the
 * learned, today and study-day counts from a ReciteWordTaskEntity, and the last studied word. The
 * task comes from the launching Intent or, when that extra is absent, from
 * WordStudyViewModel.loadDailyWordTask, whose result switches the page from loading to content or
 * error; the error page's retry repeats that load. initView must read the extras before choosing a
 * path, and populateData runs only after wordTask has been set. The top bar's right icon and the
 * share button both open a routed share dialog carrying the task, while continue closes the
 * screen.
 */
package com.bralatec.module_study.activity.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.bean.study.WordInterface;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.EnglishTimeUtils;
import com.bralatec.lib_common.utils.EnglishWordUiHelper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityWordTaskFinishBinding;
import com.bralatec.module_study.vm.WordStudyViewModel;

public class StudyWordTaskFinishActivity extends BaseStateActivity<StudyActivityWordTaskFinishBinding, WordStudyViewModel> {

    private ReciteWordTaskEntity wordTask;
    private WordInterface lastWord;

    /**
     * Launches without a task, so initView finds wordTask null and fetches it through the view
     * model before anything is populated.
     */
    public static Intent getLaunchIntent(Context context, WordInterface lastWord) {
        Bundle params = new Bundle();
        params.putSerializable("word_entity", lastWord);
        return getActivityIntent(context, null, params, StudyWordTaskFinishActivity.class);
    }

    /**
     * Carries the task in the Intent, so initView shows content at once without calling
     * loadDailyWordTask.
     */
    public static Intent getLaunchIntent(Context context, WordInterface lastWord, ReciteWordTaskEntity wordTask) {
        Bundle params = new Bundle();
        params.putSerializable("word_entity", lastWord);
        params.putSerializable("word_task_entity", wordTask);
        return getActivityIntent(context, null, params, StudyWordTaskFinishActivity.class);
    }

    /**
     * Keys must match those written by getLaunchIntent; a missing extra leaves the field null, and
     * a null wordTask is what selects the load path in initView.
     */
    private void readArgs(Intent intent) {
        this.lastWord = (WordInterface) intent.getSerializableExtra("word_entity");
        this.wordTask = (ReciteWordTaskEntity) intent.getSerializableExtra("word_task_entity");
    }

    @Override
    public int layoutId() {
        return R.layout.study_activity_word_task_finish;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        readArgs(getIntent());

        StatusBarUtil.setTransparentForWindow(this);
        // The icon is only made visible here; its share action is attached in initViewObservable.
        binding.widgetTopBar.getRightImageView().setVisibility(View.VISIBLE);

        if (wordTask == null) {
            loadWordTask(false);
        } else {
            showPageContent();
            populateData();
        }
    }

    @Override
    public void initViewObservable() {
        // The top bar icon and the share button both call the same share method, each wrapped in
        // OnSingleClickListener with a 1000 argument.
        binding.widgetTopBar.getRightImageView().setOnClickListener(new OnSingleClickListener(view -> {
            share();
        }, 1000));

        binding.studyTvContinue.setOnClickListener(new OnSingleClickListener(view -> {
            finish();
        }, 1000));

        binding.studyTvShare.setOnClickListener(new OnSingleClickListener(view -> {
            share();
        }, 1000));
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Reloads with refresh false, the same arguments as the first load from initView.
        loadWordTask(false);
    }

    private void populateData(){
        // {week} {month} {day}
        String week = EnglishTimeUtils.getCurrentWeek();
        String month = EnglishTimeUtils.getCurrentMonthShort();
        String day = EnglishTimeUtils.getCurrentDayNumber();
        binding.studyTvDate.setText(String.format("%s %s %s", week, month, day));

        String nickname = UserProfileUtils.getNickname();
        String avatar = UserProfileUtils.getAvatarEntirely();
        binding.studyTvName.setText(nickname);
        BaseGlideRequestHelper.showAvatar(binding.studyIvAvatar, avatar, 2);

        // Reached only from initView with a task from the Intent, or from a load whose success
        // flag was true and whose task was assigned first.
        ReciteWordTaskEntity task = this.wordTask;

        // The learned count and study days come from the nested study statistic, while today's
        // count comes from the task itself.
        binding.studyTvLearnedCount.setText(String.valueOf(task.getStudyStatistic().getFinishWordCount()));
        binding.studyTvTodayCount.setText(String.valueOf(task.getTodayFinishWordCount()));
        binding.studyTvDays.setText(String.valueOf(task.getStudyStatistic().getStudyDayCount()));
        EnglishWordUiHelper.populateWordFields(lastWord, binding.studyTvWord, binding.studyTvPhoneticUs, binding.studyTvPhoneticUk, binding.studyTvMeans, null, null);
    }

    private void loadWordTask(boolean refresh) {
        showPageLoading(null);
        // Of the Tuple5 result only the second field, the success flag, and the forth field, the
        // task, are read; on failure the task stays unset and the error page is shown.
        viewModel.loadDailyWordTask(false, refresh, true, this, new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, ReciteWordTaskEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, ReciteWordTaskEntity, BusinessErrorException> result) {
                if (result.second) {
                    wordTask = result.forth;
                    showPageContent();
                    populateData();
                } else {
                    showPageError(null, null);
                }
            }
        });
    }

    private void share(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_share_raw_obj", wordTask);
        DialogFragment dialog = (DialogFragment) RouteCenter.navigate("/share/share-dialog", bundle);
        // RouteCenter.navigate can return null, in which case no dialog is shown.
        if (dialog != null){
            dialog.show(getSupportFragmentManager(), "ShareDialogFragment");
        }
    }
}
