/*
 * Lets the user choose how many words to study per day for a word-book recite plan, using a wheel
 * of counts from 5 to 100 in steps of 5. The arguments bundle is read into the public fields in
 * initView, and populateUi then fills in book details and progress, builds the wheel and wires up
 * the clicks. Whenever the wheel settles, changeWordNumber recomputes the estimated daily time,
 * day count and finish date. Confirming sends an add or update request through the view model.
 * When the view model reports success, the fragment posts a bus event and reopens the study home
 * screen with CLEAR_TOP. Every step after initView dereferences reciteWordTaskEntity with !!, so
 * it must be present in the arguments.
 */
package com.bralatec.module_study.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.common.adapter.WordTextAdapter
import com.bralatec.lib_common.dialog.wheel.OnWheelScrollListener
import com.bralatec.lib_common.dialog.wheel.WheelView
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.word.WordPlanSelectBookActivity
import com.bralatec.module_study.activity.word.WordStudyHomeActivityV3
import com.bralatec.module_study.databinding.StudyFragmentPlanSettingBinding
import com.bralatec.module_study.vm.WordPlanSettingsModel

import java.text.SimpleDateFormat
import java.util.Calendar

class WordPlanSettingFragment : BaseStateFragment<StudyFragmentPlanSettingBinding, WordPlanSettingsModel>() {

    companion object {

        private const val MAX_TEXT_SIZE = 16
        private const val MIN_TEXT_SIZE = 12
        /**
         * Both colours are resolved once, when the companion is first loaded, through the
         * application context rather than a fragment context.
         */
        private val maxTextColor = ContextCompat.getColor(Utils.getApp(), R.color.color_ffff7385)
        private val minTextColor = ContextCompat.getColor(Utils.getApp(), R.color.color_999)

        /**
         * The suffix is appended to every wheel label and stripped before parsing, so it must
         * match the literal used when populateUi builds the list.
         */
        private const val UNIT = "个"

        /**
         * These keys are the ones initView reads back, so a change here must be mirrored there.
         */
        fun newInstanceBundle(
                wordTask: ReciteWordTaskEntity, isFirst: Boolean, maySwitchPlan: Boolean
        ): Bundle {
            return Bundle().apply {
                putBoolean("show_change_plan", maySwitchPlan)
                putBoolean("arg_ext_bool", isFirst)
                putSerializable("arg_entity", wordTask)
            }
        }

        fun newInstance(
                wordTask: ReciteWordTaskEntity,
                isFirst: Boolean,
                maySwitchPlan: Boolean
        ): WordPlanSettingFragment {
            val bundle = newInstanceBundle(wordTask, isFirst, maySwitchPlan)
            return WordPlanSettingFragment().apply { arguments = bundle }
        }

        /**
         * Meant for a bundle built by newInstanceBundle. With null arguments the entity stays null
         * and populateUi throws on its !!.
         */
        fun newInstance(arg: Bundle?): WordPlanSettingFragment {
            return WordPlanSettingFragment().apply { arguments = arg }
        }
    }

    /**
     * This is the full list of wheel labels, and addOrEditWordTask indexes into it by wheel
     * position.
     */
    private var dataOfAPlan: List<String> = ArrayList()
    /**
     * Overwritten with the centred label on every wheel change.
     */
    private var currentPlanItem: String? = null

    var reciteWordTaskEntity: ReciteWordTaskEntity? = null
    var maySwitchPlan = false
    var isFirst = false

    override fun layoutId(): Int {
        return R.layout.study_fragment_plan_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing boolean keys fall back to false. A value that is not a ReciteWordTaskEntity
        // becomes null through the safe cast.
        arguments?.run {
            maySwitchPlan = getBoolean("show_change_plan", false)
            reciteWordTaskEntity = getSerializable("arg_entity") as? ReciteWordTaskEntity
            isFirst = getBoolean("arg_ext_bool", false)
        }

        populateUi()
    }

    private fun populateUi() {
        val entity = reciteWordTaskEntity!!

        // The floor is 10 when the plan has no daily count yet and 5 otherwise.
        val studyDayWordCount = if (entity.plan.dayWordStudyCount == 0) 10 else 5
        val defaultWord = studyDayWordCount
        val book: WordsBookEntity = entity.plan.book
        Glide.with(this)
                .load(UrlUtils.fixImageUrl(book.cover))
                .into(binding.info.ivBg)
        binding.info.tvName.text = book.name
        // For example, a stored 0 becomes 10, a stored 3 becomes 5, and a stored 40 stays 40.
        val currentDayWordCount = entity.plan.dayWordStudyCount.coerceAtLeast(defaultWord)
        changeWordNumber(currentDayWordCount)
        val finishWordCount = entity.plan.planStatistic.finishWordCount
        val totalWordCount = reciteWordTaskEntity!!.plan.book.wordCount
        binding.info.tvTotal.text = "$finishWordCount/$totalWordCount"

        // Size the progress bar once the container has been measured
        binding.info.studyProgress.post {
            // The bar width is the container width scaled by the finished fraction. For example,
            // 300 px with 30 of 120 words done gives 75 px.
            val w = (binding.info.progressLayout.width * (finishWordCount * 1.0f / totalWordCount)).toInt()
            val progressLp = binding.info.studyProgress.layoutParams as FrameLayout.LayoutParams
            progressLp.width = w
            binding.info.studyProgress.layoutParams = progressLp
        }

        // The wheel preselects this label only if it exactly matches a list entry. A count such as
        // 42, or anything above 100, has no match.
        val currentPlan = "${currentDayWordCount}个"
        val dataOfAPlan = ArrayList<String>()
        val unit = "个"
        // This yields 20 labels, from "5个" through "100个".
        var i = 5
        while (i <= 100) {
            dataOfAPlan += "$i" + unit
            i += 5
        }

        this.dataOfAPlan = dataOfAPlan
        this.currentPlanItem = currentPlan

        binding.info.tvSetting.visibility = if (maySwitchPlan) View.VISIBLE else View.GONE

        setupWheelView(dataOfAPlan, currentPlan)
        setupClickEvents()

        showPageContent()
    }

    private fun setupWheelView(dataOfAPlan: List<String>, currentPlan: String) {
        // A count with no matching label falls back to index 0 for the adapter's initial position.
        val convertCurrentPlan = kotlin.run {
            val index = dataOfAPlan.indexOf(currentPlan)
            if (index < 0) {
                0
            } else {
                index
            }
        }

        val wordPlanNumberAdapter = WordTextAdapter(
                requireContext(), dataOfAPlan, convertCurrentPlan, MAX_TEXT_SIZE, MIN_TEXT_SIZE, maxTextColor, minTextColor, 0
        )

        binding.wheelView.run {
            visibleItems = 5
            viewAdapter = wordPlanNumberAdapter
            setCenterColorDrawable(getResColor(R.color.color_f2f2f2))
            isCenterLimited = true

            // Fires on every step of the wheel, not just when it stops. It restyles the labels so
            // the centred one is highlighted and records its text.
            addChangingListener { wheel, newValue, oldValue ->
                val currentItemText = wordPlanNumberAdapter.getItemText(wheel.currentItem) as String
                updateWheelTextViewSize(currentItemText, wordPlanNumberAdapter)
                currentPlanItem = currentItemText
            }

            addScrollingListener(object : OnWheelScrollListener {
                override fun onScrollingStarted(wheel: WheelView) {

                }

                // The estimates are recomputed only after scrolling stops. For example, "35个" has
                // its suffix stripped to "35" and is passed to changeWordNumber as 35.
                override fun onScrollingFinished(wheel: WheelView) {
                    val currentItemText = wordPlanNumberAdapter.getItemText(wheel.currentItem)

                    val currentItem = currentItemText?.toString() ?: ""
                    val numberText = currentItem.removeSuffix(UNIT).toString()

                    val newlyChangedWordNumber = numberText.toIntOrNull()

                    numberText.toFloatOrNull()

                    // A label that fails to parse leaves the estimate texts unchanged.
                    if (newlyChangedWordNumber != null) {
                        changeWordNumber(newlyChangedWordNumber)
                    }

                    updateWheelTextViewSize(currentItem, wordPlanNumberAdapter)
                }
            })

            // The initial label is styled before the wheel has scrolled to it.
            updateWheelTextViewSize(currentPlan, wordPlanNumberAdapter)
            // Posting defers the selection until the wheel has been laid out. It jumps to the
            // plan's label without animation.
            post {
                setCurrentItem(dataOfAPlan.indexOf(currentPlan), false)
            }
        }
    }

    /**
     * Fills in three texts for the given count: count with finish days, daily minutes in a
     * coloured span, and a finish date. It runs once from populateUi and again each time scrolling
     * finishes.
     */
    fun changeWordNumber(newlyChangedWordNumber: Int) {
        val studyPlan = reciteWordTaskEntity!!.plan
        val plan = getString(R.string.study_recite_word_everyday_number, newlyChangedWordNumber)
        val estimateTime = computeFinishDayCount(studyPlan, newlyChangedWordNumber)
        binding.info.tvNumberDay.text = "$plan $estimateTime"

        SpanUtils.with(binding.info.tvStudyTime)
                .append("每天学习约")
                .append("${studyPlan.calPredictStudyTime(newlyChangedWordNumber)}分钟")
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_FF7385))
                .create()

        // The predicted number of days is added to today's date. For example, 30 days from the
        // current day is formatted as year, month and day.
        val predictFinishTime = studyPlan.calPredictFinishDay(newlyChangedWordNumber)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, predictFinishTime)
        val dateTime = SimpleDateFormat("yyyy年MM月dd日").format(calendar.time)
        binding.info.tvEt.text = "预计完成时间：${dateTime}"
    }

    /**
     * Wraps the plan's predicted day count for the given daily number in the "预计…天完成" phrase.
     */
    private fun computeFinishDayCount(
            studyPlan: StudyWordPlanEntity,
            newlyChangedWordNumber: Int
    ): String {
        val dayCount = studyPlan.calPredictFinishDay(newlyChangedWordNumber)
        val estimateTime = "预计${"${dayCount}天"}完成"
        return estimateTime
    }

    private fun setupClickEvents() {
        // Both click handlers are wrapped in OnSingleClickListener with a 1000 ms argument.
        binding.info.tvSetting.setOnClickListener(OnSingleClickListener({
            startActivity(Intent(context, WordPlanSelectBookActivity::class.java))
        }, 1000L))

        binding.studyTvConfrim.setOnClickListener(OnSingleClickListener({
            // The wheel's current index is read at click time, so the saved count does not depend
            // on the scroll-finished callback.
            addOrEditWordTask(binding.wheelView.currentItem)
        }, 1000L))

        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed.
        viewModel.wordPlanSettingSuccessNotifier.observe(viewLifecycleOwner) {
            LiveEventBus.get<String>("recite_word_plan_set").post("")

            // Only on a first-time setup is the book change announced through WordMarkHelper.
            if (isFirst) {
                WordMarkHelper.notifyWordBookChanged(reciteWordTaskEntity!!.plan.book)
            }

            Intent(requireContext(), WordStudyHomeActivityV3::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(this)
            }
        }
    }

    /**
     * An out-of-range index, or a label that does not parse as an Int, ends the method without
     * sending any request.
     */
    private fun addOrEditWordTask(currentItemIndex: Int) {
        if (currentItemIndex >= dataOfAPlan.size || currentItemIndex < 0) {
            return
        }

        val number =
                dataOfAPlan[currentItemIndex].removeSuffix(UNIT).toIntOrNull() ?: return

        // A plan with an empty id is created. Otherwise the existing plan is updated with the same
        // book id and the new count.
        if (TextUtils.isEmpty(reciteWordTaskEntity!!.plan.id)) {
            viewModel.requestAddWordPlan(reciteWordTaskEntity!!.plan.book.id, number)
        } else {
            viewModel.requestUpdateWordPlan(reciteWordTaskEntity!!.plan.book.id, number, reciteWordTaskEntity!!.plan.id)
        }

        // The stat event is tracked only when switching plans is not offered.
        if (!maySwitchPlan) {
            StatManager.getInstance(requireContext()).trackEvent("HH-4-1")
        }
    }

    /**
     * Walks every view the adapter holds. The one whose text exactly equals the given label gets
     * the large highlight style, and all others get the small grey style.
     */
    fun updateWheelTextViewSize(currentItemText: String?, wordPlanNumberAdapter: WordTextAdapter) {
        for (i in 0 until wordPlanNumberAdapter.views.size) {
            val textview = wordPlanNumberAdapter.views[i] as TextView
            if (currentItemText == textview.text.toString()) {
                textview.setTextColor(maxTextColor)
                textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SIZE.toFloat())
            } else {
                textview.setTextColor(minTextColor)
                textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE.toFloat())
            }
        }
    }

}
