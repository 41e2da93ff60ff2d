/*
 * Runs a listening test in which a word is shown with its phonetics and can be played aloud, and
 * the user picks one of four meaning candidates. initView wires one debounced click handler and
 * the phonetic views, then loadWordTask observes the view model's question notifiers and requests
 * the day's questions. Arriving questions are stored in allTestQuestions, and
 * showProperWordTestItemAtIndex turns a question into a WordMeaningPickerTestItem kept in
 * allTestedWordItems and renders it. Picking a candidate updates that item, restyles the four
 * candidates and submits the picked candidate's id. The inherited state shared by these steps is
 * currentWordTestItem, allTestQuestions and allTestedWordItems.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.lib_common.utils.EnglishWordUiHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels.WordMeaningPickerTestItem
import com.bralatec.module_study.databinding.ActivityWordListeningTestBinding

/**
 * The type arguments are the view binding, the question entity the view model delivers and the
 * per-question item that records the user's pick.
 */
class StudyWordListeningAndMeaningPickerTestActivity :
    BaseWordTestActivity<ActivityWordListeningTestBinding, WordListeningAndMeaningPickerTestEntity, WordMeaningPickerTestItem>() {
    override fun layoutId(): Int {
        return R.layout.activity_word_listening_test
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(binding.widgetTopBar)

        // Every tappable view shares one listener with a 500 ms debounce window, so quick repeated
        // taps are dropped; the branches below match the tapped view by identity.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                binding.layoutActionMarkWord, binding.tvActionMarkWord,
                binding.layoutActionViewMeaning, binding.tvActionViewMeaning,
                binding.layoutActionViewNext, binding.tvActionViewNext,

                binding.tvTestAnswerCanA,
                binding.tvTestAnswerCanB,
                binding.tvTestAnswerCanC,
                binding.tvTestAnswerCanD,

                binding.tvWordActionPrevious,
                binding.tvWordPrevious,
                binding.tvWordPreviousHint,

                binding.ivWordVoiceUs,
                binding.ivWordVoiceUk,
            ), 500L
        ) {
            if (it == binding.tvActionMarkWord || it == binding.layoutActionMarkWord) {
                requestMarkWordFavStatus()
            } else if (it == binding.tvActionViewMeaning || it == binding.layoutActionViewMeaning) {
                navigateWordDetailScreen()
            } else if (it == binding.tvActionViewNext || it == binding.layoutActionViewNext) {
                val currentTestItem = currentWordTestItem
                // Next only advances when there is a current item and a later one, otherwise a
                // centered toast is shown instead.
                if(currentTestItem != null && hasNextTestItem(currentTestItem)) {
                    onShowNextClick()
                } else {
                    ToastUtil.showCenter("没有下一题了")
                }
            } else if (it == binding.tvWordActionPrevious || it == binding.tvWordPrevious || it == binding.tvWordPreviousHint) {
                val currentTestItem = currentWordTestItem
                if (currentTestItem != null) {
                    // With no earlier item the tap does nothing.
                    if(hasPreviousTestItem(currentTestItem)) {
                        showPrevious()
                    }
                }
            } else if (it == binding.ivWordVoiceUs) {
                playWordQuestionWord("US")
            } else if (it == binding.ivWordVoiceUk) {
                playWordQuestionWord("UK")
            } else if (it == binding.tvTestAnswerCanA) {
                // Candidate views A to D map to indices 0 to 3, the same order
                // updateCurrentTestResult uses when drawing them.
                pickCurrentWordTestAnswer(0)
            } else if (it == binding.tvTestAnswerCanB) {
                pickCurrentWordTestAnswer(1)
            } else if (it == binding.tvTestAnswerCanC) {
                pickCurrentWordTestAnswer(2)
            } else if (it == binding.tvTestAnswerCanD) {
                pickCurrentWordTestAnswer(3)
            }
        }

        setupAutoPlayVoiceView(binding.tvWordPlayAutoCheckbox) { _, _ -> onAutoPlayWordVoiceToggleChanged() }

        //单词音标
        setupWordPhonetic(
            binding.layoutWordVoiceUs,
            binding.layoutWordVoiceUk,
            binding.tvWordPhoneticUs,
            binding.tvWordPhoneticUk,
            binding.ivWordVoiceUs,
            binding.ivWordVoiceUk, binding.viewWordPhoneticSpace
        )

        loadWordTask()
    }

    private fun onAutoPlayWordVoiceToggleChanged() {
    }

    /**
     * The checkbox is read each time a question is shown, so toggling it affects the next question
     * rather than the current one.
     */
    private fun isAutoPlayWordVoice(): Boolean {
        return isAutoPlayVoiceView(binding.tvWordPlayAutoCheckbox)
    }

    override fun getLoadingUiRoot(): View {
        return binding.layoutContentContainer
    }

    private fun updateTestProgress(question: WordMeaningPickerTestItem) {
        updateWordTestProgressAppearance(binding.widgetTopBar, binding.studyViewProgress, question)
    }

    /**
     * A tested item shows the bottom bar and draws each candidate against correctIndex and
     * userPickIndex; an untested one hides the bar with INVISIBLE, which keeps its layout space so
     * the content does not shift.
     */
    private fun updateCurrentTestResult(wordItem: WordMeaningPickerTestItem) {
        val testResult = wordItem.question

        if (wordItem.tested) {
            binding.layoutBottomActionBar.visibility = View.VISIBLE

            val userPickIndex = wordItem.userPickIndex
            val correctIndex = testResult.correctIndex

            populateAnAnswerCandidateTested(
                binding.tvTestAnswerCanA, wordItem, 0, correctIndex, userPickIndex
            )

            populateAnAnswerCandidateTested(
                binding.tvTestAnswerCanB, wordItem, 1, correctIndex, userPickIndex
            )

            populateAnAnswerCandidateTested(
                binding.tvTestAnswerCanC, wordItem, 2, correctIndex, userPickIndex
            )

            populateAnAnswerCandidateTested(
                binding.tvTestAnswerCanD, wordItem, 3, correctIndex, userPickIndex
            )
        } else {
            binding.layoutBottomActionBar.visibility = View.INVISIBLE

            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanA, wordItem, 0)

            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanB, wordItem, 1)

            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanC, wordItem, 2)

            populateAnAnswerCandidatePendingTest(binding.tvTestAnswerCanD, wordItem, 3)
        }
    }

    /**
     * Each tap overwrites the pick, for example index 2 against correctIndex 2 sets correct to
     * true, and the candidates are redrawn before the answer is submitted.
     */
    private fun pickCurrentWordTestAnswer(index: Int) {
        currentWordTestItem?.let {
            it.userPickIndex = index
            it.tested = true
            it.correct = index == it.question.correctIndex

            updateCurrentTestResult(it)

            // The submitted value is the picked candidate's id as resolved by
            // getUserCurrentTestQuestionAnswer, not the raw index.
            submitTestAnswerLocked(getUserCurrentTestQuestionAnswer())
        }
    }

    /**
     * Yields the picked candidate's id only while userPickIndex lies inside
     * answerCandidates. A negative or too-large index yields "".
     */
    override fun getUserCurrentTestQuestionAnswer(): String {
        return currentWordTestItem?.takeIf { it.userPickIndex >= 0 && it.userPickIndex < it.question.answerCandidates.size }?.let {
            it.question.answerCandidates[it.userPickIndex].id
        } ?: ""
    }


    /**
     * After the base handling, the mark-word button is refreshed from the current question's word,
     * and it is left as is when there is no current item or no word.
     */
    override fun onCurrentWordInFavStatusChanged(isInFavStatus: Boolean) {
        super.onCurrentWordInFavStatusChanged(isInFavStatus)

        val testEntity = currentWordTestItem?.let {
            if (it.question != null) {
                it.question.word
            } else null
        }

        if (testEntity != null) {
            EnglishWordUiHelper.updateWordLikeStatus(
                currentWordTestItem!!.question.word!!, binding.tvActionMarkWord
            )
        }
    }

    /**
     * The loading state is shown first; without a lifecycle owner the method returns at once and
     * the loading state stays on screen.
     */
    private fun loadWordTask() {
        showPageLoading(null)

        if(lifecycleOwner == null) {
            return
        }

        viewModelInternal?.let {
            // Old observers are removed before new ones are added, so the retry paths that call
            // this method again do not stack duplicate callbacks.
            it.wordListeningQuestionsNotifier.removeObservers(lifecycleOwner!!)
            it.wordListeningQuestionsErrorNotifier.removeObservers(lifecycleOwner!!)

            it.wordListeningQuestionsNotifier.observe(lifecycleOwner!!, {
                allTestQuestions = it

                // An empty list shows the empty page, and any other list shows the content and
                // then a question.
                if (it.isEmpty()) {
                    showWordsQuestionEmpty()
                } else {
                    showPageContent()
                    showProperWordTestItem()
                }
            })

            it.wordListeningQuestionsErrorNotifier.observe(lifecycleOwner!!, {
                handleWordsQuestionsError(it)
            })

            // A missing mark date is passed on as -1.
            it.getDailyWordListeningTestQuestions(targetWordIds as List<String>?, targetWordMarkDate ?: -1L)
        }
    }

    /**
     * The item for a question is looked up by question equality, so going back to a question
     * restores its earlier pick, while a first visit creates an item and appends it; the method
     * returns true in every case.
     */
    override fun showProperWordTestItemAtIndex(index: Int, isPrevious: Boolean): Boolean {
        val testItem = allTestQuestions!![index]

        val lastTestItem = allTestedWordItems.find { it.question == testItem }

        if(lastTestItem == null) {
            currentWordTestItemInternal = createTestItemFromQuestion(index, testItem)
            allTestedWordItems.add(currentWordTestItemInternal!!)
        } else {
            currentWordTestItemInternal = lastTestItem
        }

        showWordTestItem(currentWordTestItemInternal!!)

        // Shown words are played aloud only with autoplay on, and otherwise any playing voice is
        // stopped, so audio from the previous question does not carry over.
        if (isAutoPlayWordVoice()) {
            playWordQuestionWord()
        } else {
            stopPlayWordQuestionVoice()
        }

        return true
    }

    /**
     * Fills in the word, its meaning and phonetics, then the candidates, progress, previous-word
     * row and mark-word state from the given item.
     */
    private fun showWordTestItem(testItem: WordMeaningPickerTestItem) {
        val word = testItem.question.word

        binding.tvTestWord.text = EnglishWordHelperKt.getEnglishWord(word)

        val wordMeaning: String = EnglishWordHelperKt.getEnglishWordMeaning(word, true)

        binding.tvWordMeaning.text = wordMeaning

        // Phonetics are only filled in when the question has a word.
        if(word != null) {
            populateWordPhonetic(word)
        }

        updateCurrentTestResult(testItem)

        updateTestProgress(testItem)

        // The previous-word row is made visible only when an earlier item exists, and it shows
        // that item's word as returned by findPreviousTestedItem.
        if(hasPreviousTestItem(testItem)) {
            binding.tvWordActionPrevious.visibility = View.VISIBLE

            binding.tvWordPrevious.visibility = View.VISIBLE
            binding.tvWordPreviousHint.visibility = View.VISIBLE

            val previousTetItem = findPreviousTestedItem(testItem)

            binding.tvWordPrevious.text = EnglishWordHelperKt.getEnglishWord(previousTetItem!!.question.word)
        } else {
            // INVISIBLE rather than GONE keeps the row's space so the layout does not jump between
            // questions.
            binding.tvWordActionPrevious.visibility = View.INVISIBLE

            binding.tvWordPrevious.visibility = View.INVISIBLE
            binding.tvWordPreviousHint.visibility = View.INVISIBLE
        }

        if(testItem.question.word != null) {
            EnglishWordUiHelper.updateWordLikeStatus(
                testItem.question.word!!, binding.tvActionMarkWord
            )
        }
    }

    companion object {
        /**
         * The intent carries an empty Bundle, so it adds no extras of its own.
         */
        fun getLaunchIntent(context: Context): Intent {
            return AbsBaseActivity.getActivityIntent(
                context,
                null,
                Bundle(),
                StudyWordListeningAndMeaningPickerTestActivity::class.java
            )
        }
    }

    /**
     * Pairs the question with its index in allTestQuestions.
     */
    override fun onCreateTestItemFromQuestion(
        index: Int, question: WordListeningAndMeaningPickerTestEntity
    ): WordMeaningPickerTestItem = WordMeaningPickerTestItem(index, question)

    /**
     * Every retry path, empty page, error page or a tap on either root view, reloads the questions
     * through loadWordTask after the base handling.
     */
    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()

        loadWordTask()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        loadWordTask()
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)

        loadWordTask()
    }
}
