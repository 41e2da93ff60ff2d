/*
 * Runs a four-choice sentence quiz screen: it asks the view model for a day's sentence questions,
 * shows one question at a time with its keyword marked, and records which candidate the user
 * picks. loadWordQuestions registers the question and error observers and then starts the request.
 * The returned list fills allTestQuestions, and showProperWordTestItemAtIndex reuses or creates a
 * per-question test item kept in allTestedWordItems. A pick writes userPickIndex, tested and
 * isCorrect into the current item, redraws the four answer views and submits the chosen
 * candidate's id. Taps on every action view go through one debounced handler that dispatches by
 * view.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.EnglishWordUiHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.ActivitySentencePickerTestBinding

class StudySentencePickerTestActivity : BaseWordTestActivity<ActivitySentencePickerTestBinding,
        SentenceMeaningPickerTestEntity,
        WordTestModels.SentencePickerTestItem>() {

    private fun onAutoPlayWordVoiceToggleChanged() {

    }

    /**
     * The item's fields are set before updateCurrentTestResult so the redraw takes the tested
     * branch, and before the submit so getUserCurrentTestQuestionAnswer reads the new pick. With
     * no current item nothing happens. Example: correctIndex 2 and pickIndex 2 give isCorrect
     * true, while pickIndex 0 gives false.
     */
    private fun pickCurrentWordTestAnswer(pickIndex: Int) {
        currentWordTestItem?.also { item ->
            item.userPickIndex = pickIndex
            item.tested = true
            item.isCorrect = pickIndex == item.question.correctIndex

            updateCurrentTestResult(item)

            submitTestAnswerLocked(getUserCurrentTestQuestionAnswer() ?: "")
        }
    }

    /**
     * Turns the stored pick index into the id of that answer candidate. It returns an empty
     * string, never null, when there is no current item or the index is negative or not below the
     * candidate count, for example index 3 with only three candidates.
     */
    override fun getUserCurrentTestQuestionAnswer(): String? {
        val item = currentWordTestItem
        if (item != null && item.userPickIndex >= 0 && item.userPickIndex < item.question.answerCandidates.size) {
            return item.question.answerCandidates[item.userPickIndex].id
        }
        return ""
    }

    /**
     * After the base class handles the change, the mark-word label is redrawn from the current
     * question's word, if there is one.
     */
    override fun onCurrentWordInFavStatusChanged(isInFavStatus: Boolean) {
        super.onCurrentWordInFavStatusChanged(isInFavStatus)

        val currentEntity = currentWordTestItem?.question?.word
        if (currentEntity != null) {
            EnglishWordUiHelper.updateWordLikeStatus(currentEntity, binding.tvActionMarkWord)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_sentence_picker_test
    }

    override fun getLoadingUiRoot(): View? {
        return binding.layoutContentContainer
    }

    /**
     * The loading state is shown first. If there is no lifecycle owner or view model, the method
     * returns and the loading state stays. The three retry hooks call this again, so old observers
     * for this owner are removed before new ones are added; otherwise each retry would stack
     * another observer and run the callbacks several times.
     */
    private fun loadWordQuestions() {
        showPageLoading(null)

        val owner = lifecycleOwner ?: return
        val viewModel = viewModelInternal

        if (viewModel == null) {
            return
        }

        viewModel.apply {
            sentencePickerQuestionsNotifier.removeObservers(owner)
            sentencePickerQuestionsErrorNotifier.removeObservers(owner)

            sentencePickerQuestionsNotifier.observe(owner) { questions ->
                allTestQuestions = questions
                // An empty list shows the empty page, whose retry hooks reload. A non-empty list
                // shows the content and lets the base class choose which item to display.
                if (questions.isEmpty()){
                    showWordsQuestionEmpty()
                }else{
                    showPageContent()
                    showProperWordTestItem()
                }
            }

            sentencePickerQuestionsErrorNotifier.observe(owner){
                handleWordsQuestionsError(it)
            }

            // A missing targetWordMarkDate is passed as -1L.
            getDailySentencePickerQuestions(targetWordIds, targetWordMarkDate ?: -1L)
        }
    }

    /**
     * The caller must pass an index inside allTestQuestions, which must already be loaded, or the
     * !! and the list access throw. An existing item is matched by question equality, so returning
     * to a question brings back its earlier pick and result instead of a fresh item. The method
     * always returns true.
     */
    override fun showProperWordTestItemAtIndex(index: Int, isPrevious: Boolean): Boolean {
        val newQuestion = allTestQuestions!![index]

        var targetWordItem = allTestedWordItems.find { item ->
            item.question == newQuestion
        }

        if (targetWordItem == null) {
            currentWordTestItemInternal = createTestItemFromQuestion(index, newQuestion).apply {
                allTestedWordItems.add(this)
            }
        } else {
            currentWordTestItemInternal = targetWordItem
        }

        showWordTestItem(currentWordTestItemInternal!!)

        // Whether voice plays is decided from the auto-play checkbox each time a question is
        // shown. When it is off, any voice still playing is stopped.
        if (isAutoPlayWordVoice()) {
            playWordQuestionVoice()
        }else{
            stopPlayWordQuestionVoice()
        }

        return true
    }

    /**
     * Draws the sentence with its keyword marked and refreshes the answers, progress and previous
     * controls. The previous controls are set INVISIBLE rather than GONE, so they keep their space
     * in the layout.
     */
    private fun showWordTestItem(question: WordTestModels.SentencePickerTestItem) {
        val sentenceEntity = question.question
        binding.tvSentenceEn.text = WordTestModels.makeMarkedSpannedSentenceCommon(this, sentenceEntity.sentence, sentenceEntity.sentenceKeyword, true)

        updateCurrentTestResult(question)

        updateTestProgress(question)

        if (hasPreviousTestItem(question)) {
            binding.tvWordActionPrevious.visibility = View.VISIBLE
            binding.tvWordPreviousHint.visibility = View.VISIBLE
        } else {
            binding.tvWordActionPrevious.visibility = View.INVISIBLE
            binding.tvWordPreviousHint.visibility = View.INVISIBLE
        }

        val currentEntity = question.question?.word
        if (currentEntity != null) {
            EnglishWordUiHelper.updateWordLikeStatus(currentEntity, binding.tvActionMarkWord)
        }
    }

    private fun updateTestProgress(question: WordTestModels.SentencePickerTestItem) {
        val widgetTopBar = binding.widgetTopBar
        updateWordTestProgressAppearance(widgetTopBar, binding.studyViewProgress, question)
    }

    /**
     * The four answer views are fixed slots for candidate indices 0 to 3. A tested item shows the
     * report-error and bottom action bar and passes both the correct index and the user's index to
     * each slot. An untested item hides both bars and draws the slots as pending.
     */
    private fun updateCurrentTestResult(wordItem: WordTestModels.SentencePickerTestItem) {
        if (wordItem.tested) {
            binding.layoutReportError.visibility = View.VISIBLE
            binding.layoutBottomActionBar.visibility = View.VISIBLE

            val userPickResult = wordItem.userPickIndex
            val allRightAnswer = wordItem.question.correctIndex

            populateAnAnswerCandidateTested(binding.tvTestAnswerCanA, wordItem, 0, allRightAnswer, userPickResult)
            populateAnAnswerCandidateTested(binding.tvTestAnswerCanB, wordItem, 1, allRightAnswer, userPickResult)
            populateAnAnswerCandidateTested(binding.tvTestAnswerCanC, wordItem, 2, allRightAnswer, userPickResult)
            populateAnAnswerCandidateTested(binding.tvTestAnswerCanD, wordItem, 3, allRightAnswer, userPickResult)
        } else {
            binding.layoutReportError.visibility = View.INVISIBLE
            binding.layoutBottomActionBar.visibility = View.INVISIBLE

            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanA, wordItem, 0)
            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanB, wordItem, 1)
            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanC, wordItem, 2)
            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanD, wordItem, 3)
        }
    }

    override fun onCreateTestItemFromQuestion(
        index: Int,
        question: SentenceMeaningPickerTestEntity
    ): WordTestModels.SentencePickerTestItem {
        return WordTestModels.SentencePickerTestItem(index, question)
    }

    private fun isAutoPlayWordVoice(): Boolean {
        return isAutoPlayVoiceView(binding.tvWordPlayAutoCheckbox)
    }

    /**
     * All listed views share one global debounce of 400 ms, so a second tap on any of them within
     * that window is ignored, not only a tap on the same view.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadWordQuestions()
        setupTitleBar(binding.widgetTopBar)

        arrayOf(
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
            binding.ivActionPlaySentenceVoice,
            binding.layoutReportError,
        ).also {
            ClickUtils.applyGlobalDebouncing(it, 400L) { view ->
                if (view == binding.tvActionMarkWord || view == binding.layoutActionMarkWord) {
                    requestMarkWordFavStatus()
                } else if (view == binding.layoutReportError) {
                    reportWordQuestionError(14)
                } else if (view == binding.ivActionPlaySentenceVoice) {
                    playWordQuestionVoice()
                } else if (view == binding.tvActionViewMeaning || view == binding.layoutActionViewMeaning) {
                    navigateWordDetailScreen()
                } else if (view == binding.tvActionViewNext || view == binding.layoutActionViewNext) {
                    // The handler returns early only when a current item exists and has a next
                    // item. A missing current item or the last question both fall through to the
                    // centered toast.
                    currentWordTestItem?.also { item ->
                        if (hasNextTestItem(item)) {
                            onShowNextClick()
                            return@applyGlobalDebouncing
                        }
                    }

                    ToastUtil.showCenter("没有下一题了")
                } else if (view == binding.tvWordActionPrevious || view == binding.tvWordPreviousHint || view == binding.tvWordPrevious) {
                    // Tapping previous on the first question does nothing and shows no message.
                    currentWordTestItem?.also { item ->
                        if (hasPreviousTestItem(item)) {
                            showPrevious()
                        }
                    }
                } else if (view == binding.tvTestAnswerCanA) {
                    pickCurrentWordTestAnswer(0)
                } else if (view == binding.tvTestAnswerCanB) {
                    pickCurrentWordTestAnswer(1)
                } else if (view == binding.tvTestAnswerCanC) {
                    pickCurrentWordTestAnswer(2)
                } else if (view == binding.tvTestAnswerCanD) {
                    pickCurrentWordTestAnswer(3)
                }
            }
        }

        setupAutoPlayVoiceView(
            binding.tvWordPlayAutoCheckbox,
        ) { buttonView, isChecked ->
            onAutoPlayWordVoiceToggleChanged()
        }
    }

    /**
     * Each of the three retry hooks runs the base handling first and then reloads the questions.
     */
    override fun onPageEmptyRetryClick() {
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

    companion object {

        /**
         * Builds the launch intent through AbsBaseActivity with an empty Bundle, so no word ids or
         * mark date are supplied by this helper.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent {
            return AbsBaseActivity.getActivityIntent(
                context,
                null,
                Bundle(), StudySentencePickerTestActivity::class.java
            )
        }
    }
}
