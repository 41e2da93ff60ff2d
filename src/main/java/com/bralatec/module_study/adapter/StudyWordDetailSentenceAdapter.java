/*
 * Lists example sentences for one word. In each sentence the word is coloured, the translation is
 * shown beneath it, and a voice button plays the sentence. The word comes from the
 * EnglishWordEntity given to the constructor and is read on every bind.
 */
package com.bralatec.module_study.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.bean.study.WordDetailSentenceChildEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper;
import com.bralatec.lib_common.utils.TextViewApplySubWordColorUtils;
import com.bralatec.module_study.R;

import java.util.List;

public class StudyWordDetailSentenceAdapter extends BaseQuickAdapter<WordDetailSentenceChildEntity, BaseViewHolder> {

    /**
     * Must be non-null before any row binds, because convert reads its head word each time.
     */
    EnglishWordEntity wordDocument;
    public StudyWordDetailSentenceAdapter(int layoutResId, @Nullable List<WordDetailSentenceChildEntity> data, EnglishWordEntity wordDocument) {
        super(layoutResId, data);
        this.wordDocument = wordDocument;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WordDetailSentenceChildEntity sentenceChild) {

        // Occurrences of the head word in the sentence get an opaque colour built from RGB 105,
        // 137, 232.
        SpannableStringBuilder span = TextViewApplySubWordColorUtils.getInstant()
                .setColor(sentenceChild.getsContent(),
                        wordDocument.getHeadWord(),
                        Color.argb(255, 105, 137, 232));

        holder.setText(R.id.studyTvEn,  span);
        holder.setText(R.id.studyTvCn, sentenceChild.getsCn());
        ImageView studyIvVoice = holder.getView(R.id.studyIvVoice);
        // Re-enabled on every bind, because a recycled holder may still hold the disabled state
        // from an earlier row's playback.
        studyIvVoice.setEnabled(true);

        studyIvVoice.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled from the tap until onPlayFinish, so a second play
                // cannot start while one is running. The sentence is passed with the "UK" voice
                // argument.
                studyIvVoice.setEnabled(false);
                EnglishWordVoiceHelper.playVoice(sentenceChild.getsContent(), "UK", new EnglishWordVoiceHelper.VoiceCallback() {
                    @Override
                    public void onPlayStart() {

                    }

                    @Override
                    public void onPlayFinish() {
                        studyIvVoice.setEnabled(true);
                    }
                }, null);
            }
        }, 1000));
    }
}
