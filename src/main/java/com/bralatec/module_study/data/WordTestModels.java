/*
 * Groups the helpers and state classes of the word tests. The static methods name the test types
 * and build styled sentences: marking keywords in a highlight color, optionally underlined, or
 * replacing whole-word keyword matches with a colored blank line. The nested item classes hold one
 * question's on-screen answer state, with index, tested, correct and timeout in the base class and
 * the question entity in a generic layer. Picker, spelling and voice subclasses each restore a
 * previous answer from the entity in their constructor and report the current answer as a
 * candidate id, typed text or score.
 */
package com.bralatec.module_study.data;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity;
import com.bralatec.lib_base.bean.study.BasePickerTestEntity;
import com.bralatec.lib_base.bean.study.FavWordInterface;
import com.bralatec.lib_base.bean.study.OralTranslationTestEntity;
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity;
import com.bralatec.lib_base.bean.study.WordInterface;
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity;
import com.bralatec.lib_base.bean.study.WordPickerTestEntity;
import com.bralatec.lib_base.bean.study.WordReadingTestEntity;
import com.bralatec.lib_base.bean.study.WordTestCandidateAnswerEntity;
import com.bralatec.lib_base.bean.study.WordWritingTestEntity;
import com.bralatec.module_study.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 单词测试: 测试类型, 例句标记, 以及每道题在界面上的作答状态(题项)
 * <p>
 * 测试类型: 11 听音辨义, 12 单词跟读, 13 选词填空, 14 例句选义, 15 单词拼写
 */
public class WordTestModels {

    /**
     * 单词首页复习入口的顺序, 与复习统计的类型 1~5 一致 (11->1, 13->2, 14->3, 12->4, 15->5)
     */
    public static final List<Integer> wordTestData = Arrays.asList(11, 13, 14, 12, 15);

    /**
     * Inserted once for each whole-word match of the keyword and colored with the same highlight
     * as marked keywords.
     */
    private static final String BLANK = "______";

    /**
     * The range 11 to 15 is inclusive and matches the five names below.
     */
    public static boolean isValidWordTest(int type) {
        return type >= 11 && type <= 15;
    }

    public static String getWordTestName(int type) {
        switch (type) {
            case 11:
                return "听音辨义";
            case 12:
                return "单词跟读";
            case 13:
                return "选词填空";
            case 14:
                return "例句选义";
            case 15:
                return "单词拼写";
            default:
                // Any other type falls back to the generic test name.
                return "单词测试";
        }
    }

    /**
     * 中文例句中标记出所有关键词
     */
    public static CharSequence makeMarkedSpannedSentenceCn(Context context, String sentenceCn, List<String> keywordsCn) {
        // A null sentence gives an empty text, and a null keyword list leaves the sentence
        // unmarked. Each keyword is marked on its own, so spans of different keywords may overlap.
        if (sentenceCn == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sentenceCn);
        if (keywordsCn != null) {
            for (String keyword : keywordsCn) {
                markAll(context, builder, sentenceCn, keyword, false);
            }
        }
        return builder;
    }

    public static CharSequence makeMarkedSpannedSentenceCommon(Context context, String sentence, String keyword) {
        return makeMarkedSpannedSentenceCommon(context, sentence, keyword, false);
    }

    /**
     * 例句中标记出关键词
     *
     * [underline] - 关键词同时加下划线
     */
    public static CharSequence makeMarkedSpannedSentenceCommon(Context context, String sentence, String keyword, boolean underline) {
        if (sentence == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sentence);
        markAll(context, builder, sentence, keyword, underline);
        return builder;
    }

    /**
     * 选词填空: 英文例句中的关键词替换为空格线
     */
    public static CharSequence replaceEnglishKeywordSentence(Context context, String sentenceEn, String keywordEn) {
        if (sentenceEn == null) {
            return "";
        }
        if (TextUtils.isEmpty(keywordEn)) {
            return sentenceEn;
        }
        // Matches are searched in a lowercased copy, and their positions are used to slice the
        // original sentence, so the blanks ignore case.
        String lower = sentenceEn.toLowerCase(Locale.ROOT);
        String key = keywordEn.trim().toLowerCase(Locale.ROOT);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int from = 0;
        // A keyword made only of spaces trims to empty, so there is no match and the sentence is
        // copied unchanged. Example: "Apple pie and apples" with "apple" matches at 0 and becomes
        // a blank. The match at 14 is followed by "s", so it is rejected, and the result is
        // "______ pie and apples".
        int pos = key.isEmpty() ? -1 : lower.indexOf(key);
        while (pos >= 0) {
            if (!isWholeWord(lower, pos, pos + key.length())) {
                // A rejected match resumes the search one character later, so matches that start
                // inside it are still checked.
                pos = lower.indexOf(key, pos + 1);
                continue;
            }
            builder.append(sentenceEn, from, pos);
            int start = builder.length();
            builder.append(BLANK);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF7385)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Text before each match is copied as is; after a blank, the search continues past the
            // replaced word.
            from = pos + key.length();
            pos = lower.indexOf(key, from);
        }
        builder.append(sentenceEn, from, sentenceEn.length());
        return builder;
    }

    /**
     * A match counts as a whole word when the text end or a character other than a letter or digit
     * lies on each side; "cat" matches in "a cat." but not in "category".
     */
    private static boolean isWholeWord(String text, int start, int end) {
        return (start == 0 || !Character.isLetterOrDigit(text.charAt(start - 1)))
                && (end >= text.length() || !Character.isLetterOrDigit(text.charAt(end)));
    }

    private static void markAll(Context context, SpannableStringBuilder builder, String text, String keyword, boolean underline) {
        // A null, empty or blank keyword marks nothing.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(context, R.color.color_FF7385);
        int pos = lower.indexOf(key);
        while (pos >= 0) {
            // Unlike the blank replacement, marking also matches inside longer words. Each search
            // restarts after the previous match, so "aa" in "aaa" marks only the first two
            // letters.
            builder.setSpan(new ForegroundColorSpan(color), pos, pos + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (underline) {
                builder.setSpan(new UnderlineSpan(), pos, pos + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            pos = lower.indexOf(key, pos + key.length());
        }
    }

    /**
     * 一道题在界面上的作答状态
     */
    public static abstract class BaseWordTestItem {
        /**
         * 题号, 从 0 开始
         */
        public final int index;
        /**
         * 已作答(或已批改)
         */
        public boolean tested;
        /**
         * Set together with tested when a constructor restores a previous answer.
         */
        public boolean correct;
        /**
         * 作答超时
         */
        public boolean isTimeout;

        protected BaseWordTestItem(int index) {
            this.index = index;
        }

        public abstract BaseEnglishTestEntity getWordQuestion();

        /**
         * 当前用户对此题的作答, 未作答时为 null
         */
        public abstract String getCurrentUserTestQuestionAnswer();

        public boolean isTested() {
            return tested;
        }

        public void setTested(boolean tested) {
            this.tested = tested;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }

        /**
         * With no question, the exam id and the word id are null, while extractQuestionId returns
         * an empty string instead.
         */
        public String getExamId() {
            BaseEnglishTestEntity question = getWordQuestion();
            return question == null ? null : question.getExamId();
        }

        public String getWordId() {
            BaseEnglishTestEntity question = getWordQuestion();
            WordInterface word = question == null ? null : question.getWord();
            return word == null ? null : word.getWordId();
        }

        public String extractQuestionId() {
            BaseEnglishTestEntity question = getWordQuestion();
            return question == null ? "" : question.getTestQuestionId();
        }

        /**
         * Only words that implement FavWordInterface carry a favorite state. For any other word
         * this returns false, and updateWordFavStatus does nothing.
         */
        public boolean isWordInFavStatus() {
            BaseEnglishTestEntity question = getWordQuestion();
            WordInterface word = question == null ? null : question.getWord();
            return word instanceof FavWordInterface && ((FavWordInterface) word).isInFavStatus();
        }

        public void updateWordFavStatus(boolean isInFavStatus) {
            BaseEnglishTestEntity question = getWordQuestion();
            WordInterface word = question == null ? null : question.getWord();
            if (word instanceof FavWordInterface) {
                ((FavWordInterface) word).updateFavStatus(isInFavStatus);
            }
        }
    }

    /**
     * Keeps the question in a final field and returns it as the item's word question, so
     * subclasses read it with its concrete type.
     */
    public static abstract class BaseQuestionTestItem<Q extends BaseEnglishTestEntity> extends BaseWordTestItem {
        public final Q question;

        protected BaseQuestionTestItem(int index, Q question) {
            super(index);
            this.question = question;
        }

        @Override
        public BaseEnglishTestEntity getWordQuestion() {
            return question;
        }
    }

    /**
     * 选择题
     */
    public static class BasePickerTestItem<Q extends BasePickerTestEntity> extends BaseQuestionTestItem<Q> {
        /**
         * 用户所选答案的位置, 未选择时为 -1
         */
        public int userPickIndex = -1;
        /**
         * 已选择但还没提交批改
         */
        public boolean isInPickMode;

        /**
         * An already tested question restores the pick index and its correctness. isInPickMode
         * stays false, so a restored answer counts as submitted.
         */
        public BasePickerTestItem(int index, Q question) {
            super(index, question);
            if (question.isQuestionTested()) {
                tested = true;
                userPickIndex = question.getLastAnswerIndex();
                correct = question.isLastAnswerCorrect();
            }
        }

        @Override
        public String getCurrentUserTestQuestionAnswer() {
            // With no candidates, a pick of -1 or an out-of-range pick, the answer is null; for
            // example, index 3 of three candidates gives null.
            List<WordTestCandidateAnswerEntity> candidates = question.getAnswerCandidates();
            if (candidates != null && userPickIndex >= 0 && userPickIndex < candidates.size()) {
                return candidates.get(userPickIndex).getId();
            }
            return null;
        }
    }

    public static class WordPickerTestItem extends BasePickerTestItem<WordPickerTestEntity> {
        public WordPickerTestItem(int index, WordPickerTestEntity question) {
            super(index, question);
        }
    }

    public static class SentencePickerTestItem extends BasePickerTestItem<SentenceMeaningPickerTestEntity> {
        public SentencePickerTestItem(int index, SentenceMeaningPickerTestEntity question) {
            super(index, question);
        }
    }

    public static class WordMeaningPickerTestItem extends BasePickerTestItem<WordListeningAndMeaningPickerTestEntity> {
        public WordMeaningPickerTestItem(int index, WordListeningAndMeaningPickerTestEntity question) {
            super(index, question);
        }
    }

    /**
     * 拼写题
     */
    public static class WordWritingTestItem extends BaseQuestionTestItem<WordWritingTestEntity> {
        /**
         * Restored from the last answer when the question was tested; it is returned as typed,
         * without trimming.
         */
        public String userInputText;

        public WordWritingTestItem(int index, WordWritingTestEntity question) {
            super(index, question);
            if (question.isQuestionTested()) {
                tested = true;
                userInputText = question.getLastAnswer();
                correct = question.isLastAnswerCorrect();
            }
        }

        @Override
        public String getCurrentUserTestQuestionAnswer() {
            return userInputText;
        }
    }

    /**
     * 录音评分题, 作答为评分
     */
    public static abstract class BaseVoiceTestItem<Q extends BaseEnglishTestEntity> extends BaseQuestionTestItem<Q> {
        public String score;
        public String recordFilePath;

        /**
         * Voice items restore only the score, so correct keeps its default false here.
         */
        protected BaseVoiceTestItem(int index, Q question) {
            super(index, question);
            if (question.isQuestionTested()) {
                tested = true;
                score = question.getLastAnswer();
            }
        }

        @Override
        public String getCurrentUserTestQuestionAnswer() {
            return score;
        }
    }

    public static class WordReadingTestItem extends BaseVoiceTestItem<WordReadingTestEntity> {
        /**
         * 音标/释义遮罩是否还在显示
         */
        public boolean wordPhoneticOverlayVisible;
        public boolean wordMeaningOverlayVisible;

        public WordReadingTestItem(int index, WordReadingTestEntity question) {
            super(index, question);
        }
    }

    public static class OralTranslationTestItem extends BaseVoiceTestItem<OralTranslationTestEntity> {
        public OralTranslationTestItem(int index, OralTranslationTestEntity question) {
            super(index, question);
        }
    }
}
