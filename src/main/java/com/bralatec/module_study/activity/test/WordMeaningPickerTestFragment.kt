/*
 * Runs one listening question of the level test. The word's US and UK pronunciations play on tap,
 * and also on resume while the question is unanswered. The user picks one of four meanings, and
 * the action button marks the answer and asks the base fragment to finish the question. The
 * current item's flags (userPickIndex, isInPickMode, tested, isTimeout, isCorrect) hold the whole
 * question state. Each callback changes them and then redraws through the three update methods,
 * while the timeout and submit hooks from the base class also disable or re-enable the action
 * button.
 */
package com.bralatec.module_study.activity.test

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.word.BaseWordTestActivity
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.FragmentEnglishTestWordMeaningPickerBinding

/**
 * 水平测试: 听音辨义. 听单词发音后从 A–D 中选出释义, 然后由下一题按钮结束本题.
 */
class WordMeaningPickerTestFragment : BaseEnglishLevelTestFragment<WordListeningAndMeaningPickerTestEntity, WordTestModels.WordMeaningPickerTestItem>() {

    /**
     * Kept so later callbacks can reach the views. Every use goes through ?. or ?: return, so
     * calls made while it is null do nothing.
     */
    private var layoutBinding: FragmentEnglishTestWordMeaningPickerBinding? = null

    override fun getViewLayout(): Int {
        return R.layout.fragment_english_test_word_meaning_picker
    }

    override fun onCreateTestItemFromQuestion(
        index: Int,
        question: WordListeningAndMeaningPickerTestEntity
    ): WordTestModels.WordMeaningPickerTestItem {
        return WordTestModels.WordMeaningPickerTestItem(index, question)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentEnglishTestWordMeaningPickerBinding.bind(view).also { this.layoutBinding = it }

        setupWordPhonetic(
            binding.layoutWordVoiceUs,
            binding.layoutWordVoiceUk,
            binding.tvWordPhoneticUs,
            binding.tvWordPhoneticUk,
            binding.ivWordVoiceUs,
            binding.ivWordVoiceUk,
            binding.viewWordPhoneticSpace
        )

        val views = listOf(binding.tvActionViewNext,
            binding.tvTestAnswerCanA,
            binding.tvTestAnswerCanB,
            binding.tvTestAnswerCanC,
            binding.tvTestAnswerCanD,
            binding.ivWordVoiceUs,
            binding.ivWordVoiceUk
        )

        // One listener serves all seven views under a global 400 ms debounce, and the clicked view
        // decides the action.
        ClickUtils.applyGlobalDebouncing(views.toTypedArray(), 400) {
            when (it) {
                binding.ivWordVoiceUs -> playQuestionVoice("US")
                binding.ivWordVoiceUk -> playQuestionVoice("UK")
                binding.tvActionViewNext -> markAndRequestFinishQuestion()
                // Candidates A to D map to indexes 0 to 3, which are later compared with
                // question.correctIndex.
                binding.tvTestAnswerCanA -> pickCurrentWordTestAnswer(0)
                binding.tvTestAnswerCanB -> pickCurrentWordTestAnswer(1)
                binding.tvTestAnswerCanC -> pickCurrentWordTestAnswer(2)
                binding.tvTestAnswerCanD -> pickCurrentWordTestAnswer(3)
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun populateUi(view: View, testItem: WordTestModels.WordMeaningPickerTestItem) {
        super.populateUi(view, testItem)

        val word = testItem.question.word
        layoutBinding?.run {
            tvTestWord.text = EnglishWordHelperKt.getEnglishWord(word, testItem.question.wordString)
            // The button reads 提交测试 on the last question and 下一题 on the others.
            tvActionViewNext.text = if (!isLastTestQuestion()) "下一题" else "提交测试"
            if (word != null) {
                populateWordPhonetic(word)
            }
        }
        // Redrawing from the item's flags lets a question that is shown again keep its picked,
        // marked or timed-out look.
        updateCurrentTestCandidateStatus(testItem)
        updateQuestionTestResultStatus()
        updateSubmitViewStatus()
    }

    override fun onResume() {
        super.onResume()
        // 未作答时自动播放单词发音
        if (currentWordTestItem?.tested == false) {
            playQuestionVoice()
        }
    }

    override fun onPause() {
        super.onPause()
        stopPlayWordQuestionVoice()
    }

    override fun onQuestionTimeout(): Long {
        // On timeout the item is frozen. The candidates switch to their tested look, the result
        // bar shows 回答超时 because tested is still false, and the button is disabled, so nothing can
        // be marked.
        currentWordTestItem?.run {
            isTimeout = true
            updateCurrentTestCandidateStatus(this)
            updateQuestionTestResultStatus()
            layoutBinding?.tvActionViewNext?.isEnabled = false
        }
        return super.onQuestionTimeout()
    }

    override fun onSubmitFinishedAndDisplayQuestionTestResult(): Long {
        currentWordTestItem?.run {
            // The server's verdict for this question replaces the local isCorrect. A missing or
            // synthetic answer leaves the local comparison in place.
            val answer = getSubmittedTestAnswer(extractQuestionId())
            if (answer != null && !answer.isSynthetic) {
                this.isCorrect = answer.isCorrect
            }
            updateCurrentTestCandidateStatus(this)
            updateQuestionTestResultStatus()
            layoutBinding?.tvActionViewNext?.isEnabled = false
        }
        return super.onSubmitFinishedAndDisplayQuestionTestResult()
    }

    override fun onSubmitFinishedAndError() {
        super.onSubmitFinishedAndError()
        currentWordTestItem?.run {
            updateCurrentTestCandidateStatus(this)
            updateQuestionTestResultStatus()
            // After a failed submit the button is enabled again, so a tap can run
            // markAndRequestFinishQuestion once more.
            layoutBinding?.tvActionViewNext?.isEnabled = true
        }
    }

    private fun pickCurrentWordTestAnswer(pick: Int) {
        currentWordTestItem?.run {
            // Picks are refused once the question is marked or has timed out.
            if (tested || isTimeout) {
                return
            }
            userPickIndex = pick
            isInPickMode = true
            updateCurrentTestCandidateStatus(this)
            updateSubmitViewStatus()
        }
    }

    private fun markAndRequestFinishQuestion() {
        currentWordTestItem?.run {
            // tested is set before requestFinishQuestion, so the result hooks that follow see the
            // question as answered.
            tested = true
            isInPickMode = false
            // For example, userPickIndex 2 with correctIndex 2 is correct. The server may replace
            // this value in onSubmitFinishedAndDisplayQuestionTestResult.
            isCorrect = userPickIndex == question.correctIndex
            requestFinishQuestion()
        }
    }

    private fun updateSubmitViewStatus() {
        currentWordTestItem?.run {
            // Enabled only after a pick, since a negative userPickIndex means nothing has been
            // picked yet.
            layoutBinding?.tvActionViewNext?.isEnabled = isInPickMode && userPickIndex >= 0
        }
    }

    private fun updateQuestionTestResultStatus() {
        val item = currentWordTestItem ?: return
        layoutBinding?.tvTestResultStatus?.run {
            // tested takes priority over isTimeout, so the timeout text appears only for an
            // unmarked question.
            if (item.tested) {
                visibility = View.VISIBLE
                if (item.isCorrect) {
                    text = "回答正确"
                    // A correct answer gets its own colors; a wrong answer and a timeout share the
                    // same colors.
                    setTextColor(0xfffdaf00.toInt())
                    helper.setBackgroundColorNormal(0x15ffb614)
                } else {
                    text = "回答错误"
                    setTextColor(0xff5f86f7.toInt())
                    helper.setBackgroundColorNormal(0xffe5ecff.toInt())
                }
            } else if (item.isTimeout) {
                visibility = View.VISIBLE
                text = "回答超时"
                setTextColor(0xff5f86f7.toInt())
                helper.setBackgroundColorNormal(0xffe5ecff.toInt())
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun updateCurrentTestCandidateStatus(wordItem: WordTestModels.WordMeaningPickerTestItem) {
        val binding = layoutBinding ?: return
        val answerTextViews = listOf(
            binding.tvTestAnswerCanA,
            binding.tvTestAnswerCanB,
            binding.tvTestAnswerCanC,
            binding.tvTestAnswerCanD,
        )
        val userPickIndex = wordItem.userPickIndex
        // There are three looks in priority order: marked or timed out shows each candidate's
        // result, a live pick highlights the picked one, and otherwise every candidate is neutral.
        if (wordItem.tested || wordItem.isTimeout) {
            for (i in answerTextViews.indices) {
                BaseWordTestActivity.populateAnAnswerCandidateTested(answerTextViews[i], wordItem, i, wordItem.question.correctIndex, userPickIndex)
            }
        } else if (wordItem.isInPickMode && userPickIndex >= 0) {
            for (i in answerTextViews.indices) {
                BaseWordTestActivity.populateAnAnswerCandidateInSection(answerTextViews[i], wordItem, i, userPickIndex)
            }
        } else {
            for (i in answerTextViews.indices) {
                BaseWordTestActivity.populateAnAnswerCandidatePendingTest(answerTextViews[i], wordItem, i)
            }
        }
    }
}
