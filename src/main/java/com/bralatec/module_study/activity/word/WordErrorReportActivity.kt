/*
 * Shows a feedback screen for one word-test question received through the launch Intent. The user
 * picks one error category, types a reason, and the report is posted through
 * EnglishWordTestViewModel. getLaunchIntent packs the question and its type into a Bundle, and
 * initView reads them back and closes at once when no question arrived. It then builds the radio
 * buttons, wires the listeners and fills the word and sentence views. Categories become view IDs
 * by adding 10, so the checked button's ID is turned back into a category on submit, and a success
 * notification shows a toast and closes the screen.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.ActivityStudySentenceReportErrorBinding
import com.bralatec.module_study.vm.EnglishWordTestViewModel

/**
 * 题目反馈界面
 */
class WordErrorReportActivity : BaseActivity<ActivityStudySentenceReportErrorBinding, EnglishWordTestViewModel>() {

    /**
     * 题目
     */
    private var errorQuestion: BaseEnglishTestEntity? = null

    /**
     * 题目类型
     */
    private var questionType: Int = 0

    private fun readArgs() {
        // The keys must match those written in getLaunchIntent; a missing extra leaves the
        // question null and the type -1.
        errorQuestion = intent.getSerializableExtra("_err_question_") as BaseEnglishTestEntity?
        questionType = intent.getIntExtra("_question_type_", -1)
    }

    /**
     * Builds one radio button with no parent, using the shared selector drawable, 5dp left
     * padding, 4dp vertical padding and 14sp grey text; the caller sets its ID, text and layout
     * params.
     */
    private fun inflateErrorChildView(context: Context, isFirst: Boolean): AppCompatRadioButton {
        val radioButton = AppCompatRadioButton(context)
        radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.check_radio_selector))
        val verticalPadding = ConvertUtils.dp2px(4f)
        radioButton.setPadding(ConvertUtils.dp2px(5f), verticalPadding, 0, verticalPadding)
        radioButton.gravity = Gravity.CENTER_VERTICAL
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.color_66))
        radioButton.textSize = 14f
        return radioButton
    }

    private fun inflateErrorChildrenViews(context: Context, rgErrorType: RadioGroup) {
        // List order fixes the display order, and the first pair becomes the category checked by
        // default.
        val errorReasonPairs = listOf(
            ERR_SPELL to "例句中单词拼写错误",
            ERR_WORD_FORM to "例句中单词时态错误",
            ERR_TRANSLATION to "例句翻译错误",
            ERR_NOTE to "单词对应释义标注错误",
            ERR_OTHER to "其他",
        )

        errorReasonPairs.forEachIndexed { index, errPair ->
            val isFirst = index == 0
            val errView = inflateErrorChildView(context, isFirst)
            // Offsetting by 10 keeps the IDs at 10..14, clear of -1, which RadioGroup reports when
            // nothing is checked; for example ERR_TRANSLATION 2 gets ID 12, and
            // getCheckedErrorType maps 12 back to 2.
            val id = typeToId(errPair.first)
            errView.id = id
            errView.text = errPair.second
            val layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the first button gets a 6dp top margin, which spaces the list from the view
            // above it.
            if (isFirst) {
                layoutParams.topMargin = ConvertUtils.dp2px(6f)
            }
            rgErrorType.addView(errView, layoutParams)
        }

        // Checking the first child means a category is already selected before the user submits;
        // index 0 is a generated button only because initView empties the group first.
        val checkViewId = rgErrorType.getChildAt(0).id
        rgErrorType.check(checkViewId)
    }

    // A reason is required for every error type
    private fun isErrorReasonMust(): Boolean {
        binding.rgErrorType.checkedRadioButtonId
        return true
    }

    private fun getCheckedErrorType() : Int {
        // Works only with IDs assigned by typeToId; the default check made when the buttons are
        // built keeps -1 from reaching this conversion.
        return idToType(binding.rgErrorType.checkedRadioButtonId)
    }

    private fun extractErrorInputText() : String {
        return binding.tvInputText.text.toString()
    }

    override fun layoutId(): Int {
        return R.layout.activity_study_sentence_report_error
    }

    override fun interceptTouchEvent() = false

    override fun initView(savedInstanceState: Bundle?) {
        readArgs()

        // With no question there is nothing to report, so the screen closes before any setup that
        // reads the question.
        if (errorQuestion == null) {
            finish()
            return
        }

        // Removes any children declared in the layout so that the generated categories are the
        // group's only buttons.
        binding.rgErrorType.removeAllViews()
        inflateErrorChildrenViews(this, binding.rgErrorType)

        // Choosing a category hides the "reason required" hint that a rejected submit made
        // visible.
        binding.rgErrorType.setOnCheckedChangeListener { group, checkedId ->
            binding.tvReportErrorReasonHint.visibility = View.INVISIBLE
        }

        binding.tvInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Uses the length of the whole current text, not just the changed span.
                binding.tvInputCount.text = "${s.length}/200" //16/200
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit hides the hint too, so it goes away as soon as the user starts typing.
                binding.tvReportErrorReasonHint.visibility = View.INVISIBLE
            }
        })

        // Global debouncing of 400ms drops rapid repeat taps, so a double tap posts only one
        // report in that window; the check below accepts both the layout and its clickable child
        // as the tapped view.
        ClickUtils.applyGlobalDebouncing(
            binding.commonLayoutConfirm,
            400L
        ) { view ->
            if (view == binding.commonLayoutConfirm || view == binding.commonLayoutConfirm.clickableView) {
                trySubmit()
            }
        }

        // Runs last; the null check above guarantees that a question is present.
        populateErrorWord()
    }

    private fun populateErrorWord() {
        // Each question subtype fills the same three views from different fields; any other
        // subtype leaves them as the layout defines them.
        val question = errorQuestion ?: return
        if (question is WordPickerTestEntity) {
            val sentenceEn = question.sentenceEn
            val sentenceCn = question.sentenceCn
            val keywordsCn = question.keywordsCn
            val keywordEn = question.keywordEn

            binding.tvTestWord.text = keywordEn
            binding.tvSentenceEn.text = sentenceEn
            // For this subtype the keywords are highlighted in the Chinese sentence using
            // keywordsCn, while the English sentence is shown plain.
            binding.tvSentenceCn.text = WordTestModels.makeMarkedSpannedSentenceCn(this, sentenceCn, keywordsCn)

        } else if (question is SentenceMeaningPickerTestEntity) {
            val sentence = question.sentence
            val sentenceKeyword = question.sentenceKeyword
            // The Chinese meaning is the text of the correct candidate, so correctIndex must be a
            // valid index into answerCandidates or this line throws.
            val answer = question.answerCandidates[question.correctIndex]
            val sentenceCn = answer.text

            binding.tvTestWord.text = sentenceKeyword
            binding.tvSentenceCn.text = sentenceCn
            binding.tvSentenceEn.text = WordTestModels.makeMarkedSpannedSentenceCommon(this, sentence, sentenceKeyword)

        } else if (question is WordWritingTestEntity) {
            val sentenceEn = question.sentenceEn
            val keywordEn = question.keywordEn
            val sentenceCn = question.sentenceCn

            binding.tvTestWord.text = keywordEn
            binding.tvSentenceCn.text = sentenceCn
            binding.tvSentenceEn.text = WordTestModels.makeMarkedSpannedSentenceCommon(this, sentenceEn, keywordEn)
        }
    }

    private fun trySubmit() {
        val errMessage = extractErrorInputText()
        // Because isErrorReasonMust returns true, a report is sent only when the reason text is
        // non-empty; otherwise the else branch shows a toast and the hint.
        if (!TextUtils.isEmpty(errMessage) || !isErrorReasonMust()) {
            val checkedErrorType = getCheckedErrorType()
            val questionId = errorQuestion!!.testQuestionId
            // A question without a word sends an empty wordId.
            val wordId = errorQuestion!!.word?.wordId ?: ""

            // Clearing this screen's earlier observers before observing again stops repeated
            // submits from stacking several success handlers on the same notifier.
            viewModel.wordQuestionErrorReportNotifier.removeObservers(this)
            viewModel.wordQuestionErrorReportErrorNotifier.removeObservers(this)

            viewModel.wordQuestionErrorReportNotifier.observe(this) {
                ToastUtil.showCenter("提交成功")
                finish()
            }

            // The category is sent as its decimal string, for example ERR_NOTE as "3".
            viewModel.postWordQuestionError(
                questionId, wordId, checkedErrorType.toString(), errMessage)

        } else {
            ToastUtil.showCenter("请填写报错原因")
            binding.tvReportErrorReasonHint.visibility = View.VISIBLE
        }
    }

    private fun idToType(idRes: Int): Int {
        // Inverse of typeToId: ID 14 maps back to ERR_OTHER, which is 4.
        return idRes - 10
    }

    private fun typeToId(type: Int): Int {
        return type + 10
    }

    companion object {

        const val ERR_SPELL = 0

        const val ERR_WORD_FORM = 1

        const val ERR_TRANSLATION = 2

        const val ERR_NOTE = 3

        const val ERR_OTHER = 4

        const val ERR_PRONUNCIATION = 11

        @JvmStatic
        fun getLaunchIntent(context: Context,
                            questionType: Int,
                            errorQuestion: BaseEnglishTestEntity): Intent {
            val bundle = Bundle()
            // These keys must match the ones readArgs reads.
            bundle.putSerializable("_err_question_", errorQuestion)
            bundle.putInt("_question_type_", questionType)
            return AbsBaseActivity.getActivityIntent(context, null, bundle, WordErrorReportActivity::class.java)
        }
    }
}
