/*
 * Runs a four-option fill-in-the-blank word test, one question at a time. loadWordQuestions shows
 * a loading page, observes the view model's question and error notifiers, and then requests the
 * questions. When the list arrives it is stored in allTestQuestions before the page shows a
 * question, because showProperWordTestItemAtIndex indexes into that list. Each question shown is
 * wrapped once in a test item kept in allTestedWordItems, so going back to a question shows its
 * earlier pick. Tapping an option records the pick on the current item, redraws the result and
 * submits the picked candidate's id.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.EnglishWordUiHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.ActivityWordPickerTestBinding

/**
 * 每日学习 Words 单词 选词填空测试
 */
class StudyWordPickerTestActivity : BaseWordTestActivity<
        ActivityWordPickerTestBinding, WordPickerTestEntity, WordTestModels.WordPickerTestItem>() {

    companion object {
        const val FILL_CORRECT_ANSWER = false

        @JvmStatic
        fun getLaunchIntent(context: Context): Intent {
            val params = Bundle()
            // The Bundle is empty, so this intent carries no extras; the word ids and mark date
            // used when loading are not set by it.
            return AbsBaseActivity.getActivityIntent(context, null, params, StudyWordPickerTestActivity::class.java)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_word_picker_test
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The load starts before the title bar and click handling are set up.
        loadWordQuestions()

        setupTitleBar(binding.widgetTopBar)

        val views = listOf<View>(
            binding.layoutActionMarkWord,
            binding.tvActionMarkWord,

            binding.layoutActionViewMeaning,
            binding.tvActionViewMeaning,

            binding.layoutActionViewNext,
            binding.tvActionViewNext,

            binding.tvTestAnswerCanA,
            binding.tvTestAnswerCanB,
            binding.tvTestAnswerCanC,
            binding.tvTestAnswerCanD,

            binding.tvWordActionPrevious,
            binding.tvWordPreviousHint,
            binding.tvWordPrevious,

            binding.layoutReportError,
        ).toTypedArray()

        // All listed views share one handler with global debouncing, so a tap on any of them
        // within 400 ms of an earlier handled tap is ignored.
        ClickUtils.applyGlobalDebouncing(views, 400L) {
            when (it) {
                binding.tvActionMarkWord, binding.layoutActionMarkWord -> {
                    requestMarkWordFavStatus()
                }

                binding.layoutReportError -> {
                    reportWordQuestionError(13)
                }

                binding.tvActionViewMeaning, binding.layoutActionViewMeaning -> {
                    navigateWordDetailScreen()
                }

                binding.tvActionViewNext, binding.layoutActionViewNext -> {
                    val currentWordItem = currentWordTestItem
                    // Next needs a current item, and the base class must report a following
                    // question; otherwise a centred toast says there is no next question.
                    if (currentWordItem != null && hasNextTestItem(currentWordItem)) {
                        onShowNextClick()
                    } else {
                        ToastUtil.showCenter("没有下一题了")
                    }
                }

                binding.tvWordPreviousHint,
                binding.tvWordActionPrevious,
                binding.tvWordPrevious -> {
                    val currentWordItem = currentWordTestItem
                    // At the first question this does nothing, and showWordTestItem also hides the
                    // previous action and its hint.
                    if (currentWordItem != null && hasPreviousTestItem(currentWordItem)) {
                        showPrevious()
                    }
                }

                // Options A to D map to candidate indexes 0 to 3, the same order
                // updateCurrentTestResult uses to draw them.
                binding.tvTestAnswerCanA -> {
                    pickCurrentWordTestAnswer(0)
                }

                binding.tvTestAnswerCanB -> {
                    pickCurrentWordTestAnswer(1)
                }

                binding.tvTestAnswerCanC -> {
                    pickCurrentWordTestAnswer(2)
                }

                binding.tvTestAnswerCanD -> {
                    pickCurrentWordTestAnswer(3)
                }
            }
        }
    }

    override fun getLoadingUiRoot(): View? {
        return binding.layoutContentContainer
    }

    override fun onPageEmptyRetryClick() {
        // Each retry path calls the base handler first and then repeats the full load, which
        // re-registers the observers.
        super.onPageEmptyRetryClick()
        loadWordQuestions()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadWordQuestions()
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        loadWordQuestions()
    }

    /**
     * Does nothing when there is no current item. Correctness compares the tapped index with the
     * question's correctIndex; for example, with correctIndex 2, tapping C (2) marks it correct
     * and tapping A (0) marks it wrong.
     */
    private fun pickCurrentWordTestAnswer(index: Int) {
        currentWordTestItem?.let { wordItem ->
            wordItem.userPickIndex = index
            wordItem.tested = true
            wordItem.correct = index == wordItem.question.correctIndex
            // The result is drawn from the item's new fields before the answer is submitted, so it
            // shows without waiting for the submit.
            updateCurrentTestResult(wordItem)

            val answer = getUserCurrentTestQuestionAnswer()
            submitTestAnswerLocked(answer ?: "") { res ->
                fillCorrectAnswer()
                true
            }
        }
    }

    private fun fillCorrectAnswer() {
    }

    /**
     * Maps the pick to a candidate id and falls back to an empty string when there is no item or
     * the pick is outside the list. With four candidates, a pick of 3 returns candidate 3's id,
     * while a pick of -1 or 4 returns "".
     */
    override fun getUserCurrentTestQuestionAnswer(): String {
        val currentWordTestItem = this.currentWordTestItem
        return if (currentWordTestItem != null &&
            currentWordTestItem.userPickIndex >= 0 &&
            currentWordTestItem.userPickIndex < currentWordTestItem.question.answerCandidates.size
        ) {
            currentWordTestItem.question.answerCandidates[currentWordTestItem.userPickIndex].id
        } else {
            ""
        }
    }

    override fun onCurrentWordInFavStatusChanged(isInFavStatus: Boolean) {
        super.onCurrentWordInFavStatusChanged(isInFavStatus)
        // The mark button is refreshed only when the current question has a word; otherwise it
        // keeps its old state.
        currentWordTestItem?.let { wordItem ->
            wordItem.question.word?.let {
                EnglishWordUiHelper.updateWordLikeStatus(it, binding.tvActionMarkWord)
            }
        }
    }

    override fun onCreateTestItemFromQuestion(index: Int, question: WordPickerTestEntity): WordTestModels.WordPickerTestItem {
        // The item keeps the question's position in the list together with the question.
        return WordTestModels.WordPickerTestItem(index, question)
    }

    private fun loadWordQuestions() {

        showPageLoading(null)

        // If either the lifecycle owner or the view model is null, no request is made and the
        // loading page stays up.
        lifecycleOwner?.let { lifecycleOwner ->
            viewModelInternal?.run {
                // drop observers from a previous load before observing again
                wordPickerQuestionsNotifier.removeObservers(lifecycleOwner)
                wordPickerQuestionsErrorNotifier.removeObservers(lifecycleOwner)

                wordPickerQuestionsNotifier.observe(lifecycleOwner, Observer<List<WordPickerTestEntity>> { questions ->
                    allTestQuestions = questions

                    // An empty list shows the empty page, whose retry paths call this load again.
                    if (questions.size == 0) {
                        showWordsQuestionEmpty()
                    } else {
                        showPageContent()
                        showProperWordTestItem()
                    }
                })

                wordPickerQuestionsErrorNotifier.observe(lifecycleOwner, Observer<BusinessErrorException?> {
                    handleWordsQuestionsError(it)
                })

                // -1L is sent when there is no mark date.
                getDailyWordPickerQuestions(targetWordIds, targetWordMarkDate ?: -1L)
            }
        }
    }

    /**
     * The index must be valid for allTestQuestions, and that list must already be loaded, or the
     * !! and the list access throw. This method always returns true.
     */
    override fun showProperWordTestItemAtIndex(index: Int, isPrevious: Boolean): Boolean {
        val question = allTestQuestions!![index]
        // Matching uses ==, so a question already seen reuses its item and its pick, and two
        // questions that compare equal share one item.
        val wordItem = allTestedWordItems.find { it.question == question }

        if (wordItem == null) {
            currentWordTestItemInternal = createTestItemFromQuestion(index, question)
            // Each question is added here at most once, because the find above catches any repeat
            // visit.
            allTestedWordItems.add(currentWordTestItemInternal!!)
        } else {
            currentWordTestItemInternal = wordItem
        }

        showWordTestItem(currentWordTestItemInternal!!)

        return true
    }

    /**
     * Draws the whole screen for one item: both sentences, the option states, progress, the
     * previous controls and the mark status.
     */
    private fun showWordTestItem(wordItem: WordTestModels.WordPickerTestItem) {
        val testQuestion = wordItem.question

        // The English sentence is built with the question's keyword; updateCurrentTestResult sets
        // it again in the same way.
        val sentenceEn = WordTestModels.replaceEnglishKeywordSentence(getContext(), testQuestion.sentenceEn, testQuestion.keywordEn)
        binding.tvSentenceEn.also {
            it.text = sentenceEn
        }

        binding.tvSentenceCn.also {
            // The Chinese sentence is marked using the question's Chinese keywords.
            val sentenceCn = WordTestModels.makeMarkedSpannedSentenceCn(this,
                testQuestion.sentenceCn, testQuestion.keywordsCn)
            it.text = sentenceCn
        }

        updateCurrentTestResult(wordItem)

        updateTestProgress(wordItem)

        if (hasPreviousTestItem(wordItem)) {
            // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
            // shift between the first question and later ones.
            binding.tvWordActionPrevious.visibility = View.VISIBLE
            binding.tvWordPreviousHint.visibility = View.VISIBLE
        } else {
            binding.tvWordActionPrevious.visibility = View.INVISIBLE
            binding.tvWordPreviousHint.visibility = View.INVISIBLE
        }

        wordItem.question.word?.let {
            EnglishWordUiHelper.updateWordLikeStatus(it, binding.tvActionMarkWord)
        }
    }

    private fun updateTestProgress(wordItem: WordTestModels.WordPickerTestItem) {
        updateWordTestProgressAppearance(
            binding.widgetTopBar,
            binding.studyViewProgress,
            wordItem
        )
    }

    /**
     * A tested item shows the report and bottom action bars and draws each option against both the
     * correct index and the pick (for example, correctIndex 1 with a pick of 3). An untested item
     * hides those bars and draws plain options.
     */
    private fun updateCurrentTestResult(wordItem: WordTestModels.WordPickerTestItem) {

        if (wordItem.tested) {
            binding.layoutReportError.visibility = View.VISIBLE
            binding.layoutBottomActionBar.visibility = View.VISIBLE

            val answer = wordItem.userPickIndex
            val correctIndex = wordItem.question.correctIndex

            //update result for display
            populateAnAnswerCandidateTested(binding.tvTestAnswerCanA, wordItem, 0, correctIndex, answer)
            populateAnAnswerCandidateTested(binding.tvTestAnswerCanB, wordItem, 1, correctIndex, answer)
            populateAnAnswerCandidateTested(binding.tvTestAnswerCanC, wordItem, 2, correctIndex, answer)
            populateAnAnswerCandidateTested(binding.tvTestAnswerCanD, wordItem, 3, correctIndex, answer)

            val question = wordItem.question
            val sentenceEn = WordTestModels.replaceEnglishKeywordSentence(getContext(), question.sentenceEn, question.keywordEn)
            binding.tvSentenceEn.also {
                it.text = sentenceEn
            }
        } else {

            binding.layoutReportError.visibility = View.INVISIBLE
            binding.layoutBottomActionBar.visibility = View.INVISIBLE

            //update result for display
            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanA, wordItem, 0)
            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanB, wordItem, 1)
            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanC, wordItem, 2)
            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanD, wordItem, 3)

            val question = wordItem.question
            // Both branches set the English sentence in the same way, so it is refreshed whether
            // or not the item has been tested.
            val sentenceEn = WordTestModels.replaceEnglishKeywordSentence(getContext(), question.sentenceEn, question.keywordEn)
            binding.tvSentenceEn.also {
                it.text = sentenceEn
            }
        }
    }
}
