/*
 * Lists a user's word-book plans. Each row shows the book cover and name, the daily word count, a
 * finished/total count with a proportional progress bar, and a predicted number of days to finish.
 * The selected plan shows the current tag instead of the delete icon. Delete taps reach the
 * adapter's child-click listener through ivDel. Progress widths are set in posted runnables, so
 * they use the container's measured width.
 */
package com.bralatec.module_study.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.statistic.StudyWordPlanStatisticEntity;
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity;
import com.bralatec.lib_base.bean.study.WordsBookEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.module_study.R;

/**
 * 单词书的设置列表
 */
public class VocabularyBookSettingAdapterV2 extends BaseQuickAdapter<StudyWordPlanEntity, BaseViewHolder> {

    public VocabularyBookSettingAdapterV2() {
        super(R.layout.study_adapter_vocabulary_book_setting_v2, null);
        // Registers the delete icon for child clicks. Rows whose delete icon is hidden cannot
        // produce that click.
        addChildClickViewIds(R.id.ivDel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudyWordPlanEntity item) {
        TextView studyProgress = helper.getView(R.id.studyProgress);
        View progressLayout = helper.getView(R.id.progressLayout);
        RTextView tvCurrent = helper.getView(R.id.tvCurrent);
        ImageView ivDel = helper.getView(R.id.ivDel);

        StudyWordPlanStatisticEntity statisticEntity = item.getPlanStatistic();
        WordsBookEntity wordsBook = item.getBook();

        // Only one of the two views is visible: the current-plan tag or the delete icon.
        if (item.isSelected()) {
            tvCurrent.setVisibility(View.VISIBLE);
            ivDel.setVisibility(View.GONE);
        } else {
            tvCurrent.setVisibility(View.GONE);
            ivDel.setVisibility(View.VISIBLE);
        }

        ImageView ivBg = helper.getView(R.id.ivBg);
        TextView tvName = helper.getView(R.id.tvName);
        // Without a book the row shows the placeholder cover and no name.
        if (item.getBook() != null) {
            Glide.with(getContext()).load(UrlUtils.fixImageUrl(item.getBook().getCover())).into(ivBg);
            tvName.setText(item.getBook().getName());
        } else {
            // Clearing the Glide request first stops a pending cover load from an earlier bind of
            // this view from overwriting the placeholder.
            Glide.with(getContext()).clear(ivBg);
            ivBg.setImageResource(R.drawable.study_word_book_placeholder);
            tvName.setText("");
        }

        TextView tvNumberDay = helper.getView(R.id.tvNumberDay);
        tvNumberDay.setText(getContext().getResources().getString(R.string.study_recite_word_everyday_number,
                item.getDayWordStudyCount()));

        TextView tvTotal = helper.getView(R.id.tvTotal);
        if (statisticEntity != null && wordsBook != null) {
            int finishWordCount = statisticEntity.getFinishWordCount();
            int wordCount = wordsBook.getWordCount();
            tvTotal.setText(finishWordCount + "/" + wordCount);

            // Posted so progressLayout has a width. For example, 150 finished of 600 words in a
            // 400 px container gives 0.25 and a 100 px bar.
            studyProgress.post(() -> {
                float progress = 1.0f * finishWordCount / wordCount;
                int selectWidth = (int) (progressLayout.getWidth() * progress);

                FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) studyProgress.getLayoutParams();
                rlp.width = selectWidth;
                studyProgress.setLayoutParams(rlp);
            });
        } else {
            tvTotal.setText("");
            // The zero width is posted too, so it runs in order with any earlier posted width for
            // this recycled view and ends up last.
            studyProgress.post(() -> {
                FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) studyProgress.getLayoutParams();
                rlp.width = 0;
                studyProgress.setLayoutParams(rlp);
            });
        }

        TextView tvEt = helper.getView(R.id.tvEt);
        // SpanUtils applies the colour only to the most recently appended part, so only the day
        // count is coloured. The count comes from calPredictFinishDay with the plan's daily word
        // count.
        SpanUtils.with(tvEt)
                .append("预计")
                .append(item.calPredictFinishDay(item.getDayWordStudyCount()) + "天")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_333))
                .append("完成")
                .create();
    }
}
